package com.zennerix.localnews.news.content.replace.html;

import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.common.constant.PlatformEnum;
import com.zennerix.localnews.news.config.NewsContentReplaceProperties;
import com.zennerix.localnews.news.model.dto.ContentContext;
import com.zennerix.localnews.news.model.enums.ForumContentPlaceHolderEnum;
import com.zennerix.localnews.news.model.param.ReplaceTopicNeedParam;
import com.google.common.base.Charsets;

import java.net.URLEncoder;
import java.util.Objects;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.select.Elements;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 描述: 替换带有炫耀帖跳转占位属性的超链接
 */
@Component
public class LotteryFlauntJumpUrlReplace extends AbstractHtmlContentReplace {

    private static final Logger log = LoggerFactory.getLogger(LotteryFlauntJumpUrlReplace.class);
    @Autowired
    private DomainIntegrationService domainIntegrationService;
    @Autowired
    private NewsContentReplaceProperties newsContentReplaceProperties;
    private static final String LOTTERY_FLAUNT_JUMP_URL_SELECT = "a[" + ForumContentPlaceHolderEnum.LOTTERY_FLAUNT_JUMP_URL.getPlaceHolder() + "]";

    @Override
    protected void doReplace(ContentContext context) {
        Elements elements = context.getDocument().select(LOTTERY_FLAUNT_JUMP_URL_SELECT);
        if (elements.isEmpty()) {
            return;
        }
        elements.forEach(el -> {
            // The supplier is fetched and invoked once per matched anchor, not once per document.
            // Its result supplies the platform, version, user and area values used below.
            Supplier<ReplaceTopicNeedParam> basicParamSupplier = context.getReplaceValue(supports()[0]);
            ReplaceTopicNeedParam param = basicParamSupplier.get();

            String protocol;
            if (!Objects.equals(PlatformEnum.ANDROID.getCode(), param.getPlatform()) && !Objects.equals(PlatformEnum.IOS.getCode(), param.getPlatform())) {
                protocol = newsContentReplaceProperties.getLotteryFlauntUrl();
                el.text(newsContentReplaceProperties.getLotteryFlauntText());
            } else {
                String url;
                // Android clients with a non-blank curVer that isLessThan reports as below 3.8.0
                // use the server host base and the old Android template. iOS, newer Android and
                // Android with a blank version use the inner H5 base and the current template.
                if (Objects.equals(PlatformEnum.ANDROID.getCode(), param.getPlatform()) &&
                        StringUtils.isNotBlank(param.getCurVer()) &&
                        com.zennerix.newidea.component.tools.StringUtils.isLessThan(param.getCurVer(), "3.8.0")) {
                    url = domainIntegrationService.getServerHostBaseUrl();
                    // join concatenates with no separator and treats a null element as empty, so
                    // the base URL and template must meet exactly where they are joined.
                    url = StringUtils.join(new String[]{url, newsContentReplaceProperties.getLotteryFlauntOldAndroidProtocol()});
                } else {
                    url = domainIntegrationService.getInnerH5BaseUrl();
                    url = StringUtils.join(new String[]{url, newsContentReplaceProperties.getLotteryFlauntProtocol()});
                }

                try {
                    // The template receives three format arguments in the order user id, area
                    // code, area name. If format or encode throws, the error is only logged and
                    // url keeps its last value, which is either unformatted or formatted but not
                    // encoded.
                    url = String.format(url, param.getUserId(), param.getAreaCode(), param.getAreaName());
                    url = URLEncoder.encode(url, Charsets.UTF_8.name());
                } catch (Exception e) {
                    log.error("url encode失败", e);
                }

                // The encoded H5 address becomes the url query value of the app's web-detail
                // scheme, so its own separators do not clash with the outer link.
                protocol = StringUtils.join(new String[]{"wst://web/webDetail?url=", url});
            }

            log.info("替换帖子中，炫耀帖子的跳转协议: {}", protocol);
            el.attr("href", protocol);
        });

    }

    @Override
    public ForumContentPlaceHolderEnum[] supports() {
        return new ForumContentPlaceHolderEnum[]{ForumContentPlaceHolderEnum.LOTTERY_FLAUNT_JUMP_URL};
    }
}
