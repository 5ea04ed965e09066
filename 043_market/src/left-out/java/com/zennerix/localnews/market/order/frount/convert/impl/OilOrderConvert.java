/*
 * Fills an oil group-buy order for display with a fixed title and fixed logo and cover images. Its
 * find URL is the oil order detail page, opened through the in-app web view link.
 */
package com.zennerix.localnews.market.order.frount.convert.impl;

import com.zennerix.localnews.market.model.OrderConvertContext;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.model.vo.MyOrderInfoVO;
import com.google.common.base.Charsets;

import org.springframework.stereotype.Service;
import org.springframework.web.util.UriUtils;

/**
 * @Description 加油团购订单
 **/
@Service
public class OilOrderConvert extends AbstractOrderConvert {


    @Override
    MyOrderInfoVO fillExtInfo(MyOrderInfoVO orderInfo, OrderConvertContext context) {
        orderInfo.setOrderTitle("加油订单");
        //跳转订单详情
        orderInfo.setThirdPartyFindUrl("wst://web/webDetail?url=" + UriUtils.encode(getOilDetailUrl(orderInfo.getOrderSn(), context.getBaseUrl()), Charsets.UTF_8));
        //静态信息
        orderInfo.setLogoUrl(orderIconProperties.getOilIconUrl());
        orderInfo.setGoodsFirstImg(orderIconProperties.getOilCoverImgUrl());
        return orderInfo;
    }

    /**
     * 获取加油订单详情页面
     *
     * @param orderSn 订单号
     * @param baseUrl 基础地址
     * @return 详情URL
     */
    private String getOilDetailUrl(String orderSn, String baseUrl) {
        // String.format fills only the %s with the order number. The braces part is not a format
        // specifier, so it passes through unchanged. The base URL and this path are joined with no
        // separator added.
        String oilDetailUrl = "tk/index.html#/orderDetails?userId={userId}&orderSn=%s";
        return baseUrl + String.format(oilDetailUrl, orderSn);
    }
    @Override
    public OrderTypeEnum[] supports() {
        return new OrderTypeEnum[]{OrderTypeEnum.OIL_GROUP};
    }
}
