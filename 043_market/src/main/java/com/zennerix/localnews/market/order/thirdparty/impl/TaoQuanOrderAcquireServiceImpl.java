/*
 * Pulls card-coupon orders for a time window from a remote order endpoint with a signed GET
 * request, and records each one as a commission order. getThirdPartyOrder builds the request URL
 * through parseUrl and parses the JSON reply. handleThirdPartyOrder then either updates a stored
 * order whose status has changed, or converts and inserts a new one, optionally crediting a saving
 * amount and pushing a message. handleTaoQuanOrderByTimeRange replays a historical range in
 * 20-minute windows, pausing between requests. Failures are logged and absorbed per request and
 * per order, so callers see empty lists rather than exceptions.
 */
package com.zennerix.localnews.market.order.thirdparty.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.httpclient.utils.OkHttpUtils;
import com.zennerix.localnews.market.config.Taoquan365Properties;
import com.zennerix.localnews.market.domain.OrderCommissionInfoExtendMapper;
import com.zennerix.localnews.market.integration.PushIntegrationService;
import com.zennerix.localnews.market.integration.UserAccountIntegrationService;
import com.zennerix.localnews.market.model.dto.CardCouponOrderDTO;
import com.zennerix.localnews.market.model.entity.CommissionOrderInfo;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.model.enums.Taoquan365OrderStatusEnum;
import com.zennerix.localnews.market.order.commission.impl.CommissionOrderServiceImpl;
import com.zennerix.localnews.market.order.thirdparty.TaoQuanOrderAcquireService;
import com.zennerix.localnews.market.param.AccountCashParam;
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
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
@Slf4j
public class TaoQuanOrderAcquireServiceImpl implements TaoQuanOrderAcquireService {

    private final Taoquan365Properties taoquan365Properties;

    private final OrderCommissionInfoExtendMapper orderCommissionInfoExtendMapper;

    private final SequenceCreater sequenceCreater;

    private final PushIntegrationService pushIntegrationService;

    private final UserAccountIntegrationService userAccountIntegrationService;

    private final CommissionOrderServiceImpl commissionOrderService;

    @Override
    public List<CardCouponOrderDTO.Order> getThirdPartyOrder(LocalDateTime startTime, LocalDateTime endTime) {
        try {
            Integer successCode = 200;
            Map<String, String> headerMap = ImmutableMap.of("Content-Type", "Application/x-www-form-urlencode");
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
            // Calling equals on the constant means a missing code counts as a failure instead of
            // throwing.
            if (!successCode.equals(cardCouponOrderDTO.getCode())) {
                log.error("获取淘券365第三方订单失败，code:{}, message:{}", cardCouponOrderDTO.getCode(), cardCouponOrderDTO.getMessage());
                return Collections.emptyList();
            }
            // The data list is returned as parsed; a code of 200 with no data field yields an empty
            // list.
            return cardCouponOrderDTO.getData() == null ? Collections.emptyList() : cardCouponOrderDTO.getData();
        } catch (Exception e) {
            log.error("获取365淘券第三方数据异常", e);
            return Collections.emptyList();
        }
    }

