/*
 * Pulls card-coupon orders from the Taoquan365 HTTP API with signed requests and stores them as
 * OrderInfo rows. getThirdPartyOrder builds a signed URL through parseUrl, fetches and parses the
 * JSON, and returns an empty list on any failure. handleThirdPartyOrder either inserts an unseen
 * order built by convert2DbOrderInfo or updates the status of a known one. For a newly inserted
 * successful order with a numeric owner id, it credits the savings and/or pushes a message.
 * handleTaoQuanOrderByTimeRange replays a historical range in 20-minute windows, pausing for the
 * configured interval after each window.
 */
package com.zennerix.localnews.market.service.order;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.httpclient.utils.OkHttpUtils;
import com.zennerix.component.tbk.order.model.enums.OrderStatusEnum;
import com.zennerix.localnews.market.config.Taoquan365Properties;
import com.zennerix.localnews.market.domain.OrderInfoMapper;
import com.zennerix.localnews.market.integration.PushIntegrationService;
import com.zennerix.localnews.market.integration.UserAccountIntegrationService;
import com.zennerix.localnews.market.model.dto.CardCouponOrderDTO;
import com.zennerix.localnews.market.model.entity.OrderInfo;
import com.zennerix.localnews.market.model.enums.OrderSceneTypeEnum;
import com.zennerix.localnews.market.model.enums.OrderSourceTypeEnum;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.model.enums.Taoquan365OrderStatusEnum;
import com.zennerix.localnews.market.param.AccountCashParam;
import com.zennerix.localnews.market.service.TaoQuanOrderAcquireService;
import com.zennerix.localnews.market.util.Md5Utils;
import com.zennerix.localnews.user.enums.CashEnum;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.google.common.collect.ImmutableMap;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 365淘券订单拉取与处理
 **/
@Service
public class TaoQuanOrderAcquireServiceImpl implements TaoQuanOrderAcquireService {

    private static final Logger log = LoggerFactory.getLogger(TaoQuanOrderAcquireServiceImpl.class);

    /**
     * Supplies the order URL, login account, secret key, excluded signing parameter names and the
     * pull interval used below.
     */
    private final Taoquan365Properties taoquan365Properties;

    private final OrderInfoMapper orderInfoMapper;
    private final SequenceCreater sequenceCreater;
    private final PushIntegrationService pushIntegrationService;
    private final UserAccountIntegrationService userAccountIntegrationService;

    @Autowired
    public TaoQuanOrderAcquireServiceImpl(Taoquan365Properties taoquan365Properties, OrderInfoMapper orderInfoMapper
            , SequenceCreater sequenceCreater, PushIntegrationService pushIntegrationService
            , UserAccountIntegrationService userAccountIntegrationService) {
        this.taoquan365Properties = taoquan365Properties;
        this.orderInfoMapper = orderInfoMapper;
        this.sequenceCreater = sequenceCreater;
        this.pushIntegrationService = pushIntegrationService;
        this.userAccountIntegrationService = userAccountIntegrationService;
    }

    /**
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 第三方订单
     */
    @Override
    public List<CardCouponOrderDTO.Order> getThirdPartyOrder(LocalDateTime startTime, LocalDateTime endTime) {
        // Every failure path, thrown or not, returns an empty list. Callers therefore cannot tell
        // an API error from a window with no orders; the cause only appears in the error log.
        try {
            Integer successCode = 200;
            Map<String, String> headerMap = ImmutableMap.of("Content-Type", "Application/x-www-form-urlencode");
            // parseUrl adds the login account, a fresh millisecond timestamp, the window bounds
            // and an MD5 sign, so every call carries a new signature.
            String result = OkHttpUtils.get(parseUrl(taoquan365Properties.getOrderUrl(), startTime, endTime), headerMap);
            if (StringUtils.isBlank(result)) {
                log.error("获取淘券365第三方订单失败result为: {}", result);
                return Collections.emptyList();
            }
            CardCouponOrderDTO cardCouponOrderDTO = JSON.parseObject(result, CardCouponOrderDTO.class);
            if (cardCouponOrderDTO == null) {
                log.error("获取淘券365第三方订单失败dto为: null");
                return Collections.emptyList();
            }
            // 一定要校验code
            if (!successCode.equals(cardCouponOrderDTO.getCode())) {
                log.error("获取淘券365第三方订单失败，code:{}, message:{}", cardCouponOrderDTO.getCode(),
                        cardCouponOrderDTO.getMessage());
                return Collections.emptyList();
            }
            // The data list is returned as parsed; a missing list with code 200 becomes an empty list.
            List<CardCouponOrderDTO.Order> data = cardCouponOrderDTO.getData();
            return data == null ? Collections.emptyList() : data;
        } catch (Exception e) {
            log.error("获取365淘券第三方数据异常", e);
            return Collections.emptyList();
        }
    }

