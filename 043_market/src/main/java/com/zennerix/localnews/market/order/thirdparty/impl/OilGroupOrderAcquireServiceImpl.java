/*
 * Pulls fuel orders from a paged third-party HTTP API, saves them as commission order records, and
 * credits users the gap between the pump amount and the paid amount. handleOilOrderByTimeRange
 * walks a time range in 20-minute windows, fetching each window with getThirdPartyOrder and
 * passing every order to handleThirdPartyOrder. An order with no record yet is converted, which
 * includes resolving its user from the order phone, sometimes by querying the API again once per
 * candidate phone. An existing record is only updated when its status code changed. Every page
 * request is signed over a key-sorted parameter map.
 */
package com.zennerix.localnews.market.order.thirdparty.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.httpclient.utils.OkHttpUtils;
import com.zennerix.localnews.market.config.OilGroupProperties;
import com.zennerix.localnews.market.domain.OrderCommissionInfoExtendMapper;
import com.zennerix.localnews.market.dto.UserPhoneDTO;
import com.zennerix.localnews.market.integration.PushIntegrationService;
import com.zennerix.localnews.market.integration.UserAccountIntegrationService;
import com.zennerix.localnews.market.integration.UserIntegrationService;
import com.zennerix.localnews.market.model.dto.OilGroupOrderDTO;
import com.zennerix.localnews.market.model.entity.CommissionOrderInfo;
import com.zennerix.localnews.market.model.enums.OilGroupOrderStatusEnum;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.order.commission.impl.CommissionOrderServiceImpl;
import com.zennerix.localnews.market.order.thirdparty.OilGroupOrderAcquireService;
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
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
@Slf4j
public class OilGroupOrderAcquireServiceImpl implements OilGroupOrderAcquireService {

    private final OilGroupProperties oilGroupProperties;
    private final OrderCommissionInfoExtendMapper orderCommissionInfoExtendMapper;
    private final SequenceCreater sequenceCreater;
    private final PushIntegrationService pushIntegrationService;
    private final UserAccountIntegrationService userAccountIntegrationService;
    private final UserIntegrationService userIntegrationService;
    private final CommissionOrderServiceImpl commissionOrderService;

    @Override
    public void handleThirdPartyOrder(OilGroupOrderDTO.Order thirdPartyOrder, LocalDateTime startTime, LocalDateTime endTime, boolean push, boolean increase, boolean sensitive) {
        try {
            // The status code comes from the order's status name and is compared below with the
            // code stored on the existing record.
            Integer currentOrderStatus = OilGroupOrderStatusEnum.of(thirdPartyOrder.getOrderStatusName()).getCode();
            CommissionOrderInfo dbOrderInfo = orderCommissionInfoExtendMapper.selectByOrderSnAndType(thirdPartyOrder.getOrderId(),
                OrderTypeEnum.OIL_GROUP.name());

            if (dbOrderInfo != null) {
                // 如果两次相同，则忽略
                if (currentOrderStatus.equals(dbOrderInfo.getSourceOwnerOrderStatus())) {
                    // An unchanged status returns early, so pulling the same window again does not
                    // rewrite the record.
                    return;
                }
                // 第二步：更新订单的信息
                CommissionOrderInfo updateOrderInfo = new CommissionOrderInfo();
                // The update object carries only the id and the changed fields. Balance credit and
                // pushes happen only on the creation branch, not here.
                updateOrderInfo.setId(dbOrderInfo.getId());
                updateOrderInfo.setSourceOwnerOrderStatus(currentOrderStatus);
                // Both status columns end up with the same value, because
                // thirdPartyStatus2DbStatus returns the enum code unchanged.
                updateOrderInfo.setOrderStatus(thirdPartyStatus2DbStatus(OilGroupOrderStatusEnum.of(thirdPartyOrder.getOrderStatusName())));
                updateOrderInfo.setSourceStr(JSON.toJSONString(thirdPartyOrder));
                updateOrderInfo.setModifyTime(new Date());
                commissionOrderService.updateCommissionInfo(updateOrderInfo);
            } else {
                // 第二步：入库
                CommissionOrderInfo newOrderInfo = convert2OrderInfo(thirdPartyOrder, startTime, endTime, sensitive);
                commissionOrderService.createCommissionInfo(newOrderInfo);
                // 第三步：推送消息+余额变更
                if (newOrderInfo.getSourceOwnerOrderStatus().equals(OilGroupOrderStatusEnum.HAS_PAYMENT.getCode()) &&
                    newOrderInfo.getUserId() != null) {
                    // Credit only happens when the order is first stored already in paid status
                    // and a user was resolved; a null userId skips it.
                    pushMsgAndIncreaseSaveCash(thirdPartyOrder, newOrderInfo, push, increase);
                }
            }
        } catch (Exception ex) {
            // Every failure, including the IllegalStateException from convert2OrderInfo, is logged
            // here, so one bad order does not stop the caller's loop.
            log.error("团油第三方订单处理失败：{}, {}", JSON.toJSONString(thirdPartyOrder), ex);
        }
    }

