/*
 * Builds the group chat protocol url from a group id through chained setters.
 */
package com.zennerix.localnews.url;

import com.zennerix.localnews.base.integration.DomainIntegrationService;

/**
 * Url of an IM group chat: the in-app protocol that opens the group (app()).
 */
public class GroupChatProtocolBuilder extends AbstractProtocolBuilder {

    private Long groupId;

    GroupChatProtocolBuilder(DomainIntegrationService domainIntegrationService) {
        super(domainIntegrationService);
    }

    /**
     * Only returns this, because the builder has just one url form.
     */
    public GroupChatProtocolBuilder app() {
        return this;
    }

    public GroupChatProtocolBuilder groupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public String build() {
        return new UrlParams("wst://im/groupChat").add("groupId", groupId).toString();
    }
}
