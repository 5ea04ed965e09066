/*
 * Registers a NativeRecommendService bean named userModuleNativeRecommendServiceImpl. Its one
 * method throws UnsupportedOperationException for every context without reading it.
 */
package com.zennerix.localnews.user.service.impl;

import com.zennerix.localnews.user.param.NativeRecommendContext;
import com.zennerix.localnews.user.service.NativeRecommendService;

import org.springframework.stereotype.Service;

/**
 * NativeRecommendService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleNativeRecommendServiceImpl")
public class NativeRecommendServiceImpl implements NativeRecommendService {

    @Override
    public NativeRecommendContext listRecommendUser(NativeRecommendContext recommendContext) {
        throw new UnsupportedOperationException("NativeRecommendService.listRecommendUser is not implemented in this build");
    }
}
