/*
 * Rewrites the href of each anchor that carries the topic placeholder attribute and uses the
 * attribute value as the topic id. Anchors with a blank id are left unchanged. Non-app callers get
 * the content-view outside-share base joined to the topic URL template, filled with user id, area
 * code, area name and topic id. Android and iOS callers get the topic protocol template filled
 * with the topic id alone.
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
 * 描述: 替换带有话题跳转占位属性的超链接
 */
@Component("htmlTopicJumpUrlReplace")
public class TopicJumpUrlReplace extends AbstractHtmlContentReplace {

    private static final Logger log = LoggerFactory.getLogger(TopicJumpUrlReplace.class);
    @Autowired
    private DomainIntegrationService domainIntegrationService;
    @Autowired
    private NewsContentReplaceProperties newsContentReplaceProperties;
    private static final String TOPIC_JUMP_URL_SELECT = "a[" + ForumContentPlaceHolderEnum.TOPIC_JUMP_URL.getPlaceHolder() + "]";

    @Override
    protected void doReplace(ContentContext context) {
        Elements elements = context.getDocument().select(TOPIC_JUMP_URL_SELECT);
        if (elements.isEmpty()) {
            return;
        }
        elements.forEach(e -> {
            String topicId = e.attr(ForumContentPlaceHolderEnum.TOPIC_JUMP_URL.getPlaceHolder());
            if (StringUtils.isNotBlank(topicId)) {
                // This is fetched and invoked once per anchor with a non-blank id, so the supplier
                // may run several times for one document.
                Supplier<ReplaceTopicNeedParam> basicParamSupplier = context.getReplaceValue(supports()[0]);
                ReplaceTopicNeedParam param = basicParamSupplier.get();

                String protocol;
                if (!Objects.equals(PlatformEnum.ANDROID.getCode(), param.getPlatform()) && !Objects.equals(PlatformEnum.IOS.getCode(), param.getPlatform())) {
                    String outSideShareBaseUrl = domainIntegrationService.getOutSideShareBaseUrl(DomainScene.DomainViewScene.CONTENT_VIEW);
                    String finalPath = String.format(newsContentReplaceProperties.getTopicUrl(), param.getUserId(), param.getAreaCode(), param.getAreaName(), topicId);
                    // join adds no separator and turns a null base into an empty string, so the
                    // template path is appended directly to the base URL.
                    protocol = StringUtils.join(new String[]{outSideShareBaseUrl, finalPath});
                } else {
                    // The topic id goes into the template as it is, without URL encoding, unlike
                    // the lottery-flaunt deep link.
                    protocol = String.format(newsContentReplaceProperties.getTopicProtocol(), topicId);
                }

                if (log.isDebugEnabled()) {
                    log.debug("帖子的话题跳转，获取到的跳转协议: {}", protocol);
                }

                e.attr("href", protocol);
            }
        });
    }

    @Override
    public ForumContentPlaceHolderEnum[] supports() {
        return new ForumContentPlaceHolderEnum[]{ForumContentPlaceHolderEnum.TOPIC_JUMP_URL};
    }
}
