/*
 * Builds only the outside share page url. outer() exists so calls can chain like the other
 * builders, and it changes nothing.
 */
package com.zennerix.localnews.url;

import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.common.constant.DomainScene;

/**
 * Outside share page url of a news item.
 */
public class NewsProtocolBuilder extends AbstractProtocolBuilder {

    private Long newsId;
    private Integer type;
    /**
     * Becomes noExtend=1 when set and null otherwise, so the parameter is sent only when it is
     * turned on.
     */
    private boolean noExtend;

    NewsProtocolBuilder(DomainIntegrationService domainIntegrationService) {
        super(domainIntegrationService);
    }

    public NewsProtocolBuilder outer() {
        return this;
    }

    public NewsProtocolBuilder newsId(Long newsId) {
        this.newsId = newsId;
        return this;
    }

    /**
     * Takes an int but stores an Integer, so type is left out of the url only when it is never
     * set.
     */
    public NewsProtocolBuilder type(int type) {
        this.type = type;
        return this;
    }

    public NewsProtocolBuilder noExtend() {
        this.noExtend = true;
        return this;
    }

    /**
     * Parameter order is fixed as noExtend, newsId, type. For example, noExtend with news 8 and
     * type 2 gives shareNewsDetail.html?noExtend=1&newsId=8&type=2 after the base.
     */
    public String build() {
        String base = domainIntegrationService.getOutSideShareBaseUrl(DomainScene.DomainViewScene.CONTENT_VIEW);
        return new UrlParams(UrlParams.join(base, "shareNewsDetail.html"))
                .add("noExtend", noExtend ? 1 : null)
                .add("newsId", newsId)
                .add("type", type)
                .toString();
    }
}
