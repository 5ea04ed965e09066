/*
 * Install it with Thread.setUncaughtExceptionHandler; it logs the thread name, the message and the
 * full stack trace at error level, and the thread still terminates.
 */
package com.zennerix.localnews.msg.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs an exception that escaped a thread instead of letting it vanish.
 */
public class ThreadCatchHandler implements Thread.UncaughtExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(ThreadCatchHandler.class);

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        log.error("线程[{}]未捕获异常:{}", t.getName(), e.getMessage(), e);
    }
}
