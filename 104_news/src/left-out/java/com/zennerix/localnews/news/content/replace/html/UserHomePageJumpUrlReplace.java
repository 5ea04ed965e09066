/*
 * Rewrites the href of each anchor that carries the user-home-page placeholder attribute and
 * treats the attribute value as the target user's id. Anchors where that value is blank are
 * skipped. Non-app callers get the content-view outside-share base joined to the home-page URL
 * template. Android and iOS callers get the home-page protocol template filled with the target id
 * only. Neither branch URL-encodes its values.
 */
package com.zennerix.localnews.news.content.replace.html;

import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.common.constant.DomainScene;
import com.zennerix.localnews.common.constant.PlatformEnum;
import com.zennerix.localnews.news.config.NewsContentReplaceProperties;
import com.zennerix.localnews.news.model.dto.ContentContext;
import com.zennerix.localnews.news.model.enums.ForumContentPlaceHolderEnum;
import com.zennerix.localnews.news.model.param.ReplaceTopicNeedParam;

import java.util.Objects;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.select.Elements;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 描述: 替换带有用户主页跳转占位属性的超链接
 */
@Component
public class UserHomePageJumpUrlReplace extends AbstractHtmlContentReplace {

    private static final Logger log = LoggerFactory.getLogger(UserHomePageJumpUrlReplace.class);
    @Autowired
    private DomainIntegrationService domainIntegrationService;
    @Autowired
    private NewsContentReplaceProperties newsContentReplaceProperties;

    private static final String USER_JUMP_URL_SELECT = "a[" + ForumContentPlaceHolderEnum.USER_JUMP_URL.getPlaceHolder() + "]";

    @Override
    protected void doReplace(ContentContext context) {
        Elements elements = context.getDocument().select(USER_JUMP_URL_SELECT);
        if (elements.isEmpty()) {
            return;
        }
        elements.forEach(e -> {
            String userIdStr = e.attr(ForumContentPlaceHolderEnum.USER_JUMP_URL.getPlaceHolder());
            if (StringUtils.isNotBlank(userIdStr)) {
                // This is invoked once per anchor with a non-blank id. The user id it returns is
                // separate from the target id read from the attribute.
                Supplier<ReplaceTopicNeedParam> basicParamSupplier = context.getReplaceValue(supports()[0]);
                ReplaceTopicNeedParam param = basicParamSupplier.get();

                String protocol;
                if (!Objects.equals(PlatformEnum.ANDROID.getCode(), param.getPlatform()) && !Objects.equals(PlatformEnum.IOS.getCode(), param.getPlatform())) {
                    String outSideShareBaseUrl = domainIntegrationService.getOutSideShareBaseUrl(DomainScene.DomainViewScene.CONTENT_VIEW);
                    // The argument order differs from the topic template: the param's user id
                    // comes first, then the target user id, then area code and area name. The
                    // configured template's placeholders must follow this order.
                    String finalPath = String.format(newsContentReplaceProperties.getUserHomePageUrl(), param.getUserId(), userIdStr, param.getAreaCode(), param.getAreaName());
                    protocol = StringUtils.join(new String[]{outSideShareBaseUrl, finalPath});
                } else {
                    // The app protocol gets only the target id and needs no viewer or area values,
                    // although param was still fetched above.
                    protocol = String.format(newsContentReplaceProperties.getUserHomePageProtocol(), userIdStr);
                }

                if (log.isDebugEnabled()) {
                    log.debug("用户的主页跳转地址替换，最终用户的跳转协议: {}", protocol);
                }

                // This overwrites any existing href. The placeholder attribute itself is not
                // removed here.
                e.attr("href", protocol);
            }
        });
    }

    @Override
    public ForumContentPlaceHolderEnum[] supports() {
        return new ForumContentPlaceHolderEnum[]{ForumContentPlaceHolderEnum.USER_JUMP_URL};
    }
}
