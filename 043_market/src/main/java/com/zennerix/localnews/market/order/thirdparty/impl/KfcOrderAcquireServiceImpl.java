/*
 * Pulls KFC orders from a paged third-party HTTP API and mirrors them into commission order
 * records. getThirdPartyOrder signs and posts one request per page for an update-time window and
 * gathers the orders. handleThirdPartyOrder inserts each unseen order, or updates a stored one
 * whose status changed and is not yet final. It credits save-cash and pushes a message when an
 * order first reaches a paid state. handleKfcOrderByTimeRange replays a historical range in
 * 20-minute windows through those two methods, and thirdPartyStatus2DbStatus maps third-party
 * status codes to stored states.
 */
package com.zennerix.localnews.market.order.thirdparty.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.httpclient.utils.OkHttpUtils;
import com.zennerix.localnews.market.config.KfcProperties;
import com.zennerix.localnews.market.domain.OrderCommissionInfoExtendMapper;
import com.zennerix.localnews.market.integration.PushIntegrationService;
import com.zennerix.localnews.market.integration.UserAccountIntegrationService;
import com.zennerix.localnews.market.model.dto.KfcOrderDTO;
import com.zennerix.localnews.market.model.entity.CommissionOrderInfo;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.KfcOrderStatusEnum;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.order.commission.impl.CommissionOrderServiceImpl;
import com.zennerix.localnews.market.order.thirdparty.KfcOrderAcquireService;
import com.zennerix.localnews.market.param.AccountCashParam;
import com.zennerix.localnews.market.util.SignUtils;
import com.zennerix.localnews.user.enums.CashEnum;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 第三方KFC订单拉取
 */
@Service
@AllArgsConstructor
public class KfcOrderAcquireServiceImpl implements KfcOrderAcquireService {

    private static final Logger log = LoggerFactory.getLogger(KfcOrderAcquireServiceImpl.class);

    private final KfcProperties kfcProperties;

    private final OrderCommissionInfoExtendMapper orderCommissionInfoExtendMapper;

    private final CommissionOrderServiceImpl commissionOrderService;

    /**
     * Called twice per new order in convert2OrderInfo, so the record id and the synthetic goods id
     * are different numbers.
     */
    private final SequenceCreater sequenceCreater;

    private final PushIntegrationService pushIntegrationService;

    private final UserAccountIntegrationService userAccountIntegrationService;

    @Override
    public List<KfcOrderDTO.Order> getThirdPartyOrder(LocalDateTime startTime, LocalDateTime endTime) {
        List<KfcOrderDTO.Order> thirdPartyOrderList = new ArrayList<>();

        try {

            // 逐页拉取，直到返回空数据或出错为止
            int pageSize = 100;
            // Pages start at 1. The loop ends only by returning on an empty page or by throwing;
            // the upper bound is never the real stop.
            for (int i = 1; i < Integer.MAX_VALUE; i++) {
                // Rebuilt for every page because the page index and the millisecond timestamp
                // change, which changes the signature too.
                Map<String, Object> signMap = buildParamMap(startTime, endTime, i, pageSize);

                String result =
                        OkHttpUtils.postJsonBody(kfcProperties.getPagedOrderUrl(), JSON.toJSONString(signMap), Maps.<String, String>newHashMap());

                // Every failure path throws rather than returning the pages collected so far, so
                // callers never take a partial result for a complete one.
                if (StringUtils.isBlank(result)) {
                    log.error("获取千猪KFC第三方订单result为: {}", result);
                    throw new IllegalStateException("获取千猪KFC第三方订单失败");
                }
                KfcOrderDTO kfcOrderDTO = JSON.parseObject(result, KfcOrderDTO.class);
                if (kfcOrderDTO == null) {
                    log.error("获取千猪KFC第三方订单dto为: null");
                    throw new IllegalStateException("获取千猪KFC第三方订单失败");
                }

                if (!kfcOrderDTO.getSuccess()) {
                    log.error("获取千猪KFC第三方订单失败,result: {}", result);
                    throw new IllegalStateException("获取千猪KFC第三方订单失败");
                }

                List<KfcOrderDTO.Order> currentData = kfcOrderDTO.getData();
                // A null or empty data list marks the last page. With 250 matching orders, pages 1
                // and 2 return 100 each, page 3 returns 50, page 4 returns none, and 250 orders
                // come back.
                if (currentData == null || currentData.isEmpty()) {
                    return thirdPartyOrderList;
                }

                thirdPartyOrderList.addAll(currentData);
            }

            return thirdPartyOrderList;
        } catch (Exception e) {
            // Exceptions are logged and rethrown; already fetched pages are not returned.
            log.error("获取千猪kfc第三方订单异常", e);
            // This catch also receives the IllegalStateExceptions thrown above, so callers get
            // them wrapped once more under this message.
            throw new IllegalStateException("获取千猪kfc第三方订单异常", e);
        }
    }

