/*
 * Skips rights-protection refund orders: the refund hook inherited from AbstractOrderRefundService
 * only logs the received response as JSON and changes nothing.
 */
package com.zennerix.localnews.market.order.group.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.tbk.order.model.resp.RefundResponse;
import com.zennerix.component.tbk.order.service.impl.AbstractOrderRefundService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class OrderRefundServiceImpl extends AbstractOrderRefundService {
    private static final Logger log = LoggerFactory.getLogger(OrderRefundServiceImpl.class);
    /**
     * Runs for every refund response the base class delivers, so no refund record is ever stored
     * or acted on here.
     */
    @Override
    protected void doHandleRefundOrder(RefundResponse response) {
        log.info("跳过处理维权订单信息: {}", JSON.toJSONString(response));
    }
}
