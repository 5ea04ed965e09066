/*
 * Builds one JDK dynamic proxy implementing every given interface and answers all calls in a
 * single local handler. The fallback factories call create with each failure's cause.
 */
package com.zennerix.localnews.merchant.facade.fallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * Fallback used when a merchant-side Feign call fails: logs the cause and answers with an empty
 * reply (empty ResponseEntity body, null object, false/0 for primitives), like the hand-written
 * fallbacks beside it.
 */
final class FeignFallbackProxy {

    private static final Logger log = LoggerFactory.getLogger(FeignFallbackProxy.class);

    private FeignFallbackProxy() {
    }

    @SuppressWarnings("unchecked")
    static <T> T create(Throwable cause, Class<?>... interfaces) {
        return (T) Proxy.newProxyInstance(FeignFallbackProxy.class.getClassLoader(), interfaces, (proxy, method, args) -> {
            // The proxy also routes equals, hashCode and toString here, and these are answered by
            // identity without logging.
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return "FeignFallback" + Arrays.toString(interfaces);
                }
            }
            // The cause follows the two placeholders, so SLF4J also prints its stack trace.
            log.error("调用[{}]失败: {}", method.getDeclaringClass().getSimpleName() + "." + method.getName(),
                    cause == null ? null : cause.getMessage(), cause);
            Class<?> rt = method.getReturnType();
            // Any ResponseEntity return gets status 200 with a null body. For example,
            // checkUserIsVip yields getBody() == null rather than false.
            if (ResponseEntity.class.isAssignableFrom(rt)) {
                return ResponseEntity.ok().build();
            }
            // A null result for a primitive return type would make the proxy throw
            // NullPointerException, so each primitive type gets its zero.
            if (rt == boolean.class) return false;
            if (rt == int.class) return 0;
            if (rt == long.class) return 0L;
            if (rt == double.class) return 0D;
            if (rt == float.class) return 0F;
            if (rt == short.class) return (short) 0;
            if (rt == byte.class) return (byte) 0;
            if (rt == char.class) return (char) 0;
            return null;
        });
    }
}
