/*
 * Mirrors fuel orders from a remote paged HTTP API into the local order table, keyed by the remote
 * order id and the OIL_GROUP order type. handleOilOrderByTimeRange walks a time range in 20-minute
 * windows. getThirdPartyOrder fetches every page of one window with a signed form request, and
 * handleThirdPartyOrder either updates the statuses of an existing row or inserts a new one. For a
 * new row the owning user is found from the order's phone number. A paid order with an owner can
 * then credit the gap between pump amount and paid amount to the user's save-cash account and push
 * a message.
 */
package com.zennerix.localnews.market.service.order;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.httpclient.utils.OkHttpUtils;
import com.zennerix.component.tbk.order.model.enums.OrderStatusEnum;
import com.zennerix.localnews.market.config.OilGroupProperties;
import com.zennerix.localnews.market.domain.OrderInfoMapper;
import com.zennerix.localnews.market.dto.UserPhoneDTO;
import com.zennerix.localnews.market.integration.PushIntegrationService;
import com.zennerix.localnews.market.integration.UserAccountIntegrationService;
import com.zennerix.localnews.market.integration.UserIntegrationService;
import com.zennerix.localnews.market.model.dto.OilGroupOrderDTO;
import com.zennerix.localnews.market.model.entity.OrderInfo;
import com.zennerix.localnews.market.model.enums.OilGroupOrderStatusEnum;
import com.zennerix.localnews.market.model.enums.OrderSceneTypeEnum;
import com.zennerix.localnews.market.model.enums.OrderSourceTypeEnum;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.param.AccountCashParam;
import com.zennerix.localnews.market.service.OilGroupOrderAcquireService;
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
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean whose collaborators are constructor-injected into final fields, so it keeps
 * no mutable state between calls.
 */
@Service
public class OilGroupOrderAcquireServiceImpl implements OilGroupOrderAcquireService {

    private static final Logger log = LoggerFactory.getLogger(OilGroupOrderAcquireServiceImpl.class);

    /**
     * Supplies the paged order URL, app key and secret, order source and the pause between pulled
     * windows.
     */
    private final OilGroupProperties oilGroupProperties;
    private final OrderInfoMapper orderInfoMapper;
    /**
     * Used only to give each newly inserted order a generated goods id.
     */
    private final SequenceCreater sequenceCreater;
    private final PushIntegrationService pushIntegrationService;
    private final UserAccountIntegrationService userAccountIntegrationService;
    private final UserIntegrationService userIntegrationService;

    @Autowired
    public OilGroupOrderAcquireServiceImpl(OilGroupProperties oilGroupProperties,
                                           OrderInfoMapper orderInfoMapper,
                                           SequenceCreater sequenceCreater,
                                           PushIntegrationService pushIntegrationService,
                                           UserAccountIntegrationService userAccountIntegrationService,
                                           UserIntegrationService userIntegrationService) {
        this.oilGroupProperties = oilGroupProperties;
        this.orderInfoMapper = orderInfoMapper;
        this.sequenceCreater = sequenceCreater;
        this.pushIntegrationService = pushIntegrationService;
        this.userAccountIntegrationService = userAccountIntegrationService;
        this.userIntegrationService = userIntegrationService;
    }