    /**
     * 处理第三方订单
     *
     * @param thirdPartyOrder 第三方订单
     */
    @Override
    public void handleThirdPartyOrder(CardCouponOrderDTO.Order thirdPartyOrder, boolean push, boolean increase) {
        // Exceptions are logged and swallowed here, so one bad order does not stop a batch such as
        // the loop in handleTaoQuanOrderByTimeRange. These include an unknown status name rejected
        // by valueOf and a failed conversion.
        try {
            Taoquan365OrderStatusEnum currentOrderStatus = Taoquan365OrderStatusEnum.valueOf(thirdPartyOrder.getOrderStatus());
            // Orders are keyed by the third party's sell order number together with the TAOQUAN365
            // order type.
            OrderInfo dbOrderInfo = orderInfoMapper.selectByOrderSnAndType(thirdPartyOrder.getSellOrderNo(),
                    OrderTypeEnum.TAOQUAN365.getOrderType());
            // 订单已处理了，更新状态
            if (dbOrderInfo != null) {
                // 订单状态没有变化，则不处理
                if (dbOrderInfo.getSourceOwnerOrderStatus().equals(currentOrderStatus.getCode())) {
                    return;
                }
                // Only the id and the changed fields are filled in. This path never credits
                // savings or pushes a message, even when the new status is SOLD or SUCCESS.
                OrderInfo updateOrderInfo = new OrderInfo();
                updateOrderInfo.setId(dbOrderInfo.getId());
                updateOrderInfo.setSourceOwnerOrderStatus(currentOrderStatus.getCode());
                updateOrderInfo.setSourceStr(JSON.toJSONString(thirdPartyOrder));
                updateOrderInfo.setOrderStatus(thirdPartyStatus2DbStatus(currentOrderStatus));
                orderInfoMapper.updateByPrimaryKeySelective(updateOrderInfo);
            } else {
                OrderInfo newOrderInfo = convert2DbOrderInfo(thirdPartyOrder);
                orderInfoMapper.insertSelective(newOrderInfo);
                // Crediting and pushing happen only for a new row whose openid parsed as a number
                // and whose raw status is SOLD or SUCCESS. The row is inserted first, so if
                // crediting or pushing fails, the outer catch logs it but the order stays stored.
                // On the next pull that order hits the unchanged-status return.
                if (newOrderInfo.getOwnerUserId() != null && isSuccessStatus(thirdPartyOrder)) {
                    //订单成功，给用户增加省钱金额，并推送消息
                    pushMsgAndIncreaseSaveCash(thirdPartyOrder, newOrderInfo, push, increase);
                }
            }
        } catch (Exception ex) {
            log.error("365淘券订单处理失败：{}, {}", JSON.toJSONString(thirdPartyOrder), ex);
        }
    }

    /**
     * SOLD maps to SUCCESS_PAY, SUCCESS to VERIFICATION_PAY, REFUNDED to REFUNDING and AFTER_SALE
     * to REFUND_SUCCESS. Any other constant maps to CANCLE_PAY, and a null argument yields
     * INVALID.
     */
    private int thirdPartyStatus2DbStatus(Taoquan365OrderStatusEnum sourceOrderStatus) {
        if (sourceOrderStatus == null) {
            return OrderStatusEnum.INVALID.getStatus();
        }
        OrderStatusEnum result;
        switch (sourceOrderStatus) {
            case SOLD:
                result = OrderStatusEnum.SUCCESS_PAY;
                break;
            case SUCCESS:
                result = OrderStatusEnum.VERIFICATION_PAY;
                break;
            case REFUNDED:
                result = OrderStatusEnum.REFUNDING;
                break;
            case AFTER_SALE:
                result = OrderStatusEnum.REFUND_SUCCESS;
                break;
            default:
                result = OrderStatusEnum.CANCLE_PAY;
                break;
        }
        return result.getStatus();
    }

    /**
     * Compares the raw status string with the constant names, so it needs the exact spelling that
     * valueOf accepts. Both sold and verified orders count as successful.
     */
    private boolean isSuccessStatus(CardCouponOrderDTO.Order thirdPartyOrder) {
        return Taoquan365OrderStatusEnum.SUCCESS.name().equals(thirdPartyOrder.getOrderStatus())
                || Taoquan365OrderStatusEnum.SOLD.name().equals(thirdPartyOrder.getOrderStatus());
    }

