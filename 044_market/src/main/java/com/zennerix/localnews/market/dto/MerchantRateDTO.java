package com.zennerix.localnews.market.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 不同类型用户分佣比例
 */
@Data
public class MerchantRateDTO {

    /**
     * 会员用户折扣
     */
    private BigDecimal vipRebate = BigDecimal.valueOf(0.95D);

    /**
     * 会员自己消费成本
     */
    @Deprecated
    private BigDecimal vipUserRate = BigDecimal.ZERO;

    /**
     * 普通用户消费成本
     */
    @Deprecated
    private BigDecimal userRate = BigDecimal.ZERO;

    /**
     * 会员邀请返利分层一
     */
    @Deprecated
    private BigDecimal vipUserInviteRate = BigDecimal.ZERO;

    /**
     * 普通用户邀请返利分层一
     */
    @Deprecated
    private BigDecimal userInviteRate = BigDecimal.ZERO;

    /**
     * 会员邀请返利分层二
     */
    @Deprecated
    private BigDecimal vipUserTwoInviteRate = BigDecimal.ZERO;

    /**
     * 普通用户邀请返利分层二
     */
    @Deprecated
    private BigDecimal userTwoInviteRate = BigDecimal.ZERO;

    /**
     * 平台服务费比例
     */
    private BigDecimal serviceRate = BigDecimal.valueOf(0.006);

}
