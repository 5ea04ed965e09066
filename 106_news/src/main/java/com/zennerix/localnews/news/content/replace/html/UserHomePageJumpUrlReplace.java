/*
 * Turns anchors tagged with the user placeholder attribute into home-page links, using the
 * attribute's value as a user id. On Android or iOS, href becomes an app home protocol built from
 * that id. On other platforms it becomes an outer protocol that also carries the caller's id and
 * area.
 */
package com.zennerix.localnews.news.content.replace.html;

import com.zennerix.localnews.url.ProtocolFactory;
import com.zennerix.localnews.news.enums.ForumContentPlaceHolderEnum;
import com.zennerix.localnews.news.model.dto.ContentContext;
import com.zennerix.localnews.news.model.param.ReplaceTopicNeedParam;
import com.zennerix.newidea.component.enums.PlatformEnum;

import java.util.Objects;
import java.util.function.Supplier;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.select.Elements;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class UserHomePageJumpUrlReplace extends AbstractHtmlContentReplace {

    private static final String USER_JUMP_URL_SELECT = "a[" + ForumContentPlaceHolderEnum.USER_JUMP_URL.getPlaceHolder() + "]";

    @Override
    protected void doReplace(ContentContext context) {
        Elements elements;
        if (!(elements = context.getDocument().select(USER_JUMP_URL_SELECT)).isEmpty()) {
            elements.forEach(ele -> {// 用户主页的跳转
                String userIdStr = ele.attr(ForumContentPlaceHolderEnum.USER_JUMP_URL.getPlaceHolder());
                // Anchors whose value is blank are skipped and keep their href.
                if (StringUtils.isNotBlank(userIdStr)) {
                    // 获取到所有的参数
                    Supplier<ReplaceTopicNeedParam> basicParamSupplier = context.getReplaceValue(supports()[0]);
                    ReplaceTopicNeedParam param = basicParamSupplier.get();
                    // 是否是App
                    String protocol;
                    // APP 中的占位符处理
                    if (Objects.equals(PlatformEnum.ANDROID.getCode(), param.getPlatform()) || Objects.equals(PlatformEnum.IOS.getCode(), param.getPlatform())) {
                        // On a non-numeric value, Long.valueOf throws NumberFormatException, which
                        // propagates out of forEach and stops the remaining anchors.
                        protocol = ProtocolFactory.home().app().userId(Long.valueOf(userIdStr)).build();
                    } else {
                        // Here userId gets the id from the attribute and targetUserId gets the
                        // caller's userId from the parameters. For example, attribute 42 with
                        // caller 7 gives userId 42 and targetUserId 7.
                        protocol = ProtocolFactory.home().outer().userId(Long.valueOf(userIdStr)).targetUserId(param.getUserId())
                                .areaCode(param.getAreaCode()).areaName(param.getAreaName()).build();
                    }
                    if (log.isDebugEnabled()) {
                        log.debug("用户的主页跳转地址替换，最终用户的跳转协议: {}", protocol);
                    }
                    // Only href changes, and the placeholder attribute stays on the element.
                    ele.attr("href", protocol);
                }
            });
        }
    }

    @Override
    public ForumContentPlaceHolderEnum[] supports() {
        return new ForumContentPlaceHolderEnum[]{ForumContentPlaceHolderEnum.USER_JUMP_URL};
    }
}
