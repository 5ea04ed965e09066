/*
 * Refund variant of the order account step. The EXPEND direction takes receiveMoney out of total
 * and frozen cash and logs a refund flow. Service and promotion money are logged as income under
 * the two charge types passed to the parent.
 */
package com.zennerix.localnews.merchant.service.account.boss.handle;

import com.zennerix.localnews.merchant.common.enums.MerchantBossAccountActionEnum;
import com.zennerix.localnews.merchant.common.enums.MerchantBossAccountCashTypeEnum;
import com.zennerix.localnews.merchant.common.enums.MerchantBossCashFlagEnum;

import org.springframework.stereotype.Component;

/**
 * 商城订单退款：付款时冻结的商家实收金额退出账户；记退款流水，服务费与推广佣金退还
 */
@Component
public class BossAccountDrawbackHandle extends AbstractOrderBossAccountHandle {

    public BossAccountDrawbackHandle() {
        super(MerchantBossCashFlagEnum.EXPEND, MerchantBossAccountCashTypeEnum.CASH_DRAWBACK,
                MerchantBossAccountCashTypeEnum.CASH_OUT_CHARGE, MerchantBossAccountCashTypeEnum.CASH_WITHDRAW_SUCCESS_CHARGE);
    }

    @Override
    protected MerchantBossAccountActionEnum actionType() {
        return MerchantBossAccountActionEnum.ACCOUNT_ACTION_DRAWBACK;
    }
}
