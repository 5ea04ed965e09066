/*
 * After a failed call to UserVipFeignService, supplies a reflective proxy that logs each attempted
 * call and returns null from it.
 */
package com.zennerix.localnews.market.facade.fallback;

import com.zennerix.localnews.market.facade.UserVipFeignService;
import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * 调用用户VIP服务失败时的处理：记录错误，各方法返回空结果（调用方按空结果处理为失败）
 */
@Component("marketUserVipFallbackFactory")
public class UserVipFallbackFactory implements FallbackFactory<UserVipFeignService> {

    private static final Logger log = LoggerFactory.getLogger(UserVipFallbackFactory.class);

    @Override
    public UserVipFeignService create(Throwable throwable) {
        // A fresh proxy is created for each failure, so the throwable it reports always belongs to
        // the call that failed.
        return (UserVipFeignService) Proxy.newProxyInstance(UserVipFeignService.class.getClassLoader(), new Class<?>[]{UserVipFeignService.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    // Every method of the interface ends here. Object methods were delegated to
                    // the factory before this point.
                    log.error("调用用户VIP服务失败, method: {}, args: {}", method.getName(), Arrays.toString(args), throwable);
                    return null;
                });
    }
}