    @Override
    public void handleThirdPartyOrder(CardCouponOrderDTO.Order thirdPartyOrder, boolean push, boolean increase) {
        try {
            // valueOf needs the raw status to match a constant name exactly; any other value, or
            // null, throws and is logged by the catch below, skipping the order.
            Taoquan365OrderStatusEnum currentOrderStatus = Taoquan365OrderStatusEnum.valueOf(thirdPartyOrder.getOrderStatus());
            CommissionOrderInfo dbOrderInfo = orderCommissionInfoExtendMapper.selectByOrderSnAndType(thirdPartyOrder.getSellOrderNo(), OrderTypeEnum.TAOQUAN365.name());
            if (dbOrderInfo != null) {
                // An unchanged status returns without writing, which makes repeated pulls over
                // overlapping windows harmless for known orders.
                if (dbOrderInfo.getSourceOwnerOrderStatus().equals(currentOrderStatus.getCode())) {
                    return;
                }
                // Only the id, both statuses, the raw JSON and the modify time are set here; user,
                // prices and commission from the first insert are not set on this object.
                CommissionOrderInfo updateOrderInfo = new CommissionOrderInfo();
                updateOrderInfo.setId(dbOrderInfo.getId());
                updateOrderInfo.setSourceOwnerOrderStatus(currentOrderStatus.getCode());
                updateOrderInfo.setSourceStr(JSON.toJSONString(thirdPartyOrder));
                updateOrderInfo.setOrderStatus(thirdPartyStatus2DbStatus(currentOrderStatus));
                updateOrderInfo.setModifyTime(new Date());
                commissionOrderService.updateCommissionInfo(updateOrderInfo);
            } else {
                CommissionOrderInfo newOrderInfo = convert2DbOrderInfo(thirdPartyOrder);
                commissionOrderService.createCommissionInfo(newOrderInfo);
                // A missing user id, from an openid that is not a number, or a status other than
                // SOLD or SUCCESS, stores the order with no credit and no push.
                if (newOrderInfo.getUserId() != null && isSuccessStatus(thirdPartyOrder)) {
                    pushMsgAndIncreaseSaveCash(thirdPartyOrder, newOrderInfo, push, increase);
                }
            }
        } catch (Exception ex) {
            log.error("365淘券订单处理失败：{}, {}", JSON.toJSONString(thirdPartyOrder), ex);
        }
    }


    /**
     * Null maps to DISABLE; AFTER_SALE and any constant not listed also fall through to DISABLE.
     */
    private int thirdPartyStatus2DbStatus(Taoquan365OrderStatusEnum sourceOrderStatus) {
        if (sourceOrderStatus == null) {
            return GroupOrderStates.DISABLE.getStatus();
        }
        GroupOrderStates result;
        switch (sourceOrderStatus) {
            case SOLD:
                result = GroupOrderStates.PAY_SUCCESS;
                break;
            case SUCCESS:
                result = GroupOrderStates.CONSUME_SUCCESS;
                break;
            case REFUNDED:
                result = GroupOrderStates.REFUNDING;
                break;
            case AFTER_SALE:
            default:
                result = GroupOrderStates.DISABLE;
                break;
        }
        return result.getStatus();
    }


    private boolean isSuccessStatus(CardCouponOrderDTO.Order thirdPartyOrder) {
        // Compares the raw string against constant names, so it matches the same exact spellings
        // valueOf accepts.
        return Taoquan365OrderStatusEnum.SUCCESS.name().equals(thirdPartyOrder.getOrderStatus()) || Taoquan365OrderStatusEnum.SOLD.name().equals(thirdPartyOrder.getOrderStatus());
    }

    @Override
    public void handleTaoQuanOrderByTimeRange(String startTime, String endTime) {
        log.info("==================365淘券订单开始拉取历史数据，开始时间{}-{}===================", startTime, endTime);
        try {
            // 间隔20分钟一拉取
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime start = LocalDateTime.parse(startTime, dateTimeFormatter);
            LocalDateTime end = LocalDateTime.parse(endTime, dateTimeFormatter);
            while (start.isBefore(end)) {
                // The first argument is read before the assignment, so each call covers the window
                // from the old start to the new one. For 10:00 to 10:30 the calls cover
                // 10:00–10:20 and then 10:20–10:40, so the last window can run past the end.
                List<CardCouponOrderDTO.Order> thirdPartyOrderList = getThirdPartyOrder(start, start = start.plusMinutes(20));
                for (CardCouponOrderDTO.Order order : thirdPartyOrderList) {
                    // Backfill credits savings but sends no push messages.
                    handleThirdPartyOrder(order, false, true);
                }
                // The pause follows every window, the last one included; an interrupt lands in the
                // catch and ends the remaining windows.
                TimeUnit.MILLISECONDS.sleep(taoquan365Properties.getPullInterval().intValue());
            }
        } catch (Exception e) {
            log.error("365淘券处理历史订单数据失败，时间：{}-{}", startTime, endTime, e);
        }
        log.info("==================365淘券订单拉取历史数据结束，开始时间{}-{}===================", startTime, endTime);
    }

