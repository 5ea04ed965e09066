/*
 * Keeps payment order status in the database and mirrors it in Redis keyed by payment number, so
 * status reads can skip the database. modifyPaymentOrderStatus saves the order, refreshes the
 * cache, and for paid orders runs the order-type processor's afterPayment and reports a tracking
 * event. Status reads go through getOrderStatus, which fills the cache from the database on a
 * miss, and queryOrderStatus first asks the payment channel about orders that are still waiting.
 */
package com.zennerix.localnews.payment.pay.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.base.service.BizLogService;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.payment.constant.PayTypeEnum;
import com.zennerix.localnews.payment.constant.PaymentStatusEnum;
import com.zennerix.localnews.payment.domain.PaymentOrderMapper;
import com.zennerix.localnews.payment.dto.OrderStatusDTO;
import com.zennerix.localnews.payment.order.OrderProcesserManager;
import com.zennerix.localnews.payment.pay.PayProxyService;
import com.zennerix.localnews.payment.pay.PaymentOrderService;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PaymentOrderServiceImpl implements PaymentOrderService {

    private static final Logger log = LoggerFactory.getLogger(PaymentOrderServiceImpl.class);

    private PaymentOrderMapper paymentOrderMapper;

    private PayProxyService payProxyService;

    private RedisStringAdapter redisStringAdapter;

    private final OrderProcesserManager orderProcesserManager;

    private final BizLogService bizLogService;

    /**
     * Reads the status only from cache or database, without asking the payment channel, unlike
     * queryOrderStatus.
     */
    public OrderStatusDTO queryOrder(String paymentNo) {
        return new OrderStatusDTO(paymentNo, getOrderStatus(paymentNo));
    }

    @Autowired
    public PaymentOrderServiceImpl(PaymentOrderMapper paymentOrderMapper, PayProxyService payProxyService,
                                   RedisStringAdapter redisStringAdapter, OrderProcesserManager orderProcesserManager,
                                   BizLogService bizLogService) {
        this.paymentOrderMapper = paymentOrderMapper;
        this.payProxyService = payProxyService;
        this.redisStringAdapter = redisStringAdapter;
        this.orderProcesserManager = orderProcesserManager;
        this.bizLogService = bizLogService;
    }

    @Override
    public Message modifyStatus(PaymentOrder paymentOrder) {
        return modifyPaymentOrderStatus(paymentOrder);
    }

    @Override
    public Message modifyPaymentOrderStatus(PaymentOrder paymentOrder) {
        log.debug("订单状态变更，请求参数：{}", JSON.toJSONString(paymentOrder));
        // The cache is refreshed only when the update changed at least one row, so a failed update
        // leaves any older cached status in place until it expires.
        if (paymentOrderMapper.updateByPrimaryKey(paymentOrder) > 0) {
            // 以商户编号为key，放到Redis，提高状态查询效率
            redisStringAdapter.set(getOrderStatusKey(paymentOrder.getPaymentNum()),
                    paymentOrder.getStatus(),
                    86400);
        }

        Message message = Message.build();
        // The post-payment steps depend only on the status passed in, not on whether the database
        // update above touched a row.
        if(Objects.equals(PaymentStatusEnum.SUCCEED.getType(), paymentOrder.getStatus())){

            // The processor is picked by order type and its result is appended to the returned
            // message, which decides the branch below.
            message.append(orderProcesserManager.get(paymentOrder.getOrderType()).afterPayment(paymentOrder));
            if(!message.isSuccess()){
                log.error("订单状态变更失败：{},订单参数：{}", message.getLastMessage(), JSON.toJSONString(paymentOrder));
            }else{
                //增加埋点日志
                PointReportParam reportParam = PointReportParam.build();
                // The event carries the order id and the user id; the platform is added as device
                // type only when it is set.
                reportParam.e("3034").ev("118." + paymentOrder.getId()).put("uid", String.valueOf(paymentOrder.getUserId()));
                if(paymentOrder.getPlatform()!=null){
                    reportParam.dtype(paymentOrder.getPlatform().toString());
                }
                bizLogService.report(reportParam);
            }

        }
        return message;
    }

    @Override
    public PaymentOrder getPaymentOrderByPaymentNo(String paymentNum) {
        return paymentOrderMapper.queryByNo(paymentNum);
    }

    @Override
    public OrderStatusDTO queryOrderStatus(String paymentNo, Byte type) {
        PaymentOrder paymentOrder = getPaymentOrderByPaymentNo(paymentNo);
        // Only orders still waiting are queried at the channel, which can update the order through
        // modifyPaymentOrderStatus and so refresh the cache before the status is read below;
        // missing or settled orders skip the call.
        if(paymentOrder != null && PaymentStatusEnum.WAIT.getType().equals(paymentOrder.getStatus())){
            payProxyService.query(paymentOrder,PayTypeEnum.getPayTypeEnum(type));
        }
        return new OrderStatusDTO(paymentNo,getOrderStatus(paymentNo));
    }

    private KeyGenerator getOrderStatusKey(String paymentNum) {
        // A copy of the WEIXIN_ORDER_STATUS key extended with the payment number gives each order
        // its own key.
        return RedisConfig.WEIXIN_ORDER_STATUS.copy().appendKey(paymentNum);
    }

    private Byte getOrderStatus(String outTradeNo) {
        String cachedStatus = redisStringAdapter.getString(getOrderStatusKey(outTradeNo));
        if (StringUtils.isEmpty(cachedStatus)) {
            PaymentOrder paymentOrder = getPaymentOrderByPaymentNo(outTradeNo);
            // An unknown payment number caches FAILED with the shorter 3600 expiry but returns
            // null, so the first lookup yields null and later lookups within that expiry yield the
            // FAILED type from the cache.
            if (paymentOrder == null) {
                log.info("请求查询的订单编号[{}]不存在", outTradeNo);
                redisStringAdapter.set(getOrderStatusKey(outTradeNo),
                        PaymentStatusEnum.FAILED.getType(),
                        3600);
                return null;
            }
            redisStringAdapter.set(getOrderStatusKey(outTradeNo),
                    paymentOrder.getStatus(),
                    86400);
            return paymentOrder.getStatus();
        } else {
            return Byte.valueOf(cachedStatus);
        }
    }
}
