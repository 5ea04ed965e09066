package com.zennerix.localnews.merchant.service.account.boss.handle;

import com.zennerix.localnews.merchant.common.enums.MerchantBossAccountActionEnum;
import com.zennerix.localnews.merchant.common.enums.MerchantBossAccountCashTypeEnum;
import com.zennerix.localnews.merchant.common.enums.MerchantBossCashFlagEnum;
import com.zennerix.localnews.merchant.entity.MerchantAccountEntity;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import org.springframework.stereotype.Component;

/**
 * 商城订单退款：付款时冻结的商家实收金额退出账户；记退款流水，服务费与推广佣金退还
 */
@Component
public class BossAccountDrawbackHandle extends AbstractBossAccountHandle {

    @Override
    protected Message checkLogic(BossAccountContext context) {
        return Message.build(Objects.nonNull(context.getPayMoney()) && Objects.nonNull(context.getReceiveMoney()));
    }

    @Override
    protected void bossAccountChange(BossAccountContext context) {
        MerchantAccountEntity account = accountEntity(context);
        MerchantAccountEntity update = new MerchantAccountEntity();
        update.setId(account.getId());
        update.setTotalCash(account.getTotalCash().subtract(context.getReceiveMoney()));
        update.setFreezeCash(account.getFreezeCash().subtract(context.getReceiveMoney()));
        merchantAccountMapper.updateByPrimaryKeySelective(update);
    }

    @Override
    protected void addAccountCash(BossAccountContext context) {
        addCash(context, MerchantBossAccountCashTypeEnum.CASH_DRAWBACK, context.getPayMoney(), context.getOrderSn(), MerchantBossCashFlagEnum.EXPEND);
        if (Objects.nonNull(context.getServiceMoney()) && context.getServiceMoney().signum() > 0) {
            addCash(context, MerchantBossAccountCashTypeEnum.CASH_OUT_CHARGE, context.getServiceMoney(), context.getOrderSn(), MerchantBossCashFlagEnum.INCOME);
        }
        if (Objects.nonNull(context.getPromotionMoney()) && context.getPromotionMoney().signum() > 0) {
            addCash(context, MerchantBossAccountCashTypeEnum.CASH_WITHDRAW_SUCCESS_CHARGE, context.getPromotionMoney(), context.getOrderSn(), MerchantBossCashFlagEnum.INCOME);
        }
    }

    @Override
    protected MerchantBossAccountActionEnum actionType() {
        return MerchantBossAccountActionEnum.ACCOUNT_ACTION_DRAWBACK;
    }
}
