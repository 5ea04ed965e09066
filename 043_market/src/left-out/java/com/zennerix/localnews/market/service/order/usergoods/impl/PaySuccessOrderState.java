/*
 * Handles the payment-success callback for a merchant goods order, and hands refunds and
 * verification to other state beans. pay loads the order if needed and moves it from unpaid to
 * paid under a distributed lock. It then credits the merchant's account and creates a commission
 * order, with profit rows and cash credits for the beneficiary and up to two inviter levels.
 * Finally it marks the merchant order paid and activates VIP when the order carries a VIP charge.
 * One OrderInfo object is passed through every step and collects the commission amounts that the
 * final update saves; fees, shares and rates come from inherited helpers.
 */
package com.zennerix.localnews.market.service.order.usergoods.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.tbk.order.model.enums.OrderStatusEnum;
import com.zennerix.localnews.common.util.NidGeneratorUtil;
import com.zennerix.localnews.constants.RedisConfig;
import com.zennerix.localnews.enums.MerchantBossAccountActionEnum;
import com.zennerix.localnews.market.domain.OrderInfoMapper;
import com.zennerix.localnews.market.domain.OrderProfitExtendMapper;
import com.zennerix.localnews.market.dto.UserInfoDTO;
import com.zennerix.localnews.market.dto.UserInviteHistoryDTO;
import com.zennerix.localnews.market.integration.MerchantGoodsIntegrationService;
import com.zennerix.localnews.market.integration.UserAccountIntegrationService;
import com.zennerix.localnews.market.integration.UserIntegrationService;
import com.zennerix.localnews.market.integration.UserVipIntegrationService;
import com.zennerix.localnews.market.model.constant.DistributedKey;
import com.zennerix.localnews.market.model.dto.MerchantGoodsInfoDTO;
import com.zennerix.localnews.market.model.dto.MerchantOrderInfoDTO;
import com.zennerix.localnews.market.model.dto.UserGoodsParam;
import com.zennerix.localnews.market.model.entity.OrderInfo;
import com.zennerix.localnews.market.model.entity.OrderProfit;
import com.zennerix.localnews.market.model.enums.MerchantOrderStatusEnum;
import com.zennerix.localnews.market.model.enums.OrderSourceTypeEnum;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.model.enums.ProfitTypeEnum;
import com.zennerix.localnews.market.model.param.ActivationUserVipParam;
import com.zennerix.localnews.market.param.CashAccountParam;
import com.zennerix.localnews.market.param.OperatorMerchantAccountParam;
import com.zennerix.localnews.market.service.OrderPushServiceFactory;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.enums.CashFlowTypeEnum;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/**
 * @Description: 支付成功状态的实现
 */
@Component
public class PaySuccessOrderState extends AbstractOrderState {
    private static final Logger log = LoggerFactory.getLogger(PaySuccessOrderState.class);

    /**
     * The refund and verification calls on a paid order are handed to these two state beans.
     */
    private final VerificationOrderState verificationOrderState;
    private final SequenceCreater sequenceCreater;
    private final MerchantGoodsIntegrationService merchantGoodsIntegrationService;
    private final UserIntegrationService userIntegrationService;
    private final RedisStringAdapter redisStringAdapter;
    private final UserVipIntegrationService userVipIntegrationService;
    private final OrderProfitExtendMapper orderProfitExtendMapper;
    private final UserAccountIntegrationService userAccountIntegrationService;
    private final RefundingOrderState refundingOrderState;
    private final OrderInfoMapper orderInfoMapper;
    private final OrderPushServiceFactory orderPushServiceFactory;
    private final DistributedLock distributedLock;

