/*
 * Fills the topic jump URL placeholder in the context's content with a link that depends on the
 * platform. doReplace takes a supplier of ReplaceTopicNeedParam from the context under the
 * placeholder from supports(), so the context must already hold it. Android and iOS get the
 * configured topic protocol. Other platforms get an href prefix, the outside share base URL and a
 * formatted topic path. The result is written back to the context.
 */
package com.zennerix.localnews.news.content.replace;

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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 替换话题跳转地址：客户端使用跳转协议，其他平台使用站外分享链接
 */
@Component
public class TopicJumpUrlReplace extends AbstractContentReplace {

    private static final Logger log = LoggerFactory.getLogger(TopicJumpUrlReplace.class);

    @Autowired
    private DomainIntegrationService domainIntegrationService;
    @Autowired
    private NewsContentReplaceProperties newsContentReplaceProperties;

    /**
     * Only the web branch adds this prefix; the app protocol is inserted as configured.
     */
    private static final String START = "href=\"";

    @Override
    protected void doReplace(ContentContext context) {
        // The key is TOPIC_JUMP_URL, the only entry in supports().
        Supplier<ReplaceTopicNeedParam> basicParamSupplier = context.getReplaceValue(supports()[0]);

        ReplaceTopicNeedParam param = basicParamSupplier.get();

        String protocol;

        // Objects.equals accepts a null platform, which then takes the web branch.
        if (Objects.equals(PlatformEnum.ANDROID.getCode(), param.getPlatform())
                || Objects.equals(PlatformEnum.IOS.getCode(), param.getPlatform())
        ) {
            protocol = newsContentReplaceProperties.getTopicProtocol();
        } else {
            String outSideShareBaseUrl = domainIntegrationService.getOutSideShareBaseUrl(DomainScene.DomainViewScene.CONTENT_VIEW);

            // The configured template receives userId, areaCode and areaName in that order; no URL
            // encoding happens here.
            String finalPath = String.format(newsContentReplaceProperties.getTopicUrl(), param.getUserId(), param.getAreaCode(), param.getAreaName());

            // The parts are joined with no separator, so START, "B" and "/p" give href="B/p.
            protocol = StringUtils.join(new String[]{START, outSideShareBaseUrl, finalPath});
        }

        log.info("替换帖子的跳转协议: {}", protocol);

        // String.replace swaps every occurrence of the placeholder, not only the first.
        context.setContent(context.getContent().replace(supports()[0].getPlaceHolder(), protocol));
    }

    @Override
    public ForumContentPlaceHolderEnum[] supports() {
        return new ForumContentPlaceHolderEnum[]{
                ForumContentPlaceHolderEnum.TOPIC_JUMP_URL
        };
    }
}
