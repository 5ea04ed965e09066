/*
 * Creates WeChat JS-API prepay transactions. It first trades the request's authorization code for
 * the payer's openid through WxMpFacadeService, because the JSAPI order is tied to that openid. It
 * then sends a unified order and stores the JSON of the returned WxPayMpOrderResult as the link,
 * which PaymentOrderFactory parses back into the parameters its reply carries.
 */
package com.zennerix.localnews.payment.pay.wechat;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.base.service.BaseUrlFacadeService;
import com.zennerix.localnews.payment.config.WxPayProperties;
import com.zennerix.localnews.payment.constant.PayTypeEnum;
import com.zennerix.localnews.payment.vo.PaymentOrderDetail;
import com.zennerix.localnews.thirdparty.dto.WxUserInfo;
import com.zennerix.localnews.thirdparty.service.WxMpFacadeService;
import com.github.binarywang.wxpay.bean.order.WxPayMpOrderResult;
import com.github.binarywang.wxpay.bean.request.BaseWxPayRequest;
import com.github.binarywang.wxpay.bean.request.WxPayUnifiedOrderRequest;
import com.github.binarywang.wxpay.constant.WxPayConstants;
import com.github.binarywang.wxpay.exception.WxPayException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 微信JS-API支付（公众号H5）：用授权code换取用户openid，统一下单后把H5调起支付所需的参数（JSON）作为付款链接返回
 */
@Component
public class WechatJsApiPayModeServiceImpl extends AbstractWechatPayModeService {

    private final WxPayProperties wxPayProperties;

    private final BaseUrlFacadeService baseUrlFacadeService;

    private final WxMpFacadeService wxMpFacadeService;

    public WechatJsApiPayModeServiceImpl(WxPayProperties wxPayProperties, BaseUrlFacadeService baseUrlFacadeService,
                                         WxMpFacadeService wxMpFacadeService) {
        this.wxPayProperties = wxPayProperties;
        this.baseUrlFacadeService = baseUrlFacadeService;
        this.wxMpFacadeService = wxMpFacadeService;
    }

    @Override
    public PayTypeEnum support() {
        return PayTypeEnum.WX_JS_API_PAY;
    }

    @Override
    public void create(PaymentOrderDetail paymentOrderDetail) {
        // A blank code skips the lookup, so the order fails the same way as a code that yields no
        // openid.
        WxUserInfo wxUserInfo = StringUtils.isBlank(paymentOrderDetail.getWechatCode()) ? null
                : wxMpFacadeService.getWxUserInfoByCode(paymentOrderDetail.getWechatCode(), null);
        if (wxUserInfo == null || StringUtils.isBlank(wxUserInfo.getOpenId())) {
            logger.error("用户id{}，订单id{}，未能根据code[{}]获取微信openid", paymentOrderDetail.getUserId(),
                    paymentOrderDetail.getPaymentNum(), paymentOrderDetail.getWechatCode());
            // Returning leaves link unset, so PaymentOrderFactory replies with success false while
            // the WAIT order it saved remains.
            return;
        }
        WxPayUnifiedOrderRequest request = new WxPayUnifiedOrderRequest();
        request.setOutTradeNo(paymentOrderDetail.getPaymentNum());
        request.setBody(StringUtils.defaultIfBlank(paymentOrderDetail.getPaymentTitle(), wxPayProperties.getBody()));
        // Converted from yuan to fen, e.g. 0.01 becomes 1.
        request.setTotalFee(BaseWxPayRequest.yuanToFen(paymentOrderDetail.getAmount().toString()));
        request.setSpbillCreateIp(paymentOrderDetail.getRequestIp());
        // The base URL and notify path are joined with nothing in between.
        request.setNotifyUrl(StringUtils.join(baseUrlFacadeService.getServerHostBaseUrl(), wxPayProperties.getNotifyPath()));
        request.setTradeType(WxPayConstants.TradeType.JSAPI);
        // The openid was checked non-blank above, so it is always present here.
        request.setOpenid(wxUserInfo.getOpenId());
        try {
            WxPayMpOrderResult result = wxWithdrawProxyService.createOrder(request);
            paymentOrderDetail.setLink(JSON.toJSONString(result));
        } catch (WxPayException e) {
            logger.error("用户id{}，订单id{}，创建微信JS-API预支付信息失败", paymentOrderDetail.getUserId(),
                    paymentOrderDetail.getPaymentNum(), e);
        }
    }
}