    /**
     * Returns false with a message when no order is found, and a bare false when the lock is not
     * obtained or the stored status is not UNPAY; otherwise it returns true with the order.
     * Exceptions from the steps after the status update reach the caller.
     */
    @Override
    public Message pay(UserGoodsParam userGoodsParam) {
        log.info("收到的商品支付成功回调[{}]",JSON.toJSONString(userGoodsParam));
        if(Objects.isNull(userGoodsParam.getOrderInfo())) {
            // Without an attached order, the request's order number is looked up as a
            // WANSHITONG_ONE order; an attached order is used as given, and its own sn and type
            // are used below.
            OrderInfo orderInfo = orderInfoMapper.selectByOrderSnAndOrderType(userGoodsParam.getOrderNo(), OrderTypeEnum.WANSHITONG_ONE.getOrderType());
            if(null == orderInfo){
                return Message.build(false, "订单不存在");
            }
            userGoodsParam.setOrderInfo(orderInfo);
        }
        // Only an UNPAY order may move to paid; any other status, including an already paid one,
        // returns false without touching accounts. The stored status is read and set to paid under
        // a lock on the order before any account is credited, so a concurrent callback, or one
        // retried after a step failed, pays nothing twice.
        String lockKey = DistributedKey.ORDER_LOCK.copy().appendKey(userGoodsParam.getOrderInfo().getOrderSn()).gen();
        // The same request id is passed to both lock and unlock, pairing the two calls.
        String requestId = sequenceCreater.nextStringId();
        if (!distributedLock.lock(lockKey, requestId)) {
            // When lock returns false, nothing is read or written and a bare false is returned.
            return Message.build(false);
        }
        try {
            // The status is read back from the database by the order's own sn and type, so the
            // check uses the stored value rather than the copy the caller holds.
            OrderInfo storedOrder = orderInfoMapper.selectByOrderSnAndOrderType(userGoodsParam.getOrderInfo().getOrderSn(), userGoodsParam.getOrderInfo().getOrderType());
            if (null == storedOrder || !Objects.equals(storedOrder.getOrderStatus(), OrderStatusEnum.UNPAY.getStatus())) {
                log.info("订单{} 的状态是: {} 不是未支付状态，无法支付成功",
                        userGoodsParam.getOrderInfo().getOrderSn(), null == storedOrder ? null : storedOrder.getOrderStatus());
                return Message.build(false);
            }
            // The caller's OrderInfo is updated in place, and this same object is carried through
            // the steps below.
            userGoodsParam.getOrderInfo().setOrderStatus(OrderStatusEnum.SUCCESS_PAY.getStatus());
            orderInfoMapper.updateOrderStatusByOrderSnOrderType(userGoodsParam.getOrderInfo());
        } finally {
            // Only the status change is guarded; the merchant credit, commissions, merchant order
            // and VIP steps run after the lock is released.
            distributedLock.unlock(lockKey, requestId);
        }

        // 平台应该给商户加上这个订单金额 商户账户
        addMerchantAccount(userGoodsParam);

        // 发放邀请者的佣金
        addInviteCommies(userGoodsParam);

        // 更新商家订单
        updateMerchantOrder(userGoodsParam);

        // 卖VIP
        if (!Objects.equals(userGoodsParam.getOrderInfo().getOpenVip().compareTo(BigDecimal.ZERO), 0)) {
            // 是开通VIP的订单
            openVip(userGoodsParam.getOrderInfo().getOwnerUserId(), userGoodsParam.getOrderInfo().getId());
        }

        // Written again after the steps, so the commission amounts set on the order are saved
        // with the paid status.
        orderInfoMapper.updateOrderStatusByOrderSnOrderType(userGoodsParam.getOrderInfo());
        // The returned order carries SUCCESS_PAY and whatever purchase, parent and grandparent
        // commissions addInviteCommies set on it.
        return Message.build(true).addParam("createOrderInfoKey", userGoodsParam.getOrderInfo());
    }

    /**
     * A paid order passes refunds to the refunding state and verification to the verification
     * state, and returns their messages unchanged.
     */
    @Override
    public Message refund(UserGoodsParam userGoodsParam) {
        return refundingOrderState.refund(userGoodsParam);
    }