    private void pushMsgAndIncreaseSaveCash(CardCouponOrderDTO.Order thirdPartyOrder, CommissionOrderInfo orderInfo, boolean push, boolean increase) {
        // Only a positive saving is acted on. For an official price of 100.00 and a paid amount of
        // 85.50, 14.50 is credited before the push; a zero or negative difference does nothing.
        BigDecimal saveAmount = calSaveMoney(thirdPartyOrder);

        if (BigDecimal.ZERO.compareTo(saveAmount) < 0) {
            if (increase) {
                userAccountIntegrationService.cashAccount(buildAccountCashParam(orderInfo, saveAmount));
            }
            if (push) {
                log.info("用户：{}, 通过365淘券增加省钱金额并推送，金额为{}", orderInfo.getUserId(), saveAmount);
                pushIntegrationService.pushSaveMoneyMsg(orderInfo, saveAmount);
            }
        }
    }

    private AccountCashParam buildAccountCashParam(CommissionOrderInfo dbOrderInfo, BigDecimal saveAmount) {
        AccountCashParam param = new AccountCashParam();

        param.setUserId(dbOrderInfo.getUserId());
        param.setCashType(CashEnum.SAVE_CASH.name());
        // Cash type SAVE_CASH with addTotal set marks the credit as a saving added to the running
        // total.
        param.setAddTotal(true);
        param.setCash(saveAmount);
        return param;
    }


    /**
     * Official price minus paid amount, rounded half-up to two places; 20.005 minus 10 gives
     * 10.01. A null price throws, which the caller's catch logs.
     */
    private BigDecimal calSaveMoney(CardCouponOrderDTO.Order order){
        return order.getOfficialPrice().subtract(order.getAmount()).setScale(
                2, RoundingMode.HALF_UP);
    }


    private CommissionOrderInfo convert2DbOrderInfo(CardCouponOrderDTO.Order thirdPartyOrder) {
        // Two sequence values are drawn: one for the record id and a separate one for the goods
        // id.
        CommissionOrderInfo dbOrderInfo = new CommissionOrderInfo();
        dbOrderInfo.setId(sequenceCreater.nextLongId());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Any failure here, such as an unknown status, an unparseable create time or a null price,
        // is rethrown as IllegalArgumentException, so the caller logs it and inserts nothing.
        try {
            dbOrderInfo.setOrderSn(thirdPartyOrder.getSellOrderNo());
            dbOrderInfo.setOrderStatus(thirdPartyStatus2DbStatus(Taoquan365OrderStatusEnum.valueOf(thirdPartyOrder.getOrderStatus())));
            dbOrderInfo.setSourceOwnerOrderStatus(Taoquan365OrderStatusEnum.valueOf(thirdPartyOrder.getOrderStatus()).getCode());
            dbOrderInfo.setOrderType(OrderTypeEnum.TAOQUAN365.name());
            dbOrderInfo.setOrderSceneType(OrderTypeEnum.TAOQUAN365.getOrderSceneType());
            dbOrderInfo.setSourceOrderCreateTime(sdf.parse(thirdPartyOrder.getCreateTime()));
            dbOrderInfo.setSourceStr(JSON.toJSONString(thirdPartyOrder));
            dbOrderInfo.setRealPayPrice(thirdPartyOrder.getAmount().setScale(2, RoundingMode.HALF_UP));
            dbOrderInfo.setGoodsPrice(thirdPartyOrder.getOfficialPrice().setScale(2, RoundingMode.HALF_UP));
            dbOrderInfo.setGoodsName(thirdPartyOrder.getCommodityName());
            // The commission is stored at its received scale, unlike the two prices, which are
            // rounded to two places.
            dbOrderInfo.setCommission(thirdPartyOrder.getAgentRebate());
            dbOrderInfo.setGoodsId(String.valueOf(sequenceCreater.nextLongId())); // 商品id使用生成的序列号
            Long ownerUserId = null;
            // The null passed in is what comes back when the openid cannot be parsed.
            ownerUserId = getOwnerUserId(thirdPartyOrder, ownerUserId);
            dbOrderInfo.setUserId(ownerUserId);
            dbOrderInfo.setCreateTime(new Date());
            dbOrderInfo.setModifyTime(new Date());
        } catch (Exception e) {
            log.error("365卡券订单对象转换失败：{}", thirdPartyOrder.getSellOrderNo());
            throw new IllegalArgumentException("365卡券订单对象转换失败：" + thirdPartyOrder.getSellOrderNo(), e);
        }
        return dbOrderInfo;
    }

