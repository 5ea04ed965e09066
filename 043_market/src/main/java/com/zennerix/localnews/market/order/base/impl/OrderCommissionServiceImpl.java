/*
 * Records commissions on orders and moves commission money between a user's cash balances.
 * Take-out orders take one path: a profit row is inserted first, and only if the order is not
 * invalid is the user's rebate account credited, messages sent and saved cash added. The same
 * profit rows are later read back to do three things: reverse credits when an order turns invalid,
 * settle last month's amounts, and release frozen amounts after a talent upgrade. State is shared
 * only through the two mappers' tables and the account service, and no fields are mutated. The
 * settlement methods set an order's status to HAVE_SETTLED only after its credits succeed.
 */
package com.zennerix.localnews.market.order.base.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.tbk.order.model.enums.CommissionOrderStatusEnum;
import com.zennerix.localnews.market.config.H5BaseUrlProperties;
import com.zennerix.localnews.market.domain.OrderCommissionInfoExtendMapper;
import com.zennerix.localnews.market.domain.OrderProfitExtendMapper;
import com.zennerix.localnews.market.dto.CommissionPlatformFacadeDTO;
import com.zennerix.localnews.market.dto.UserInfoDTO;
import com.zennerix.localnews.market.dto.UserTbkInfo;
import com.zennerix.localnews.market.integration.MessageUserIntegrationService;
import com.zennerix.localnews.market.integration.PushIntegrationService;
import com.zennerix.localnews.market.integration.UserAccountIntegrationService;
import com.zennerix.localnews.market.integration.UserIntegrationService;
import com.zennerix.localnews.market.model.entity.CommissionOrderInfo;
import com.zennerix.localnews.market.model.entity.OrderInfoForQuartz;
import com.zennerix.localnews.market.model.entity.OrderProfit;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.model.enums.ProfitFreezeStatusEnum;
import com.zennerix.localnews.market.model.enums.ProfitTypeEnum;
import com.zennerix.localnews.market.order.base.OrderCommissionService;
import com.zennerix.localnews.market.order.group.strategy.DistributeCommissionParam;
import com.zennerix.localnews.market.order.group.strategy.impl.TalentTkOrderCommissionStrategy;
import com.zennerix.localnews.market.param.AccountCashParam;
import com.zennerix.localnews.market.param.CashAccountParam;
import com.zennerix.localnews.market.param.EarningsSaveOrUpdateParam;
import com.zennerix.localnews.market.util.UserEarningsTypeUtils;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.enums.CashEnum;
import com.zennerix.localnews.user.enums.CashFlowTypeEnum;
import com.zennerix.localnews.user.enums.UserEarningsTypeEnum;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
@Slf4j
public class OrderCommissionServiceImpl implements OrderCommissionService {

    /**
     * Holds the OrderProfit rows, one per user and order. They are inserted for take-out orders,
     * their status is changed on invalidation and their freeze flag is changed on upgrade.
     */
    private final OrderProfitExtendMapper orderProfitExtendMapper;
    private final UserIntegrationService userIntegrationService;
    private final MessageUserIntegrationService messageUserIntegrationService;
    /**
     * Looks up commission orders by order number and writes their settlement status.
     */
    private final OrderCommissionInfoExtendMapper orderCommissionInfoExtendMapper;
    /**
     * Carries every balance change except saved cash. Its boolean result is checked by the
     * settlement and upgrade methods and ignored by the invalidation and take-out credit paths.
     */
    private final UserAccountIntegrationService userAccountIntegrationService;
    private final PushIntegrationService pushIntegrationService;
    /**
     * Does all the distribution work behind addCommission.
     */
    private final TalentTkOrderCommissionStrategy talentTkOrderCommissionStrategy;
    /**
     * Supplies the income page link that is sent in the official-account push.
     */
    private final H5BaseUrlProperties h5BaseUrlProperties;

    /**
     * Packs the four arguments into a DistributeCommissionParam and hands it to the talent
     * strategy. It returns true whenever that call returns, so a failure can only surface as an
     * exception.
     */
    @Override
    public boolean addCommission(CommissionOrderInfo orderInfo, UserTbkInfo userTbkInfo,
                                 CommissionPlatformFacadeDTO commissionPlatformFacadeDTO,int talentLevel) {
        DistributeCommissionParam param = new DistributeCommissionParam();
        param.setOrderInfo(orderInfo);
        param.setUserTbkInfo(userTbkInfo);
        param.setCommissionPlatformFacadeDTO(commissionPlatformFacadeDTO);
        param.setTalentLevel(talentLevel);
        talentTkOrderCommissionStrategy.doDistributeCommission(param);
        return true;
    }

