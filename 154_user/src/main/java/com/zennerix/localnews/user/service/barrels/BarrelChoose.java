package com.zennerix.localnews.user.service.barrels;

import com.zennerix.localnews.user.param.NativeRecommendContext;

import org.springframework.core.Ordered;

/**
 * @Description：本地人桶接口
 */
public interface BarrelChoose extends Ordered {
    /**
     * 本地人桶调用
     *
     * @param recommendContext
     * @return
     */
    Boolean invoke(NativeRecommendContext recommendContext);
}
