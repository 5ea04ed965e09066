/*
 * Shared account step for mall order payment and refund, overriding the check, account-change and
 * cash-flow hooks of AbstractBossAccountHandle. Each subclass fixes a direction flag and three
 * cash-flow types in its constructor. The account change moves receiveMoney into or out of both
 * total and frozen cash. The flow records log payMoney in the order direction and log service and
 * promotion money in the opposite direction.
 */
package com.zennerix.localnews.merchant.service.account.boss.handle;

import com.zennerix.localnews.merchant.common.enums.MerchantBossAccountCashTypeEnum;
import com.zennerix.localnews.merchant.common.enums.MerchantBossCashFlagEnum;
import com.zennerix.localnews.merchant.entity.MerchantAccountEntity;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * 商城订单付款与退款：商家实收金额随订单进出账户的冻结金额；记订单金额流水，服务费与推广佣金记相反方向的流水
 */
abstract class AbstractOrderBossAccountHandle extends AbstractBossAccountHandle {

    private final MerchantBossCashFlagEnum orderFlag;

    private final MerchantBossAccountCashTypeEnum orderType;

    private final MerchantBossAccountCashTypeEnum serviceType;

    private final MerchantBossAccountCashTypeEnum promotionType;

    AbstractOrderBossAccountHandle(MerchantBossCashFlagEnum orderFlag, MerchantBossAccountCashTypeEnum orderType,
                                   MerchantBossAccountCashTypeEnum serviceType, MerchantBossAccountCashTypeEnum promotionType) {
        this.orderFlag = orderFlag;
        this.orderType = orderType;
        this.serviceType = serviceType;
        this.promotionType = promotionType;
    }

    @Override
    protected Message checkLogic(BossAccountContext context) {
        // Refuses the action unless both payMoney and receiveMoney are present; service and
        // promotion money may be missing.
        return Message.build(Objects.nonNull(context.getPayMoney()) && Objects.nonNull(context.getReceiveMoney()));
    }

    @Override
    protected void bossAccountChange(BossAccountContext context) {
        MerchantAccountEntity account = accountEntity(context);
        // receiveMoney is added for INCOME and subtracted otherwise: receiving 80 raises total and
        // frozen cash by 80 on payment and lowers both by 80 on refund.
        BigDecimal receive = MerchantBossCashFlagEnum.INCOME.equals(orderFlag) ? context.getReceiveMoney() : context.getReceiveMoney().negate();
        // Only the id and the two changed amounts are set, and the selective update writes only
        // non-null fields, so the other account columns keep their stored values.
        MerchantAccountEntity update = new MerchantAccountEntity();
        update.setId(account.getId());
        update.setTotalCash(account.getTotalCash().add(receive));
        update.setFreezeCash(account.getFreezeCash().add(receive));
        merchantAccountMapper.updateByPrimaryKeySelective(update);
    }

    @Override
    protected void addAccountCash(BossAccountContext context) {
        addCash(context, orderType, context.getPayMoney(), context.getOrderSn(), orderFlag);
        // Charges run against the order direction: on payment they are logged as expenses, on
        // refund as income.
        MerchantBossCashFlagEnum chargeFlag = MerchantBossCashFlagEnum.INCOME.equals(orderFlag) ? MerchantBossCashFlagEnum.EXPEND : MerchantBossCashFlagEnum.INCOME;
        // Zero, negative or missing amounts add no flow record.
        if (Objects.nonNull(context.getServiceMoney()) && context.getServiceMoney().signum() > 0) {
            addCash(context, serviceType, context.getServiceMoney(), context.getOrderSn(), chargeFlag);
        }
        if (Objects.nonNull(context.getPromotionMoney()) && context.getPromotionMoney().signum() > 0) {
            addCash(context, promotionType, context.getPromotionMoney(), context.getOrderSn(), chargeFlag);
        }
    }
}