    /**
     * startTime and endTime are the window the order was fetched in; they matter only when several
     * users share the phone and the window must be queried again. push and increase gate the
     * message and the cash credit independently, and sensitive selects which phone lookup is used.
     * Any exception, including the IllegalStateException from convert2OrderInfo, is logged and
     * swallowed, so one bad order does not stop a batch loop.
     */
    @Override
    public void handleThirdPartyOrder(OilGroupOrderDTO.Order thirdPartyOrder, LocalDateTime startTime,
                                      LocalDateTime endTime, boolean push, boolean increase, boolean sensitive) {
        try {

            //获取第三方当前状态值
            OilGroupOrderStatusEnum currentStatusEnum = OilGroupOrderStatusEnum.of(thirdPartyOrder.getOrderStatusName());
            // An unrecognised status name gives null here; null is stored as the source status and
            // maps to INVALID in thirdPartyStatus2DbStatus.
            Integer currentOrderStatus = currentStatusEnum == null ? null : currentStatusEnum.getCode();

            //本地数据库是否存在
            OrderInfo dbOrderInfo = orderInfoMapper.selectByOrderSnAndType(thirdPartyOrder.getOrderId(),
                    OrderTypeEnum.OIL_GROUP.getOrderType());
            if (dbOrderInfo != null) {
                //存在 判断小状态是否正确
                if (Objects.equals(currentOrderStatus, dbOrderInfo.getSourceOwnerOrderStatus())) {
                    //正确则不处理
                    return;
                }
                //流程到这来 说明数据是要更新
                //不正确更新状态、小状态
                OrderInfo updateOrderInfo = new OrderInfo();
                updateOrderInfo.setId(dbOrderInfo.getId());
                updateOrderInfo.setSourceOwnerOrderStatus(currentOrderStatus);
                updateOrderInfo.setOrderStatus(
                        thirdPartyStatus2DbStatus(OilGroupOrderStatusEnum.of(thirdPartyOrder.getOrderStatusName())));
                //更新原始信息字段
                updateOrderInfo.setSourceStr(JSON.toJSONString(thirdPartyOrder));
                orderInfoMapper.updateByPrimaryKeySelective(updateOrderInfo);

            } else {
                //不存在 将第三方的订单信息转为订单信息
                OrderInfo newOrderInfo = convert2OrderInfo(thirdPartyOrder, startTime, endTime, sensitive);
                // The row is inserted before any push or credit. If the credit call then fails,
                // the exception is caught below but the row stays, so a rerun finds the same
                // status and returns without crediting again.
                orderInfoMapper.insertSelective(newOrderInfo);

                //判断是否需要推送
                if (OilGroupOrderStatusEnum.HAS_PAYMENT.getCode()
                        .equals(newOrderInfo.getSourceOwnerOrderStatus()) && newOrderInfo.getOwnerUserId() != null) {
                    pushMsgAndIncreaseSaveCash(thirdPartyOrder, newOrderInfo, push, increase);
                }
            }
        } catch (Exception ex) {
            log.error("团油第三方订单处理失败：{}, {}", JSON.toJSONString(thirdPartyOrder), ex);
        }
    }

    /**
     * Maps a remote status to a local OrderStatusEnum status code. null and every status not
     * listed in the switch fall to INVALID; REFUND_FAIL and REFUND_APPLYING both map to REFUNDING.
     */
    public int thirdPartyStatus2DbStatus(OilGroupOrderStatusEnum oilGroupOrderStatusEnum) {
        if (oilGroupOrderStatusEnum == null) {
            return OrderStatusEnum.INVALID.getStatus();
        }
        OrderStatusEnum result;
        switch (oilGroupOrderStatusEnum) {
            case HAS_REFUND:
                result = OrderStatusEnum.REFUND_SUCCESS;
                break;
            case HAS_PAYMENT:
                result = OrderStatusEnum.VERIFICATION_PAY;
                break;
            case REFUND_FAIL:
            case REFUND_APPLYING:
                result = OrderStatusEnum.REFUNDING;
                break;
            default:
                result = OrderStatusEnum.INVALID;
        }
        return result.getStatus();
    }