    /**
     * Idempotent per order number: a repeated call with an unchanged status returns without
     * writing anything.
     */
    @Override
    public void handleThirdPartyOrder(KfcOrderDTO.Order thirdPartyOrder, boolean push, boolean increase) {
        try {
            // 原先存入的数据
            CommissionOrderInfo dbOrderInfo =
                    orderCommissionInfoExtendMapper.selectByOrderSnAndType(thirdPartyOrder.getOrderNo(), OrderTypeEnum.QIANZHU_KFC.name());

            // 已经存过了，判断是否需要更新
            if (dbOrderInfo != null) {
                // Nothing to do when the stored status matches; the check below then keeps SUCCESS
                // and CANCELLED as final, so later status reports cannot overwrite them.
                if (dbOrderInfo.getSourceOwnerOrderStatus().equals(thirdPartyOrder.getStatus())) {
                    return;
                }

                // 不同原因导致状态变化，但是已经无法挽回的状态
                if (dbOrderInfo.getSourceOwnerOrderStatus().equals(KfcOrderStatusEnum.SUCCESS.getCode())
                        || dbOrderInfo.getSourceOwnerOrderStatus().equals(KfcOrderStatusEnum.CANCELLED.getCode())) {
                    return;
                }

                // Only the id and the changed columns are set, so the update leaves creation data,
                // prices and the user untouched.
                CommissionOrderInfo updateOrderInfo = new CommissionOrderInfo();
                updateOrderInfo.setId(dbOrderInfo.getId());
                updateOrderInfo.setOrderStatus(thirdPartyStatus2DbStatus(KfcOrderStatusEnum.of(thirdPartyOrder.getStatus())));
                updateOrderInfo.setSourceOwnerOrderStatus(thirdPartyOrder.getStatus());
                updateOrderInfo.setSourceStr(JSON.toJSONString(thirdPartyOrder));
                updateOrderInfo.setModifyTime(new Date());
                commissionOrderService.updateCommissionInfo(updateOrderInfo);

                // 如果状态由待支付变更为成功,需要增加省钱金额,并且消息推送
                if (isSuccessStatus(thirdPartyOrder) && thirdPartyOrder.getPlatformUniqueId() != null
                        && dbOrderInfo.getSourceOwnerOrderStatus().equals(KfcOrderStatusEnum.WAIT_PAYMENT.getCode())) {
                    // Credits only on a WAIT_PAYMENT to QUEUING or SUCCESS change. A later QUEUING
                    // to SUCCESS change starts from QUEUING, so one order is credited at most once
                    // on this path.
                    pushMsgAndIncreaseSaveCash(thirdPartyOrder, dbOrderInfo, push, increase);

                }
            } else {
                // 没有存过，需要先存数据
                CommissionOrderInfo newOrderInfo = convert2OrderInfo(thirdPartyOrder);
                // The record is stored before any credit or push, so a failure in crediting still
                // leaves the order saved.
                commissionOrderService.createCommissionInfo(newOrderInfo);

                // 如果创建的是成功的消息 需要增加省钱金额,并且消息推送
                if (isSuccessStatus(thirdPartyOrder) && thirdPartyOrder.getPlatformUniqueId() != null) {
                    // Orders seen for the first time already in QUEUING or SUCCESS are credited
                    // here, because no WAIT_PAYMENT record will ever precede them.
                    pushMsgAndIncreaseSaveCash(thirdPartyOrder, newOrderInfo, push, increase);

                }

            }
        } catch (Exception ex) {
            // Failures are logged and not rethrown, so a caller looping over a list moves on to
            // the next order.
            log.error("千牛KFC第三方订单处理失败：{}, {}", JSON.toJSONString(thirdPartyOrder), ex);
        }
    }