    @Override
    public Message verification(UserGoodsParam userGoodsParam) {
        return verificationOrderState.verification(userGoodsParam);
    }

    /**
     * Credits the merchant that owns the goods with the payment, split into pay money, service
     * fee, promotion money and the remainder the merchant keeps.
     */
    private void addMerchantAccount(UserGoodsParam userGoodsParam) {
        OrderInfo orderInfo = userGoodsParam.getOrderInfo();

        // 计算商家账号！
        OperatorMerchantAccountParam accountParam = new OperatorMerchantAccountParam();
        // Receive money is pay price minus service fee minus commission. With a pay price of
        // 100.00, a service fee of 2.00 from getServiceMoney and a commission of 10.00, the
        // merchant receives 88.00. No floor is applied, so a commission above the remainder gives
        // a negative value.
        accountParam.setActionEnum(MerchantBossAccountActionEnum.ACCOUNT_ACTION_PAYMENT);

        // 交易金额
        accountParam.setPayMoney(orderInfo.getPayPrice());
        // 服务费金额
        accountParam.setServiceMoney(getServiceMoney(orderInfo.getPayPrice()));
        // 佣金
        accountParam.setPromotionMoney(orderInfo.getCommission());
        // 本次交易中，归商家的金额
        accountParam.setReceiveMoney(orderInfo.getPayPrice().subtract(accountParam.getServiceMoney()).subtract(accountParam.getPromotionMoney()));
        accountParam.setGoodsName(orderInfo.getGoodsName());
        accountParam.setOrderSn(orderInfo.getOrderSn());
        accountParam.setRelationId(orderInfo.getId());

        // The goods id is stored as a string and parsed here; a non-numeric id throws
        // NumberFormatException and stops pay after the paid status has already been saved.
        MerchantGoodsInfoDTO merchantGoodsInfoDTO = merchantGoodsIntegrationService.getMerchantGoodsById(Long.parseLong(orderInfo.getGoodsId()));
        accountParam.setMerchantId(merchantGoodsInfoDTO.getMerchantId());

        log.info("商家订单参数：【{}】", JSON.toJSONString(accountParam));
        merchantGoodsIntegrationService.operatorMerchantAccount(accountParam);
    }

