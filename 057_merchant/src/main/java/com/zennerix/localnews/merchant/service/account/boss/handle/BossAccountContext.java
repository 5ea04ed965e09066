/*
 * Carries the inputs of one boss account action through the manager and every step of the handle.
 * The merchant check also writes to it, storing the resolved merchant id back here.
 */
package com.zennerix.localnews.merchant.service.account.boss.handle;

import com.zennerix.localnews.merchant.common.enums.MerchantBossAccountActionEnum;
import com.zennerix.localnews.merchant.param.MerchantWithdrawFacadeParam;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class BossAccountContext {
    /**
     * When set, the merchant is looked up by this user and merchantId is overwritten.
     */
    private Long userId;


    /**
     * Must be non-null before execute; afterwards it holds the resolved merchant's id.
     */
    private Long merchantId;

    /**
     * 订单号
     */
    private String orderSn;
    /**
     * 业务主键 交易ID
     */
    private Long relationId;
    /**
     * 业务备注 text
     */
    private String relationTitle;
    /**
     * 订单金额(线上)
     */
    private BigDecimal amount;

    /**
     * 提现参数
     */
    private MerchantWithdrawFacadeParam withdrawParam;

    /**
     * 支付金额(线下)
     */
    private BigDecimal payMoney;

    /**
     * 营业额（收款金额）(线下)
     */
    private BigDecimal receiveMoney;

    /**
     * 广告赠送金额(线下)
     */
    private BigDecimal serviceMoney;

    /**
     * 本店赠送金额(线下)
     */
    private BigDecimal promotionMoney;

    /**
     * 关联商品名
     */
    private String goodsName;

    /**
     * 操作类型
     */
    private MerchantBossAccountActionEnum actionEnum;
}
