package com.zennerix.localnews.merchant.service.account.boss.handle;

import com.zennerix.localnews.merchant.common.enums.MerchantBossAccountActionEnum;
import com.zennerix.localnews.merchant.common.enums.MerchantBossAccountCashTypeEnum;
import com.zennerix.localnews.merchant.common.enums.MerchantBossCashFlagEnum;
import com.zennerix.localnews.merchant.entity.MerchantAccountEntity;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import org.springframework.stereotype.Component;

/**
 * 商城订单付款：商家实收金额计入账户并冻结，等用户核销后才可提现；记收入、服务费与推广佣金流水
 */
@Component
public class BossAccountPaymentHandle extends AbstractBossAccountHandle {

    @Override
    protected Message checkLogic(BossAccountContext context) {
        return Message.build(Objects.nonNull(context.getPayMoney()) && Objects.nonNull(context.getReceiveMoney()));
    }

    @Override
    protected void bossAccountChange(BossAccountContext context) {
        MerchantAccountEntity account = accountEntity(context);
        MerchantAccountEntity update = new MerchantAccountEntity();
        update.setId(account.getId());
        update.setTotalCash(account.getTotalCash().add(context.getReceiveMoney()));
        update.setFreezeCash(account.getFreezeCash().add(context.getReceiveMoney()));
        merchantAccountMapper.updateByPrimaryKeySelective(update);
    }

    @Override
    protected void addAccountCash(BossAccountContext context) {
        addCash(context, MerchantBossAccountCashTypeEnum.CASH_PAYMENT, context.getPayMoney(), context.getOrderSn(), MerchantBossCashFlagEnum.INCOME);
        if (Objects.nonNull(context.getServiceMoney()) && context.getServiceMoney().signum() > 0) {
            addCash(context, MerchantBossAccountCashTypeEnum.CASH_INCOME_CHARGE, context.getServiceMoney(), context.getOrderSn(), MerchantBossCashFlagEnum.EXPEND);
        }
        if (Objects.nonNull(context.getPromotionMoney()) && context.getPromotionMoney().signum() > 0) {
            addCash(context, MerchantBossAccountCashTypeEnum.CASH_DIVIDE, context.getPromotionMoney(), context.getOrderSn(), MerchantBossCashFlagEnum.EXPEND);
        }
    }

    @Override
    protected MerchantBossAccountActionEnum actionType() {
        return MerchantBossAccountActionEnum.ACCOUNT_ACTION_PAYMENT;
    }
}
