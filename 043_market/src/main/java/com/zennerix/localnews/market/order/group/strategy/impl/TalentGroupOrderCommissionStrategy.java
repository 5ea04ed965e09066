/*
 * Distributes the commission of a group-buy order to the buyer's rebate user and to up to two
 * levels above that user. doDistributeCommission finds the rebate user and picks the talent-level
 * commission from the order's extension data. It then saves a derived commission order, and
 * distributeCommission credits each level whose amount is positive and whose user id is present.
 * For each credited level it sends an app push and an official-account push, then records all
 * counters in one talent-data update. App push failures are logged and swallowed. The protocol
 * builders turn an order status into a billing-page tab link or build an income-page link.
 */
package com.zennerix.localnews.market.order.group.strategy.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.tbk.order.model.enums.CommissionOrderStatusEnum;
import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.common.util.NidGeneratorUtil;
import com.zennerix.localnews.market.config.H5BaseUrlProperties;
import com.zennerix.localnews.market.config.WstOrderProperties;
import com.zennerix.localnews.market.dto.UserInfoDTO;
import com.zennerix.localnews.market.integration.MessageUserIntegrationService;
import com.zennerix.localnews.market.model.entity.CommissionOrderInfo;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.enums.OrderPushEnum;
import com.zennerix.localnews.market.model.enums.OrderStatusAllEnum;
import com.zennerix.localnews.market.model.enums.OrderTabItem;
import com.zennerix.localnews.market.model.enums.OrderTabType;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.model.enums.ProfitTypeEnum;
import com.zennerix.localnews.market.model.vo.OrderGroupInfoExtData;
import com.zennerix.localnews.market.model.vo.RebateUserInfo;
import com.zennerix.localnews.market.order.commission.impl.CommissionOrderServiceImpl;
import com.zennerix.localnews.market.order.group.strategy.DistributeCommissionParam;
import com.zennerix.localnews.market.param.IncreaseTalentDataParam;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.enums.CashFlowTypeEnum;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.google.common.base.Charsets;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;
import org.springframework.web.util.UriUtils;

/**
 * 功能描述: 达人团购商品返现
 *
 */
@Slf4j
@Component
@AllArgsConstructor
public class TalentGroupOrderCommissionStrategy extends AbstractGroupOrderCommissionStrategy {
    /**
     * Collaborators are injected through the constructor Lombok generates for all final fields.
     */
    private final CommissionOrderServiceImpl commissionOrderService;
    private final SequenceCreater sequenceCreater;
    private final MessageSender messageSender;
    private final DomainIntegrationService domainIntegrationService;
    private final WstOrderProperties wstOrderProperties;
    private final MessageUserIntegrationService messageUserIntegrationService;
    private final H5BaseUrlProperties h5BaseUrlProperties;
    /**
     * Returns before creating any record when there is no rebate user or no rebate user id.
     * Otherwise the commission order is saved first, so the credits, cash-flow records and push
     * links that follow can refer to it.
     */
    @Override
    public void doDistributeCommission(DistributeCommissionParam param) {
        GroupOrderInfo groupOrderInfo = param.getGroupOrderInfo();

        RebateUserInfo rebateUserInfo = getRebateUserInfo(groupOrderInfo.getUserId());
        log.info("订单: {} 获取的返佣人信息: {}", groupOrderInfo.getOrderSn(), JSON.toJSONString(rebateUserInfo));
        if (Objects.isNull(rebateUserInfo) || Objects.isNull(rebateUserInfo.getRebateUserId())) {
            log.info("订单: {} 无返佣人信息，不进行返佣", groupOrderInfo.getOrderSn());
            return;
        }

        OrderGroupInfoExtData extDataObj = groupOrderInfo.getExtDataObj();
        // Only the rebate user's own share depends on talent level: levels 1 to 3 pick a tier
        // amount and anything else gives zero. The parent and grandparent amounts are read
        // straight from the extension data whatever the level.
        BigDecimal commission = getCommissionByTalentLevel(rebateUserInfo.getRebateUserTalentLevel(), extDataObj);
        BigDecimal parentCommission = extDataObj.getParentCommission();
        BigDecimal grandparentCommission = extDataObj.getGrandparentCommission();
        //返现 用户id等于 订单表中返现人id，是自己返现，分享返现
        ProfitTypeEnum profitTypeEnum = Objects.equals(rebateUserInfo.getRebateUserId(), groupOrderInfo.getUserId())
                ? ProfitTypeEnum.PURCHASE : ProfitTypeEnum.SHARE;
        log.info("订单: {} 的佣金信息, commission: {}, parentCommission: {}, grandparentCommission:{}, profitTypeEnum: {}",
                groupOrderInfo.getOrderSn(), commission, parentCommission, grandparentCommission,profitTypeEnum);
        CommissionOrderInfo commissionOrderInfo = createCommissionOrder(rebateUserInfo, groupOrderInfo, commission,
                parentCommission, grandparentCommission, profitTypeEnum);

        distributeCommission(rebateUserInfo, commission, parentCommission, grandparentCommission,
                commissionOrderInfo, profitTypeEnum,extDataObj,groupOrderInfo);
    }

