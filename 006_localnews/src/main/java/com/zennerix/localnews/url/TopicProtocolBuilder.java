/*
 * Builds a topic link in one of two forms: an in-app route carrying only the topic id, or an
 * outside share page under a domain-service base URL that also carries user and area values.
 * Callers set fields through the chained setters and then call build.
 */
package com.zennerix.localnews.url;

import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.common.constant.DomainScene;

/**
 * Url of a topic: the in-app protocol (app()) or the outside share page (outer()).
 */
public class TopicProtocolBuilder extends AbstractProtocolBuilder {

    /**
     * False by default, so build returns the share-page form unless app() was the last form
     * chosen.
     */
    private boolean app;
    private Long topicId;
    private Long userId;
    private String areaCode;
    private String areaName;

    TopicProtocolBuilder(DomainIntegrationService domainIntegrationService) {
        super(domainIntegrationService);
    }

    public TopicProtocolBuilder app() {
        this.app = true;
        return this;
    }

    public TopicProtocolBuilder outer() {
        this.app = false;
        return this;
    }

    public TopicProtocolBuilder topicId(Long topicId) {
        this.topicId = topicId;
        return this;
    }

    public TopicProtocolBuilder userId(Long userId) {
        this.userId = userId;
        return this;
    }

    public TopicProtocolBuilder areaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public TopicProtocolBuilder areaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public String build() {
        if (app) {
            // userId, areaCode and areaName are not used in this form.
            return new UrlParams("wst://community/topicDetail").add("topicId", topicId).toString();
        }
        // The base URL is fetched for the content-view scene, and shareTopic.html is joined onto
        // it.
        String base = domainIntegrationService.getOutSideShareBaseUrl(DomainScene.DomainViewScene.CONTENT_VIEW);
        return new UrlParams(UrlParams.join(base, "shareTopic.html"))
                .add("topicId", topicId)
                .add("userId", userId)
                .add("areaCode", areaCode)
                .add("areaName", areaName)
                .toString();
    }
}
