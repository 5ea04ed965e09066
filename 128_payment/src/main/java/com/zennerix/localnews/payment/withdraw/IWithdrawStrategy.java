/*
 * A withdraw strategy names itself through match() and runs the whole withdraw for a context.
 */
package com.zennerix.localnews.payment.withdraw;

import com.zennerix.localnews.payment.WithdrwaStrategyEnum;
import com.zennerix.newidea.component.vo.Message;

public interface IWithdrawStrategy {
    /**
     * 提现实现
     */
    WithdrwaStrategyEnum match();

    /**
     * 设定流程
     */
    Message execWithdraw(WithdrawContext context);

    /**
     * 是否还存在提现次数
     */
    default boolean  hasTimes(Long userId) {
        // Strategies that don't override this never refuse a user for running out of withdraw
        // times.
        return true;
    }
}
