/*
 * Spring service holding a logger and a domainCheck method whose body performs no work.
 */
package com.zennerix.localnews.base.service.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class DomainServiceImpl {

    private static final Logger log = LoggerFactory.getLogger(DomainServiceImpl.class);
    public void domainCheck() {
    }
}
