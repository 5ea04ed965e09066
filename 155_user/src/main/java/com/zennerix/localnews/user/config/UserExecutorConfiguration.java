/*
 * Defines one ScheduledThreadPoolExecutor bean for other beans to inject and schedule work on.
 */
package com.zennerix.localnews.user.config;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.concurrent.CustomizableThreadFactory;

/**
 * Executor for the user service's delayed work (run after registration and login).
 */
@Configuration
public class UserExecutorConfiguration {

    /**
     * Two core threads make up the whole pool of a scheduled executor, and the threads are named
     * user-delay- plus a sequence number. On context close, shutdown refuses new tasks, while
     * under the JDK defaults already delayed one-shot tasks still run.
     */
    @Bean(destroyMethod = "shutdown")
    public ScheduledThreadPoolExecutor scheduledThreadPoolExecutor() {
        return new ScheduledThreadPoolExecutor(2, new CustomizableThreadFactory("user-delay-"));
    }
}
