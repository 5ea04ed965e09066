/*
 * Produces the replacement MerchantGoodsFeignService after a failed remote call, as a reflective
 * proxy instead of a hand-written class.
 */
package com.zennerix.localnews.market.facade.fallback;

import com.zennerix.localnews.market.facade.MerchantGoodsFeignService;
import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * 调用商家商品服务失败时的处理：记录错误，各方法返回空结果（调用方按空结果处理为失败）
 */
@Component("marketMerchantGoodsFallbackFactory")
public class MerchantGoodsFallbackFactory implements FallbackFactory<MerchantGoodsFeignService> {

    private static final Logger log = LoggerFactory.getLogger(MerchantGoodsFallbackFactory.class);

    @Override
    public MerchantGoodsFeignService create(Throwable throwable) {
        // The proxy implements only MerchantGoodsFeignService and is loaded by the class loader of
        // that interface.
        return (MerchantGoodsFeignService) Proxy.newProxyInstance(MerchantGoodsFeignService.class.getClassLoader(), new Class<?>[]{MerchantGoodsFeignService.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    // Logs the method name, the arguments (printed as null when there are none)
                    // and the captured cause with its stack trace, then yields null for the call.
                    log.error("调用商家商品服务失败, method: {}, args: {}", method.getName(), Arrays.toString(args), throwable);
                    return null;
                });
    }
}