    /**
     * The userId argument is stored as both the profit owner and the order owner, and only that
     * user is credited. For example, an order with status INVALID and a 3.50 purchase commission
     * gets a profit row holding 3.50, but no account change and no push, and the method returns
     * false.
     */
    @Override
    public boolean addTakeOutOrderCommission(CommissionOrderInfo orderInfo, BigDecimal plateformRatio, Long userId, ProfitTypeEnum profitType) {
        log.info("添加返佣信息, orderInfo: {}, userId: {}, profitType: {}, ",
                JSON.toJSONString(orderInfo), userId, profitType);
        if (Objects.isNull(orderInfo)) {
            log.warn("添加返佣信息失败，订单信息为null");
            return false;
        }
        if (Objects.isNull(userId)) {
            log.info("用户 userId为null 无法添加佣金");
            return false;
        }
        //记录orderProfit记录
        recordOrderProfit(orderInfo, userId, userId, profitType, orderInfo.getPurchaseCommission(), plateformRatio);

        // This check runs after the insert on purpose, so an invalid order still leaves a profit
        // row that carries its status.
        if (Objects.equals(orderInfo.getOrderStatus(), CommissionOrderStatusEnum.INVALID.getStatus())) {
            log.info("订单: {} 已失效，不进行返佣", orderInfo.getOrderSn());
            return false;
        }

        //增加外卖返佣并推送到账消息
        takeOutOrderPurchaseInfoRecode(userId, orderInfo, orderInfo.getPurchaseCommission(),profitType);

        // The same purchase commission is also counted as saved cash, but only when it is above
        // zero.
        pushMsgAndIncreaseSaveCash(orderInfo, userId, orderInfo.getPurchaseCommission());
        return true;
    }

    /**
     * First marks every profit row of the order INVALID, then reverses each row returned by
     * getProfitInfo out of the balance it was credited to. Any exception is logged and swallowed.
     * An error partway through therefore leaves the status update and the earlier reversals in
     * place.
     */
    @Override
    public void updateInvalidOrderCommission(String orderSn) {
        log.info("订单: {} 失效 更新返佣信息", orderSn);
        try {
            CommissionOrderInfo orderInfo = orderCommissionInfoExtendMapper.getOrderInfoByOrderSn(orderSn);
            if(Objects.isNull(orderInfo)){
                log.warn("订单号: {} 查找不到对应的订单信息", orderSn);
                return;
            }
            orderProfitExtendMapper.updateProfitStatus(orderInfo.getOrderSn(),
                    CommissionOrderStatusEnum.INVALID.getStatus());
            List<OrderInfoForQuartz> infoList = orderProfitExtendMapper.getProfitInfo(orderSn);
            if(!CollectionUtils.isEmpty(infoList)){
                infoList.forEach(p -> {
                    CashAccountParam param = new CashAccountParam();
                    param.setUserId(p.getUserId());
                    // A freeze value of 0 takes the amount back from the rebate cash account for
                    // PURCHASE and SHARE rows and from team earnings for every other type. Any
                    // other freeze value takes it from the wait-up balance.
                    if (Objects.equals(p.getFreeze(), (byte) 0)) {
                        //购物返利, 分享返利 应该减账在购物返利账户中
                        if (Objects.equals(p.getType(), ProfitTypeEnum.PURCHASE.getCode())
                                || Objects.equals(p.getType(), ProfitTypeEnum.SHARE.getCode())) {
                            param.setAccountAction(AccountActionEnum.SUB_REBATE_CASH);
                        } else {
                            param.setAccountAction(AccountActionEnum.SUB_TEAM_EARNINGS);
                        }
                    } else {
                        param.setAccountAction(AccountActionEnum.SUB_WAIT_UP);
                    }
                    // The flow type comes from the order's type, not the row's, so all rows of one
                    // order share it.
                    param.setCashFlowType(getCashFlowTypeByTbOrderType(orderInfo.getOrderType()));
                    param.setAmount(p.getAmount());
                    param.setRelationId(p.getOrderId());
                    param.setRemark("佣金退还");
                    userAccountIntegrationService.cashAccountOperation(param);
                });
            }
        } catch (Exception e) {
            log.error("订单: {} 失效 更新返佣信息 出现错误", orderSn, e);
        }
    }

