/*
 * Runs one boss account action as a fixed sequence. execute checks that relationId and merchantId
 * are set and resolves the merchant. It then calls the subclass's checkLogic, bossAccountChange
 * and addAccountCash in that order, and finally removes the merchant's cached account total.
 * Subclasses supply these three steps plus actionType, the key under which
 * BossAccountHandleManager registers them. They reuse accountEntity and addCash to load or create
 * the account row and to write cash flow rows.
 */
package com.zennerix.localnews.merchant.service.account.boss.handle;

import com.zennerix.localnews.merchant.common.enums.MerchantBossAccountActionEnum;
import com.zennerix.localnews.merchant.common.enums.MerchantBossAccountCashTypeEnum;
import com.zennerix.localnews.merchant.common.enums.MerchantBossCashFlagEnum;
import com.zennerix.localnews.merchant.domain.MerchantAccountMapper;
import com.zennerix.localnews.merchant.domain.MerchantCashFlowMapper;
import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchant.entity.MerchantAccountEntity;
import com.zennerix.localnews.merchant.entity.MerchantCashFlowEntity;
import com.zennerix.localnews.merchant.service.account.boss.BossAccountCacheService;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;
import java.util.Objects;

import javax.annotation.Resource;

public abstract class AbstractBossAccountHandle {

        @Resource
        protected MerchantInfoMapper merchantInfoMapper;

        @Resource
        protected MerchantAccountMapper merchantAccountMapper;

        @Resource
        protected SequenceCreater sequenceCreater;

        @Resource
        protected MerchantCashFlowMapper merchantCashFlowMapper;

        @Resource
        private BossAccountCacheService bossAccountCacheService;

        @Resource
        private MerchantInfoFacadeService merchantInfoDbService;


        /**
         * @Description 检查参数和基本配置
         */
        private Message preCheck(BossAccountContext context) {
            // Both relationId and merchantId must be present, even when userId is set and
            // checkMerchant will replace merchantId from the user lookup.
            if (Objects.isNull(context.getRelationId()))
                return Message.build(false);
            if (Objects.isNull(context.getMerchantId()))
                return Message.build(false);
            return checkMerchant(context);
        }



    /**
     * @Description 验证商户是否存在 和获取商户ID
     */
    private Message checkMerchant(BossAccountContext context) {
        MerchantInfo merchantInfo = null;
        // userId takes priority: when it is set the merchant is found by user, and the given
        // merchantId is used for the lookup only when userId is null.
        if (null != context.getUserId()) {
            merchantInfo = merchantInfoMapper.selectByUserId(context.getUserId());
        } else if (null != context.getMerchantId()) {
            merchantInfo = merchantInfoDbService.getMerchantInfo(context.getMerchantId());
        }
        if (null != merchantInfo && null != merchantInfo.getId()) {
            // Writes the resolved id back into the shared context, so every later step and
            // afterLogic use the merchant found here, not necessarily the one the caller passed.
            context.setMerchantId(merchantInfo.getId());
            return Message.build(true);
        }
        // A missing merchant, or one without an id, fails the action before any subclass code
        // runs.
        return Message.build(false);
    }


    /**
     * Subclass validation; a failed Message is returned to the caller unchanged and stops the
     * action before any write.
     */
    protected abstract Message checkLogic(BossAccountContext context);

    /**
     * Updates the account balances; runs only after checkLogic succeeded.
     */
    protected abstract void bossAccountChange(BossAccountContext context);

    /**
     * Records cash flow rows for the action; addCash is the shared helper for writing one row.
     */
    protected abstract void addAccountCash(BossAccountContext context);

    public final Message execute(BossAccountContext context) {
            Message message = preCheck(context);
            // A preCheck failure is replaced by a new failed Message, so the caller cannot tell
            // which check failed.
            if (!message.isSuccess())
                return Message.build(false);
            message = checkLogic(context);
            if (!message.isSuccess())
                return message;
            // The balance change and the cash flow are written in this fixed order, and an
            // exception from either skips afterLogic and propagates to the caller.
            bossAccountChange(context);
            addAccountCash(context);
            afterLogic(context);
            // On success the subclass's own checkLogic Message is returned, not a new one.
            return message;
        }

    /**
     * @Description 仅限执行成功后
     */
    private void afterLogic(BossAccountContext context) {
        // Clears the merchant's cached account total once balances and cash flow are written; it
        // is skipped whenever a check fails.
        bossAccountCacheService.removeAccountTotal(context.getMerchantId());
    }

    /**
     * Key for BossAccountHandleManager; handles returning the same value replace each other in its
     * map.
     */
    protected abstract MerchantBossAccountActionEnum actionType();



    /**
     * Returns the merchant's account row, creating and inserting one with every cash field at zero
     * on first use, so subclasses can update balances without a null check.
     */
    protected MerchantAccountEntity accountEntity(BossAccountContext context) {
            MerchantAccountEntity entity = merchantAccountMapper.selectByMerchantId(context.getMerchantId());
            if (null == entity) {
                entity = new MerchantAccountEntity();
                entity.setId(sequenceCreater.nextLongId());
                entity.setMerchantId(context.getMerchantId());
                entity.setTotalCash(BigDecimal.ZERO);
                entity.setFreezeCash(BigDecimal.ZERO);
                entity.setDrawableCash(BigDecimal.ZERO);
                entity.setWithdrawedCash(BigDecimal.ZERO);
                entity.setWithdrawingCash(BigDecimal.ZERO);
                merchantAccountMapper.insertSelective(entity);
            }
            return entity;
        }

        /**
         * @param offlineOrder 写入流水的关联标题
         */
        protected void addCash(BossAccountContext context, MerchantBossAccountCashTypeEnum cashEnum, BigDecimal cash,
                               String offlineOrder, MerchantBossCashFlagEnum cashFlagEnum) {
            // Builds one cash flow row: type stores the enum name and remark its description,
            // while relationId, merchantId and goodsName come from the context.
            MerchantCashFlowEntity entity = new MerchantCashFlowEntity();
            entity.setId(sequenceCreater.nextLongId());
            entity.setAmount(cash);
            entity.setType(cashEnum.name());
            entity.setRelationId(context.getRelationId());
            entity.setRemark(cashEnum.getDesc());
            entity.setMerchantId(context.getMerchantId());
            entity.setRelationTitle(offlineOrder);
            entity.setGoodsName(context.getGoodsName());
            entity.setCashFlag(cashFlagEnum.getCode());
            // Only CASH_PAYMENT rows record the offline receive amount; other types leave
            // receiveAmount unset for insertSelective.
            if (cashEnum.equals(MerchantBossAccountCashTypeEnum.CASH_PAYMENT))
                entity.setReceiveAmount(context.getReceiveMoney());
            merchantCashFlowMapper.insertSelective(entity);
        }
}
