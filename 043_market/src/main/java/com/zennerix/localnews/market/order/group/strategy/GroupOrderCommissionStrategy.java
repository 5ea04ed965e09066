package com.zennerix.localnews.market.order.group.strategy;

/**
 * 分配订单佣金接口
 */
public interface GroupOrderCommissionStrategy {

    /**
     * 分配订单佣金
     *
     * @param distributeCommissionParam 参数
     */
    void distributeCommission(DistributeCommissionParam distributeCommissionParam);
}
