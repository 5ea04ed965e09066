/*
 * Splits the commission of a group order among users and records each share. distributeCommission
 * runs the split rules a subclass supplies, and logs and rethrows any failure. The class also
 * gives subclasses shared helpers. getRebateUserInfo finds who earns for a buyer, along with that
 * person's superior and on-superior talents. createProfitAndIncAccount writes an unsettled
 * OrderProfit row. addOrderCheckCash posts the amount to a user account, with the earnings details
 * attached. distributeParentCommission runs the last two helpers in order, after picking an
 * account action and a freeze flag from the recipient's talent level.
 */
package com.zennerix.localnews.market.order.group.strategy.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.tbk.order.model.enums.CommissionOrderStatusEnum;
import com.zennerix.localnews.market.domain.OrderProfitExtendMapper;
import com.zennerix.localnews.market.dto.TalentBindDTO;
import com.zennerix.localnews.market.dto.TalentSuperiorInfoDTO;
import com.zennerix.localnews.market.dto.UserInfoDTO;
import com.zennerix.localnews.market.integration.UserAccountIntegrationService;
import com.zennerix.localnews.market.integration.UserIntegrationService;
import com.zennerix.localnews.market.model.entity.CommissionOrderInfo;
import com.zennerix.localnews.market.model.entity.OrderProfit;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.model.enums.ProfitTypeEnum;
import com.zennerix.localnews.market.model.vo.RebateUserInfo;
import com.zennerix.localnews.market.order.group.strategy.DistributeCommissionParam;
import com.zennerix.localnews.market.order.group.strategy.GroupOrderCommissionStrategy;
import com.zennerix.localnews.market.param.CashAccountParam;
import com.zennerix.localnews.market.param.EarningsSaveOrUpdateParam;
import com.zennerix.localnews.market.util.UserEarningsTypeUtils;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.enums.CashFlowTypeEnum;
import com.zennerix.localnews.user.enums.LocalNewsUserJudgeMarkerEnum;
import com.zennerix.localnews.user.enums.UserEarningsTypeEnum;
import com.zennerix.newidea.component.tools.BitOperatorUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

@Slf4j
public abstract class AbstractGroupOrderCommissionStrategy implements GroupOrderCommissionStrategy {

    /**
     * Serves cache lookups of users, binding records and superior chains; protected so subclass
     * split rules can query users directly.
     */
    @Autowired
    protected UserIntegrationService userIntegrationService;
    @Autowired
    protected UserAccountIntegrationService userAccountIntegrationService;

    /**
     * Private, so subclasses write profit rows only through createProfitAndIncAccount.
     */
    @Autowired
    private OrderProfitExtendMapper orderProfitExtendMapper;

    @Override
    public void distributeCommission(DistributeCommissionParam param) {
        // Every failure in the subclass logic is logged with the full param and rethrown, so the
        // caller learns that the commission was not (or only partly) distributed.
        try {
            doDistributeCommission(param);
        } catch (Exception e) {
            log.error("分佣失败, param: {}", JSON.toJSONString(param), e);
            // Rethrowing the caught Exception compiles because doDistributeCommission declares no
            // checked exceptions, so only unchecked exceptions reach this point.
            throw e;
        }
    }

    /**
     * Subclasses put their actual split rules here; distributeCommission logs and rethrows their
     * failures.
     */
    abstract void doDistributeCommission(DistributeCommissionParam param);

