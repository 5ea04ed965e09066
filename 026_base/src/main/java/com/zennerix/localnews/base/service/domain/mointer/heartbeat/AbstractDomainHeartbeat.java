/*
 * Base heartbeat whose public ping passes the base url to the subclass doPint check and returns
 * its boolean unchanged.
 */
package com.zennerix.localnews.base.service.domain.mointer.heartbeat;

/**
 * 域名心跳实现
 */
public abstract class AbstractDomainHeartbeat implements DomainHeartbeat {

    @Override
    public boolean ping(String baseUrl) {
        return doPint(baseUrl);
    }

    /**
     * 具体心跳实现
     *
     * @param baseUrl baseUrl
     * @return 判断
     */
    protected abstract boolean doPint(String baseUrl);
}
