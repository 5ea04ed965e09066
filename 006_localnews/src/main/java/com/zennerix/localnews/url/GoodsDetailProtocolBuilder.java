/*
 * Holds only the domain integration service passed to its parent. It declares no fields and no
 * build method of its own.
 */
package com.zennerix.localnews.url;

import com.zennerix.localnews.base.integration.DomainIntegrationService;

/**
 * Url of a goods detail page (ProtocolFactory.goods()); no caller builds one yet.
 */
public class GoodsDetailProtocolBuilder extends AbstractProtocolBuilder {

    GoodsDetailProtocolBuilder(DomainIntegrationService domainIntegrationService) {
        super(domainIntegrationService);
    }
}