    /**
     * Matches by enum name, and only MEITUAN maps to the take-out flow. Every other value, null
     * included, maps to REBATE_CASH.
     */
    private CashFlowTypeEnum getCashFlowTypeByTbOrderType(String orderType) {
        if (Objects.equals(orderType, OrderTypeEnum.MEITUAN.name())) {
            return CashFlowTypeEnum.TAKE_OUT_REBATE_CASH;
        }
        return CashFlowTypeEnum.REBATE_CASH;
    }

    /**
     * Settles one profit row, crediting its amount with REBATE_SETTLE and linking it to the row's
     * order id. The HAVE_SETTLED status is then written for the whole order by its order number.
     * Exceptions, including one from that status write, are logged and not rethrown, so the caller
     * never sees a failure.
     */
    @Override
    public void payCashForLastMonthOrder(OrderInfoForQuartz orderInfo) {
        log.info("订单号: {} 定时返佣 返佣订单信息 {}", orderInfo.getOrderSn(), JSON.toJSONString(orderInfo));
        try{
            // The order is marked settled only after the account is credited, so a failed payout
            // leaves the order unsettled.
            CashAccountParam param = new CashAccountParam();
            param.setUserId(orderInfo.getUserId());
            param.setAccountAction(AccountActionEnum.REBATE_SETTLE);
            param.setCashFlowType(CashFlowTypeEnum.REBATE_CASH);
            param.setAmount(orderInfo.getAmount());
            param.setRelationId(orderInfo.getOrderId());
            param.setRemark("返佣增加");
            if (!userAccountIntegrationService.cashAccountOperation(param)) {
                log.error("订单号: {} 定时返佣 入账失败", orderInfo.getOrderSn());
                return;
            }
            orderCommissionInfoExtendMapper.updateOrderStatus(orderInfo.getOrderSn(),
                    CommissionOrderStatusEnum.HAVE_SETTLED.getStatus());
            log.info("订单号: {} 定时返佣金额: {} 返佣完成", orderInfo.getOrderSn(), orderInfo.getAmount());
        }catch (Exception e){
            log.error("订单号: {} 定时返佣 出现错误", orderInfo.getOrderSn(), e);
        }
    }

    /**
     * Credits each profit row of the order with that row's amount. Every credit goes to the
     * order's user and uses the order's id as the relation. If there are no rows, nothing is
     * credited and the order is still marked HAVE_SETTLED.
     */
    @Override
    public void payCashForLastMonthTakeOutOrder(CommissionOrderInfo orderInfo) {
        log.info("外卖订单号: {} 定时返佣 返佣订单信息 {}", orderInfo.getOrderSn(), JSON.toJSONString(orderInfo));
        // A failed credit stops the remaining rows, and the order is marked settled only after
        // every row was credited, so a failed payout leaves the order unsettled.
        try {
            List<OrderInfoForQuartz> profitInfo = orderProfitExtendMapper.getProfitInfo(orderInfo.getOrderSn());
            profitInfo.forEach(p -> {
                CashAccountParam param = new CashAccountParam();
                param.setUserId(orderInfo.getUserId());
                param.setAccountAction(AccountActionEnum.REBATE_SETTLE);
                param.setCashFlowType(CashFlowTypeEnum.TAKE_OUT_REBATE_CASH);
                param.setAmount(p.getAmount());
                param.setRelationId(orderInfo.getId());
                param.setRemark("外卖返佣增加");
                if (!userAccountIntegrationService.cashAccountOperation(param)) {
                    // Throwing here is the only way out of the forEach lambda. The catch below
                    // logs it, and rows credited before it stay credited.
                    throw new IllegalStateException("外卖返佣入账失败");
                }
                log.info("外卖订单号: {} 定时返佣金额: {} 返佣完成", orderInfo.getOrderSn(), p.getAmount());
            });
            orderCommissionInfoExtendMapper.updateOrderStatus(orderInfo.getOrderSn(),
                    CommissionOrderStatusEnum.HAVE_SETTLED.getStatus());

        } catch (Exception e) {
            log.error("订单号: {} 定时返佣 出现错误", orderInfo.getOrderSn(), e);
        }
    }

