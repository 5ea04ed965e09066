/*
 * Provides the async setup for activity goods count work. It defines a bean named
 * activityGoodsCountAsyncExecutor that runs every handed-in task after a configured delay. It also
 * defines a handler that logs exceptions escaping void async methods. The delay is read from
 * ActivityGoodsProperties once, when the bean is built, so changing that property later does not
 * reach the existing pool.
 */
package com.zennerix.localnews.merchant.config;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.interceptor.AsyncUncaughtExceptionHandler;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.AsyncConfigurer;

@Configuration
public class ActivityGoodsCountAsyncPoolConfig implements AsyncConfigurer {

    private static final Logger log = LoggerFactory.getLogger(ActivityGoodsCountAsyncPoolConfig.class);

    @Resource
    private ActivityGoodsProperties activityGoodsProperties;

    /**
     * 主线程池，所有递交的任务都按配置的秒数延迟执行
     */
    @Bean(name = "activityGoodsCountAsyncExecutor")
    public Executor getAsyncExecutor() {
        // Ten core threads. With the default delay of 2, a task handed in now starts about two
        // seconds later.
        return new CustomScheduledThreadPoolExecutor(10,activityGoodsProperties.getGoodsCountResetDelayTime());
    }

    /**
     * 异步任务异常处理器
     */
    @Override
    public AsyncUncaughtExceptionHandler getAsyncUncaughtExceptionHandler() {
        return new AsyncExceptionHandler();
    }

    public static class AsyncExceptionHandler implements AsyncUncaughtExceptionHandler{

        /**
         * Logs the message, the method name and the arguments serialized to JSON at info level,
         * then writes the stack trace to standard error.
         */
        @Override
        public void handleUncaughtException(Throwable throwable, Method method, Object... objects) {
            //打印日志
            log.info("AsyncError: {}, Method: {}, Param: {}", throwable.getMessage(),
                    method.getName(), JSON.toJSONString(objects));

            //打印堆栈信息
            throwable.printStackTrace();
        }
    }

}
