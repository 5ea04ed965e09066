/*
 * Declares order commission operations: crediting commission for an order and promoter, or for a
 * take-out order at a rate and user, each returning a success flag; voiding it by third-party
 * order number; and paying cash for last-month orders.
 */
package com.zennerix.localnews.market.service;

import com.zennerix.localnews.market.dto.CommissionPlatformFacadeDTO;
import com.zennerix.localnews.market.dto.UserTbkInfo;
import com.zennerix.localnews.market.model.entity.OrderInfo;
import com.zennerix.localnews.market.model.entity.OrderInfoForQuartz;

import java.math.BigDecimal;

public interface OrderCommissionService {

    boolean addCommission(OrderInfo orderInfo, UserTbkInfo promoter, CommissionPlatformFacadeDTO platformFacadeDTO);

    boolean addTakeOutOrderCommission(OrderInfo takeOutOrder, BigDecimal commissionRate, Long userId, boolean check);


    void updateInvalidOrderCommission(String thirdPartyOrderNo);

    void payCashForLastMonthOrder(OrderInfoForQuartz orderInfo);

    void payCashForLastMonthTakeOutOrder(OrderInfo orderInfo);
}
