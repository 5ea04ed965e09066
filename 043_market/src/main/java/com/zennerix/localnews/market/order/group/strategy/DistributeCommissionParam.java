/*
 * Carries the group order, its commission order, the UserTbkInfo, the platform commission data and
 * the buying talent's level into GroupOrderCommissionStrategy.distributeCommission. Lombok @Data
 * generates its accessors.
 */
package com.zennerix.localnews.market.order.group.strategy;

import com.zennerix.localnews.market.dto.CommissionPlatformFacadeDTO;
import com.zennerix.localnews.market.dto.UserTbkInfo;
import com.zennerix.localnews.market.model.entity.CommissionOrderInfo;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import lombok.Data;

/**
 * 分配订单佣金参数
 */
@Data
public class DistributeCommissionParam {
    private GroupOrderInfo groupOrderInfo;
    private CommissionOrderInfo orderInfo;
    private UserTbkInfo userTbkInfo;
    private CommissionPlatformFacadeDTO commissionPlatformFacadeDTO;
    /**
     * 购买商品的达人等级
     */
    private int talentLevel;
}