    /**
     * Decides who benefits from the order, records a commission order, and pays the beneficiary
     * and up to two inviter levels. It sets each amount paid on the order passed in.
     */
    private void addInviteCommies(UserGoodsParam userGoodsParam) {
        OrderInfo orderInfo = userGoodsParam.getOrderInfo();
        if(Objects.isNull(orderInfo)){
            log.warn("订单不存在，无法结算");
            return;
        }
        // 获取分享者
        Long benefitUser = (Long) redisStringAdapter
                .get(RedisConfig.MARKET_RECORD_GOODS_SHARE_USER.copy().appendKey(userGoodsParam.getOrderNo())
                        , Long.class);

        // The sharer read under the request's order number is stored again under a key built from
        // the order sn. When no sharer was recorded, benefitUser is still null at this point.
        redisStringAdapter.set(RedisConfig.MARKET_RECORD_GOODS_SHARE_USER.copy().appendKey(orderInfo.getOrderSn()), benefitUser);

        ProfitTypeEnum profitTypeEnum;

        // A recorded sharer makes this a SHARE profit for the sharer; otherwise the buyer gets a
        // PURCHASE profit on their own order.
        if (Objects.nonNull(benefitUser)) {
            // 是通过分享进来的
            profitTypeEnum = ProfitTypeEnum.SHARE;
        } else {
            // 显然是自己买的
            benefitUser = userGoodsParam.getOrderInfo().getOwnerUserId();
            profitTypeEnum = ProfitTypeEnum.PURCHASE;
        }

        Boolean vip;
        // An order with a zero VIP charge asks the VIP service about the beneficiary. An order
        // with a non-zero VIP charge counts as VIP without a lookup, whoever the beneficiary is.
        if (Objects.equals(userGoodsParam.getOrderInfo().getOpenVip().compareTo(BigDecimal.ZERO), 0)) {
            vip = userVipIntegrationService.isVip(benefitUser);
        } else {
            // 如果是开通VIP的订单，直接就是VIP了
            vip = true;
        }

        // All three amounts are derived from the order's commission using this one VIP flag, the
        // beneficiary's.
        BigDecimal commission = getShareMoney(userGoodsParam.getOrderInfo()
                .getCommission(), vip);

        BigDecimal parentCommission = getMasterMoney(
                userGoodsParam.getOrderInfo()
                        .getCommission(), vip, ProfitTypeEnum.PARENT);

        BigDecimal grandparentCommission = getMasterMoney(
                userGoodsParam.getOrderInfo()
                        .getCommission(), vip, ProfitTypeEnum.GRANDPARENT);

        Date now = new Date();

        // 创建佣金订单
        OrderInfo commissionOrder = new OrderInfo();
        // The commission order starts as a copy of the paid order. It then takes a new id and sn,
        // points back to the paid order through its parent sn, belongs to the beneficiary, and
        // starts UNSETTLED with no verification code.
        BeanUtils.copyProperties(orderInfo, commissionOrder);

        commissionOrder.setId(sequenceCreater.nextLongId());
        commissionOrder.setCommission(commission);
        commissionOrder.setOrderParentSn(orderInfo.getOrderSn());
        commissionOrder.setOrderSn(NidGeneratorUtil.getOrderNo(OrderTypeEnum.WST_ONE_COMMI.getOrderType().toString()));
        // Both purchase commission fields hold the beneficiary's amount, whether or not the
        // beneficiary is VIP.
        commissionOrder.setVipPurchaseCommission(commission);
        commissionOrder.setPurchaseCommission(commission);
        commissionOrder.setParentCommission(parentCommission);
        commissionOrder.setGrandparentCommission(grandparentCommission);
        commissionOrder.setCreateTime(now);
        commissionOrder.setModifyTime(now);
        commissionOrder.setOwnerUserId(benefitUser);
        commissionOrder.setOrderType(OrderTypeEnum.WST_ONE_COMMI.getOrderType());
        commissionOrder.setSource(OrderSourceTypeEnum.WST.name());
        commissionOrder.setTbOrderType(OrderTypeEnum.WST_ONE_COMMI.name());
        commissionOrder.setOrderStatus(OrderStatusEnum.UNSETTLED.getStatus());
        commissionOrder.setVerificationCode(null);
        commissionOrder.setOrderProfitType(profitTypeEnum.name());
        // Inserted before any profit row, because every profit row and cash credit below refers to
        // this order's id and sn.
        orderInfoMapper.insertSelective(commissionOrder);

        // 给用户发奖励
        giveProfitUserCommission(benefitUser, vip, profitTypeEnum, commission, commissionOrder);
        // Only the paid order gets the amount set here; the final update in pay saves it.
        userGoodsParam.getOrderInfo().setPurchaseCommission(commission);

        // 根据邀请关系，查出上级
        UserInviteHistoryDTO inviteHistoryDTO = userIntegrationService.getInviteInfo(benefitUser);
        log.info("用户: {} 的上级信息: {}", benefitUser, JSON.toJSONString(inviteHistoryDTO));
        // A beneficiary with no invite record ends the method after being paid.
        if (Objects.isNull(inviteHistoryDTO)) {
            // 根本没有上级
            return;
        }

        // An inviter id of null or 0 means there is no parent. A parent amount of zero or less
        // also skips the parent, so no profit row or credit is made for it.
        if (Objects.nonNull(inviteHistoryDTO.getInviteUserId()) && !Objects.equals(inviteHistoryDTO
                .getInviteUserId(), 0L)) {
            // 说明存在父用户，先处理父用户
            if (parentCommission.compareTo(BigDecimal.ZERO) > 0) {
                log.info("用户: {} 一级师傅奖励: {}", benefitUser, parentCommission);

                // The amount was computed with the beneficiary's VIP flag, but the rate recorded
                // on the parent's profit row uses the parent's own flag.
                Boolean parentIsVip = userVipIntegrationService.isVip(inviteHistoryDTO.getInviteUserId());
                giveProfitUserCommission(inviteHistoryDTO.getInviteUserId(), parentIsVip, ProfitTypeEnum.PARENT, parentCommission, commissionOrder);
                userGoodsParam.getOrderInfo().setParentCommission(parentCommission);
            }
        }

        // 给爷爷发奖励
        if (Objects.nonNull(inviteHistoryDTO.getInviteSuperUserId()) && !Objects.equals(inviteHistoryDTO
                .getInviteSuperUserId(), 0L)) {
            // The grandparent is checked apart from the parent, so a grandparent is paid even when
            // the parent was skipped.
            if (grandparentCommission.compareTo(BigDecimal.ZERO) > 0) {
                log.info("用户: {} 二级师傅奖励: {}", benefitUser, grandparentCommission);

                Boolean grandparentIsVip = userVipIntegrationService.isVip(inviteHistoryDTO.getInviteSuperUserId());
                giveProfitUserCommission(inviteHistoryDTO.getInviteSuperUserId(), grandparentIsVip, ProfitTypeEnum.GRANDPARENT, grandparentCommission, commissionOrder);
                userGoodsParam.getOrderInfo().setGrandparentCommission(grandparentCommission);
            }
        }
    }