    /**
     * Both strings must match "yyyy-MM-dd HH:mm:ss"; otherwise parsing throws, the catch logs it
     * and nothing is processed. Backfilled orders run with push=false, increase=true and
     * sensitive=true, so paid new orders are credited silently and owners are found by the
     * multi-user phone lookup.
     */
    @Override
    public void handleOilOrderByTimeRange(String startTime, String endTime) {
        log.info("==================团油订单开始拉取历史数据，开始时间{}-{}===================", startTime, endTime);
        try {
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime start = LocalDateTime.parse(startTime, df);
            LocalDateTime end = LocalDateTime.parse(endTime, df);
            // Windows start at start and step by 20 minutes, and the last one may run past end.
            // For example, 10:00 to 10:50 queries 10:00-10:20, 10:20-10:40 and 10:40-11:00.
            while (start.isBefore(end)) {
                List<OilGroupOrderDTO.Order> thirdPartyOrderList = getThirdPartyOrder(start, start.plusMinutes(20), null);
                for (OilGroupOrderDTO.Order order : thirdPartyOrderList) {
                    handleThirdPartyOrder(order, start, start.plusMinutes(20), false, true, true);
                }
                start = start.plusMinutes(20);
                // Pauses pullInterval milliseconds after every window, the last included. An
                // interrupt or any other exception ends the loop and skips the remaining windows.
                Thread.sleep(oilGroupProperties.getPullInterval().intValue());
            }
        } catch (Exception e) {
            log.error("团油处理历史订单数据失败，时间：{}-{}", startTime, endTime, e);
        }
        log.info("==================团油订单拉取历史数据结束，开始时间{}-{}===================", startTime, endTime);
    }

    private void pushMsgAndIncreaseSaveCash(OilGroupOrderDTO.Order thirdPartyOrder, OrderInfo orderInfo, boolean push,
                                            boolean increase) {
        //判断是否要处理推送
        //推送通知，增加省钱
        BigDecimal saveAmount = calSaveMoney(thirdPartyOrder);
        // Only a strictly positive saving acts; zero or a negative saving, where the paid amount
        // exceeds the pump amount, does nothing.
        if (BigDecimal.ZERO.compareTo(saveAmount) < 0) {
            //省钱增加
            if (increase) {
                userAccountIntegrationService.cashAccount(buildAccountCashParam(orderInfo, saveAmount));
            }
            //推送消息
            if (push) {
                pushIntegrationService.pushSaveMoneyMsg(orderInfo, saveAmount);
                log.info("用户：{}, 通过团油订单增加省钱金额并推送，金额为{}", orderInfo.getOwnerUserId(), saveAmount);
            }
        }
    }

    /**
     * Builds a credit of saveAmount to the owner's SAVE_CASH account, with addTotal set.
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
     * 计算优惠金额
     *
     * @param thirdPartyOrder
     * @return
     */
    private BigDecimal calSaveMoney(OilGroupOrderDTO.Order thirdPartyOrder) {
        // Both amounts are strings parsed as BigDecimal, so a null or non-numeric value throws.
        // For example, pump "300.00" and paid "276.5" give 23.50; the result is rounded HALF_UP to
        // two places.
        return new BigDecimal(thirdPartyOrder.getAmountGun()).subtract(new BigDecimal(thirdPartyOrder.getAmountPay()))
                .setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * 将第三方订单模型转换为数据库记录实体
     *
     * @param thirdPartyOrder
     * @param startTime
     * @param endTime
     * @param sensitive
     * @return
     */
    private OrderInfo convert2OrderInfo(OilGroupOrderDTO.Order thirdPartyOrder, LocalDateTime startTime, LocalDateTime endTime,
                                        boolean sensitive) {
        // Any failure in this block, such as a bad orderTime, a bad amount or an error during user
        // lookup, is rethrown as IllegalStateException, so the order is not inserted.
        OrderInfo dbOrderInfo = new OrderInfo();
        // orderTime must follow this pattern; SimpleDateFormat parses it in the JVM's default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            dbOrderInfo.setSourceOrderCreateTime(sdf.parse(thirdPartyOrder.getOrderTime()));
            dbOrderInfo.setPayPrice(new BigDecimal(thirdPartyOrder.getAmountPay()).setScale(2, RoundingMode.HALF_UP));
            dbOrderInfo.setUserActualPayPrice(dbOrderInfo.getPayPrice());
            dbOrderInfo.setOrderSn(thirdPartyOrder.getOrderId());
            dbOrderInfo.setOrderType(OrderTypeEnum.OIL_GROUP.getOrderType());
            dbOrderInfo.setTbOrderType(OrderTypeEnum.OIL_GROUP.name());
            dbOrderInfo.setSource(OrderSourceTypeEnum.OIL_GROUP.name());
            dbOrderInfo.setOrderSceneType(OrderSceneTypeEnum.ACTUAL.getCode());
            OilGroupOrderStatusEnum statusEnum = OilGroupOrderStatusEnum.of(thirdPartyOrder.getOrderStatusName());
            dbOrderInfo.setSourceOwnerOrderStatus(statusEnum == null ? null : statusEnum.getCode());
            dbOrderInfo.setSourceStr(JSON.toJSONString(thirdPartyOrder));
            dbOrderInfo.setOrderStatus(
                    thirdPartyStatus2DbStatus(OilGroupOrderStatusEnum.of(thirdPartyOrder.getOrderStatusName())));
            // goodsPrice holds the pump amount and payPrice the paid amount, both at two decimals,
            // so their difference matches what calSaveMoney computes.
            dbOrderInfo.setGoodsPrice(new BigDecimal(thirdPartyOrder.getAmountGun()).setScale(2, RoundingMode.HALF_UP));
            dbOrderInfo.setGoodsId(String.valueOf(sequenceCreater.nextLongId()));
            // Gas name, oil number and litres are joined with no separators, followed by the litre
            // unit character.
            dbOrderInfo.setGoodsName(
                    thirdPartyOrder.getGasName() + thirdPartyOrder.getOilNo() + thirdPartyOrder.getLitre() + "升");
            //定位 user_id
            Long userId = locationUserId(thirdPartyOrder, startTime, endTime, sensitive);
            dbOrderInfo.setOwnerUserId(userId);
        } catch (Exception e) {
            log.error("团油第三方订单信息转换失败", e);
            throw new IllegalStateException("团油第三方订单信息转换失败", e);
        }
        return dbOrderInfo;
    }

