/*
 * Base for the H5 heartbeats: doPint hands the base url to the injected H5Pinner and returns its
 * answer, so subclasses only name a scene.
 */
package com.zennerix.localnews.base.service.domain.mointer.heartbeat.h5;

import com.zennerix.localnews.base.service.domain.mointer.heartbeat.AbstractDomainHeartbeat;
import com.zennerix.localnews.base.service.domain.mointer.ping.H5Pinner;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractH5DomainHeartbeat extends AbstractDomainHeartbeat {

    /**
     * The pinner is set by field injection, so it is present only in Spring-built beans.
     */
    @Autowired
    private H5Pinner h5Pinner ;

    @Override
    protected boolean doPint(String baseUrl) {
        return h5Pinner.ping(baseUrl);
    }
}
