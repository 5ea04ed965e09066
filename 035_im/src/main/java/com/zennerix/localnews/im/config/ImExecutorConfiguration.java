/*
 * Registers a single scheduled executor bean with four core threads. Spring calls shutdown on it
 * when the context closes, so after that it takes no new tasks.
 */
package com.zennerix.localnews.im.config;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The delayed-task pool injected as ScheduledThreadPoolExecutor (red packet cache delayed clears,
 * timing red packet plans); nothing else in the program registers one.
 */
@Configuration
public class ImExecutorConfiguration {

    @Bean(name = "scheduledThreadPoolExecutor", destroyMethod = "shutdown")
    public ScheduledThreadPoolExecutor scheduledThreadPoolExecutor() {
        return new ScheduledThreadPoolExecutor(4);
    }
}
