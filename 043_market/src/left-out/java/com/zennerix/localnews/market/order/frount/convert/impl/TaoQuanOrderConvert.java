/*
 * Fills a coupon-card order for display with a fixed title and images and a signed detail-page
 * jump. getTaoQuanDetailUrl adds the agent id, order number and current time to the configured
 * detail URL, signs the query parameters with MD5 and appends the sign. fillExtInfo then encodes
 * that URL as the url parameter of the in-app web view link.
 */
package com.zennerix.localnews.market.order.frount.convert.impl;

import com.zennerix.localnews.market.config.Taoquan365Properties;
import com.zennerix.localnews.market.model.OrderConvertContext;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.market.model.vo.MyOrderInfoVO;
import com.zennerix.localnews.market.util.Md5Utils;
import com.google.common.base.Charsets;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.springframework.stereotype.Service;
import org.springframework.web.util.UriUtils;

/**
 * @Description: 淘券转化类
 **/
@Service
@AllArgsConstructor
public class TaoQuanOrderConvert extends AbstractOrderConvert {

    private final Taoquan365Properties taoquan365Properties;
    @Override
    MyOrderInfoVO fillExtInfo(MyOrderInfoVO orderInfo, OrderConvertContext context) {
        //淘券365 开通第三方跳转详情
        orderInfo.setThirdPartyFindUrl("wst://web/webDetail?url=" + UriUtils.encode(getTaoQuanDetailUrl(orderInfo), Charsets.UTF_8));
        orderInfo.setOrderTitle("卡券订单");
        orderInfo.setLogoUrl(orderIconProperties.getCardIconUrl());
        orderInfo.setGoodsFirstImg(orderIconProperties.getCardCoverImgUrl());
        return orderInfo;
    }
    /**
     * 获取淘券365详情页面
     *
     * @return 详情URL
     */
    private String getTaoQuanDetailUrl(MyOrderInfoVO orderInfoVO) {
        String detailUrl = taoquan365Properties.getDetailUrl();
        String urlParamPrefix = "?";
        // A blank configured URL is returned as it is, with no parameters and no sign.
        if (StringUtils.isBlank(detailUrl)) {
            return detailUrl;
        }
        // The joiner keeps any query already on the configured URL: with no '?', the agent id
        // starts a new query, and otherwise it follows an '&'.
        if (detailUrl.contains(urlParamPrefix)) {
            detailUrl = detailUrl + "&";
        } else {
            detailUrl = detailUrl + "?";
        }
        detailUrl = detailUrl + "agentId=" + taoquan365Properties.getAgentId();
        detailUrl = detailUrl + "&orderNo=" + orderInfoVO.getOrderSn();
        // The millisecond timestamp makes each built URL and its sign differ from one call to the
        // next.
        detailUrl = detailUrl + "&timestamp=" + System.currentTimeMillis();
        //计算签名
        List<NameValuePair> paramList = URLEncodedUtils.parse(StringUtils.substring(detailUrl, detailUrl.indexOf("?") + 1), StandardCharsets.UTF_8);
        // Everything after the first '?' is parsed back, including any parameters the configured
        // URL already carried, and sorted by name. The sign source therefore runs agentId,
        // orderNo, timestamp, and a preset parameter named x would come after timestamp.
        paramList = paramList.stream().sorted(Comparator.comparing(NameValuePair::getName)).collect(Collectors.toList());
        StringBuilder signSource = new StringBuilder();
        for (NameValuePair nameValuePair : paramList) {
            // Names that match the configured exclusions are left out. Every other pair is written
            // as name=value followed by '&', so the secretKey pair closes the string.
            if (StringUtils.equalsAny(nameValuePair.getName(), taoquan365Properties.getExcludeParam())) {
                continue;
            }
            signSource.append(nameValuePair.getName()).append("=").append(nameValuePair.getValue());
            signSource.append("&");
        }
        signSource.append("secretKey").append("=").append(taoquan365Properties.getSecretKey());
        // The sign is the upper-case MD5 of the joined text, e.g.
        // agentId=..&orderNo=..&timestamp=..&secretKey=...
        detailUrl = detailUrl + "&sign=" + Md5Utils.md5(signSource.toString()).toUpperCase();
        return detailUrl;
    }

    @Override
    public OrderTypeEnum[] supports() {
        return new OrderTypeEnum[]{OrderTypeEnum.TAOQUAN365};
    }
}
