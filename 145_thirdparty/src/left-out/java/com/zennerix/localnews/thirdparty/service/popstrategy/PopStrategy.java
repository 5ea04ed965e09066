package com.zennerix.localnews.thirdparty.service.popstrategy;

import com.zennerix.localnews.thirdparty.service.popinstance.PopContext;

/**
 * 弹窗策略接口
 **/
public interface PopStrategy {

    /**
     * 判断是否应该弹出值
     *
     * @param popContext 弹窗上下文
     * @return 是否应该弹出
     */
    boolean judge(PopContext popContext);


    /**
     * 更新弹窗缓存
     *
     * @param popContext 弹窗上下文
     */
    void cache(PopContext popContext);
}
