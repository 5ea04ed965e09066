/*
 * Chained setters collect the home page target, then build picks the url form from the app flag.
 * The app form uses only userId. The share form adds targetUserId and the area fields on a base
 * url taken from the domain integration service.
 */
package com.zennerix.localnews.url;

import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.common.constant.DomainScene;

/**
 * Url of a user's home page: the in-app protocol (app()) or the outside share page (outer()).
 */
public class HomeProtocolBuilder extends AbstractProtocolBuilder {

    /**
     * Defaults to false, so build gives the share page unless app() is called. Whichever of app()
     * and outer() is called last decides.
     */
    private boolean app;
    private Long userId;
    private Long targetUserId;
    private String areaCode;
    private String areaName;

    HomeProtocolBuilder(DomainIntegrationService domainIntegrationService) {
        super(domainIntegrationService);
    }

    public HomeProtocolBuilder app() {
        this.app = true;
        return this;
    }

    public HomeProtocolBuilder outer() {
        this.app = false;
        return this;
    }

    /**
     * The user whose home page is shown.
     */
    public HomeProtocolBuilder userId(Long userId) {
        this.userId = userId;
        return this;
    }

    /**
     * The user the share page is opened for.
     */
    public HomeProtocolBuilder targetUserId(Long targetUserId) {
        this.targetUserId = targetUserId;
        return this;
    }

    public HomeProtocolBuilder areaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public HomeProtocolBuilder areaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public String build() {
        if (app) {
            return new UrlParams("wst://mine/homePage").add("userId", userId).toString();
        }
        // The base always comes from the content view scene. join adds a slash only when the base
        // does not already end with one.
        String base = domainIntegrationService.getOutSideShareBaseUrl(DomainScene.DomainViewScene.CONTENT_VIEW);
        // Parameters with null or empty values drop out. For example, userId 5 and areaCode 110
        // alone give shareHomePage.html?userId=5&areaCode=110 after the base.
        return new UrlParams(UrlParams.join(base, "shareHomePage.html"))
                .add("userId", userId)
                .add("targetUserId", targetUserId)
                .add("areaCode", areaCode)
                .add("areaName", areaName)
                .toString();
    }
}