    /**
     * Writes one UNSETTLED profit row for the user against the commission order, credits the
     * amount to the user's cash account, then notifies the user.
     */
    private void giveProfitUserCommission(Long profitUserId,
                                          Boolean vip,
                                          ProfitTypeEnum profitType,
                                          BigDecimal money,
                                          OrderInfo orderInfo) {
        // 创建利润订单
        OrderProfit profit = new OrderProfit();
        profit.setUserId(profitUserId);
        profit.setOrderId(orderInfo.getId());
        profit.setGoodsId(orderInfo.getGoodsId());
        profit.setType(profitType.getCode());
        profit.setOrderSn(orderInfo.getOrderSn());
        // The order owner here is the commission order's owner, the beneficiary, at every level
        // paid.
        profit.setOrderOwnerUserId(orderInfo.getOwnerUserId());
        profit.setOrderStatus(OrderStatusEnum.UNSETTLED.getStatus());
        profit.setProfitAmount(money);
        // The rate comes from getRate with this user's VIP flag and profit level.
        profit.setProfitRate(getRate(vip, profitType));

        Date now = new Date();
        profit.setCreateTime(now);
        profit.setModifyTime(now);
        orderProfitExtendMapper.insertSelective(profit);

        // REBATE_CASH goes to the commission order's owner, which is the beneficiary whether buyer
        // or sharer; parents and grandparents get APPLET_BOUNTY.
        CashFlowTypeEnum cashFlowTypeEnum = Objects.equals(profitUserId, orderInfo.getOwnerUserId())
                ?
                // 如果是买家，那就是获得返利
                CashFlowTypeEnum.REBATE_CASH
                :
                CashFlowTypeEnum.APPLET_BOUNTY;

        // 发放金额！
        addTakeoutOrderCheckCash(profitUserId, money, orderInfo.getId(), cashFlowTypeEnum);

        // The cash credit above runs for any amount, zero included; only notifications need a
        // positive amount. A text message goes only to a cached user with a phone, while the app
        // push is sent regardless. Any exception here is logged and dropped, so it does not reach
        // pay.
        try {
            if (money.compareTo(BigDecimal.ZERO) > 0) {
                UserInfoDTO userInfoDTO = userIntegrationService.selectUserFromCache(profitUserId);
                if (null != userInfoDTO && StringUtils.isNotEmpty(userInfoDTO.getPhone())) {
                    this.orderPushServiceFactory.pushCommissionMsg(profitType, money, userInfoDTO.getPhone());
                }
                this.orderPushServiceFactory.pushCommissionApp(profitType, money, profitUserId);
            }
        } catch (Exception e) {
            log.error("购买商品之后推送失败, orderInfo: {} ", JSON.toJSONString(orderInfo), e);
        }

    }

