/*
 * Gives every push platform subclass a logger named after its concrete class and the injected app
 * push settings; none of IPushPlatform is implemented here.
 */
package com.zennerix.localnews.msg.platform.impl;

import com.zennerix.localnews.msg.config.AppPushProperties;
import com.zennerix.localnews.msg.platform.IPushPlatform;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the push platforms: their logger and the app push settings.
 */
public abstract class AbstractPushPlatform implements IPushPlatform {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Resource
    protected AppPushProperties appPushProperties;
}
