package com.zennerix.localnews.thirdparty.service.pop.popstrategy;

import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopContext;

/**
 * @description: 弹窗策略
 */
public interface PopStrategy {

    /**
     * 判断是否允许弹出
     */
    boolean judge(PopContext popContext);

    /**
     * 修改状态
     */
    void cache(PopContext popContext);
}