    private void distributeCommission(RebateUserInfo rebateUserInfo, BigDecimal commission, BigDecimal parentCommission,
                                      BigDecimal grandparentCommission, CommissionOrderInfo commissionOrderInfo,
                                      ProfitTypeEnum profitUserProfitType, OrderGroupInfoExtData extDataObj,
                                      GroupOrderInfo groupOrderInfo) {

        // The nickname is the rebate user's, and it is used in all three official-account pushes,
        // including those sent to the parent and grandparent.
        UserInfoDTO userInfoDTO = userIntegrationService.selectUserFromCache(rebateUserInfo.getRebateUserId());
        // A user missing from the cache is pushed with an empty nickname.
        String pushNickName = Objects.nonNull(userInfoDTO) ? userInfoDTO.getNickname() : "";

        // One param collects the counters for every level and is keyed by the rebate user id. The
        // parent and grandparent amounts are therefore stored as superior figures on the rebate
        // user's talent data, not on the ancestors' own data.
        IncreaseTalentDataParam param = new IncreaseTalentDataParam();
        param.setUserId(rebateUserInfo.getRebateUserId());
        // A zero commission, for example from an unknown talent level, skips only the rebate
        // user's own credit and push. The parent and grandparent blocks below are still evaluated
        // on their own amounts.
        if (commission.compareTo(BigDecimal.ZERO) > 0 && Objects.nonNull(rebateUserInfo.getRebateUserId())) {
            if (Objects.equals(profitUserProfitType, ProfitTypeEnum.PURCHASE)) {
                param.setPurchaseOrderCount(1);
                param.setPurchaseProfile(commission);
            } else {
                param.setShareOrderCount(1);
                param.setShareProfile(commission);
            }
            // Credits the rebate user's account with the commission and passes the tier rate for
            // the same talent level. addOrderCheckCash then logs the rebate cash flow with the
            // buyer's id, name and phone.
            createProfitAndIncAccount(rebateUserInfo.getRebateUserId(),
                    profitUserProfitType, commission,
                    commissionOrderInfo, getProfitAmtByTalentLevel(rebateUserInfo.getRebateUserTalentLevel(),extDataObj),(byte)0);
            addOrderCheckCash(commissionOrderInfo, rebateUserInfo.getRebateUserId(), commission,groupOrderInfo.getUserId(),
                    groupOrderInfo.getOwnerUserName(),groupOrderInfo.getOwnerUserPhone(), profitUserProfitType,
                    CashFlowTypeEnum.REBATE_CASH, AccountActionEnum.ADD_REBATE_CASH, "购买商家商品");
            //推送消息
            OrderPushEnum pushEnum = (profitUserProfitType == ProfitTypeEnum.PURCHASE)
                    ? OrderPushEnum.MY_COMMISSION_TO_USER : OrderPushEnum.MY_SHARE_COMMISSION_TO_USER;
            // The pushed amount is cut, not rounded, to two decimals, so 3.4567 shows as 3.45. The
            // link opens the my-order tab, and the sub-tab is derived from the commission order's
            // status.
            doPush(
                    pushEnum.getTitle(),
                    String.format(pushEnum.getContent(),commission.setScale(2,RoundingMode.DOWN)),
                    buildUserProtocol(OrderTabType.MY_ORDER_TAB,commissionOrderInfo.getOrderStatus().intValue()),
                    commissionOrderInfo.getUserId()
            );
            // The false flag marks the rebate user's own earnings; the parent and grandparent
            // calls below pass true.
            messageUserIntegrationService.doOfficialAccountPush(pushNickName,commission,rebateUserInfo.getRebateUserId(),false, h5BaseUrlProperties.getIncome());

        }

        // The parent level is paid to rebateParentUserId at parentRate. Its push links to the
        // income page instead of the order list.
        if (parentCommission.compareTo(BigDecimal.ZERO) > 0 && Objects.nonNull(rebateUserInfo.getRebateParentUserId())) {
            param.setSuperiorProfile(parentCommission);
            param.setSuperiorOrderCount(1);
            distributeParentCommission(rebateUserInfo.getRebateParentUserId(), ProfitTypeEnum.PARENT,
                    commissionOrderInfo, parentCommission, extDataObj.getParentRate(),"购买商家商品",groupOrderInfo.getUserId(),
                    groupOrderInfo.getOwnerUserName(),groupOrderInfo.getOwnerUserPhone());
            //推送消息
            doPush(
                    OrderPushEnum.PARENT_COMMISSION_TO_USER.getTitle(),
                    String.format(OrderPushEnum.PARENT_COMMISSION_TO_USER.getContent(),parentCommission.setScale(2,RoundingMode.DOWN)),
                    buildCommissionProtocol(),
                    rebateUserInfo.getRebateParentUserId()
            );

            messageUserIntegrationService.doOfficialAccountPush(pushNickName,parentCommission,rebateUserInfo.getRebateParentUserId(),true, h5BaseUrlProperties.getIncome());

        }

        // The grandparent level is paid to rebateSuperiorUserId with the GRANDPARENT profit type,
        // but it reuses the parent push title and content.
        if (grandparentCommission.compareTo(BigDecimal.ZERO) > 0 && Objects.nonNull(rebateUserInfo.getRebateSuperiorUserId())) {
            param.setOnSuperiorProfile(grandparentCommission);
            param.setOnSuperiorOrderCount(1);
            distributeParentCommission(rebateUserInfo.getRebateSuperiorUserId(), ProfitTypeEnum.GRANDPARENT,
                    commissionOrderInfo, grandparentCommission, extDataObj.getGrandparentRate(),"购买商家商品",groupOrderInfo.getUserId(),
                    groupOrderInfo.getOwnerUserName(),groupOrderInfo.getOwnerUserPhone());
            //推送消息
            doPush(
                    OrderPushEnum.PARENT_COMMISSION_TO_USER.getTitle(),
                    String.format(OrderPushEnum.PARENT_COMMISSION_TO_USER.getContent(),grandparentCommission.setScale(2,RoundingMode.DOWN)),
                    buildCommissionProtocol(),
                    rebateUserInfo.getRebateSuperiorUserId()
            );
            messageUserIntegrationService.doOfficialAccountPush(pushNickName,grandparentCommission,rebateUserInfo.getRebateSuperiorUserId(),true, h5BaseUrlProperties.getIncome());
        }

        // Runs once after all levels, even when no level was credited; in that case only the user
        // id is set on the param.
        if(Objects.nonNull(param.getUserId())){
            userIntegrationService.increaseTalentData(param);
        }

    }


