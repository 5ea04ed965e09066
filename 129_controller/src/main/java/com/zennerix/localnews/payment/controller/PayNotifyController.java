/*
 * Receives payment platform callbacks and passes the raw payload, tagged with its pay type, to
 * PayProxyService. It then turns the service result into the reply each platform expects. Each
 * path can be overridden by configuration and otherwise uses the default shown.
 */
package com.zennerix.localnews.payment.controller;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.payment.constant.PayTypeEnum;
import com.zennerix.localnews.payment.pay.PayProxyService;
import com.github.binarywang.wxpay.bean.notify.WxPayNotifyResponse;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 支付平台的异步通知：微信支付结果、微信退款结果（XML报文），支付宝支付结果（表单参数）
 */
@RestController
public class PayNotifyController {

    private final PayProxyService payProxyService;

    public PayNotifyController(PayProxyService payProxyService) {
        this.payProxyService = payProxyService;
    }

    @PostMapping("${payment.weixin.pay.notify-path:/api/notify/wechat}")
    public String wechatNotify(@RequestBody String xmlData) {
        String result = payProxyService.callBack(xmlData, PayTypeEnum.WX_PAY);
        // Only the exact string SUCCESS counts as success; any other result, including null, gets
        // a WeChat fail reply.
        return "SUCCESS".equals(result) ? WxPayNotifyResponse.success("OK") : WxPayNotifyResponse.fail("处理失败");
    }

    @PostMapping("${payment.weixin.pay.refund-notify-path:/api/notify/wx/refund}")
    public String wechatRefundNotify(@RequestBody String xmlData) {
        String result = payProxyService.execRefundCallback(xmlData, PayTypeEnum.WX_PAY);
        // The service's reply is sent unchanged; null becomes a WeChat fail reply.
        return result != null ? result : WxPayNotifyResponse.fail("处理失败");
    }

    @PostMapping("${payment.ali.pay.notify-path:/api/notify/alipay}")
    public String alipayNotify(HttpServletRequest request) {
        Map<String, String> params = new HashMap<>();
        // Multi-valued parameters are joined with commas, so a=1&a=2 becomes "1,2"; the map is
        // then passed on as JSON.
        request.getParameterMap().forEach((name, values) -> params.put(name, String.join(",", values)));
        String result = payProxyService.callBack(JSON.toJSONString(params), PayTypeEnum.ALI_PAY);
        // A null result from the service becomes the plain text fail.
        return result != null ? result : "fail";
    }
}