    /**
     * Returns null when the phone fails checkPhone or no user matches. With sensitive set, a
     * lookup returning one user decides at once, and several users are told apart by querying the
     * remote orders again. Without it, a single lookup by phone is used.
     */
    private Long locationUserId(OilGroupOrderDTO.Order thirdPartyOrder, LocalDateTime startTime,
                                LocalDateTime endTime, boolean sensitive) {
        String sensitivePhone = thirdPartyOrder.getPhone();
        //判断需不需要按照手机号定位用户
        if (!checkPhone(sensitivePhone)) {
            return null;
        }
        //如果需要根据手机号精准定位
        if (sensitive) {
            List<UserPhoneDTO> userPhoneInfoList = userIntegrationService.getUserInfoBySensitivePhone(sensitivePhone);
            if (userPhoneInfoList == null || userPhoneInfoList.isEmpty()) {
                return null;
            }
            if (userPhoneInfoList.size() == 1) {
                return userPhoneInfoList.get(0).getUserId();
            }
            // Reached only when two or more local users match the same phone.
            return traverseOrderListGetUserId(userPhoneInfoList, thirdPartyOrder, startTime, endTime);
        } else {
            //直接通过用户中心获取明文值
            UserPhoneDTO userInfoByPhone = userIntegrationService.getUserInfoByPhone(sensitivePhone);
            if (userInfoByPhone != null && userInfoByPhone.getUserId() != null) {
                return userInfoByPhone.getUserId();
            }
        }
        return null;
    }

    /**
     * 遍历用户手机号在第三方的订单，确定是该用户
     *
     * @param userPhoneInfoList
     * @param thirdPartyOrder
     * @param startTime
     * @param endTime
     * @return
     */
    private Long traverseOrderListGetUserId(List<UserPhoneDTO> userPhoneInfoList,
                                            OilGroupOrderDTO.Order thirdPartyOrder, LocalDateTime startTime, LocalDateTime endTime) {
        // Each candidate costs one full paged query over the same window, filtered by that
        // candidate's stored phone. The first candidate in list order whose orders contain this
        // order id wins. If none match, the order is stored without an owner and earns no credit.
        for (UserPhoneDTO currentUser : userPhoneInfoList) {
            String currentUserPhone = currentUser.getPhone();
            List<OilGroupOrderDTO.Order> currentUserOrderList = getThirdPartyOrder(startTime, endTime,
                    currentUserPhone);
            if (currentUserOrderList.isEmpty()) {
                continue;
            }
            for (OilGroupOrderDTO.Order order : currentUserOrderList) {
                if (order.getOrderId().equals(thirdPartyOrder.getOrderId())) {
                    return currentUser.getUserId();
                }
            }
        }
        return null;
    }