    /**
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @Override
    public void handleTaoQuanOrderByTimeRange(String startTime, String endTime) {
        log.info("==================365淘券订单开始拉取历史数据，开始时间{}-{}===================", startTime, endTime);
        try {
            // Both bounds must match this pattern; a parse error ends the method through the catch
            // below before any request is sent.
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime start = LocalDateTime.parse(startTime, dateTimeFormatter);
            LocalDateTime end = LocalDateTime.parse(endTime, dateTimeFormatter);
            // Any exception escaping the loop, such as an interrupted sleep, abandons the
            // remaining windows. Failures inside single orders do not, because
            // handleThirdPartyOrder catches them. The pause runs after every window, including the
            // last.
            while (start.isBefore(end)) {
                // Arguments are evaluated left to right, so the first gets the current start and
                // the second advances start by 20 minutes, which also moves the loop. Example:
                // 10:00 to 10:50 requests 10:00–10:20, 10:20–10:40 and 10:40–11:00, so the last
                // window can reach past end.
                List<CardCouponOrderDTO.Order> thirdPartyOrderList = getThirdPartyOrder(start, start = start.plusMinutes(20));
                for (CardCouponOrderDTO.Order order : thirdPartyOrderList) {
                    // History replay credits savings but sends no push messages.
                    handleThirdPartyOrder(order, false, true);
                }
                // 每次拉取之间按配置间隔等待
                TimeUnit.MILLISECONDS.sleep(taoquan365Properties.getPullInterval().intValue());
            }
        } catch (Exception e) {
            log.error("365淘券处理历史订单数据失败，时间：{}-{}", startTime, endTime, e);
        }
        log.info("==================365淘券订单拉取历史数据结束，开始时间{}-{}===================", startTime, endTime);
    }

    private void pushMsgAndIncreaseSaveCash(CardCouponOrderDTO.Order thirdPartyOrder, OrderInfo orderInfo, boolean push, boolean increase) {
        BigDecimal saveAmount = calSaveMoney(thirdPartyOrder);
        // Only a positive saving is credited or pushed; zero or a negative difference does
        // nothing. The increase and push flags act independently.
        if (BigDecimal.ZERO.compareTo(saveAmount) < 0) {
            if (increase) {
                userAccountIntegrationService.cashAccount(buildAccountCashParam(orderInfo, saveAmount));
            }
            if (push) {
                log.info("用户：{}, 通过365淘券增加省钱金额并推送，金额为{}", orderInfo.getOwnerUserId(), saveAmount);
                pushIntegrationService.pushSaveMoneyMsg(orderInfo, saveAmount);
            }
        }
    }

    private AccountCashParam buildAccountCashParam(OrderInfo dbOrderInfo, BigDecimal saveAmount) {
        // Builds a SAVE_CASH credit for the order owner with addTotal set, carrying the rounded
        // savings amount.
        AccountCashParam param = new AccountCashParam();
        param.setUserId(dbOrderInfo.getOwnerUserId());
        param.setCashType(CashEnum.SAVE_CASH.name());
        param.setAddTotal(true);
        param.setCash(saveAmount);
        return param;
    }

    private BigDecimal calSaveMoney(CardCouponOrderDTO.Order order) {
        // List price minus paid amount, rounded half-up to two places. Example: 50.00 − 45.126 =
        // 4.874, which becomes 4.87.
        return order.getOfficialPrice().subtract(order.getAmount()).setScale(2, RoundingMode.HALF_UP);
    }

    private OrderInfo convert2DbOrderInfo(CardCouponOrderDTO.Order thirdPartyOrder) {
        OrderInfo dbOrderInfo = new OrderInfo();
        // A new formatter is created per call. The third-party createTime must match this pattern,
        // or parse throws and no row is inserted.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Any failure is logged and rethrown, so a partly filled object is never returned to the
        // caller.
        try {
            dbOrderInfo.setOrderSn(thirdPartyOrder.getSellOrderNo());
            // valueOf throws for an unknown status name. The raw code is stored separately so
            // later pulls can compare it in handleThirdPartyOrder.
            dbOrderInfo.setOrderStatus(thirdPartyStatus2DbStatus(Taoquan365OrderStatusEnum.valueOf(thirdPartyOrder.getOrderStatus())));
            dbOrderInfo.setSourceOwnerOrderStatus(Taoquan365OrderStatusEnum.valueOf(thirdPartyOrder.getOrderStatus()).getCode());
            dbOrderInfo.setOrderType(OrderTypeEnum.TAOQUAN365.getOrderType());
            dbOrderInfo.setTbOrderType(OrderTypeEnum.TAOQUAN365.name());
            dbOrderInfo.setSource(OrderSourceTypeEnum.TAOQUAN.name());

            // 按线下订单记录
            dbOrderInfo.setOrderSceneType(OrderSceneTypeEnum.ACTUAL.getCode());
            dbOrderInfo.setSourceOrderCreateTime(sdf.parse(thirdPartyOrder.getCreateTime()));
            dbOrderInfo.setSourceStr(JSON.toJSONString(thirdPartyOrder));
            // Paid price and actual paid price both hold the amount rounded to two places. Goods
            // price holds the rounded list price, the same inputs calSaveMoney uses.
            dbOrderInfo.setPayPrice(thirdPartyOrder.getAmount().setScale(2, RoundingMode.HALF_UP));
            dbOrderInfo.setUserActualPayPrice(dbOrderInfo.getPayPrice());
            dbOrderInfo.setGoodsPrice(thirdPartyOrder.getOfficialPrice().setScale(2, RoundingMode.HALF_UP));
            dbOrderInfo.setGoodsName(thirdPartyOrder.getCommodityName());
            dbOrderInfo.setCommission(thirdPartyOrder.getAgentRebate());
            // goodsId is a newly generated sequence id rather than a value from the third-party
            // order, so it differs for every insert.
            dbOrderInfo.setGoodsId(String.valueOf(sequenceCreater.nextLongId()));
            // Stays null unless openid is numeric. A null owner means handleThirdPartyOrder
            // neither credits nor pushes.
            Long ownerUserId = null;
            ownerUserId = getOwnerUserId(thirdPartyOrder, ownerUserId);
            dbOrderInfo.setOwnerUserId(ownerUserId);
        } catch (Exception e) {
            log.error("365卡券订单对象转换失败：{}", thirdPartyOrder.getSellOrderNo());
            throw new IllegalArgumentException("365卡券订单对象转换失败：" + thirdPartyOrder.getSellOrderNo(), e);
        }
        return dbOrderInfo;
    }

    /**
     * Returns the parsed openid, or the passed-in value when openid is not a valid long.
     * Long.parseLong also throws NumberFormatException for null, so a missing openid ends the same
     * way.
     */
    private Long getOwnerUserId(CardCouponOrderDTO.Order thirdPartyOrder, Long ownerUserId) {
        try {
            ownerUserId = Long.parseLong(thirdPartyOrder.getOpenid());
        } catch (NumberFormatException e) {
            log.warn("365淘券返回用户id格式不正确：{}", thirdPartyOrder.getOpenid());
        }
        return ownerUserId;
    }