    /**
     * Loads the user's WAIT_UP rows, with INVALID passed to the mapper as well. Each row is
     * released with a conditional WAIT_UP-to-NORMAL update and its amount is then moved to the
     * settled or unsettled balance. The &= keeps going after a failure. For example, with three
     * rows where the second credit fails, all three rows become NORMAL, the first and third are
     * credited, and the Message reports false. A list with no rows reports true.
     */
    @Override
    public Message rebateUp(Long userId) {
        List<OrderProfit> profits = orderProfitExtendMapper.getWaitUpProfit(userId, ProfitFreezeStatusEnum.WAIT_UP.getStatus(),
                CommissionOrderStatusEnum.INVALID.getStatus());
        log.info("用户: {} 升级收益, 待升级佣金: {}", userId, JSON.toJSONString(profits));
        boolean success = true;
        for (OrderProfit profit : profits) {
            // 只有解冻成功的佣金才转入收益账户，重复的升级请求不会重复转入
            if (orderProfitExtendMapper.updateProfitFreeze(profit.getId(), ProfitFreezeStatusEnum.WAIT_UP.getStatus(),
                    ProfitFreezeStatusEnum.NORMAL.getStatus()) == 0) {
                continue;
            }
            CommissionOrderInfo orderInfo = orderCommissionInfoExtendMapper.getOrderInfoByOrderSn(profit.getOrderSn());
            // A missing order counts as not settled, so its amount goes to the unsettled balance.
            boolean settled = orderInfo != null
                    && Objects.equals(orderInfo.getOrderStatus(), CommissionOrderStatusEnum.HAVE_SETTLED.getStatus());
            CashAccountParam param = new CashAccountParam();
            param.setUserId(userId);
            param.setAccountAction(settled ? AccountActionEnum.WAIT_UP_TO_SETTLE : AccountActionEnum.WAIT_UP_TO_NO_SETTLE);
            param.setCashFlowType(CashFlowTypeEnum.REBATE_CASH);
            param.setAmount(profit.getProfitAmount());
            param.setRelationId(profit.getOrderId());
            param.setRemark("收益升级");
            success &= userAccountIntegrationService.cashAccountOperation(param);
        }
        return Message.build(success);
    }

    /**
     * Builds one row that copies the order's id, goods, order number and current status.
     * profitUserId is the earner and userId the order owner, and the only caller here passes the
     * same id for both. Create and modify times share one Date.
     */
    private void recordOrderProfit(CommissionOrderInfo orderInfo, Long profitUserId, Long userId, ProfitTypeEnum profitType, BigDecimal commissionPrice, BigDecimal commissionRate) {
        Date now = new Date();
        OrderProfit profit = new OrderProfit();
        profit.setUserId(profitUserId);
        profit.setOrderId(orderInfo.getId());
        profit.setGoodsId(orderInfo.getGoodsId());
        profit.setType(profitType.getCode());
        profit.setOrderSn(orderInfo.getOrderSn());
        profit.setOrderOwnerUserId(userId);
        profit.setOrderStatus(orderInfo.getOrderStatus());
        profit.setProfitAmount(commissionPrice);
        profit.setProfitRate(commissionRate);
        profit.setCreateTime(now);
        profit.setModifyTime(now);
        orderProfitExtendMapper.insertSelective(profit);
    }

    /**
     * Compares the amount with zero, so zero or a negative commission adds no saved cash and sends
     * no push. For example, 0.00 is skipped, while 1.20 adds 1.20 and pushes.
     */
    private void pushMsgAndIncreaseSaveCash(CommissionOrderInfo orderInfo, Long userId, BigDecimal saveCash) {
        if (BigDecimal.ZERO.compareTo(saveCash) < 0) {
            userAccountIntegrationService.cashAccount(buildAccountCashParam(userId, saveCash));
            pushIntegrationService.pushSaveMoneyMsg(orderInfo, saveCash);
        }
    }

    /**
     * The cash type is passed as the enum's name string, and the addTotal flag is set.
     */
    private AccountCashParam buildAccountCashParam(Long userId, BigDecimal saveCash) {
        AccountCashParam param = new AccountCashParam();
        param.setUserId(userId);
        param.setCashType(CashEnum.SAVE_CASH.name());
        param.setAddTotal(true);
        param.setCash(saveCash);
        return param;
    }

