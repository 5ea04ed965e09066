/*
 * Base class for Converter implementations; it supplies a shared logger.
 */
package com.zennerix.localnews.admin.convert.impl;

import com.zennerix.localnews.admin.convert.Converter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class AbstractConverter<T, K> implements Converter<T, K> {

    /**
     * Built from getClass(), so log entries carry the concrete subclass's name.
     */
    protected Logger logger = LoggerFactory.getLogger(getClass());

}
