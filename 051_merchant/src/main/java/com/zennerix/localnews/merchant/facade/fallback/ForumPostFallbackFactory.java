/*
 * Returns one proxy implementing both ForumPostFeignService and ForumPostFacadeService. The
 * factory is typed on Object so either client can cast the result to its own interface.
 */
package com.zennerix.localnews.merchant.facade.fallback;

import com.zennerix.localnews.merchant.facade.ForumPostFeignService;
import com.zennerix.localnews.merchant.facade.ForumPostFacadeService;
import feign.hystrix.FallbackFactory;
import org.springframework.stereotype.Component;

/**
 * Fallback of ForumPostFeignService ForumPostFacadeService : logs the failure and returns an empty reply (see FeignFallbackProxy).
 */
@Component("merchantForumPostFallbackFactory")
public class ForumPostFallbackFactory implements FallbackFactory<Object> {

    @Override
    public Object create(Throwable throwable) {
        return FeignFallbackProxy.create(throwable, ForumPostFeignService.class, ForumPostFacadeService.class);
    }
}
