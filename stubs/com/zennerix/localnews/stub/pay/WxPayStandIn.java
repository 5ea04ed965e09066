// Stand-in for the WeChat Pay merchant server (API v2), behind weixin-java-pay's WxPayService: the SDK builds,
// signs and parses as usual, only its HTTP post is answered here from a book of the trades made through it.
// A trade is never paid by a buyer: order queries answer NOTPAY until a test's own call to markPaid(...);
// refunds are accepted for paid trades only and complete when a test's call to markRefunded(...) gives WeChat's
// refund notification; payouts (enterprise transfers) are refused, the merchant account holding no funds.
package com.zennerix.localnews.stub.pay;

import com.github.binarywang.wxpay.constant.WxPayConstants;
import com.github.binarywang.wxpay.exception.WxPayException;
import com.github.binarywang.wxpay.service.impl.WxPayServiceApacheHttpImpl;
import com.github.binarywang.wxpay.util.SignUtils;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.chanjar.weixin.common.util.XmlUtils;
import org.apache.commons.codec.digest.DigestUtils;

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

    /** accepted refunds by out_refund_no: out_trade_no, refund_id, refund_fee */
    private final Map<String, String[]> refunds = new ConcurrentHashMap<>();

    /**
     * WeChat completes an accepted refund (a test's call only).
     *
     * @return the refund notification WeChat Pay posts to the refund notify url (req_info encrypted with the
     * merchant key), or null for an unknown refund
     */
    public String markRefunded(String outRefundNo) throws Exception {
        String[] refund = refunds.get(outRefundNo);
        if (refund == null) {
            return null;
        }
        Trade trade = trades.get(refund[0]);
        Map<String, String> info = new LinkedHashMap<>();
        info.put("transaction_id", trade.transactionId);
        info.put("out_trade_no", trade.outTradeNo);
        info.put("refund_id", refund[1]);
        info.put("out_refund_no", outRefundNo);
        info.put("total_fee", String.valueOf(trade.totalFee));
        info.put("refund_fee", refund[2]);
        info.put("settlement_refund_fee", refund[2]);
        info.put("refund_status", SUCCESS);
        info.put("success_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        info.put("refund_recv_accout", "支付用户的零钱");
        info.put("refund_account", "REFUND_SOURCE_RECHARGE_FUNDS");
        info.put("refund_request_source", "API");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DigestUtils.md5Hex(getConfig().getMchKey()).toLowerCase()
                .getBytes(StandardCharsets.UTF_8), "AES"));
        String reqInfo = Base64.getEncoder().encodeToString(cipher.doFinal(toXml(info).replace("xml>", "root>")
                .getBytes(StandardCharsets.UTF_8)));
        Map<String, String> notify = new LinkedHashMap<>();
        notify.put("return_code", SUCCESS);
        notify.put("appid", getConfig().getAppId());
        notify.put("mch_id", getConfig().getMchId());
        notify.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
        notify.put("req_info", reqInfo);
        return toXml(notify);
    }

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
        // No HTTP request is made, the request's sign is not checked and useKey (the merchant
        // certificate) is ignored; WeChat Pay checks both the sign and, on /secapi paths, the
        // certificate.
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
        // Every call fails here, where WeChat Pay answers these byte downloads, such as bills,
        // with their content.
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
        // Only a prepay_id is given whatever the trade_type, whereas WeChat Pay also gives a
        // code_url for NATIVE trades.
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
        // A repeated out_refund_no is counted as a new refund here, whereas WeChat Pay refunds
        // only once for one out_refund_no.
        trade.refundedFee += refundFee;
        String refundId = "50" + UUID.randomUUID().toString().replace("-", "").substring(0, 26);
        refunds.put(str(request.get("out_refund_no")), new String[]{trade.outTradeNo, refundId, String.valueOf(refundFee)});
        Map<String, String> answer = answer(SUCCESS);
        answer.put("transaction_id", trade.transactionId);
        answer.put("out_trade_no", trade.outTradeNo);
        answer.put("out_refund_no", str(request.get("out_refund_no")));
        answer.put("refund_id", refundId);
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
        // Answers carry no sign, whereas WeChat Pay signs each answer it gives.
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
