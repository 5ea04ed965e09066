/*
 * Wraps a web page url in the web detail protocol through a chained setter.
 */
package com.zennerix.localnews.url;

import com.zennerix.localnews.base.integration.DomainIntegrationService;

/**
 * In-app protocol that opens an h5 page in the app's web view.
 */
public class H5UrlProtocolBuilder extends AbstractProtocolBuilder {

    private String url;

    H5UrlProtocolBuilder(DomainIntegrationService domainIntegrationService) {
        super(domainIntegrationService);
    }

    public H5UrlProtocolBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * The page url is encoded as one parameter value, so its own ? and & are escaped and do not
     * split the outer query. A null or empty url adds no parameter.
     */
    public String build() {
        return new UrlParams("wst://web/webDetail").add("url", url).toString();
    }
}
