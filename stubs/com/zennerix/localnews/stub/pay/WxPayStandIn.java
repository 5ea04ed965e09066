// Stand-in for the WeChat Pay merchant server (API v2), behind weixin-java-pay's WxPayService: the SDK builds,
// signs and parses as usual, only its HTTP post is answered here from a book of the trades made through it.
// A trade is never paid by a buyer: order queries answer NOTPAY until a test's own call to markPaid(...);
// refunds are accepted for paid trades only; payouts (enterprise transfers) are refused, the merchant
// account holding no funds.
package com.zennerix.localnews.stub.pay;

import com.github.binarywang.wxpay.constant.WxPayConstants;
import com.github.binarywang.wxpay.exception.WxPayException;
import com.github.binarywang.wxpay.service.impl.WxPayServiceApacheHttpImpl;
import com.github.binarywang.wxpay.util.SignUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.chanjar.weixin.common.util.XmlUtils;

public class WxPayStandIn extends WxPayServiceApacheHttpImpl {

    private static final String SUCCESS = "SUCCESS";

    private static class Trade {
        String outTradeNo;
        String transactionId;
        int totalFee;
        int refundedFee;
        String tradeType;
        String state = "NOTPAY";
        String timeEnd;
    }

    private final Map<String, Trade> trades = new ConcurrentHashMap<>();

    /**
     * The buyer pays the trade (a test's call only).
     *
     * @return the signed payment notification WeChat Pay posts to the notify url, or null for an unknown trade
     */
    public String markPaid(String outTradeNo) {
        Trade trade = trades.get(outTradeNo);
        if (trade == null) {
            return null;
        }
        trade.state = SUCCESS;
        trade.transactionId = "42" + UUID.randomUUID().toString().replace("-", "").substring(0, 26);
        trade.timeEnd = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        Map<String, String> notify = answer(SUCCESS);
        notify.put("out_trade_no", trade.outTradeNo);
        notify.put("transaction_id", trade.transactionId);
        notify.put("total_fee", String.valueOf(trade.totalFee));
        notify.put("cash_fee", String.valueOf(trade.totalFee));
        notify.put("trade_type", trade.tradeType);
        notify.put("time_end", trade.timeEnd);
        notify.put("sign", SignUtils.createSign(notify, WxPayConstants.SignType.MD5, getConfig().getMchKey(), null));
        return toXml(notify);
    }

    @Override
    public String post(String url, String requestStr, boolean useKey) throws WxPayException {
        Map<String, Object> request = XmlUtils.xml2Map(requestStr);
        String path = url.substring(url.indexOf('/', url.indexOf("//") + 2));
        Map<String, String> answer;
        switch (path) {
            case "/pay/unifiedorder":
                answer = unifiedOrder(request);
                break;
            case "/pay/orderquery":
                answer = orderQuery(request);
                break;
            case "/secapi/pay/refund":
                answer = refund(request);
                break;
            case "/mmpaymkttransfers/promotion/transfers":
                answer = fail("NOTENOUGH", "余额不足");
                answer.put("partner_trade_no", str(request.get("partner_trade_no")));
                break;
            case "/mmpaymkttransfers/gettransferinfo":
                answer = fail("NOT_FOUND", "指定单号数据不存在");
                break;
            default:
                answer = new LinkedHashMap<>();
                answer.put("return_code", "FAIL");
                answer.put("return_msg", "not served: " + path);
        }
        return toXml(answer);
    }

    @Override
    public byte[] postForBytes(String url, String requestStr, boolean useKey) throws WxPayException {
        throw new WxPayException("not served: " + url);
    }

    private Map<String, String> unifiedOrder(Map<String, Object> request) {
        String outTradeNo = str(request.get("out_trade_no"));
        if (trades.containsKey(outTradeNo)) {
            return fail("OUT_TRADE_NO_USED", "商户订单号重复");
        }
        Trade trade = new Trade();
        trade.outTradeNo = outTradeNo;
        trade.totalFee = Integer.parseInt(str(request.get("total_fee")));
        trade.tradeType = str(request.get("trade_type"));
        trades.put(outTradeNo, trade);
        Map<String, String> answer = answer(SUCCESS);
        answer.put("trade_type", trade.tradeType);
        answer.put("prepay_id", "wx" + UUID.randomUUID().toString().replace("-", ""));
        return answer;
    }

    private Map<String, String> orderQuery(Map<String, Object> request) {
        Trade trade = find(request);
        if (trade == null) {
            return fail("ORDERNOTEXIST", "订单不存在");
        }
        Map<String, String> answer = answer(SUCCESS);
        answer.put("out_trade_no", trade.outTradeNo);
        answer.put("total_fee", String.valueOf(trade.totalFee));
        answer.put("trade_type", trade.tradeType);
        answer.put("trade_state", trade.refundedFee > 0 ? "REFUND" : trade.state);
        if (trade.transactionId != null) {
            answer.put("transaction_id", trade.transactionId);
            answer.put("time_end", trade.timeEnd);
            answer.put("cash_fee", String.valueOf(trade.totalFee));
        }
        return answer;
    }

    private Map<String, String> refund(Map<String, Object> request) {
        Trade trade = find(request);
        if (trade == null) {
            return fail("ORDERNOTEXIST", "订单不存在");
        }
        int refundFee = Integer.parseInt(str(request.get("refund_fee")));
        if (!SUCCESS.equals(trade.state)) {
            return fail("TRADE_STATE_ERROR", "订单状态错误");
        }
        if (refundFee <= 0 || trade.refundedFee + refundFee > trade.totalFee) {
            return fail("INVALID_REQUEST", "退款金额大于支付金额");
        }
        trade.refundedFee += refundFee;
        Map<String, String> answer = answer(SUCCESS);
        answer.put("transaction_id", trade.transactionId);
        answer.put("out_trade_no", trade.outTradeNo);
        answer.put("out_refund_no", str(request.get("out_refund_no")));
        answer.put("refund_id", "50" + UUID.randomUUID().toString().replace("-", "").substring(0, 26));
        answer.put("refund_fee", String.valueOf(refundFee));
        answer.put("total_fee", String.valueOf(trade.totalFee));
        return answer;
    }

    private Trade find(Map<String, Object> request) {
        String outTradeNo = str(request.get("out_trade_no"));
        if (outTradeNo != null) {
            return trades.get(outTradeNo);
        }
        String transactionId = str(request.get("transaction_id"));
        return trades.values().stream().filter(t -> transactionId != null && transactionId.equals(t.transactionId))
                .findFirst().orElse(null);
    }

    private Map<String, String> answer(String resultCode) {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("return_code", SUCCESS);
        answer.put("return_msg", "OK");
        answer.put("appid", getConfig().getAppId());
        answer.put("mch_id", getConfig().getMchId());
        answer.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
        answer.put("result_code", resultCode);
        return answer;
    }

    private Map<String, String> fail(String errCode, String errCodeDes) {
        Map<String, String> answer = answer("FAIL");
        answer.put("err_code", errCode);
        answer.put("err_code_des", errCodeDes);
        return answer;
    }

    private static String str(Object value) {
        return value == null ? null : value.toString();
    }

    private static String toXml(Map<String, String> values) {
        StringBuilder xml = new StringBuilder("<xml>");
        values.forEach((k, v) -> {
            if (v != null) {
                xml.append('<').append(k).append("><![CDATA[").append(v).append("]]></").append(k).append('>');
            }
        });
        return xml.append("</xml>").toString();
    }
}