    /**
     * 获取返佣用户信息
     * Rebate userinfo rebateuserinfo.
     *
     * @param userId the user id
     * @return the rebate userinfo rebateuserinfo
     */
    RebateUserInfo getRebateUserInfo(Long userId) {
        // The result is dereferenced with no null check, so a user missing from the cache throws
        // here. When this runs under distributeCommission, that exception is logged and rethrown.
        UserInfoDTO userInfoDTO = userIntegrationService.selectUserFromCache(userId);


        RebateUserInfo rebateUserInfo = new RebateUserInfo();

        // A null or zero talent level marks the buyer as a non-talent, so the rebate goes to the
        // talent the buyer is bound to. For example, buyer 5 at level 0 who is bound to talent 9
        // gives rebateUserId 9.
        if (Objects.isNull(userInfoDTO.getTalentLevel()) ||
                Objects.equals(userInfoDTO.getTalentLevel(), 0)) {
            //非达人用户查绑定关系
            TalentBindDTO bindInfo = userIntegrationService.getBindInfo(userId);
            //查绑定用户信息作为基准数据
            if (Objects.nonNull(bindInfo) && Objects.nonNull(bindInfo.getBindTalentUserId()) && !Objects.equals(bindInfo.getBindTalentUserId(), 0L)) {
                // When there is no binding, or the bound id is null or 0, no setter is called and
                // the returned object is left unfilled, so callers must be ready for an empty
                // rebate user id.
                rebateUserInfo.setRebateUserId(bindInfo.getBindTalentUserId());
                // The level is read from the binding record, not from a fresh lookup of the bound
                // talent.
                rebateUserInfo.setRebateUserTalentLevel(bindInfo.getTalentLevel());

                // The superior chain is resolved from the bound talent, not from the buyer. If no
                // chain is found, both parent ids stay unset.
                TalentSuperiorInfoDTO talentSuperiorInfo = userIntegrationService.getSuperiorInfo(bindInfo.getBindTalentUserId());
                if (Objects.nonNull(talentSuperiorInfo)) {
                    //折算前用户的上级、以及上上级达人ID
                    rebateUserInfo.setRebateParentUserId(talentSuperiorInfo.getSuperiorUserId());
                    rebateUserInfo.setRebateSuperiorUserId(talentSuperiorInfo.getOnSuperiorUserId());
                }
            }
        } else {
            // A buyer who is a talent earns the rebate directly, and the chain is resolved from
            // the buyer.
            rebateUserInfo.setRebateUserId(userId);
            rebateUserInfo.setRebateUserTalentLevel(userInfoDTO.getTalentLevel());

            TalentSuperiorInfoDTO talentSuperiorInfo = userIntegrationService.getSuperiorInfo(userId);
            if (Objects.nonNull(talentSuperiorInfo)) {
                //折算前用户的上级、以及上上级达人ID
                rebateUserInfo.setRebateParentUserId(talentSuperiorInfo.getSuperiorUserId());
                rebateUserInfo.setRebateSuperiorUserId(talentSuperiorInfo.getOnSuperiorUserId());
            }
        }

        return rebateUserInfo;
    }

    /**
     * 订单收益资金入账
     * Add order check cash.
     *  @param commissionOrderInfo the commission order info
     * @param rebateUser          the rebate user
     */
    void addOrderCheckCash(CommissionOrderInfo commissionOrderInfo, Long rebateUser,
                           BigDecimal commission,
                           Long profitGiveUserId,
                           String profitGiveUserName, String profitGiveUserPhone,
                           ProfitTypeEnum profitType,
                           CashFlowTypeEnum cashFlowTypeEnum,
                           AccountActionEnum accountActionEnum,
                           String remark) {

        // The earnings record is built first and sent as extData of the account operation, so a
        // single account call carries both the cash movement and its earnings entry.
        EarningsSaveOrUpdateParam earningsSaveOrUpdateParam = new EarningsSaveOrUpdateParam();
        //设置收益信息相关信息
        UserEarningsTypeEnum earningsTypeEnum = UserEarningsTypeUtils.getEarningsTypeByProfitType(OrderTypeEnum.valueOf(commissionOrderInfo.getOrderType()), profitType);
        // Falls back to earnings type 0 when the order type and profit type have no mapped
        // earnings type.
        earningsSaveOrUpdateParam.setEarningsType(Objects.isNull(earningsTypeEnum) ? 0 : earningsTypeEnum.getEarningsType().intValue());
        earningsSaveOrUpdateParam.setEarningsTitle(commissionOrderInfo.getGoodsName());
        earningsSaveOrUpdateParam.setRelationId(commissionOrderInfo.getId());
        earningsSaveOrUpdateParam.setImg(commissionOrderInfo.getImgUrl());
        earningsSaveOrUpdateParam.setOrderNo(commissionOrderInfo.getOrderSn());
        earningsSaveOrUpdateParam.setOrderTime(commissionOrderInfo.getCreateTime());
        earningsSaveOrUpdateParam.setCreateProfitUserId(profitGiveUserId);
        earningsSaveOrUpdateParam.setSellUserName(profitGiveUserName);
        earningsSaveOrUpdateParam.setSellUserPhone(profitGiveUserPhone);
        // A blank goods id becomes 0L. A non-blank id that is not a number makes Long.parseLong
        // throw NumberFormatException before any account call is made.
        earningsSaveOrUpdateParam.setGoodsId(StringUtils.isNotBlank(commissionOrderInfo.getGoodsId()) ? Long.parseLong(commissionOrderInfo.getGoodsId()) : 0L);
        //设置账户信息
        CashAccountParam userAccountOperationParam = new CashAccountParam();
        userAccountOperationParam.setUserId(rebateUser);
        userAccountOperationParam.setAccountAction(accountActionEnum);
        userAccountOperationParam.setCashFlowType(cashFlowTypeEnum);
        userAccountOperationParam.setAmount(commission);
        userAccountOperationParam.setRelationId(commissionOrderInfo.getId());
        userAccountOperationParam.setRemark(remark);
        userAccountOperationParam.setExtData(earningsSaveOrUpdateParam);
        // This is the only side effect of the method. It writes no local row, so callers that want
        // a profit record pair it with createProfitAndIncAccount.
        userAccountIntegrationService.cashAccountOperation(userAccountOperationParam);
    }