    /**
     * A null argument maps to DISABLE. Only SUCCESS and QUEUING give non-disabled states:
     * CONSUME_SUCCESS and PAY_SUCCESS.
     */
    public int thirdPartyStatus2DbStatus(KfcOrderStatusEnum kfcOrderStatusEnum) {
        if (kfcOrderStatusEnum == null) {
            return GroupOrderStates.DISABLE.getStatus();
        }

        GroupOrderStates result;
        switch (kfcOrderStatusEnum) {
            case SUCCESS:
                result = GroupOrderStates.CONSUME_SUCCESS;
                break;
            case QUEUING:
                result = GroupOrderStates.PAY_SUCCESS;
                break;
            case CANCELLED:
                result = GroupOrderStates.DISABLE;
                break;
            case WAIT_PAYMENT:
                result = GroupOrderStates.DISABLE;
                break;
            default:
                result = GroupOrderStates.DISABLE;
        }
        return result.getStatus();
    }

    /**
     * Both codes count as paid for crediting, which matches the two non-disabled states in
     * thirdPartyStatus2DbStatus.
     */
    private boolean isSuccessStatus(KfcOrderDTO.Order thirdPartyOrder) {
        return KfcOrderStatusEnum.SUCCESS.getCode().equals(thirdPartyOrder.getStatus())
                || KfcOrderStatusEnum.QUEUING.getCode().equals(thirdPartyOrder.getStatus());
    }

    @Override
    public void handleKfcOrderByTimeRange(String startTime, String endTime) {
        log.info("==================千猪KFC订单开始拉取历史数据，开始时间{}-{}===================", startTime, endTime);

        try {
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime start = LocalDateTime.parse(startTime, df);
            LocalDateTime end = LocalDateTime.parse(endTime, df);
            // Windows are a full 20 minutes, so the last one can reach past end. A range of 50
            // minutes gives windows at 0–20, 20–40 and 40–60.
            while (start.isBefore(end)) {
                // 拉取20分钟的数据
                List<KfcOrderDTO.Order> thirdPartyOrderList = getThirdPartyOrder(start, start = start.plusMinutes(20));

                for (KfcOrderDTO.Order order : thirdPartyOrderList) {
                    // Historical replay credits save-cash but sends no push messages.
                    handleThirdPartyOrder(order, false, true);
                }

                // 按配置的间隔休眠
                Thread.sleep(kfcProperties.getPullInterval());

            }

        } catch (Exception e) {
            // Any parse error, failed pull or interruption aborts the remaining windows; windows
            // already handled stay processed.
            log.error("千猪KFC处理历史订单数据失败，时间：{}-{}", startTime, endTime, e);
        }

        log.info("==================千猪KFC订单拉取历史数据结束，开始时间{}-{}===================", startTime, endTime);
    }

    /**
     * 消息推送+省钱金额增加
     * 
     * @param thirdPartyOrder
     * @param orderInfo
     * @param push
     * @param increase
     */
    private void pushMsgAndIncreaseSaveCash(KfcOrderDTO.Order thirdPartyOrder, CommissionOrderInfo orderInfo, boolean push, boolean increase) {
        // Example: amount 33.33 and coefficient 0.15 give 4.9995, which HALF_UP at two places
        // makes 5.00.
        BigDecimal saveAmount = calSaveMoney(thirdPartyOrder);
        // Zero or negative amounts skip both the credit and the push.
        if (BigDecimal.ZERO.compareTo(saveAmount) < 0) {
            // 增加省钱金额
            if (increase) {
                // The increase and push flags act independently, so either one can run without the
                // other.
                userAccountIntegrationService.cashAccount(buildAccountCashParam(orderInfo, saveAmount));
            }

            // 消息推送
            if (push) {
                pushIntegrationService.pushSaveMoneyMsg(orderInfo, saveAmount);
                log.info("用户：{}, 增加省钱金额并推送，金额为{}", orderInfo.getUserId(), saveAmount);
            }

        }

    }

    private AccountCashParam buildAccountCashParam(CommissionOrderInfo orderInfo, BigDecimal saveAmount) {
        AccountCashParam param = new AccountCashParam();
        param.setUserId(orderInfo.getUserId());
        param.setCashType(CashEnum.SAVE_CASH.name());
        // Passed along with SAVE_CASH as the cash type; what the flag does is decided by the user
        // account service.
        param.setAddTotal(true);
        param.setCash(saveAmount);
        return param;
    }