    private Long getOwnerUserId(CardCouponOrderDTO.Order thirdPartyOrder, Long ownerUserId) {
        try {
            // Long.parseLong throws NumberFormatException for null as well as non-numeric text, so
            // both leave the user id null.
            ownerUserId = Long.parseLong(thirdPartyOrder.getOpenid());
        } catch (NumberFormatException e) {
            log.warn("365淘券返回用户id格式不正确：{}", thirdPartyOrder.getOpenid());
        }
        return ownerUserId;
    }


    private String parseUrl(String sourceUrl, LocalDateTime startTime, LocalDateTime endTime) {
        // A blank URL is returned unchanged with no parameters or signature.
        String urlParamPrefix = "?";
        if (StringUtils.isBlank(sourceUrl)) {
            return sourceUrl;
        }
        // An existing query string is kept and extended, and its parameters take part in the
        // signature below.
        if (sourceUrl.contains(urlParamPrefix)) {
            sourceUrl += "&";
        } else {
            sourceUrl += "?";
        }
        // 固定字段
        sourceUrl += "login_account=" + taoquan365Properties.getLoginAccount();
        // The millisecond time stamp is part of the signed parameters, so each call yields a
        // different sign.
        sourceUrl += "&time_stamp=" + System.currentTimeMillis();
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        sourceUrl += "&query_start_time=" + startTime.format(df);
        sourceUrl += "&query_end_time=" + endTime.format(df);
        // The signature is built from the pairs parsed out of everything after the first question
        // mark, not from the raw query text.
        List<NameValuePair> paramList = URLEncodedUtils.parse(StringUtils.substring(sourceUrl, sourceUrl.indexOf("?") + 1), StandardCharsets.UTF_8);
        // Sorting by name orders the fixed fields as login_account, query_end_time,
        // query_start_time, time_stamp, with any pre-existing parameters placed among them by
        // name.
        paramList = paramList.stream().sorted(Comparator.comparing(NameValuePair::getName)).collect(Collectors.toList());
        StringBuilder signSource = new StringBuilder();
        for (NameValuePair nameValuePair : paramList) {
            // Names listed in the configured exclude set stay in the URL but are left out of the
            // signed string.
            if (StringUtils.equalsAny(nameValuePair.getName(), taoquan365Properties.getExcludeParam())) {
                continue;
            }
            signSource.append(nameValuePair.getName()).append("=").append(nameValuePair.getValue());
            signSource.append("&");
        }
        // The configured secret key is appended last as secretKey=value after the trailing
        // ampersand, and the upper-cased MD5 of the whole string is sent as sign.
        signSource.append("secretKey").append("=").append(taoquan365Properties.getSecretKey());
        sourceUrl += "&sign=" + Md5Utils.md5(signSource.toString()).toUpperCase();
        return sourceUrl;
    }
}