    private String parseUrl(String sourceUrl, LocalDateTime startTime, LocalDateTime endTime) {
        String urlParamPrefix = "?";
        // A blank URL is returned unchanged, with no parameters or sign.
        if (StringUtils.isBlank(sourceUrl)) {
            return sourceUrl;
        }
        // Uses & when the configured URL already has a query, so its existing parameters become
        // part of the signature too.
        if (sourceUrl.contains(urlParamPrefix)) {
            sourceUrl += "&";
        } else {
            sourceUrl += "?";
        }
        sourceUrl += "login_account=" + this.taoquan365Properties.getLoginAccount();
        sourceUrl += "&time_stamp=" + System.currentTimeMillis();
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        sourceUrl += "&query_start_time=" + startTime.format(df);
        sourceUrl += "&query_end_time=" + endTime.format(df);
        // The query part is parsed back into UTF-8-decoded name/value pairs and sorted by name,
        // giving the signature a fixed parameter order.
        List<NameValuePair> paramList = URLEncodedUtils.parse(StringUtils.substring(sourceUrl,
                sourceUrl.indexOf("?") + 1), StandardCharsets.UTF_8);
        paramList = paramList.stream().sorted(Comparator.comparing(NameValuePair::getName)).collect(Collectors.toList());
        StringBuilder signSource = new StringBuilder();
        for (NameValuePair nameValuePair : paramList) {
            // Names in the configured exclude list are left out of the signed text but stay in the
            // URL.
            if (StringUtils.equalsAny(nameValuePair.getName(), taoquan365Properties.getExcludeParam())) {
                continue;
            }
            signSource.append(nameValuePair.getName()).append("=").append(nameValuePair.getValue());
            signSource.append("&");
        }
        // Example with nothing excluded:
        // login_account=A&query_end_time=E&query_start_time=S&time_stamp=T&secretKey=K. Its
        // upper-case MD5 becomes the sign parameter.
        signSource.append("secretKey").append("=").append(taoquan365Properties.getSecretKey());
        sourceUrl += "&sign=" + Md5Utils.md5(signSource.toString()).toUpperCase();
        return sourceUrl;
    }
}
