/*
 * Builds the display fields of a group-buy order: title, logo, order type, jump URLs, coupon
 * savings and final status. fillExtInfo reads the stored order record and query parameters from
 * the OrderConvertContext, writes into the given MyOrderInfoVO and returns that same object. The
 * find URL is set in steps, and a later step wins over an earlier one: order detail first, then
 * the pay page for unpaid orders, then goods detail for orders cancelled by timeout or by hand.
 * The status is mapped from the main and sub status, and processOrderStatus may then replace it
 * using sub-order bits.
 */
package com.zennerix.localnews.market.order.frount.convert.impl;

import com.zennerix.localnews.market.model.OrderConvertContext;
import com.zennerix.localnews.market.model.entity.OrderTotalInfo;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.GroupOrderSubStates;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.model.param.MyOrderParam;
import com.zennerix.localnews.market.model.vo.MyOrderInfoVO;
import com.zennerix.newidea.component.tools.BitOperatorUtil;
import com.google.common.base.Charsets;

import java.math.BigDecimal;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.web.util.UriUtils;

/**
 * @Description 万时通订单
 **/
@Service
public class GroupOrderConvert extends AbstractOrderConvert {

    @Override
    MyOrderInfoVO fillExtInfo(MyOrderInfoVO orderInfo, OrderConvertContext context) {
        OrderTotalInfo userOrderInfoBean = context.getUserOrderInfoBean();
        MyOrderParam param = context.getParam();

        //万时通相关内容
        orderInfo.setOrderTitle("团购订单");
        orderInfo.setLogoUrl(orderIconProperties.getGroupIconUrl());
        // Every type listed in supports, including member-day and discount-group orders, is
        // reported as WANSHITONG_ONE.
        orderInfo.setOrderType(OrderTypeEnum.WANSHITONG_ONE.name());

        String orderDetailBrower = null;
        String goodsDetailBrower = null;
        // A curVer at or above 3.10.0 gets separate order and goods detail pages. A blank or older
        // version goes to the else branch, where both URLs point at the old goods detail page.
        // Each target is the base URL plus a formatted path, URL-encoded in UTF-8 and passed as
        // the url parameter of the in-app web view link.
        if (StringUtils.isNotBlank(param.getCurVer()) && com.zennerix.newidea.component.tools.StringUtils.isGrateOrEqualThan(param.getCurVer(), "3.10.0")) {
            orderDetailBrower = "wst://web/webDetail?url=" + UriUtils.encode(context.getBaseUrl() + String.format(groupOrderProperties.getOrderDetailUrl(), orderInfo.getOrderSn()), Charsets.UTF_8);
            goodsDetailBrower = "wst://web/webDetail?url=" + UriUtils.encode(context.getBaseUrl() + String.format(groupOrderProperties.getGoodsDetailUrl(), orderInfo.getGoodsId()), Charsets.UTF_8);
        }else {
            goodsDetailBrower = "wst://web/webDetail?url=" + UriUtils.encode(context.getBaseUrl() + String.format(groupOrderProperties.getGoodsDetailOldUrl(), orderInfo.getGoodsId()), Charsets.UTF_8);
            orderDetailBrower = goodsDetailBrower;
        }

        //设置商品详情跳转
        orderInfo.setThirdPartyFindUrl(orderDetailBrower);
        orderInfo.setGoodsDetailJumpUrl(goodsDetailBrower);
        //待付款的订单加上支付链接
        if (Objects.equals(GroupOrderStates.WAIT_PAY.getStatus(), orderInfo.getOrderStatus())) {
            // The unpaid check reads the status already on orderInfo, not the stored record. The
            // confirm path is formatted with goods id, merchant id and order number, in that
            // order, and the pay URL also replaces the find URL.
            orderInfo.setPayH5Url("wst://web/webDetail?url=" + UriUtils.encode(context.getBaseUrl() + String.format(groupOrderProperties.getOrderConfirmUrl(),
                    userOrderInfoBean.getGoodsId(), userOrderInfoBean.getMerchantId(), userOrderInfoBean.getOrderSn()), Charsets.UTF_8));

            orderInfo.setThirdPartyFindUrl(orderInfo.getPayH5Url());
        }

        //如果是因为支付超时或手动取消 直接跳商品详情
        if (Objects.equals(GroupOrderStates.DISABLE.getStatus(), userOrderInfoBean.getOrderStatus()) &&
                (Objects.equals(userOrderInfoBean.getSubStatus(), GroupOrderSubStates.DISABLE_BY_TIME_OUT_CANCEL.getStatus()) ||
                        Objects.equals(userOrderInfoBean.getSubStatus(), GroupOrderSubStates.DISABLE_BY_MANUAL_CANCEL.getStatus()))) {
            // This runs after the pay-link step, so a disabled order cancelled by timeout or by
            // hand lands on goods detail.
            orderInfo.setThirdPartyFindUrl(goodsDetailBrower);
        }
        // 判定零元购订单
        if (Objects.nonNull(orderInfo.getPayPrice()) && orderInfo.getPayPrice().compareTo(BigDecimal.ZERO) == 0 && Objects.nonNull(userOrderInfoBean.getCoupon())) {
            // compareTo is used instead of equals, so a pay price of 0.00 counts as zero. A null
            // price or a missing coupon skips this step.
            orderInfo.setCoupon(userOrderInfoBean.getCouponSavePrice());
        }
        //主副状态覆盖
        orderInfo.setOrderStatus(Objects.isNull(GroupOrderStates.adapt(userOrderInfoBean.getOrderStatus(), userOrderInfoBean.getSubStatus())) ? GroupOrderStates.DISABLE.getStatus() :
                GroupOrderStates.adapt(userOrderInfoBean.getOrderStatus(), userOrderInfoBean.getSubStatus()).getStatus());

        // When adapt finds no match for the main and sub status pair, the order shows as DISABLE.
        // processOrderStatus runs after this mapping, so its sub-order result overrides it.
        processOrderStatus(orderInfo, param, userOrderInfoBean);

        return orderInfo;
    }

    /**
     * 处理订单状态
     * @param orderInfo 订单信息
     * @param param 查询参数
     * @param userOrderInfoBean 订单详情
     */
    private void processOrderStatus(MyOrderInfoVO orderInfo, MyOrderParam param, OrderTotalInfo userOrderInfoBean) {
        // This applies only when the record has at least one sub-order and the query type equals
        // 6. Bit 1 of the mark sets DISABLE and bit 0 sets REFUNDING. Bit 0 is checked last, so
        // when both bits are set the order shows as REFUNDING.
        if (Objects.nonNull(userOrderInfoBean.getSubOrderNum()) && userOrderInfoBean.getSubOrderNum() > 0 && Objects.equals(param.getQueryType(), 6)) {
            if (BitOperatorUtil.getBitAsBoolean(userOrderInfoBean.getSubOrderStatusMark(), 1)) {
                orderInfo.setOrderStatus(GroupOrderStates.DISABLE.getStatus());
            }
            if (BitOperatorUtil.getBitAsBoolean(userOrderInfoBean.getSubOrderStatusMark(), 0)) {
                orderInfo.setOrderStatus(GroupOrderStates.REFUNDING.getStatus());
            }
        }
    }

    @Override
    public OrderTypeEnum[] supports() {
        return new OrderTypeEnum[]{OrderTypeEnum.WANSHITONG_ONE, OrderTypeEnum.WST_MEMBER_DAY, OrderTypeEnum.WST_DISCOUNT_GROUP};
    }
}
