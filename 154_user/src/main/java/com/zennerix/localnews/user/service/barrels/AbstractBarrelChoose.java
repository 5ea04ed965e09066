/*
 * Base for the recommendation barrels: invoke hands the context straight to doInvoke, which
 * returns false unless a subclass overrides it. getOrder reports each barrel's priority by looking
 * up its concrete class in BarrelOrder, so subclasses get an order without overriding anything.
 */
package com.zennerix.localnews.user.service.barrels;

import com.zennerix.localnews.user.param.NativeRecommendContext;
import com.zennerix.newidea.component.service.BaseService;

/**
 * @Description：抽象类，统一桶的执行与获取order
 */
public abstract class AbstractBarrelChoose extends BaseService implements BarrelChoose {
    @Override
    public Boolean invoke(NativeRecommendContext recommendContext) {
        return doInvoke(recommendContext);
    }

    /**
     * 桶的具体执行逻辑，默认返回false
     *
     * @param recommendContext
     * @return
     */
    protected Boolean doInvoke(NativeRecommendContext recommendContext) {
        return false;
    }

    /**
     * 获取优先级默认的order
     *
     * @return
     */
    @Override
    public int getOrder() {
        return BarrelOrder.get(this.getClass());
    }
}
