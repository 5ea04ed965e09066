/*
 * Sets the href of each anchor that carries the lottery-flaunt placeholder attribute. For Android
 * and iOS the link becomes an app H5 protocol, built from a base URL, a configured template and
 * the caller's user and area; old Android versions use a separate base and template. On other
 * platforms the href becomes a configured URL and the link text is replaced with configured text.
 */
package com.zennerix.localnews.news.content.replace.html;

import com.zennerix.localnews.url.ProtocolFactory;
import com.zennerix.localnews.base.service.BaseUrlFacadeService;
import com.zennerix.localnews.news.config.NewsContentReplaceProperties;
import com.zennerix.localnews.news.enums.ForumContentPlaceHolderEnum;
import com.zennerix.localnews.news.model.dto.ContentContext;
import com.zennerix.localnews.news.model.param.ReplaceTopicNeedParam;
import com.zennerix.newidea.component.enums.PlatformEnum;

import java.util.Objects;
import java.util.function.Supplier;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.select.Elements;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class LotteryFlauntJumpUrlReplace extends AbstractHtmlContentReplace {

    @Autowired
    private BaseUrlFacadeService domainIntegrationService;
    @Autowired
    private NewsContentReplaceProperties newsContentReplaceProperties;

    /**
     * This jsoup selector matches a elements that have the placeholder attribute, whatever its
     * value, which is never read here.
     */
    public static final String LOTTERY_FLAUNT_JUMP_URL_SELECT = "a[" + ForumContentPlaceHolderEnum.LOTTERY_FLAUNT_JUMP_URL.getPlaceHolder() + "]";

    @Override
    protected void doReplace(ContentContext context) {
        Elements elements;
        if (!(elements = context.getDocument().select(LOTTERY_FLAUNT_JUMP_URL_SELECT)).isEmpty()) {
            elements.forEach(el -> {
                // 发炫耀贴替换
                // 得到调用者需要的基本参数
                Supplier<ReplaceTopicNeedParam> basicParamSupplier = context.getReplaceValue(supports()[0]);
                ReplaceTopicNeedParam param = basicParamSupplier.get();
                // 是否是App
                String protocol;
                // APP 中的占位符处理
                if (Objects.equals(PlatformEnum.ANDROID.getCode(), param.getPlatform()) || Objects.equals(PlatformEnum.IOS.getCode(), param.getPlatform())) {
                    String url;
                    // 老版本安卓特殊处理
                    if (Objects.equals(PlatformEnum.ANDROID.getCode(), param.getPlatform())
                            && StringUtils.isNotBlank(param.getCurVer())
                            && com.zennerix.newidea.component.tools.StringUtils.isLessThan(param.getCurVer(), "3.8.0")) {
                        url = domainIntegrationService.getServerHostBaseUrl();
                        // StringUtils.join concatenates with no separator, so base B and template
                        // T give BT.
                        url = StringUtils.join(url, newsContentReplaceProperties.getLotteryFlauntOldAndroidProtocol());
                    } else {
                        url = domainIntegrationService.getInnerH5BaseUrl();
                        url = StringUtils.join(url, newsContentReplaceProperties.getLotteryFlauntProtocol());
                    }
                    // The format specifiers in the joined template are filled in order with
                    // userId, areaCode and areaName.
                    url = String.format(url, param.getUserId(), param.getAreaCode(), param.getAreaName());
                    protocol = ProtocolFactory.appH5().url(url).build();
                } else {
                    protocol = newsContentReplaceProperties.getLotteryFlauntUrl();
                    // Only this branch rewrites the link text; app links keep their text.
                    el.text(newsContentReplaceProperties.getLotteryFlauntText());
                }
                log.info("替换帖子中，炫耀帖子的跳转协议: {}", protocol);
                // Only href changes, and the placeholder attribute stays on the element.
                el.attr("href", protocol);
            });
        }
    }

    @Override
    public ForumContentPlaceHolderEnum[] supports() {
        return new ForumContentPlaceHolderEnum[]{ForumContentPlaceHolderEnum.LOTTERY_FLAUNT_JUMP_URL};
    }
}