    /**
     * Credits the account first, then sends an in-app message and an official-account push. The
     * message rounds the amount to two places with HALF_DOWN, so 3.125 shows as 3.12 and 3.126 as
     * 3.13, while the push gets the unrounded amount.
     */
    private void takeOutOrderPurchaseInfoRecode(Long userId, CommissionOrderInfo orderInfo, BigDecimal commission,ProfitTypeEnum profitType) {

        addTakeoutOrderCheckCash(userId, commission, orderInfo.getOrderSn(), orderInfo,profitType);
        String content = StringUtils.join("您有一笔外卖返佣", commission.setScale(2, RoundingMode.HALF_DOWN),
                "元已到账，平台购物消费全部有返利哦~");
        messageUserIntegrationService.pushOrderCommissionCheckMsg(content, userId);
        UserInfoDTO userInfoDTO = userIntegrationService.selectUserFromCache(userId);
        messageUserIntegrationService.doOfficialAccountPush(userInfoDTO.getNickname(), commission, userId, false,
                h5BaseUrlProperties.getIncome());
    }

    /**
     * The earnings record rides along as extData on the credit, so the account service gets the
     * title, image, order number and order time together with the amount.
     */
    private void addTakeoutOrderCheckCash(Long userId, BigDecimal commission, String orderSn,
                                          CommissionOrderInfo orderInfo,ProfitTypeEnum profitType) {
        // 用户收益记录信息
        EarningsSaveOrUpdateParam earningParam = new EarningsSaveOrUpdateParam();

        // OrderTypeEnum.valueOf throws for a null or unknown order type, and the exception leaves
        // addTakeOutOrderCommission with the profit row already written. An earnings type of null
        // from the lookup is stored as 0.
        UserEarningsTypeEnum earningsTypeByProfitType = UserEarningsTypeUtils.getEarningsTypeByProfitType(OrderTypeEnum.valueOf(orderInfo.getOrderType()), profitType);
        earningParam.setEarningsType(Objects.isNull(earningsTypeByProfitType) ? 0: earningsTypeByProfitType.getEarningsType());
        earningParam.setEarningsTitle(orderInfo.getGoodsName());
        earningParam.setRelationId(orderInfo.getId());
        earningParam.setImg(orderInfo.getImgUrl());
        earningParam.setOrderNo(orderInfo.getOrderSn());
        earningParam.setOrderTime(orderInfo.getCreateTime());
        earningParam.setCreateProfitUserId(userId);

        CashAccountParam param = new CashAccountParam();
        param.setUserId(userId);
        param.setAccountAction(AccountActionEnum.ADD_REBATE_CASH);
        param.setCashFlowType(CashFlowTypeEnum.TAKE_OUT_REBATE_CASH);
        param.setAmount(commission);
        param.setRelationId(orderInfo.getId());
        param.setRemark("外卖返佣增加");
        param.setExtData(earningParam);
        userAccountIntegrationService.cashAccountOperation(param);
    }

    /**
     * This is the class's only constructor, so Spring injects all eight collaborators through it.
     */
    public OrderCommissionServiceImpl(OrderProfitExtendMapper orderProfitExtendMapper, UserIntegrationService userIntegrationService, MessageUserIntegrationService messageUserIntegrationService, OrderCommissionInfoExtendMapper orderCommissionInfoExtendMapper, UserAccountIntegrationService userAccountIntegrationService, PushIntegrationService pushIntegrationService, TalentTkOrderCommissionStrategy talentTkOrderCommissionStrategy, H5BaseUrlProperties h5BaseUrlProperties) {
        this.orderProfitExtendMapper = orderProfitExtendMapper;
        this.userIntegrationService = userIntegrationService;
        this.messageUserIntegrationService = messageUserIntegrationService;
        this.orderCommissionInfoExtendMapper = orderCommissionInfoExtendMapper;
        this.userAccountIntegrationService = userAccountIntegrationService;
        this.pushIntegrationService = pushIntegrationService;
        this.talentTkOrderCommissionStrategy = talentTkOrderCommissionStrategy;
        this.h5BaseUrlProperties = h5BaseUrlProperties;
    }
}