    /**
     * 给用户现金账户增加返利
     */
    private void addTakeoutOrderCheckCash(Long userId, BigDecimal commission, Long orderId, CashFlowTypeEnum cashFlowTypeEnum) {
        // Every credit uses ADD_REBATE_CASH; only the cash flow type differs, and the relation id
        // is the commission order's id passed in.
        CashAccountParam param = new CashAccountParam();
        param.setUserId(userId);
        param.setAccountAction(AccountActionEnum.ADD_REBATE_CASH);
        param.setCashFlowType(cashFlowTypeEnum);
        param.setAmount(commission);
        param.setRelationId(orderId);
        param.setRemark("购买商家商品");
        userAccountIntegrationService.cashAccountOperation(param);
    }

    /**
     * Marks the merchant order found by the request's order number as PAYED, with the same fee
     * split as addMerchantAccount: pay price minus commission minus service fee.
     */
    private void updateMerchantOrder(UserGoodsParam userGoodsParam) {
        MerchantOrderInfoDTO merchantOrder = new MerchantOrderInfoDTO();
        merchantOrder.setOrderNo(userGoodsParam.getOrderNo());
        merchantOrder.setPromotionMoney(userGoodsParam.getOrderInfo().getCommission());
        // The pay time is the current time here, not a time carried by the callback.
        merchantOrder.setPayTime(new Date());

        merchantOrder.setServiceMoney(getServiceMoney(userGoodsParam.getOrderInfo().getPayPrice()));

        BigDecimal receiveMoney = userGoodsParam.getOrderInfo().getPayPrice()
                .subtract(merchantOrder.getPromotionMoney())
                .subtract(merchantOrder.getServiceMoney());

        merchantOrder.setReceiveMoney(receiveMoney);
        merchantOrder.setState(MerchantOrderStatusEnum.PAYED.getStatus());
        merchantGoodsIntegrationService.updateMerchantOrderByNo(merchantOrder);
    }

    /**
     * Activates VIP for the order's owner under the paid order's id; pay calls this only when the
     * VIP charge is non-zero.
     */
    private void openVip(Long userId, Long orderId) {
        ActivationUserVipParam param = new ActivationUserVipParam();
        param.setOrderId(orderId);
        param.setUserId(userId);
        userVipIntegrationService.buyVip(param);
    }

    public PaySuccessOrderState(VerificationOrderState verificationOrderState, SequenceCreater sequenceCreater, MerchantGoodsIntegrationService merchantGoodsIntegrationService, UserIntegrationService userIntegrationService, RedisStringAdapter redisStringAdapter, UserVipIntegrationService userVipIntegrationService, OrderProfitExtendMapper orderProfitExtendMapper, UserAccountIntegrationService userAccountIntegrationService, RefundingOrderState refundingOrderState, OrderInfoMapper orderInfoMapper, OrderPushServiceFactory orderPushServiceFactory, DistributedLock distributedLock) {
        this.verificationOrderState = verificationOrderState;
        this.sequenceCreater = sequenceCreater;
        this.merchantGoodsIntegrationService = merchantGoodsIntegrationService;
        this.userIntegrationService = userIntegrationService;
        this.redisStringAdapter = redisStringAdapter;
        this.userVipIntegrationService = userVipIntegrationService;
        this.orderProfitExtendMapper = orderProfitExtendMapper;
        this.userAccountIntegrationService = userAccountIntegrationService;
        this.refundingOrderState = refundingOrderState;
        this.orderInfoMapper = orderInfoMapper;
        this.orderPushServiceFactory = orderPushServiceFactory;
        this.distributedLock = distributedLock;
    }
}
