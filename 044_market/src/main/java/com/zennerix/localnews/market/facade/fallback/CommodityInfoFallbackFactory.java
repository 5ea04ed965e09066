/*
 * Turns a failure of CommodityInfoFeignService into a dynamic proxy that implements the whole
 * interface with one logging handler.
 */
package com.zennerix.localnews.market.facade.fallback;

import com.zennerix.localnews.market.facade.CommodityInfoFeignService;
import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * 调用商品信息服务失败时的处理：记录错误，各方法返回空结果（调用方按空结果处理为失败）
 */
@Component("marketCommodityInfoFallbackFactory")
public class CommodityInfoFallbackFactory implements FallbackFactory<CommodityInfoFeignService> {

    private static final Logger log = LoggerFactory.getLogger(CommodityInfoFallbackFactory.class);

    @Override
    public CommodityInfoFeignService create(Throwable throwable) {
        // A new proxy is built for each failure, so the handler captures the cause of that failure
        // and reports it with every call.
        return (CommodityInfoFeignService) Proxy.newProxyInstance(CommodityInfoFeignService.class.getClassLoader(), new Class<?>[]{CommodityInfoFeignService.class},
                (proxy, method, args) -> {
                    // Object methods go to the factory instance, so only the methods of the
                    // interface itself log and return null.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    log.error("调用商品信息服务失败, method: {}, args: {}", method.getName(), Arrays.toString(args), throwable);
                    return null;
                });
    }
}
