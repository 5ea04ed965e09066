/*
 * Payment variant of the order account step. The INCOME direction adds receiveMoney to total and
 * frozen cash and logs a payment flow. Service and promotion money are logged as expenses under
 * the income-charge and divide types.
 */
package com.zennerix.localnews.merchant.service.account.boss.handle;

import com.zennerix.localnews.merchant.common.enums.MerchantBossAccountActionEnum;
import com.zennerix.localnews.merchant.common.enums.MerchantBossAccountCashTypeEnum;
import com.zennerix.localnews.merchant.common.enums.MerchantBossCashFlagEnum;

import org.springframework.stereotype.Component;

/**
 * 商城订单付款：商家实收金额计入账户并冻结，等用户核销后才可提现；记收入、服务费与推广佣金流水
 */
@Component
public class BossAccountPaymentHandle extends AbstractOrderBossAccountHandle {

    public BossAccountPaymentHandle() {
        super(MerchantBossCashFlagEnum.INCOME, MerchantBossAccountCashTypeEnum.CASH_PAYMENT,
                MerchantBossAccountCashTypeEnum.CASH_INCOME_CHARGE, MerchantBossAccountCashTypeEnum.CASH_DIVIDE);
    }

    @Override
    protected MerchantBossAccountActionEnum actionType() {
        return MerchantBossAccountActionEnum.ACCOUNT_ACTION_PAYMENT;
    }
}
