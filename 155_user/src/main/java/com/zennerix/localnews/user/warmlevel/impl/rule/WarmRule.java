package com.zennerix.localnews.user.warmlevel.impl.rule;

import com.zennerix.localnews.user.warmlevel.impl.context.WarmActionContext;
import com.zennerix.newidea.component.vo.Message;

/**
 * @Description: 频次验证接口
 */
public interface WarmRule {
    /**
     * 频次验证接口
     *
     * @param context 处理上下文
     * @return 验证结果
     */
    Message apply(WarmActionContext context);

    /**
     * 当规则处理失败时是否触发重试
     *
     * @return 是否重试
     */
    default boolean retryOnFailed() {
        // Rules default to no retry, so a failed check is final unless the rule overrides this.
        return false;
    }
}