    public int thirdPartyStatus2DbStatus(OilGroupOrderStatusEnum oilGroupOrderStatusEnum) {
        return oilGroupOrderStatusEnum.getCode();
    }

    @Override
    public void handleOilOrderByTimeRange(String startTime, String endTime) {
        log.info("==================团油订单开始拉取历史数据，开始时间{}-{}===================", startTime, endTime);
        try {

            // Both inputs must match this pattern. A parse error goes to the catch below, so
            // nothing is pulled.
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime start = LocalDateTime.parse(startTime, df);
            LocalDateTime end = LocalDateTime.parse(endTime, df);

            // The last window can run past end. For example, 10:00 to 10:50 fetches 10:00-10:20,
            // 10:20-10:40 and 10:40-11:00.
            while (start.isBefore(end)) {
                List<OilGroupOrderDTO.Order> thirdPartyOrderList = getThirdPartyOrder(start, start.plusMinutes(20), null);
                for (OilGroupOrderDTO.Order order : thirdPartyOrderList) {
                    // Backfill credits balances but sends no pushes, and matches users by masked
                    // phone.
                    handleThirdPartyOrder(order, start, start.plusMinutes(20), false, true, true);
                }
                start = start.plusMinutes(20);
                // An InterruptedException from the sleep reaches the outer catch and ends the
                // remaining windows.
                Thread.sleep(oilGroupProperties.getPullInterval());
            }

        } catch (Exception e) {
            log.error("团油处理历史订单数据失败，时间：{}-{}", startTime, endTime, e);
        }
        log.info("==================团油订单拉取历史数据结束，开始时间{}-{}===================", startTime, endTime);
    }

    private void pushMsgAndIncreaseSaveCash(OilGroupOrderDTO.Order thirdPartyOrder, CommissionOrderInfo orderInfo, boolean push, boolean increase) {
        BigDecimal saveAmount = calSaveMoney(thirdPartyOrder);

        // Only a strictly positive saving is credited or pushed; zero or negative savings do
        // nothing.
        if (BigDecimal.ZERO.compareTo(saveAmount) < 0) {
            // 增加用户余额
            if (increase) {
                // The credit and the push are independent flags. The log line below is written
                // only when a push is sent.
                userAccountIntegrationService.cashAccount(buildAccountCashParam(orderInfo, saveAmount));
            }

            if (push) {
                // 发送推送消息
                pushIntegrationService.pushSaveMoneyMsg(orderInfo, saveAmount);

                log.info("用户：{}, 通过团油订单增加省钱金额并推送，金额为{}", orderInfo.getUserId(), saveAmount);
            }

        }
    }

    private AccountCashParam buildAccountCashParam(CommissionOrderInfo orderInfo, BigDecimal saveAmount) {
        AccountCashParam param = new AccountCashParam();
        param.setUserId(orderInfo.getUserId());
        param.setCashType(CashEnum.SAVE_CASH.name());
        param.setAddTotal(true);
        param.setCash(saveAmount);
        return param;
    }

    private BigDecimal calSaveMoney(OilGroupOrderDTO.Order thirdPartyOrder) {
        // Pump amount minus paid amount, rounded half-up to two places. For example, 300 and
        // 285.555 give 14.445, which becomes 14.45.
        return new BigDecimal(thirdPartyOrder.getAmountGun()).subtract(new BigDecimal(thirdPartyOrder.getAmountPay())).setScale(2, RoundingMode.HALF_UP);
    }