    private PushPayloadInfo buildCommissionProtocol() {
        PushPayloadInfo pushPayloadInfo = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);
        // The whole inner page URL is percent-encoded in UTF-8. Its own separators then stay
        // inside the single url parameter of the app scheme link.
        String jumpUrl = "wst://web/webDetail?url=" + UriUtils.encode(
                domainIntegrationService.getInnerH5BaseUrl() + wstOrderProperties.getIncomeProtocol(), Charsets.UTF_8);
        pushPayloadInfo.setProtocol(jumpUrl);
        return pushPayloadInfo;
    }

    /**
     * Builds a notification aimed at a single user. It is serialized to JSON for the debug log
     * only when debug is enabled.
     */
    private void doPush(String title, String content, PushPayloadInfo payloadInfo, Long userId) {
        PushMessage pushMessage = PushMessage.build();
        pushMessage.setType(TemplateTypeEnum.NOTIFCTION);
        pushMessage.setTitle(title);
        pushMessage.setContent(content);
        pushMessage.setPayloadInfo(payloadInfo);
        pushMessage.assign(userId);
        try {
            if (log.isDebugEnabled()) {
                log.debug("发送推送, pushMessage: {}", JSON.toJSONString(pushMessage));
            }
            messageSender.sendPushMessage(pushMessage);
        } catch (Exception e) {
            log.error("发送推送失败, pushMessage: {}", JSON.toJSONString(pushMessage), e);

        }
    }


    private CommissionOrderInfo createCommissionOrder(RebateUserInfo rebateUserInfo, GroupOrderInfo groupOrderInfo,
                                                      BigDecimal commission, BigDecimal parentCommission,
                                                      BigDecimal grandparentCommission, ProfitTypeEnum profitType) {
        Date now = new Date();
        CommissionOrderInfo commissionOrderInfo = new CommissionOrderInfo();
        // Copies the same-named properties from the group order, then overwrites identity and
        // amount fields. The user id is replaced by the rebate user. The real pay price adds the
        // coupon saving back, so 90 paid plus 10 coupon gives 100.
        BeanUtils.copyProperties(groupOrderInfo, commissionOrderInfo);
        //这是真实支付金额（含优惠）
        commissionOrderInfo.setRealPayPrice(
                groupOrderInfo.getRealPayPrice().add(groupOrderInfo.getCouponSavePrice()));
        //佣金返给自己
        commissionOrderInfo.setUserId(rebateUserInfo.getRebateUserId());
        // Gets a fresh id from the sequence and a new order number built from the WST_ONE_COMMI
        // type. orderParentSn links the record back to the group order.
        commissionOrderInfo.setId(sequenceCreater.nextLongId());
        commissionOrderInfo.setOrderSn(NidGeneratorUtil.getOrderNo(Objects.toString(OrderTypeEnum.WST_ONE_COMMI.getOrderType())));
        commissionOrderInfo.setOrderParentSn(groupOrderInfo.getOrderSn());
        // 团购的订单状态为未结算
        commissionOrderInfo.setOrderStatus(CommissionOrderStatusEnum.UNSETTLED.getStatus());
        //所属订单类型
        commissionOrderInfo.setOrderType(OrderTypeEnum.WST_ONE_COMMI.name());
        commissionOrderInfo.setOrderSceneType(OrderTypeEnum.WST_ONE_COMMI.getOrderSceneType());
        commissionOrderInfo.setCreateTime(now);
        commissionOrderInfo.setModifyTime(now);
        // 佣金类型
        commissionOrderInfo.setOrderProfitType(profitType.name());
        // The commission field keeps the group order's total commission. The three fields after it
        // hold the per-level split that distributeCommission actually pays out.
        commissionOrderInfo.setCommission(groupOrderInfo.getTotalCommission());

        commissionOrderInfo.setPurchaseCommission(commission);
        commissionOrderInfo.setParentCommission(parentCommission);
        commissionOrderInfo.setGrandparentCommission(grandparentCommission);
        // Stores the talent level as a byte, or 0 when the rebate user has no level.
        commissionOrderInfo.setRebateUserType(Objects.isNull(rebateUserInfo.getRebateUserTalentLevel()) ? 0 : rebateUserInfo.getRebateUserTalentLevel().byteValue());
        commissionOrderInfo.setCreateTime(now);
        commissionOrderInfo.setModifyTime(now);
        // Set to the current time, not to the group order's creation time.
        commissionOrderInfo.setSourceOrderCreateTime(now);
        // Saved before returning, so the instance distributeCommission credits against already has
        // its id and order number.
        commissionOrderService.createCommissionInfo(commissionOrderInfo);
        return commissionOrderInfo;
    }

    /**
     * Maps level 1, 2 and 3 to the small, mid and big tier commission. A null level, any other
     * level or a null tier field gives zero, so the compareTo checks in distributeCommission get a
     * value. For example, level 2 with a mid commission of 5.00 yields 5.00, and level 4 yields 0.
     */
    private BigDecimal getCommissionByTalentLevel(Integer rebateUserTalentLevel,OrderGroupInfoExtData extData) {
        if (Objects.isNull(rebateUserTalentLevel)) {
            return BigDecimal.ZERO;
        }
        BigDecimal commission = BigDecimal.ZERO;
        switch (rebateUserTalentLevel){
            case 1:
                commission = extData.getSmallTalentCommission();
                break;
            case 2:
                commission = extData.getMidTalentCommission();
                break;
            case 3:
                commission = extData.getBigTalentCommission();
                break;
            default:
                commission = BigDecimal.ZERO;
        }
        return Objects.isNull(commission)?BigDecimal.ZERO:commission;
    }

    /**
     * Resolves the numeric status into OrderStatusAllEnum. If the lookup gives null,
     * convert2OrderType falls back to the ALL tab.
     */
    protected PushPayloadInfo buildUserProtocol(OrderTabType order, int orderStatus){
        return buildUserProtocol(order,OrderStatusAllEnum.getByStatus(orderStatus));
    }

    protected PushPayloadInfo buildUserProtocol (OrderTabType order, OrderStatusAllEnum orderStatus) {
        PushPayloadInfo pushPayloadInfo = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);

        // The first placeholder takes the tab code and the second the order-tab item code from
        // convert2OrderType.
        String jumpUrl = "wst://mine/billingDetail?order=%s&orderType=%s";
        int orderType = convert2OrderType(orderStatus);
        pushPayloadInfo.setProtocol(String.format(jumpUrl, order.getCode(),orderType));
        return pushPayloadInfo;
    }

    /**
     * Collapses order statuses into billing-page tab items. Both refunding and refunded map to
     * REFUND, paid maps to WAIT_USE, and null, VERIFICATION_PAY and any unlisted status map to
     * ALL.
     */
    private int convert2OrderType (OrderStatusAllEnum orderStatus) {
        if (orderStatus == null) {
            return OrderTabItem.ALL.getCode();
        }

        OrderTabItem result;
        switch (orderStatus) {
            case UNSETTLED:
                result = OrderTabItem.UNSETTLED;
                break;
            case HAVE_SETTLED:
                result = OrderTabItem.HAVE_SETTLED;
                break;
            case INVALID:
                result = OrderTabItem.INVALID;
                break;
            case UNPAY:
                result = OrderTabItem.WAIT_PAY;
                break;
            case VERIFICATION_PAY:
                result = OrderTabItem.ALL;
                break;
            case SUCCESS_PAY:
                result = OrderTabItem.WAIT_USE;
                break;
            case REFUNDING:
                result = OrderTabItem.REFUND;
                break;
            case REFUND_SUCCESS:
                result = OrderTabItem.REFUND;
                break;
            default:
                result = OrderTabItem.ALL;
                break;
        }

        return result.getCode();
    }

    /**
     * Uses the same level mapping as getCommissionByTalentLevel but returns the tier rate. A
     * missing rate field is returned as stored and is not replaced with zero; only a null or
     * unknown level gives zero.
     */
    private BigDecimal getProfitAmtByTalentLevel(Integer rebateUserTalentLevel,OrderGroupInfoExtData extData) {
        if(Objects.isNull(rebateUserTalentLevel)){
            return BigDecimal.ZERO;
        }
        switch (rebateUserTalentLevel){
            case 1:
                return extData.getSmallTalentRate();
            case 2:
                return extData.getMidTalentRate();
            case 3:
                return extData.getBigTalentRate();
        }
        return BigDecimal.ZERO;
    }
}
