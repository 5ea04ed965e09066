/*
 * Holds a DomainIntegrationService, given through a package-private constructor and kept in a
 * protected field for subclasses.
 */
package com.zennerix.localnews.url;

import com.zennerix.localnews.base.integration.DomainIntegrationService;

class AbstractProtocolBuilder {

    protected DomainIntegrationService domainIntegrationService;

    AbstractProtocolBuilder(DomainIntegrationService domainIntegrationService) {
        this.domainIntegrationService = domainIntegrationService;
    }
}