    private CommissionOrderInfo convert2OrderInfo(OilGroupOrderDTO.Order thirdPartyOrder, LocalDateTime startTime, LocalDateTime endTime, boolean sensitive) {
        CommissionOrderInfo dbOrderInfo = new CommissionOrderInfo();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();

        try {
            // The order time must parse as yyyy-MM-dd HH:mm:ss, or the whole conversion fails.
            dbOrderInfo.setSourceOrderCreateTime(sdf.parse(thirdPartyOrder.getOrderTime()));
            dbOrderInfo.setRealPayPrice(new BigDecimal(thirdPartyOrder.getAmountPay()).setScale(2, RoundingMode.HALF_UP));
            dbOrderInfo.setOrderSn(thirdPartyOrder.getOrderId());
            dbOrderInfo.setOrderType(OrderTypeEnum.OIL_GROUP.name());
            dbOrderInfo.setOrderSceneType(OrderTypeEnum.OIL_GROUP.getOrderSceneType());
            dbOrderInfo.setSourceOwnerOrderStatus(OilGroupOrderStatusEnum.of(thirdPartyOrder.getOrderStatusName()).getCode());
            dbOrderInfo.setSourceStr(JSON.toJSONString(thirdPartyOrder));
            dbOrderInfo.setOrderStatus(thirdPartyStatus2DbStatus(OilGroupOrderStatusEnum.of(thirdPartyOrder.getOrderStatusName())));
            dbOrderInfo.setGoodsPrice(new BigDecimal(thirdPartyOrder.getAmountGun()).setScale(2, RoundingMode.HALF_UP));
            // goodsId is a fresh sequence number, not taken from the order. The record id at the
            // end draws a second, separate number.
            dbOrderInfo.setGoodsId(String.valueOf(sequenceCreater.nextLongId()));
            // Joins station name, fuel number and litres into a display name with no separators.
            dbOrderInfo.setGoodsName(thirdPartyOrder.getGasName() + thirdPartyOrder.getOilNo() + thirdPartyOrder.getLitre() + "升");
            // May be null when the phone is invalid or no user matches. The record is still
            // created, just without the credit step.
            Long userId = locationUserId(thirdPartyOrder, startTime, endTime, sensitive);
            dbOrderInfo.setUserId(userId);
            dbOrderInfo.setCreateTime(now);
            dbOrderInfo.setModifyTime(now);
            dbOrderInfo.setId(sequenceCreater.nextLongId());
        } catch (Exception e) {
            log.error("团油第三方订单信息转换失败", e);
            // Wrapping the error aborts creation. handleThirdPartyOrder catches and logs it.
            throw new IllegalStateException("团油第三方订单信息转换失败", e);
        }
        return dbOrderInfo;
    }

    private Long locationUserId(OilGroupOrderDTO.Order thirdPartyOrder, LocalDateTime startTime, LocalDateTime endTime, boolean sensitive) {
        String sensitivePhone = thirdPartyOrder.getPhone();

        // 如果存在手机号不合法，直接返回
        if (!checkPhone(sensitivePhone)) {
            // Only an 11-character phone is looked up. A null or other-length value leaves the
            // order without a user.
            return null;
        }

        if (sensitive) {
            // 根据脱敏手机号获取用户列表
            List<UserPhoneDTO> userPhoneInfoList = userIntegrationService.getUserInfoBySensitivePhone(sensitivePhone);
            if (userPhoneInfoList == null || userPhoneInfoList.isEmpty()) {
                return null;
            } else if (userPhoneInfoList.size() == 1) {
                // 如果是1个，直接返回判断为用户
                return userPhoneInfoList.get(0).getUserId();
            } else {
                // With two or more candidates, the order is matched against each candidate's own
                // order list.
                return traverseOrderListGetUserId(userPhoneInfoList, thirdPartyOrder, startTime, endTime);
            }
        } else {
            // Without masking, the phone is looked up directly and resolves to at most one user.
            UserPhoneDTO userInfoByPhone = userIntegrationService.getUserInfoByPhone(sensitivePhone);
            if (userInfoByPhone != null && userInfoByPhone.getUserId() != null) {
                return userInfoByPhone.getUserId();
            } else {
                return null;
            }
        }
    }

