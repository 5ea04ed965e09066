package com.zennerix.localnews.user.service;

import com.zennerix.localnews.user.param.NativeRecommendContext;

/**
 * 本地人刷新
 */
public interface NativeRecommendService {

    /**
     * 刷新本地人列表
     *
     * @param recommendContext 本地人刷新上下文
     * @return 真实可用的返回数据
     */
    NativeRecommendContext listRecommendUser(NativeRecommendContext recommendContext);
}
