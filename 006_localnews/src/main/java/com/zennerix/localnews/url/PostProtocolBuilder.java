/*
 * A post url builder with chained setters. build picks the app protocol or the share page from the
 * app flag, and may log the result. The share page base comes from the domain integration service
 * for viewScene, which defaults to content view but can be changed. As with the other builders
 * here, UrlParams drops parameters whose value is null or empty.
 */
package com.zennerix.localnews.url;

import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.common.constant.DomainScene;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Url of a forum post: the in-app protocol (app()) or the outside share page (outer()).
 */
public class PostProtocolBuilder extends AbstractProtocolBuilder {

    private static final Logger log = LoggerFactory.getLogger(PostProtocolBuilder.class);

    /**
     * Defaults to false, so the share page is built unless app() is the last of app() and outer()
     * to be called.
     */
    private boolean app;
    private Long postId;
    private Long userId;
    private String areaCode;
    private String cityName;
    private String channel;
    private boolean noExtend;
    private boolean debug;
    /**
     * Only the share page form reads this. The app protocol ignores it.
     */
    private DomainScene.DomainViewScene viewScene = DomainScene.DomainViewScene.CONTENT_VIEW;

    PostProtocolBuilder(DomainIntegrationService domainIntegrationService) {
        super(domainIntegrationService);
    }

    public PostProtocolBuilder app() {
        this.app = true;
        return this;
    }

    public PostProtocolBuilder outer() {
        this.app = false;
        return this;
    }

    public PostProtocolBuilder postId(Long postId) {
        this.postId = postId;
        return this;
    }

    public PostProtocolBuilder userId(Long userId) {
        this.userId = userId;
        return this;
    }

    public PostProtocolBuilder areaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public PostProtocolBuilder cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public PostProtocolBuilder channel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * The share page hides its extension (download) parts.
     */
    public PostProtocolBuilder noExtend() {
        this.noExtend = true;
        return this;
    }

    /**
     * Logs the built url at debug level.
     */
    public PostProtocolBuilder debug() {
        this.debug = true;
        return this;
    }

    /**
     * Domain scene of the share page, CONTENT_VIEW unless set.
     */
    public PostProtocolBuilder domainViewScene(DomainScene.DomainViewScene viewScene) {
        // A null scene is passed unchanged to getOutSideShareBaseUrl when the share page is built.
        this.viewScene = viewScene;
        return this;
    }

    public String build() {
        String url;
        if (app) {
            url = new UrlParams("wst://community/postDetail").add("postId", postId).add("tp", "post").toString();
        } else {
            String base = domainIntegrationService.getOutSideShareBaseUrl(viewScene);
            // The post id is sent as id, and noExtend comes first when it is on. For example,
            // noExtend, post 42 and channel a give
            // shareInvitationDetail.html?noExtend=1&id=42&channel=a after the base.
            url = new UrlParams(UrlParams.join(base, "shareInvitationDetail.html"))
                    .add("noExtend", noExtend ? 1 : null)
                    .add("id", postId)
                    .add("userId", userId)
                    .add("areaCode", areaCode)
                    .add("cityName", cityName)
                    .add("channel", channel)
                    .toString();
        }
        // Runs only when debug() was called. The logger's level still decides whether the line is
        // written.
        if (debug) {
            log.debug("post url: {}", url);
        }
        return url;
    }
}
