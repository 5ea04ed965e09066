/*
 * Gives OrderEventListener implementations a no-op version of every event callback, so a concrete
 * listener overrides only the events it handles. It also offers shared helpers to subclasses: a
 * logger named after the concrete class, a goods-name shortener for message text, and two
 * order-level checks that delegate to OrderLevelUtils.
 */
package com.zennerix.localnews.market.order.group.listener;

import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.param.AfterCancelParam;
import com.zennerix.localnews.market.model.param.AfterConfirmParam;
import com.zennerix.localnews.market.model.param.AfterConsumeParam;
import com.zennerix.localnews.market.model.param.AfterPaySuccessParam;
import com.zennerix.localnews.market.model.param.AfterRefundParam;
import com.zennerix.localnews.market.model.param.AfterRefundRefuseParam;
import com.zennerix.localnews.market.model.param.AfterRefundSuccessParam;
import com.zennerix.localnews.market.order.group.util.OrderLevelUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 订单事件监听的空实现，子类只覆盖关心的事件
 */
public abstract class AbstractOrderEventListener implements OrderEventListener {

    /**
     * getClass() is resolved at runtime, so log lines carry the subclass name, not this abstract
     * class.
     */
    protected final Logger log = LoggerFactory.getLogger(getClass());

    /** 消息里展示的商品名最大长度 */
    private static final int GOODS_SIMPLE_NAME_LENGTH = 10;

    /**
     * 消息里展示的商品名：过长时截断并加省略号
     */
    protected String getGoodsSimpleName(String goodsName) {
        // Null and names of 10 characters or fewer are returned unchanged; a 12-character name
        // keeps its first 10 characters plus "...", 13 in all.
        if (goodsName == null || goodsName.length() <= GOODS_SIMPLE_NAME_LENGTH) {
            return goodsName;
        }
        return goodsName.substring(0, GOODS_SIMPLE_NAME_LENGTH) + "...";
    }

    protected boolean isSingleOrderOrMultipleParentOrder(GroupOrderInfo orderInfo) {
        return OrderLevelUtils.isSingleOrderOrMultipleParentOrder(orderInfo);
    }

    protected boolean isSingleOrderOrMultipleSubOrder(GroupOrderInfo orderInfo) {
        return OrderLevelUtils.isSingleOrderOrMultipleSubOrder(orderInfo);
    }

    /**
     * Each empty body is the default; a subclass that does not override an event ignores it.
     */
    @Override
    public void afterConfirm(AfterConfirmParam param) {
    }

    @Override
    public void afterCancel(AfterCancelParam param) {
    }

    @Override
    public void afterPaySuccess(AfterPaySuccessParam param) {
    }

    @Override
    public void afterConsume(AfterConsumeParam param) {
    }

    @Override
    public void afterRefund(AfterRefundParam param) {
    }

    @Override
    public void afterRefundRefuse(AfterRefundRefuseParam param) {
    }

    @Override
    public void afterRefundSuccess(AfterRefundSuccessParam param) {
    }
}