    /**
     * 分配T1/T2达人收益
     * Distribute parent commission.
     *  @param rebateUserId the rebate user id
     */
    void distributeParentCommission(Long rebateUserId,
                                    ProfitTypeEnum profitType,
                                    CommissionOrderInfo commissionOrderInfo,
                                    BigDecimal commission,
                                    BigDecimal rate,
                                    String remark,
                                    Long profitGiveUserId,
                                    String profitGiveUserName, String profitGiveUserPhone) {
        // Unlike getRebateUserInfo, this lookup checks for null below, so a missing user is
        // skipped rather than throwing.
        UserInfoDTO rebateUser = userIntegrationService.selectUserFromCache(rebateUserId);
        log.info("订单: {} 用户:{} 的上级用户信息: {} ", commissionOrderInfo.getOrderSn(), commissionOrderInfo.getUserId(), JSON.toJSONString(rebateUser));
        // Missing users and non-talents get neither a profit row nor a cash posting. The method
        // only logs and returns.
        if (Objects.isNull(rebateUser) || Objects.isNull(rebateUser.getTalentLevel()) || Objects.equals(rebateUser.getTalentLevel(), 0)) {
            log.info("订单: {} 用户:{} 的上级用户: {} 非达人 不进行返佣", commissionOrderInfo.getOrderSn(), commissionOrderInfo.getUserId(), rebateUserId);
            return;
        }
        // Levels 3 and above get freeze 0 and ADD_TEAM_EARNINGS.
        if (rebateUser.getTalentLevel() > 2) {
            // The profit row is inserted before the account call, so a failure in the account call
            // happens after the row already exists.
            createProfitAndIncAccount(rebateUserId, profitType, commission,
                    commissionOrderInfo, rate, (byte) 0);
            addOrderCheckCash(commissionOrderInfo, rebateUserId, commission, profitGiveUserId, profitGiveUserName, profitGiveUserPhone, profitType, CashFlowTypeEnum.REBATE_CASH, AccountActionEnum.ADD_TEAM_EARNINGS, remark);
        } else if (rebateUser.getTalentLevel() > 1 || BitOperatorUtil.getBitAsBoolean(rebateUser.getJudgeMarker(), LocalNewsUserJudgeMarkerEnum.OLD_TALENT_USER.getIndex())) {
            createProfitAndIncAccount(rebateUserId, profitType,
                    commission, commissionOrderInfo,
                    rate, (byte) 1);
            addOrderCheckCash(commissionOrderInfo, rebateUserId, commission, profitGiveUserId, profitGiveUserName, profitGiveUserPhone, profitType, CashFlowTypeEnum.REBATE_CASH, AccountActionEnum.ADD_WAIT_UP, remark);
        }
    }

    /**
     * Writes one profit row per call. Calling it twice for the same user and order writes two
     * rows, because nothing here checks for an existing one.
     */
    void createProfitAndIncAccount(Long profitGiveUser,
                                          ProfitTypeEnum profitType, BigDecimal money,
                                          CommissionOrderInfo commissionOrderInfo,
                                          BigDecimal profitRate, byte freeze) {
        // A single Date is shared so that the create and modify times start out equal.
        Date now = new Date();
        OrderProfit orderProfit = new OrderProfit();
        orderProfit.setUserId(profitGiveUser);
        orderProfit.setOrderId(commissionOrderInfo.getId());
        orderProfit.setGoodsId(commissionOrderInfo.getGoodsId());
        orderProfit.setType(profitType.getCode());
        orderProfit.setOrderSn(commissionOrderInfo.getOrderSn());
        orderProfit.setOrderOwnerUserId(commissionOrderInfo.getUserId());
        // Every new row starts as UNSETTLED, whatever freeze flag is passed.
        orderProfit.setOrderStatus(CommissionOrderStatusEnum.UNSETTLED.getStatus());
        orderProfit.setProfitAmount(money);
        orderProfit.setProfitRate(profitRate);
        // The freeze value is stored as given. distributeParentCommission passes 0 for levels
        // above 2 and 1 for the level-2 and old-talent branch.
        orderProfit.setFreeze(freeze);
        orderProfit.setCreateTime(now);
        orderProfit.setModifyTime(now);
        orderProfitExtendMapper.insertSelective(orderProfit);

    }
}