    private Long traverseOrderListGetUserId(List<UserPhoneDTO> userPhoneInfoList,
                                            OilGroupOrderDTO.Order thirdPartyOrder, LocalDateTime startTime, LocalDateTime endTime) {

        // For each candidate, the API is queried with that user's phone over the same window. The
        // first candidate whose results contain this order id wins. Each candidate costs a full
        // paged fetch.
        for (UserPhoneDTO currentUser : userPhoneInfoList) {
            // 获取当前用户的手机号
            String currentUserPhone = currentUser.getPhone();
            // 查询当前用户的订单列表
            List<OilGroupOrderDTO.Order> currentUserOrderList = getThirdPartyOrder(startTime, endTime, currentUserPhone);

            if (!currentUserOrderList.isEmpty()) {
                for (OilGroupOrderDTO.Order order : currentUserOrderList) {
                    if (order.getOrderId().equals(thirdPartyOrder.getOrderId())) {
                        return currentUser.getUserId();
                    }
                }
            }
        }
        // Null when no candidate's orders include this order id.
        return null;
    }

    private boolean checkPhone(String sensitivePhone) {
        return sensitivePhone != null && sensitivePhone.length() == 11;
    }

    @Override
    public List<OilGroupOrderDTO.Order> getThirdPartyOrder(LocalDateTime startTime, LocalDateTime endTime, String phone) {
        List<OilGroupOrderDTO.Order> thirdPartyOrderList = new ArrayList<>();
        try {
            // Pages start at 1 and hold up to 100 orders each.
            int pageSize = 100;
            Integer successCode = 200;
            // Paging stops only on a blank response, a null or non-200 reply, an empty page, or an
            // exception. For example, 250 orders fill pages 1 to 3 (100, 100, 50), and the empty
            // page 4 ends the loop.
            for (int i = 1; i < Integer.MAX_VALUE; i++) {
                // 构建sign，以及表单参数
                Map<String, Object> signMap = buildParamMap(startTime, endTime, i, pageSize, phone);

                String result = OkHttpUtils.postForm(oilGroupProperties.getPagedOrderUrl(), signMap, Maps.newHashMap());

                if (StringUtils.isBlank(result)) {
                    log.error("获取团油第三方订单失败result为: {}", result);
                    // Orders gathered from earlier pages are still returned, so a mid-way failure
                    // yields a partial list.
                    return thirdPartyOrderList;
                }

                OilGroupOrderDTO oilGroupOrderDTO = JSON.parseObject(result, OilGroupOrderDTO.class);
                if (oilGroupOrderDTO == null) {
                    log.error("获取团油第三方订单失败dto为: null");
                    return thirdPartyOrderList;
                } else if (!successCode.equals(oilGroupOrderDTO.getCode())) {
                    log.error("获取团油第三方订单失败，code:{}, message:{}", oilGroupOrderDTO.getCode(), oilGroupOrderDTO.getMessage());
                    return thirdPartyOrderList;
                } else {
                    List<OilGroupOrderDTO.Order> currentOrderResult = oilGroupOrderDTO.getResult();
                    if (currentOrderResult == null || currentOrderResult.isEmpty()) {
                        return thirdPartyOrderList;
                    } else {
                        thirdPartyOrderList.addAll(currentOrderResult);
                    }
                }
            }

        } catch (Exception e) {
            // On an exception the orders collected so far are returned rather than an empty list.
            log.error("获取团油第三方数据异常", e);
        }
        return thirdPartyOrderList;
    }

    private Map<String, Object> buildParamMap(LocalDateTime startTime, LocalDateTime endTime, int pageIndex, int pageSize, String phone) {
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

        // A TreeMap iterates its keys alphabetically, so the signer sees the parameters in key
        // order.
        Map<String, Object> signMap = Maps.newTreeMap();
        signMap.put("app_key", oilGroupProperties.getAppKey());
        signMap.put("beginTime", startTime.format(df));
        signMap.put("endTime", endTime.format(df));
        signMap.put("orderSource", oilGroupProperties.getOrderSource());
        signMap.put("pageIndex", pageIndex);
        signMap.put("pageSize", pageSize);
        // The phone is added only when non-blank, so it is signed only when it is actually sent.
        if (StringUtils.isNotBlank(phone)) {
            signMap.put("phone", phone);
        }
        // The timestamp is fresh for every page, so each page gets its own signature.
        signMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        String sign = SignUtils.generateConnectSign(signMap, oilGroupProperties.getAppSecret());
        // The sign is added after it is computed, so it is not part of its own input, and it is
        // sent in lower case.
        signMap.put("sign", sign.toLowerCase());
        return signMap;
    }
}
