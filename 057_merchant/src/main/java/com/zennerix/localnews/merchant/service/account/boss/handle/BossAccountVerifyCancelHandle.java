/*
 * When an order is verified, moves receiveMoney from frozen to drawable cash. Total cash is left
 * untouched and no flow record is written. Only receiveMoney has to be present.
 */
package com.zennerix.localnews.merchant.service.account.boss.handle;

import com.zennerix.localnews.merchant.common.enums.MerchantBossAccountActionEnum;
import com.zennerix.localnews.merchant.entity.MerchantAccountEntity;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import org.springframework.stereotype.Component;

/**
 * 商城订单核销：付款时冻结的商家实收金额转为可提现
 */
@Component
public class BossAccountVerifyCancelHandle extends AbstractBossAccountHandle {

    @Override
    protected Message checkLogic(BossAccountContext context) {
        return Message.build(Objects.nonNull(context.getReceiveMoney()));
    }

    @Override
    protected void bossAccountChange(BossAccountContext context) {
        MerchantAccountEntity account = accountEntity(context);
        MerchantAccountEntity update = new MerchantAccountEntity();
        update.setId(account.getId());
        // For an account with 200 frozen and 50 drawable, verifying 80 writes 120 frozen and 130
        // drawable.
        update.setFreezeCash(account.getFreezeCash().subtract(context.getReceiveMoney()));
        update.setDrawableCash(account.getDrawableCash().add(context.getReceiveMoney()));
        // The selective update leaves totalCash and the other columns unset, so they keep their
        // stored values.
        merchantAccountMapper.updateByPrimaryKeySelective(update);
    }

    @Override
    protected void addAccountCash(BossAccountContext context) {
        // 核销只在账户内转移金额，不产生资金流水
    }

    @Override
    protected MerchantBossAccountActionEnum actionType() {
        return MerchantBossAccountActionEnum.ACCOUNT_ACTION_VERIFY_CANCEL;
    }
}
