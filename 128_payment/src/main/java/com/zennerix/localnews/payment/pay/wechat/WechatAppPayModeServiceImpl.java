/*
 * Creates WeChat APP prepay transactions for the WX_PAY type. It fills a unified order from the
 * saved payment order detail and sends it through the inherited wxWithdrawProxyService. The JSON
 * of the returned APP parameters is stored in the detail's link, from which PaymentOrderFactory
 * derives the success flag of its reply.
 */
package com.zennerix.localnews.payment.pay.wechat;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.base.service.BaseUrlFacadeService;
import com.zennerix.localnews.payment.config.WxPayProperties;
import com.zennerix.localnews.payment.constant.PayTypeEnum;
import com.zennerix.localnews.payment.vo.PaymentOrderDetail;
import com.github.binarywang.wxpay.bean.order.WxPayAppOrderResult;
import com.github.binarywang.wxpay.bean.request.BaseWxPayRequest;
import com.github.binarywang.wxpay.bean.request.WxPayUnifiedOrderRequest;
import com.github.binarywang.wxpay.constant.WxPayConstants;
import com.github.binarywang.wxpay.exception.WxPayException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 微信APP支付：统一下单后把APP调起支付所需的参数（JSON）作为付款链接返回
 */
@Component
public class WechatAppPayModeServiceImpl extends AbstractWechatPayModeService {

    private final WxPayProperties wxPayProperties;

    private final BaseUrlFacadeService baseUrlFacadeService;

    public WechatAppPayModeServiceImpl(WxPayProperties wxPayProperties, BaseUrlFacadeService baseUrlFacadeService) {
        this.wxPayProperties = wxPayProperties;
        this.baseUrlFacadeService = baseUrlFacadeService;
    }

    @Override
    public PayTypeEnum support() {
        return PayTypeEnum.WX_PAY;
    }

    @Override
    public void create(PaymentOrderDetail paymentOrderDetail) {
        WxPayUnifiedOrderRequest request = new WxPayUnifiedOrderRequest();
        request.setOutTradeNo(paymentOrderDetail.getPaymentNum());
        request.setBody(StringUtils.defaultIfBlank(paymentOrderDetail.getPaymentTitle(), wxPayProperties.getBody()));
        // WeChat takes fen, so yuan is converted, e.g. 12.34 becomes 1234; the amount is non-null
        // and positive because PaymentOrderFactory checks it first.
        request.setTotalFee(BaseWxPayRequest.yuanToFen(paymentOrderDetail.getAmount().toString()));
        request.setSpbillCreateIp(paymentOrderDetail.getRequestIp());
        // StringUtils.join with separate arguments concatenates them without a separator, so the
        // base URL and notify path must supply the slash between them.
        request.setNotifyUrl(StringUtils.join(baseUrlFacadeService.getServerHostBaseUrl(), wxPayProperties.getNotifyPath()));
        request.setTradeType(WxPayConstants.TradeType.APP);
        try {
            WxPayAppOrderResult result = wxWithdrawProxyService.createOrder(request);
            paymentOrderDetail.setLink(JSON.toJSONString(result));
        } catch (WxPayException e) {
            logger.error("用户id{}，订单id{}，创建微信预支付信息失败", paymentOrderDetail.getUserId(),
                    paymentOrderDetail.getPaymentNum(), e);
        }
    }
}
