/*
 * Static entry point that returns a new builder on each call, with one factory method per URL
 * kind. Every builder gets the same DomainIntegrationService, which is fetched from the Spring
 * context on first use and then cached in a static field. The Spring context must therefore be
 * ready before any factory method runs.
 */
package com.zennerix.localnews.url;

import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.newidea.component.tools.SpringContextHolder;

public class ProtocolFactory {

    private static DomainIntegrationService domainIntegrationService;

    private static DomainIntegrationService getDomainIntegrationService() {
        // Only a call made while the field is still null asks the Spring context; later calls
        // reuse the stored bean.
        if (null == domainIntegrationService) {
            domainIntegrationService = SpringContextHolder.getBean(DomainIntegrationService.class);
        }
        return domainIntegrationService;
    }


    /**
     * 论坛post url
     */
    public static PostProtocolBuilder forumPost() {

        return new PostProtocolBuilder(getDomainIntegrationService());
    }

    public static NewsProtocolBuilder news() {
        return new NewsProtocolBuilder(getDomainIntegrationService());
    }

    public static H5UrlProtocolBuilder appH5() {
        return new H5UrlProtocolBuilder(getDomainIntegrationService());
    }

    public static TopicProtocolBuilder topic() {
        return new TopicProtocolBuilder(getDomainIntegrationService());
    }


    public static HomeProtocolBuilder home() {
        return new HomeProtocolBuilder(getDomainIntegrationService());
    }

    public static GoodsDetailProtocolBuilder goods() {
        return new GoodsDetailProtocolBuilder(getDomainIntegrationService());
    }

    public static GroupChatProtocolBuilder groupChat() {
        return new GroupChatProtocolBuilder(getDomainIntegrationService());
    }


}
