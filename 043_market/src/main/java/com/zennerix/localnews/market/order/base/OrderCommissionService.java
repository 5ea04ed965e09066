package com.zennerix.localnews.market.order.base;

import com.zennerix.localnews.market.dto.CommissionPlatformFacadeDTO;
import com.zennerix.localnews.market.dto.UserTbkInfo;
import com.zennerix.localnews.market.model.entity.CommissionOrderInfo;
import com.zennerix.localnews.market.model.entity.OrderInfoForQuartz;
import com.zennerix.localnews.market.model.enums.ProfitTypeEnum;

import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;

/**
 * @Description: 订单返佣接口定义
 */
public interface OrderCommissionService {

    /**
     * 处理淘宝佣金
     *
     * @param orderInfo 订单信息
     * @param userTbkInfo 用户淘宝信息
     * @param commissionPlatformFacadeDTO 平台的佣金配置
     */
    boolean addCommission(CommissionOrderInfo orderInfo, UserTbkInfo userTbkInfo,
                          CommissionPlatformFacadeDTO commissionPlatformFacadeDTO, int talentLevel);

    /**
     * 处理外卖订单的佣金信息
     * @param orderInfo 订单信息
     * @param plateformRatio 平台费率
     * @param userId 用户id
     * @return 添加结果
     */
    boolean addTakeOutOrderCommission(CommissionOrderInfo orderInfo, BigDecimal plateformRatio,Long userId, ProfitTypeEnum profitType);

    /**
     * 更新无效订单的佣金信息
     *
     * @param orderSn 订单号
     */
    void updateInvalidOrderCommission(String orderSn);

    /**
     * 上月订单 确认内购返佣，修改状态
     *
     * @param orderInfo 订单信息
     */
    void payCashForLastMonthOrder(OrderInfoForQuartz orderInfo);


    /**
     * 外卖上月订单 确认内购返佣，修改状态
     *
     * @param orderInfo 订单信息
     */
    void payCashForLastMonthTakeOutOrder(CommissionOrderInfo orderInfo);

    /**
     * 达人升级后升级收益：用户待升级（冻结）的佣金解冻，订单已结算的转入可提现收益，未结算的转入待结算收益
     *
     * @param userId 升级的用户id
     * @return 处理结果
     */
    Message rebateUp(Long userId);
}