    /**
     * Only null and length are checked, so any 11-character string passes.
     */
    private boolean checkPhone(String sensitivePhone) {
        return sensitivePhone != null && sensitivePhone.length() == 11;
    }

    /**
     * Requests pages of 100 starting at page 1 and appends each page. It stops at the first blank
     * body, null DTO, code other than 200 or empty page. In each of those cases, and on an
     * exception, it returns what has been gathered so far, so a failure part-way gives a partial
     * list, never null. A blank phone leaves the query unfiltered by phone.
     */
    @Override
    public List<OilGroupOrderDTO.Order> getThirdPartyOrder(LocalDateTime startTime, LocalDateTime endTime,
                                                           String phone) {
        List<OilGroupOrderDTO.Order> thirdPartyOrderList = new ArrayList<>();
        try {
            //请求第三方订单分页数据
            int pageSize = 100;
            // Compared with equals on the boxed value, so a missing code in the response counts as
            // a failure instead of throwing on unboxing.
            Integer successCode = 200;
            for (int i = 1; i < Integer.MAX_VALUE; i++) {
                //构建参数
                Map<String, Object> signMap = buildParamMap(startTime, endTime, i, pageSize, phone);
                String result = OkHttpUtils.postForm(oilGroupProperties.getPagedOrderUrl(), signMap, Maps.newHashMap());
                if (StringUtils.isBlank(result)) {
                    log.error("获取团油第三方订单失败result为: {}", result);
                    return thirdPartyOrderList;
                }
                OilGroupOrderDTO oilGroupOrderDTO = JSON.parseObject(result, OilGroupOrderDTO.class);
                if (oilGroupOrderDTO == null) {
                    log.error("获取团油第三方订单失败dto为: {}", "null");
                    return thirdPartyOrderList;
                }
                if (!successCode.equals(oilGroupOrderDTO.getCode())) {
                    log.error("获取团油第三方订单失败，code:{}, message:{}", oilGroupOrderDTO.getCode(),
                            oilGroupOrderDTO.getMessage());
                    return thirdPartyOrderList;
                }
                List<OilGroupOrderDTO.Order> currentOrderResult = oilGroupOrderDTO.getResult();
                // An empty page marks the end, so a last page holding fewer than 100 orders still
                // leads to one more request.
                if (currentOrderResult == null || currentOrderResult.isEmpty()) {
                    return thirdPartyOrderList;
                }
                thirdPartyOrderList.addAll(currentOrderResult);
            }
        } catch (Exception e) {
            log.error("获取团油第三方数据异常", e);
        }
        return thirdPartyOrderList;
    }

    private Map<String, Object> buildParamMap(LocalDateTime startTime, LocalDateTime endTime, int pageIndex,
                                              int pageSize, String phone) {
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // A TreeMap keeps the parameters in key order when they are handed to SignUtils.
        Map<String, Object> signMap = Maps.newTreeMap();
        signMap.put("app_key", oilGroupProperties.getAppKey());
        signMap.put("beginTime", startTime.format(df));
        signMap.put("endTime", endTime.format(df));
        signMap.put("orderSource", oilGroupProperties.getOrderSource());
        signMap.put("pageIndex", pageIndex);
        signMap.put("pageSize", pageSize);
        if (StringUtils.isNotBlank(phone)) {
            signMap.put("phone", phone);
        }
        // A fresh timestamp goes into every request, so each page carries a different sign.
        signMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        String sign = SignUtils.generateConnectSign(signMap, oilGroupProperties.getAppSecret());
        // The sign is added after it is computed, so it is not part of its own input, and it is
        // sent lowercased.
        signMap.put("sign", sign.toLowerCase());
        return signMap;
    }
}