    private BigDecimal calSaveMoney(KfcOrderDTO.Order thirdPartyOrder) {
        // Uses the paid amount, not the total price, and returns two decimal places.
        return thirdPartyOrder.getAmount().multiply(BigDecimal.valueOf(kfcProperties.getDiscountCoefficient())).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * 转化第三方对象为表里的对象
     * 
     * @param thirdPartyOrder
     * @return
     */
    private CommissionOrderInfo convert2OrderInfo(KfcOrderDTO.Order thirdPartyOrder) {
        CommissionOrderInfo dbOrderInfo = new CommissionOrderInfo();

        // A new formatter per call, because SimpleDateFormat keeps mutable parse state and must
        // not be shared across threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Any conversion failure is logged and rethrown, so a partly filled object is never
        // returned to the caller.
        try {

            dbOrderInfo.setId(sequenceCreater.nextLongId());
            dbOrderInfo.setSourceOrderCreateTime(sdf.parse(thirdPartyOrder.getCreateTime()));
            dbOrderInfo.setRealPayPrice(thirdPartyOrder.getAmount().setScale(2, RoundingMode.HALF_UP)); // 扣款金额
            dbOrderInfo.setOrderSn(thirdPartyOrder.getOrderNo());
            dbOrderInfo.setOrderType(OrderTypeEnum.QIANZHU_KFC.name());
            dbOrderInfo.setOrderSceneType(OrderTypeEnum.QIANZHU_KFC.getOrderSceneType());

            dbOrderInfo.setSourceOwnerOrderStatus(thirdPartyOrder.getStatus());
            dbOrderInfo.setOrderStatus(thirdPartyStatus2DbStatus(KfcOrderStatusEnum.of(thirdPartyOrder.getStatus())));

            dbOrderInfo.setGoodsId(String.valueOf(sequenceCreater.nextLongId()));
            dbOrderInfo.setSourceStr(JSON.toJSONString(thirdPartyOrder));
            dbOrderInfo.setGoodsPrice(thirdPartyOrder.getTotalPrice().setScale(2, RoundingMode.HALF_UP));

            if (thirdPartyOrder.getPlatformUniqueId() != null) {
                // Left null when the platform id is absent. A non-numeric id throws
                // NumberFormatException, which the catch below rethrows.
                dbOrderInfo.setUserId(Long.valueOf(thirdPartyOrder.getPlatformUniqueId()));
            }

            // 尝试设置商品信息
            List<KfcOrderDTO.Order.KfcPlaceOrder.Item> goodsItems = thirdPartyOrder.getKfcPlaceOrder().getItems();
            if (goodsItems != null && !goodsItems.isEmpty()) {
                // Three items whose first is named "X" give "X等3件商品"; the image comes from the
                // first item too.
                dbOrderInfo.setGoodsName(goodsItems.get(0).getProductName() + "等" + goodsItems.size() + "件商品");
                dbOrderInfo.setImgUrl(goodsItems.get(0).getImageUrl());
            }

            dbOrderInfo.setCreateTime(new Date());
            dbOrderInfo.setModifyTime(new Date());
        } catch (Exception e) {
            log.error("千猪KFC第三方订单信息转换失败", e);
            throw new RuntimeException("千猪KFC第三方订单信息转换失败", e);
        }

        return dbOrderInfo;
    }

    private Map<String, Object> buildParamMap(LocalDateTime startTime, LocalDateTime endTime, int pageIndex, int pageSize) {
        Map<String, Object> signMap = Maps.newHashMap();
        signMap.put("pageIndex", pageIndex);
        signMap.put("pageSize", pageSize);
        signMap.put("platformId", kfcProperties.getPlatformId());
        // 精确到毫秒的时间戳
        signMap.put("timestamp", System.currentTimeMillis());
        // 时间范围
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        signMap.put("updateTimeBeginTime", startTime.format(df));
        signMap.put("updateTimeEndTime", endTime.format(df));

        // The signature is computed over every parameter before "sign" is added, so it never
        // covers itself.
        String sign = SignUtils.generateSign(signMap, kfcProperties.getSecret());
        // Lowercased before sending, whatever case SignUtils produces.
        signMap.put("sign", sign.toLowerCase());
        return signMap;
    }

}
