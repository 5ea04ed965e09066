/*
 * Pulls KFC orders from the third-party paged order API and reconciles them into the order table.
 * When an order becomes paid, it credits the user's save-cash account and pushes a message.
 * getThirdPartyOrder signs and posts one request per page for an update-time window.
 * handleKfcOrderByTimeRange walks a longer range in 20-minute windows and passes each fetched
 * order to handleThirdPartyOrder. That method inserts unseen orders or moves known ones forward in
 * status, and hands paid orders that carry a platform user id to the reward step. The reward step
 * computes the saving from the configured discount coefficient.
 */
package com.zennerix.localnews.market.service.order;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.httpclient.utils.OkHttpUtils;
import com.zennerix.component.tbk.order.model.enums.OrderStatusEnum;
import com.zennerix.localnews.market.config.KfcProperties;
import com.zennerix.localnews.market.domain.OrderInfoMapper;
import com.zennerix.localnews.market.integration.PushIntegrationService;
import com.zennerix.localnews.market.integration.UserAccountIntegrationService;
import com.zennerix.localnews.market.model.dto.KfcOrderDTO;
import com.zennerix.localnews.market.model.entity.OrderInfo;
import com.zennerix.localnews.market.model.enums.KfcOrderStatusEnum;
import com.zennerix.localnews.market.model.enums.OrderSceneTypeEnum;
import com.zennerix.localnews.market.model.enums.OrderSourceTypeEnum;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.param.AccountCashParam;
import com.zennerix.localnews.market.service.KfcOrderAcquireService;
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
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class KfcOrderAcquireServiceImpl implements KfcOrderAcquireService {

    private static final Logger log = LoggerFactory.getLogger(KfcOrderAcquireServiceImpl.class);
    
    /**
     * Used for the request window fields, for the range arguments of handleKfcOrderByTimeRange and
     * for parsing the order create time, so changing it changes all three formats together.
     */
    private static final String DATE_FORMAT_STR = "yyyy-MM-dd HH:mm:ss";

    private final KfcProperties kfcProperties;

    private final OrderInfoMapper orderInfoMapper;

    private final SequenceCreater sequenceCreater;

    private final PushIntegrationService pushIntegrationService;

    private final UserAccountIntegrationService userAccountIntegrationService;

    @Autowired
    public KfcOrderAcquireServiceImpl(KfcProperties kfcProperties, OrderInfoMapper orderInfoMapper, SequenceCreater sequenceCreater, PushIntegrationService pushIntegrationService, UserAccountIntegrationService userAccountIntegrationService) {
        this.kfcProperties = kfcProperties;
        this.orderInfoMapper = orderInfoMapper;
        this.sequenceCreater = sequenceCreater;
        this.pushIntegrationService = pushIntegrationService;
        this.userAccountIntegrationService = userAccountIntegrationService;
    }

    /**
     * The checks inside the loop throw IllegalStateException, and the catch below wraps it again,
     * so a caller gets one exception whose cause holds the first failure. Orders already collected
     * from earlier pages are dropped.
     */
    @Override
    public List<KfcOrderDTO.Order> getThirdPartyOrder(LocalDateTime startTime, LocalDateTime endTime) {
        List<KfcOrderDTO.Order> thirdPartyOrderList = new ArrayList<>();
        try {
            int pageSize = 100;
            // Pages are numbered from 1 and fetched 100 at a time until an empty page ends the
            // loop; a blank body or a failed response throws, so no partial list is returned.
            for (int i = 1; i < Integer.MAX_VALUE; i++) {
                // A new signed parameter map is built for every page, so each request carries its
                // own timestamp and signature.
                Map<String, Object> signMap = buildParamMap(startTime, endTime, i, pageSize);
                String result = OkHttpUtils.postJsonBody(kfcProperties.getPagedOrderUrl(), JSON.toJSONString(signMap), Maps.newHashMap());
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

                // An empty or missing data list is the normal way out of the loop. For example,
                // 230 matching orders take pages 1 to 3 (100, 100 and 30) plus a fourth call that
                // returns nothing.
                List<KfcOrderDTO.Order> currentData = kfcOrderDTO.getData();
                if (currentData == null || currentData.isEmpty() ) {
                    return thirdPartyOrderList;
                }
                thirdPartyOrderList.addAll(currentData);
            }
        } catch (Exception e) {
            log.error("获取千猪kfc第三方订单异常", e);
            throw new IllegalStateException("获取千猪kfc第三方订单异常", e);
        }
        return thirdPartyOrderList;
    }

    /**
     * Errors are caught and only logged, so one bad order does not stop the loop in
     * handleKfcOrderByTimeRange. The push flag controls the message and the increase flag controls
     * the account credit.
     */
    @Override
    public void handleThirdPartyOrder(KfcOrderDTO.Order thirdPartyOrder, boolean push, boolean increase) {
        try {
            OrderInfo dbOrderInfo = orderInfoMapper.selectByOrderSnAndType(thirdPartyOrder.getOrderNo(), OrderTypeEnum.QIANZHU_KFC.getOrderType());
            // A known order is updated only when its stored raw status differs from the incoming
            // one and is not SUCCESS or CANCELLED. Those two therefore act as final states that
            // later pulls never overwrite.
            if (dbOrderInfo != null) {
                if (dbOrderInfo.getSourceOwnerOrderStatus().equals(thirdPartyOrder.getStatus())) {
                    return;
                }
                if (dbOrderInfo.getSourceOwnerOrderStatus().equals(KfcOrderStatusEnum.SUCCESS.getCode())
                        || dbOrderInfo.getSourceOwnerOrderStatus().equals(KfcOrderStatusEnum.CANCELLED.getCode())) {
                    return;
                }
                // Only the id and the three changed fields are set, so the selective update leaves
                // every other column, such as owner and prices, as it was first inserted.
                OrderInfo updateOrderInfo = new OrderInfo();
                updateOrderInfo.setId(dbOrderInfo.getId());
                updateOrderInfo.setOrderStatus(thirdPartyStatus2DbStatus(KfcOrderStatusEnum.of(thirdPartyOrder.getStatus())));
                updateOrderInfo.setSourceOwnerOrderStatus(thirdPartyOrder.getStatus());
                updateOrderInfo.setSourceStr(JSON.toJSONString(thirdPartyOrder));
                orderInfoMapper.updateByPrimaryKeySelective(updateOrderInfo);

                // dbOrderInfo still holds the status read before the update, so the reward runs
                // only on a move from WAIT_PAYMENT to SUCCESS or QUEUING. A later move from
                // QUEUING to SUCCESS credits nothing more.
                if (isSuccessStatus(thirdPartyOrder) && thirdPartyOrder.getPlatformUniqueId() != null) {
                    if (dbOrderInfo.getSourceOwnerOrderStatus().equals(KfcOrderStatusEnum.WAIT_PAYMENT.getCode())) {
                        pushMsgAndIncreaseSaveCash(thirdPartyOrder, dbOrderInfo, push, increase);
                    }
                }
            } else {
                OrderInfo newOrderInfo = convert2OrderInfo(thirdPartyOrder);
                // If conversion fails, convert2OrderInfo throws, so no half-filled row is
                // inserted.
                orderInfoMapper.insertSelective(newOrderInfo);
                // An order first seen already in a paid state is rewarded at once, using the row
                // just inserted, whose owner was taken from the platform unique id.
                if (isSuccessStatus(thirdPartyOrder) && thirdPartyOrder.getPlatformUniqueId() != null) {
                    pushMsgAndIncreaseSaveCash(thirdPartyOrder, newOrderInfo, push, increase);
                }
            }
        } catch (Exception ex) {
            log.error("千牛KFC第三方订单处理失败：{}, {}", JSON.toJSONString(thirdPartyOrder), ex);
        }
    }

    /**
     * Public mapping from the third-party status to the internal order status, also used when
     * building new rows. A null enum, or any value outside the four listed cases, becomes INVALID.
     */
    public int thirdPartyStatus2DbStatus(KfcOrderStatusEnum kfcOrderStatusEnum) {
        if (kfcOrderStatusEnum == null) {
            return OrderStatusEnum.INVALID.getStatus();
        }

        OrderStatusEnum result;
        switch (kfcOrderStatusEnum) {
            case SUCCESS:
                result = OrderStatusEnum.VERIFICATION_PAY;
                break;
            case QUEUING:
                result = OrderStatusEnum.SUCCESS_PAY;
                break;
            case CANCELLED:
                result = OrderStatusEnum.CANCLE_PAY;
                break;
            case WAIT_PAYMENT:
                result = OrderStatusEnum.UNPAY;
                break;
            default:
                result = OrderStatusEnum.INVALID;
        }

        return result.getStatus();
    }

    /**
     * SUCCESS and QUEUING both count as paid for rewards. The comparison is called on the enum
     * code, so a null incoming status yields false instead of throwing.
     */
    private boolean isSuccessStatus(KfcOrderDTO.Order thirdPartyOrder) {
        return KfcOrderStatusEnum.SUCCESS.getCode().equals(thirdPartyOrder.getStatus()) ||
                KfcOrderStatusEnum.QUEUING.getCode().equals(thirdPartyOrder.getStatus());
    }

    /**
     * Both strings must match the shared date pattern. Otherwise parsing throws, and the exception
     * is logged in the catch below, so nothing is fetched.
     */
    @Override
    public void handleKfcOrderByTimeRange(String startTime, String endTime) {
        log.info("==================千猪KFC订单开始拉取历史数据，开始时间{}-{}===================", startTime, endTime);
        try {
            DateTimeFormatter df=DateTimeFormatter.ofPattern(DATE_FORMAT_STR);
            LocalDateTime start = LocalDateTime.parse(startTime, df);
            LocalDateTime end = LocalDateTime.parse(endTime, df);

            // The range is walked in 20-minute windows, and the last window may run past the end.
            // For example, 00:00 to 00:50 fetches 00:00–00:20, 00:20–00:40 and 00:40–01:00. A
            // fetch failure stops the remaining windows without rethrowing.
            while (start.isBefore(end)) {
                List<KfcOrderDTO.Order> thirdPartyOrderList = getThirdPartyOrder(start, start.plusMinutes(20L));
                for (KfcOrderDTO.Order order : thirdPartyOrderList) {
                    // The backfill credits accounts but sends no push messages.
                    this.handleThirdPartyOrder(order, false, true);
                }
                start = start.plusMinutes(20L);
                // Thread.sleep takes milliseconds, so pullInterval is read as milliseconds. An
                // interrupt lands in the catch and ends the backfill.
                Thread.sleep(kfcProperties.getPullInterval());
            }
        } catch(Exception e) {
            log.error("千猪KFC处理历史订单数据失败，时间：{}-{}", startTime, endTime, e);
        }

        log.info("==================千猪KFC订单拉取历史数据结束，开始时间{}-{}===================", startTime, endTime);

    }

    /**
     * Nothing is credited or pushed when the computed saving is zero or negative. The credit and
     * the message are independent, so either flag can be set alone.
     */
    private void pushMsgAndIncreaseSaveCash(KfcOrderDTO.Order thirdPartyOrder, OrderInfo orderInfo, boolean push, boolean increase) {
        BigDecimal saveAmount = calSaveMoney(thirdPartyOrder);
        if (BigDecimal.ZERO.compareTo(saveAmount) < 0) {
            if (increase) {
                userAccountIntegrationService.cashAccount(buildAccountCashParam(orderInfo, saveAmount));
            }
            if (push) {
                pushIntegrationService.pushSaveMoneyMsg(orderInfo, saveAmount);
                log.info("用户：{}, 增加省钱金额并推送，金额为{}", orderInfo.getOwnerUserId(), saveAmount);
            }
        }
    }

    /**
     * Builds a SAVE_CASH credit for the order's owner, with addTotal set to true and the amount
     * equal to the computed saving.
     */
    private AccountCashParam buildAccountCashParam(OrderInfo orderInfo, BigDecimal saveAmount) {
        AccountCashParam param = new AccountCashParam();
        param.setUserId(orderInfo.getOwnerUserId());
        param.setCashType(CashEnum.SAVE_CASH.name());
        param.setAddTotal(true);
        param.setCash(saveAmount);
        return param;
    }

    /**
     * The coefficient goes through a double and BigDecimal.valueOf, which uses the double's
     * shortest decimal string. The product is then rounded half-up to cents: an amount of 32.45
     * with coefficient 0.1 gives 3.245, stored as 3.25.
     */
    private BigDecimal calSaveMoney(KfcOrderDTO.Order thirdPartyOrder) {
        return thirdPartyOrder.getAmount().multiply(BigDecimal.valueOf(kfcProperties.getDiscountCoefficient().doubleValue())).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Builds a new, unsaved order row from the third-party order. Any failure, such as an
     * unparseable create time, a null amount or a null kfcPlaceOrder, is rethrown as
     * IllegalStateException.
     */
    private OrderInfo convert2OrderInfo(KfcOrderDTO.Order thirdPartyOrder) {
        OrderInfo dbOrderInfo = new OrderInfo();
        // A new SimpleDateFormat is made on each call because its instances keep mutable parsing
        // state, while this service bean is shared across calls.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_STR);
        try {
            dbOrderInfo.setSourceOrderCreateTime(sdf.parse(thirdPartyOrder.getCreateTime()));

            // 订单金额与实付、支付金额一致
            dbOrderInfo.setPayPrice(thirdPartyOrder.getAmount().setScale(2, RoundingMode.HALF_UP));
            dbOrderInfo.setUserActualPayPrice(dbOrderInfo.getPayPrice());
            dbOrderInfo.setOrderSn(thirdPartyOrder.getOrderNo());
            dbOrderInfo.setOrderType(OrderTypeEnum.QIANZHU_KFC.getOrderType());
            dbOrderInfo.setTbOrderType(OrderTypeEnum.QIANZHU_KFC.name());
            dbOrderInfo.setSource(OrderSourceTypeEnum.QIANZHU.name());
            dbOrderInfo.setOrderSceneType(OrderSceneTypeEnum.ACTUAL.getCode());
            dbOrderInfo.setSourceOwnerOrderStatus(thirdPartyOrder.getStatus());
            dbOrderInfo.setOrderStatus(thirdPartyStatus2DbStatus(KfcOrderStatusEnum.of(thirdPartyOrder.getStatus())));
            // The goods id is a newly generated sequence number, not a value from the third-party
            // order, so it differs on each insert.
            dbOrderInfo.setGoodsId(String.valueOf(sequenceCreater.nextLongId()));
            dbOrderInfo.setSourceStr(JSON.toJSONString(thirdPartyOrder));
            dbOrderInfo.setGoodsPrice(thirdPartyOrder.getTotalPrice().setScale(2, RoundingMode.HALF_UP));
            if (thirdPartyOrder.getPlatformUniqueId() != null) {
                // The platform unique id must be a numeric string, or Long.valueOf throws and the
                // order is not stored.
                dbOrderInfo.setOwnerUserId(Long.valueOf(thirdPartyOrder.getPlatformUniqueId()));
            }
            List<KfcOrderDTO.Order.KfcPlaceOrder.Item> goodsItems = thirdPartyOrder.getKfcPlaceOrder().getItems();
            if (goodsItems != null && !goodsItems.isEmpty()) {
                // The goods name joins the first item's name with the item count. For example,
                // three items whose first is named A give A等3件商品. The image also comes from the
                // first item.
                dbOrderInfo.setGoodsName(goodsItems.get(0).getProductName() + "等" + goodsItems.size() + "件商品");
                dbOrderInfo.setImgUrl(goodsItems.get(0).getImageUrl());
            }
        } catch (Exception e) {
            log.error("千猪KFC第三方订单信息转换失败", e);
            throw new IllegalStateException("千猪KFC第三方订单信息转换失败", e);
        }

        return dbOrderInfo;
    }

    /**
     * The signature is computed over the five request fields before sign itself is added, then
     * stored in lower case, so the signed content never includes the sign field.
     */
    private Map<String, Object> buildParamMap(LocalDateTime startTime, LocalDateTime endTime, int pageIndex, int pageSize) {
        Map<String, Object> signMap = Maps.newHashMap();
        signMap.put("pageIndex", pageIndex);
        signMap.put("pageSize", pageSize);
        signMap.put("platformId", kfcProperties.getPlatformId());
        signMap.put("timestamp", System.currentTimeMillis());
        DateTimeFormatter df=DateTimeFormatter.ofPattern(DATE_FORMAT_STR);
        signMap.put("updateTimeBeginTime", startTime.format(df));
        signMap.put("updateTimeEndTime", endTime.format(df));
        String sign = SignUtils.generateSign(signMap, kfcProperties.getSecret());
        signMap.put("sign", sign.toLowerCase());
        return signMap;
    }
}
