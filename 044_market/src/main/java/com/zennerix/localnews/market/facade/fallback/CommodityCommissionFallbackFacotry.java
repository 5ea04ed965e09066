/*
 * For each failed call to CommodityCommissionFeignService, builds a JDK dynamic proxy as the
 * replacement implementation. One handler covers every interface method without writing each one
 * out.
 */
package com.zennerix.localnews.market.facade.fallback;

import com.zennerix.localnews.market.facade.CommodityCommissionFeignService;
import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * 调用返佣商品服务失败时的处理：记录错误，各方法返回空结果（调用方按空结果处理为失败）
 */
@Component("marketCommodityCommissionFallbackFacotry")
public class CommodityCommissionFallbackFacotry implements FallbackFactory<CommodityCommissionFeignService> {

    private static final Logger log = LoggerFactory.getLogger(CommodityCommissionFallbackFacotry.class);

    @Override
    public CommodityCommissionFeignService create(Throwable throwable) {
        return (CommodityCommissionFeignService) Proxy.newProxyInstance(CommodityCommissionFeignService.class.getClassLoader(), new Class<?>[]{CommodityCommissionFeignService.class},
                (proxy, method, args) -> {
                    // toString, equals and hashCode are answered by the factory object itself.
                    // Printing or comparing the proxy therefore neither logs an error nor returns
                    // null.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    // Passing the throwable as the last argument makes SLF4J log its stack trace.
                    // For a no-arg method args is null, and Arrays.toString prints it as null.
                    log.error("调用返佣商品服务失败, method: {}, args: {}", method.getName(), Arrays.toString(args), throwable);
                    return null;
                });
    }
}
