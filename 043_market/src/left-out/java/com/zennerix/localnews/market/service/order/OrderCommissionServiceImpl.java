/*
 * Turns an affiliate order into commission ledger rows and account movements, and later settles or
 * reverses them. addCommission and addTakeOutOrderCommission first insert one OrderProfit row per
 * payee through recordOrderProfit. For orders that are not invalid, they then credit pending
 * rebate cash through cashAccountOperation, add save cash and send check messages. The two payCash
 * methods credit with REBATE_SETTLE and mark the order settled only after the credit step
 * finishes, while updateInvalidOrderCommission charges back every amount in the order's profit
 * rows. The rows written at add time are what the reversal and the takeout settlement read back by
 * order serial number.
 */
package com.zennerix.localnews.market.service.order;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.tbk.order.model.enums.OrderStatusEnum;
import com.zennerix.localnews.market.domain.OrderInfoExtendMapper;
import com.zennerix.localnews.market.domain.OrderProfitExtendMapper;
import com.zennerix.localnews.market.dto.CommissionPlatformFacadeDTO;
import com.zennerix.localnews.market.dto.UserTbkInfo;
import com.zennerix.localnews.market.integration.MessageUserIntegrationService;
import com.zennerix.localnews.market.integration.PushIntegrationService;
import com.zennerix.localnews.market.integration.UserAccountIntegrationService;
import com.zennerix.localnews.market.integration.UserIntegrationService;
import com.zennerix.localnews.market.model.entity.OrderInfo;
import com.zennerix.localnews.market.model.entity.OrderInfoForQuartz;
import com.zennerix.localnews.market.model.entity.OrderProfit;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.model.enums.ProfitTypeEnum;
import com.zennerix.localnews.market.param.AccountCashParam;
import com.zennerix.localnews.market.param.CashAccountParam;
import com.zennerix.localnews.market.service.OrderCommissionService;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.enums.CashEnum;
import com.zennerix.localnews.user.enums.CashFlowTypeEnum;
import com.zennerix.localnews.user.enums.LocalNewsUserJudgeMarkerEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class OrderCommissionServiceImpl implements OrderCommissionService {
    private static final Logger log = LoggerFactory.getLogger(OrderCommissionServiceImpl.class);
    @Autowired
    private OrderProfitExtendMapper orderProfitExtendMapper;
    @Autowired
    private UserIntegrationService userIntegrationService;
    @Autowired
    private MessageUserIntegrationService messageUserIntegrationService;
    @Autowired
    private OrderInfoExtendMapper orderInfoExtendMapper;
    @Autowired
    private UserAccountIntegrationService userAccountIntegrationService;
    @Autowired
    private PushIntegrationService pushIntegrationService;

    /**
     * Returns true whenever the user record carries an id, even when the order is invalid and
     * nothing is credited. Returns false for a null order or a user with no id. For each payee,
     * the ledger row is written before the account step. Nothing here catches exceptions, so a
     * failure in a later payee's step reaches the caller after earlier rows and credits are done.
     */
    @Override
    public boolean addCommission(OrderInfo orderInfo, UserTbkInfo userTbkInfo, CommissionPlatformFacadeDTO commissionPlatformFacadeDTO) {
        log.info("添加返佣信息, orderInfo: {}, userTbkInfo: {}, commissionPlatformFacadeDTO: {}, ",
                JSON.toJSONString(orderInfo),
                JSON.toJSONString(userTbkInfo),
                JSON.toJSONString(commissionPlatformFacadeDTO));
        if (Objects.isNull(orderInfo)) {
            log.warn("添加返佣信息失败，订单信息为null");
            return false;
        }
        /**
         *  个人参与自购或分享返佣，
         *  上级参与直推返佣，上上级参与间推返佣
         */
        if (!Objects.isNull(userTbkInfo) && !Objects.isNull(userTbkInfo.getId())) {
            //判断是否为失效订单
            boolean isInvalidOrder=OrderStatusEnum.isInvalidOrder(orderInfo.getOrderStatus());
            Long userId = userTbkInfo.getId();
            // Self purchase means the user's own special id equals the order's special id;
            // otherwise the order is recorded as SHARE. Example: user special id 55 and order
            // special id 55 give PURCHASE; an order special id of 60 gives SHARE.
            boolean isPurchaseBySelf = Objects.equals(userTbkInfo.getTbkSpecialId(), orderInfo.getSpecialId());
            boolean isVip=Objects.equals(userTbkInfo.getIsVip(),Boolean.TRUE);
            boolean isNovice=Objects.equals(userTbkInfo.getIsNovice(),Boolean.TRUE);
            log.info("添加返佣信息 userId; {} superiorUserId: {} topUserId: {} isPurchaseBySelf: {} isInvalidOrder: {} isNovice: {} isVip: {}",userId,userTbkInfo.getSuperiorUserId(),userTbkInfo.getTopUserId(),isPurchaseBySelf,isInvalidOrder,isNovice,isVip);
            // 个人返佣信息recode
            BigDecimal commission=isVip?orderInfo.getVipPurchaseCommission() : orderInfo.getPurchaseCommission();
            // VIP status picks both the VIP commission amount and the VIP purchase rate, so the
            // amount and rate stored in the buyer's row stay a matching pair.
            recordOrderProfit(orderInfo, userId, userId,isPurchaseBySelf?ProfitTypeEnum.PURCHASE:ProfitTypeEnum.SHARE,
                    commission,isVip?commissionPlatformFacadeDTO.getPlatformCommissionRageConfigInfo().getVipPurchaseRate():commissionPlatformFacadeDTO.getPlatformCommissionRageConfigInfo().getPurchaseRate());
            // The row above is written even for invalid orders; crediting, save cash and the
            // message are skipped inside purchaseInfoRecode when isInvalidOrder is set.
            purchaseInfoRecode(userId, isInvalidOrder, orderInfo,commission,isVip,isPurchaseBySelf);
            //返佣类型为2时无上级返佣
            if (!Objects.equals(commissionPlatformFacadeDTO.getCommissionType(), Byte.valueOf((byte) 2))) {
                // 上级返佣信息recode
                if (Objects.nonNull(userTbkInfo.getSuperiorUserId())) {
                    // The superior's row takes the order's parent commission with the configured
                    // parent rate. The order owner id stays the buyer, so the row points back to
                    // whose order produced it.
                    recordOrderProfit(orderInfo, userTbkInfo.getSuperiorUserId(), userTbkInfo.getId(), ProfitTypeEnum.PARENT,orderInfo.getParentCommission(),commissionPlatformFacadeDTO.getPlatformCommissionRageConfigInfo().getParentRate());
                    // The superior is credited and messaged only for valid orders with a positive
                    // parent commission, while the row above is always written.
                    superiorInfoRecode(userTbkInfo.getSuperiorUserId(), orderInfo,isInvalidOrder);
                }
                // 上上级返佣信息recode
                if (Objects.nonNull(userTbkInfo.getTopUserId())) {
                    // The top user's row uses the grandparent commission and rate in the same way
                    // as the superior's row.
                    recordOrderProfit(orderInfo, userTbkInfo.getTopUserId(), userTbkInfo.getId(), ProfitTypeEnum.GRANDPARENT,orderInfo.getGrandparentCommission(),commissionPlatformFacadeDTO.getPlatformCommissionRageConfigInfo().getGrandParentRate());
                    topInfoRecode(userTbkInfo.getTopUserId(), orderInfo,isInvalidOrder);
                }
                // 内容上级领取返佣信息recode 判断 贡献人id所对应的用户只要不是上级和上上级就都要算进去
                if (Objects.nonNull(userTbkInfo.getContentSuperiorUserId()) && !Objects.equals(userTbkInfo.getContentSuperiorUserId(),userTbkInfo.getSuperiorUserId()) && !Objects.equals(userTbkInfo.getContentSuperiorUserId(),userTbkInfo.getTopUserId())) {
                    // The content superior is paid the flat content parent price from the DTO
                    // rather than an order field. It is skipped when it equals the superior or top
                    // user. Example: content superior 7 and superior 7 means user 7 gets only the
                    // PARENT row, not a second CONTENT_PARENT row.
                    recordOrderProfit(orderInfo, userTbkInfo.getContentSuperiorUserId(), userTbkInfo.getId(), ProfitTypeEnum.CONTENT_PARENT,commissionPlatformFacadeDTO.getContentParentPrice(),commissionPlatformFacadeDTO.getPlatformCommissionRageConfigInfo().getContentParentRate());
                    contentParentCommissionInfoRecode(userTbkInfo.getContentSuperiorUserId(), orderInfo.getOrderSn(),commissionPlatformFacadeDTO.getContentParentPrice(),isInvalidOrder);
                }
                // 内容上上级返佣recode
                if (Objects.nonNull(userTbkInfo.getContentTopUserId()) && !Objects.equals(userTbkInfo.getContentSuperiorUserId(),userTbkInfo.getContentTopUserId()) && !Objects.equals(userTbkInfo.getContentTopUserId(),userTbkInfo.getSuperiorUserId()) && !Objects.equals(userTbkInfo.getContentTopUserId(),userTbkInfo.getTopUserId())) {
                    // The content top user is skipped when it equals the content superior, the
                    // superior or the top user, so this row never goes to an id already paid as
                    // one of those three.
                    recordOrderProfit(orderInfo, userTbkInfo.getContentTopUserId(), userTbkInfo.getId(), ProfitTypeEnum.CONTENT_GRANDPARENT,commissionPlatformFacadeDTO.getContentGrandParentPrice(),commissionPlatformFacadeDTO.getPlatformCommissionRageConfigInfo().getContentGrandParentRate());
                    contentParentCommissionInfoRecode(userTbkInfo.getContentTopUserId(), orderInfo.getOrderSn(),commissionPlatformFacadeDTO.getContentGrandParentPrice(),isInvalidOrder);
                }
            }
            return true;
        } else {
            // The relation id is logged to show which affiliate relation had no matching platform
            // user.
            log.info("用户relationId({}) 未查询到对应平台的id", orderInfo.getRelationId());
        }
        return false;
    }

    /**
     * 记录订单返现信息
     * @param orderInfo
     * @param commissionRate
     * @param userId
     * @param isPurchaseBySelf
     */
    @Override
    public boolean addTakeOutOrderCommission(OrderInfo orderInfo, BigDecimal commissionRate, Long userId,boolean isPurchaseBySelf) {
        log.info("添加返佣信息, orderInfo: {}, userId: {}, isPurchaseBySelf: {}, ",
                JSON.toJSONString(orderInfo),
                userId,isPurchaseBySelf);
        if (Objects.isNull(orderInfo)) {
            log.warn("添加返佣信息失败，订单信息为null");
            return false;
        }
        if(Objects.isNull(userId)) {
            log.info("用户 userId为null 无法添加佣金");
            return false;
        }
        // 个人返佣信息recode
        recordOrderProfit(orderInfo, userId, userId,isPurchaseBySelf?ProfitTypeEnum.PURCHASE:ProfitTypeEnum.SHARE,
                 orderInfo.getPurchaseCommission(),commissionRate);
        //无效订单数据不统计 不返现
        if(Objects.equals(orderInfo.getOrderStatus(),OrderStatusEnum.INVALID.getStatus()))
        {
            // Only the exact INVALID status stops crediting here, whereas addCommission asks
            // OrderStatusEnum.isInvalidOrder. The profit row above is already inserted, so an
            // invalid takeout order keeps its ledger row while the method returns false.
            log.info("订单: {} 已失效，不进行返佣",orderInfo.getOrderSn());
            return false;
        }
        // Takeout credits the purchase commission as pending takeout rebate cash. The message text
        // is the same for self and shared purchases; isPurchaseBySelf only changes the row type.
        takeOutOrderPurchaseInfoRecode(userId, orderInfo,orderInfo.getPurchaseCommission(),isPurchaseBySelf);
        // The purchase commission doubles as the save-cash amount here, with no coupon added, and
        // it is applied only when above zero.
        pushMsgAndIncreaseSaveCash(orderInfo, userId, orderInfo.getPurchaseCommission());
        return true;
    }

    /**
     * 更新无效订单的佣金返佣
     * @param orderSn
     */
    @Override
    public void updateInvalidOrderCommission(String orderSn) {
        log.info("订单: {} 失效 更新返佣信息", orderSn);
        try {
            // If no order matches the serial, the method returns before any status change or
            // deduction.
            OrderInfo orderInfo = orderInfoExtendMapper.getOrderInfoByOrderId(orderSn);
            if (Objects.isNull(orderInfo)) {
                log.warn("订单号: {} 查找不到对应的订单信息", orderSn);
                return;
            }
            // The order is marked INVALID through updateProfitStatus before the deductions, so the
            // mark stays even if a later deduction throws.
            orderInfoExtendMapper.updateProfitStatus(orderInfo.getOrderSn(), OrderStatusEnum.INVALID.getStatus());
            //获取相关领取返佣的用户
            List<OrderInfoForQuartz> infoList = orderProfitExtendMapper.getProfitInfo(orderSn);
            if (!CollectionUtils.isEmpty(infoList)) {
                //相关订单的用户的提现账户中进行扣款
                infoList.forEach(p -> {
                    // Each profit row yields one SUB_REBATE_CASH movement of its stored amount, so
                    // every recorded payee, buyer and upline alike, is charged what its row holds.
                    // Example: rows of 3.00 for the buyer and 0.50 for the superior give two
                    // deductions, of 3.00 and 0.50.
                    CashAccountParam param = new CashAccountParam();
                    param.setUserId(p.getUserId());
                    param.setAccountAction(AccountActionEnum.SUB_REBATE_CASH);
                    // Takeout orders are charged on TAKE_OUT_REBATE_CASH and all others on
                    // REBATE_CASH, matching the flows that the add methods credit.
                    param.setCashFlowType(getCashFlowTypeByTbOrderType(orderInfo.getOrderType()));
                    param.setAmount(p.getAmount());
                    param.setRelationId(p.getOrderId());
                    param.setRemark("佣金退还");
                    // The boolean result is not checked, so a refused deduction does not stop the
                    // remaining rows; a thrown exception ends the loop and is logged by the catch
                    // below.
                    userAccountIntegrationService.cashAccountOperation(param);
                });
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so the caller gets no signal that only part of the
            // reversal ran.
            log.error("订单: {} 失效 更新返佣信息 出现错误", orderSn, e);
        }
    }

    /**
     * A null order type, or any type other than the OrderTypeEnum takeout type, maps to
     * REBATE_CASH.
     */
    private CashFlowTypeEnum getCashFlowTypeByTbOrderType(Integer orderType){
        if(Objects.nonNull(orderType) && orderType.equals(OrderTypeEnum.MEITUAN.getOrderType()))
            return CashFlowTypeEnum.TAKE_OUT_REBATE_CASH;
        return CashFlowTypeEnum.REBATE_CASH;
    }
    /**
     * 定时返佣
     *
     * @param orderInfo
     */
    @Override
    public void payCashForLastMonthOrder(OrderInfoForQuartz orderInfo) {
        log.info("订单号: {} 定时返佣 返佣订单信息 {}", orderInfo.getOrderSn() , JSON.toJSONString(orderInfo));
        try {

            // The status is marked settled only after the account is credited, so a failed payout
            // leaves the order unsettled.
            CashAccountParam param = new CashAccountParam();
            // One call settles one quartz row: the payee and amount come from that row, not from
            // the profit table.
            param.setUserId(orderInfo.getUserId());
            param.setAccountAction(AccountActionEnum.REBATE_SETTLE);
            param.setCashFlowType(CashFlowTypeEnum.REBATE_CASH);
            param.setAmount(orderInfo.getAmount());
            // The order serial number must be all digits; a non-numeric value throws
            // NumberFormatException, which the catch below logs, so the account is not credited
            // and the order status is not marked settled.
            param.setRelationId(Long.parseLong(orderInfo.getOrderSn()));
            param.setRemark("返佣增加");
            if (!userAccountIntegrationService.cashAccountOperation(param)) {
                log.error("订单号: {} 定时返佣 入账失败", orderInfo.getOrderSn());
                return;
            }
            // The settled state is written through updateOrderStatus, whereas the invalidation
            // path writes through updateProfitStatus.
            orderInfoExtendMapper.updateOrderStatus(orderInfo.getOrderSn(), OrderStatusEnum.HAVE_SETTLED.getStatus());
            log.info("订单号: {} 定时返佣金额: {} 返佣完成", orderInfo.getOrderSn(), orderInfo.getAmount());
        } catch (Exception e) {
            log.error("订单号: {} 定时返佣 出现错误", orderInfo.getOrderSn(), e);
        }
    }
    /**
     * 外卖订单定时返佣
     *
     * @param orderInfo
     */
    @Override
    public void payCashForLastMonthTakeOutOrder(OrderInfo orderInfo) {
        log.info("外卖订单号: {} 定时返佣 返佣订单信息 {}", orderInfo.getOrderSn() , JSON.toJSONString(orderInfo));
        try {

            // No empty check here: a null list throws inside the try and is only logged, leaving
            // the order unsettled.
            List<OrderInfoForQuartz> profitInfo = orderProfitExtendMapper.getProfitInfo(orderInfo.getOrderSn());
            profitInfo.forEach(p->{
                CashAccountParam param = new CashAccountParam();
                // Every profit row for the order is credited to the order's owner user, each row
                // as its own REBATE_SETTLE movement. Example: rows of 2.00 and 0.40 give the owner
                // two credits, of 2.00 and 0.40.
                param.setUserId(orderInfo.getOwnerUserId());
                param.setAccountAction(AccountActionEnum.REBATE_SETTLE);
                param.setCashFlowType(CashFlowTypeEnum.TAKE_OUT_REBATE_CASH);
                param.setAmount(p.getAmount());
                param.setRelationId(Long.parseLong(orderInfo.getOrderSn()));
                param.setRemark("外卖返佣增加");
                // A refused credit throws to abort the loop, so later rows are not credited and
                // the status update below is skipped; rows credited before the failure stay
                // credited.
                if (!userAccountIntegrationService.cashAccountOperation(param)) {
                    throw new IllegalStateException("外卖返佣入账失败");
                }
                log.info("外卖订单号: {} 定时返佣金额: {} 返佣完成", orderInfo.getOrderSn(), p.getAmount());
            });
            // Reached only after every row has been credited; an empty list also reaches it, which
            // marks the order settled with no credit made.
            orderInfoExtendMapper.updateOrderStatus(orderInfo.getOrderSn(), OrderStatusEnum.HAVE_SETTLED.getStatus());
        } catch (Exception e) {
            log.error("订单号: {} 定时返佣 出现错误", orderInfo.getOrderSn(), e);
        }
    }

    /**
     * 记录订单返现信息
     * @param orderInfo
     * @param profitUserId
     * @param commissionPrice
     */
    private void recordOrderProfit(OrderInfo orderInfo,Long profitUserId, Long userId,ProfitTypeEnum profitType,BigDecimal commissionPrice,BigDecimal commissionRate){
     // One timestamp serves both create and modify time, so a new row shows them equal.
     Date now=new Date();
        OrderProfit orderProfit=new OrderProfit();
        orderProfit.setUserId(profitUserId);
        orderProfit.setOrderId(orderInfo.getId());
        orderProfit.setGoodsId(orderInfo.getGoodsId());
        orderProfit.setType(profitType.getCode());
        orderProfit.setOrderSn(orderInfo.getOrderSn());
        // orderOwnerUserId holds the buyer and userId holds the payee; for the buyer's own row
        // both are the same id.
        orderProfit.setOrderOwnerUserId(userId);
        // The row copies the order status at insert time, so rows written for invalid orders carry
        // that status.
        orderProfit.setOrderStatus(orderInfo.getOrderStatus());
        orderProfit.setProfitAmount(commissionPrice);
        orderProfit.setProfitRate(commissionRate);
        orderProfit.setCreateTime(now);
        orderProfit.setModifyTime(now);
        // Each call inserts a new row; nothing here looks for an existing row for the same order
        // and payee.
        orderProfitExtendMapper.insertSelective(orderProfit);
    }

    /**
     * 购买信息备案
     *
     * @param userId
     * @param isInvalidOrder
     * @param orderInfo
     * @param isVip
     * @param isPurchaseBySelf
     */
    private void purchaseInfoRecode(Long userId,  boolean isInvalidOrder, OrderInfo orderInfo,BigDecimal commission,boolean isVip,boolean isPurchaseBySelf) {
        //失效订单不操作
        if (!isInvalidOrder) {
            // The pending rebate equals the commission chosen by VIP status, the same amount
            // written in the buyer's profit row.
            addCheckCash(userId, commission,orderInfo.getOrderSn());
            //计算节省金额
            BigDecimal saveCash=calTbOrderSaveCash(orderInfo,commission);
            // Save cash goes to the account and triggers a push only when it is above zero.
            pushMsgAndIncreaseSaveCash(orderInfo, userId, saveCash);

            // 自购标识位
            if (isPurchaseBySelf) {
                // Only self purchases set the HAS_ORDERED marker; shared orders leave it
                // untouched.
                addOrderedRecode(userId);
            }
            String content;
            if (isPurchaseBySelf) {
                content = StringUtils.join("你有一笔自购佣金已经跟单成功（淘宝订单",
                        orderInfo.getOrderSn(), "），坐等结算提现吧～");
            } else {
                content = StringUtils.join("你有一笔分享佣金已经跟单成功（淘宝订单",
                        orderInfo.getOrderSn(), "），坐等结算提现吧～");
            }
            // The two messages differ only in the self or share wording before the order serial.
            messageUserIntegrationService.pushOrderCommissionCheckMsg(content, userId);
        }
    }

    /**
     * 计算当前淘宝订单节省的金额
     * 节省的金额=佣金+优惠券金额
     * @param orderInfo
     * @return
     */
    private BigDecimal calTbOrderSaveCash(OrderInfo orderInfo,BigDecimal commission){
        BigDecimal saveCash=commission;
        if(orderInfo.getCoupon()!=null){
            saveCash=commission.add(orderInfo.getCoupon());
        }
        // Example: a commission of 1.235 and a coupon of 5 give 6.235, which rounds HALF_UP to
        // 6.24; with no coupon, 1.235 becomes 1.24.
        return saveCash.setScale(2, RoundingMode.HALF_UP);
    }

    private void pushMsgAndIncreaseSaveCash(OrderInfo orderInfo, Long userId, BigDecimal saveCash) {
        // Zero or negative amounts skip both the account update and the push message.
        if (BigDecimal.ZERO.compareTo(saveCash)<0) {
            userAccountIntegrationService.cashAccount(buildAccountCashParam(userId, saveCash));
            pushIntegrationService.pushSaveMoneyMsg(orderInfo,saveCash);
        }
    }

    private AccountCashParam buildAccountCashParam(Long userId, BigDecimal saveCash) {
        AccountCashParam param=new AccountCashParam();
        param.setUserId(userId);
        // The cash type is sent as the enum constant's name string, not as the enum itself.
        param.setCashType(CashEnum.SAVE_CASH.name());
        param.setAddTotal(true);
        param.setCash(saveCash);
        return param;
    }

    /**
     * 购买信息备案
     *
     * @param userId
     * @param orderInfo
     * @param commission
     * @param isPurchaseBySelf
     */
    private void takeOutOrderPurchaseInfoRecode(Long userId, OrderInfo orderInfo, BigDecimal commission, boolean isPurchaseBySelf) {
            // Unlike purchaseInfoRecode, there is no invalid or zero check here; the caller has
            // already returned for INVALID orders before reaching this.
            addTakeoutOrderCheckCash(userId, commission,orderInfo.getOrderSn());
            String content = StringUtils.join("你有一笔外卖补贴已经跟单成功（订单",
                    orderInfo.getOrderSn(), "），坐等结算提现吧～");
            messageUserIntegrationService.pushOrderCommissionCheckMsg(content, userId);
    }

    /**
     * 上级返佣信息备案
     *
     * @param superiorUserId
     * @param orderInfo
     * @param isInvalidOrder
     */
    private void superiorInfoRecode(Long superiorUserId, OrderInfo orderInfo, boolean isInvalidOrder) {
        if (!isInvalidOrder) {
            // The superior is credited and messaged only when the parent commission is above zero.
            if (orderInfo.getParentCommission().compareTo(BigDecimal.ZERO)>0) {
                //账户中加入返佣金额
                addCheckCash(superiorUserId, orderInfo.getParentCommission(),orderInfo.getOrderSn());
                messageUserIntegrationService.pushOrderCommissionCheckMsg(StringUtils.join("你有一笔好友贡献佣金已经跟单成功（淘宝订单",
                        orderInfo.getOrderSn(), "），坐等结算提现吧～"), superiorUserId);
            }
        }
    }

    /**
     * Credits pending shopping rebate as ADD_REBATE_CASH on REBATE_CASH, tied to the order by its
     * serial parsed as a long. A non-numeric serial throws NumberFormatException before the
     * account call, and the call's result is ignored.
     */
    private void addCheckCash(Long userId,BigDecimal commission,String orderSn){
        CashAccountParam param=new CashAccountParam();
        param.setUserId(userId);
        param.setAccountAction(AccountActionEnum.ADD_REBATE_CASH);
        param.setCashFlowType(CashFlowTypeEnum.REBATE_CASH);
        param.setAmount(commission);
        param.setRelationId(Long.parseLong(orderSn));
        param.setRemark("购物返佣增加");
        userAccountIntegrationService.cashAccountOperation(param);
    }
    /**
     * The same credit as addCheckCash but on TAKE_OUT_REBATE_CASH, the flow that takeout reversal
     * and takeout settlement also use.
     */
    private void addTakeoutOrderCheckCash(Long userId,BigDecimal commission,String orderSn){
        CashAccountParam param=new CashAccountParam();
        param.setUserId(userId);
        param.setAccountAction(AccountActionEnum.ADD_REBATE_CASH);
        param.setCashFlowType(CashFlowTypeEnum.TAKE_OUT_REBATE_CASH);
        param.setAmount(commission);
        param.setRelationId(Long.parseLong(orderSn));
        param.setRemark("外卖返佣增加");
        userAccountIntegrationService.cashAccountOperation(param);
    }

    /**
     * 上上级返佣信息备案
     *
     * @param topUserId
     * @param orderInfo
     * @param isInvalidOrder
     */
    private void topInfoRecode(Long topUserId, OrderInfo orderInfo, boolean isInvalidOrder) {
        if (!isInvalidOrder) {
            // A null or non-positive grandparent commission skips both the credit and the message.
            if (orderInfo.getGrandparentCommission() != null && orderInfo.getGrandparentCommission().compareTo(BigDecimal.ZERO) > 0) {
                //账户中加入返佣金额
                addCheckCash(topUserId, orderInfo.getGrandparentCommission(),orderInfo.getOrderSn());
                messageUserIntegrationService.pushOrderCommissionCheckMsg(StringUtils.join("你有一笔好友贡献佣金已经跟单成功（淘宝订单",
                        orderInfo.getOrderSn(), "），坐等结算提现吧～"), topUserId);
            }
        }
    }

    /**
     * 内容上级个人备案
     *
     * @param topUserId
     * @param orderSn
     * @param isInvalidOrder
     */
    private void contentParentCommissionInfoRecode(Long topUserId, String orderSn,BigDecimal commission, boolean isInvalidOrder) {
        // Serves both the content superior and the content top user. The amount is the DTO's flat
        // price, and the caller has already written the matching profit row.
        if (!isInvalidOrder) {
            // Only a positive price is credited and messaged; a zero price leaves only the profit
            // row.
            if (commission.compareTo(BigDecimal.ZERO)>0) {
                addCheckCash(topUserId, commission,orderSn);
                messageUserIntegrationService.pushOrderCommissionCheckMsg(StringUtils.join("你有一笔好友贡献佣金已经跟单成功（淘宝订单",
                        orderSn, "），坐等结算提现吧～"), topUserId);
            }

        }
    }

    /**
     * 自购信息备案
     *
     * @param userId
     */
    private void addOrderedRecode(Long userId) {
        // Sets HAS_ORDERED to true; repeated self purchases set it again to the same value.
        userIntegrationService.updateUserJudgeMarker(userId, LocalNewsUserJudgeMarkerEnum.HAS_ORDERED, true);
    }
}
