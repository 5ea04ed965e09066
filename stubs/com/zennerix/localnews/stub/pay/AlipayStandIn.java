// Stand-in for the Alipay open-platform gateway, behind alipay-sdk-java's AlipayClient: page (wap) payments are
// built and signed by the SDK as usual and enter the book here as trades waiting for the buyer; calls that would
// reach the gateway are answered from that book. A trade is never paid by a buyer: trade queries answer
// WAIT_BUYER_PAY until a test's own call to markPaid(...); refunds are accepted for paid trades only; transfers
// to accounts are refused, the payer account holding no funds.
package com.zennerix.localnews.stub.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.api.AlipayApiException;
import com.alipay.api.AlipayRequest;
import com.alipay.api.AlipayResponse;
import com.alipay.api.CertAlipayRequest;
import com.alipay.api.DefaultAlipayClient;
import com.alipay.api.internal.parser.json.ObjectJsonParser;
import com.alipay.api.internal.util.json.JSONWriter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

public class AlipayStandIn extends DefaultAlipayClient {

    private static class Trade {
        String outTradeNo;
        String tradeNo;
        BigDecimal totalAmount;
        BigDecimal refunded = BigDecimal.ZERO;
        String status = "WAIT_BUYER_PAY";
    }

    private final Map<String, Trade> trades = new ConcurrentHashMap<>();

    private final String appId;

    public AlipayStandIn(String serverUrl, String appId, String privateKey, String format, String charset,
                         String alipayPublicKey, String signType) {
        super(serverUrl, appId, privateKey, format, charset, alipayPublicKey, signType);
        this.appId = appId;
    }

    public AlipayStandIn(CertAlipayRequest certRequest) throws AlipayApiException {
        super(certRequest);
        this.appId = certRequest.getAppId();
    }

    /**
     * The buyer pays the trade (a test's call only).
     *
     * @return the parameters of the asynchronous notification Alipay posts to the notify url, or null for an
     * unknown trade
     */
    public Map<String, String> markPaid(String outTradeNo) {
        Trade trade = trades.get(outTradeNo);
        if (trade == null) {
            return null;
        }
        trade.status = "TRADE_SUCCESS";
        // Unlike the asynchronous notifications Alipay really posts, this map carries no sign or
        // sign_type, so code that verifies notification signatures before trusting them cannot
        // accept it as it stands.
        Map<String, String> notify = new LinkedHashMap<>();
        notify.put("notify_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        notify.put("notify_type", "trade_status_sync");
        notify.put("notify_id", UUID.randomUUID().toString().replace("-", ""));
        notify.put("app_id", appId);
        notify.put("trade_no", trade.tradeNo);
        notify.put("out_trade_no", trade.outTradeNo);
        notify.put("trade_status", trade.status);
        notify.put("total_amount", trade.totalAmount.toPlainString());
        return notify;
    }

    @Override
    public <T extends AlipayResponse> T pageExecute(AlipayRequest<T> request, String httpMethod) throws AlipayApiException {
        T response = super.pageExecute(request, httpMethod);
        JSONObject biz = biz(request);
        String outTradeNo = biz.getString("out_trade_no");
        if (outTradeNo != null && !trades.containsKey(outTradeNo)) {
            Trade trade = new Trade();
            trade.outTradeNo = outTradeNo;
            trade.tradeNo = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "2200"
                    + String.format("%012d", ThreadLocalRandom.current().nextLong(1_000_000_000_000L));
            trade.totalAmount = biz.getBigDecimal("total_amount");
            trades.put(outTradeNo, trade);
        }
        return response;
    }

    @Override
    public <T extends AlipayResponse> T execute(AlipayRequest<T> request, String accessToken, String appAuthToken,
                                                String targetAppId) throws AlipayApiException {
        // Unlike DefaultAlipayClient's own execute, nothing is sent over HTTP, and the response is
        // neither signed nor checked against the Alipay public key given to the constructor; it is
        // parsed straight from locally built JSON.
        return answer(request);
    }

    @Override
    public <T extends AlipayResponse> T _certificateExecute(AlipayRequest<T> request, String authToken, String appAuthToken,
                                                            String targetAppId) throws AlipayApiException {
        // The certificate path is answered the same way, with no certificate-based signing of the
        // request or verification of the response.
        return answer(request);
    }

    private <T extends AlipayResponse> T answer(AlipayRequest<T> request) throws AlipayApiException {
        JSONObject biz = biz(request);
        Map<String, Object> answer;
        switch (request.getApiMethodName()) {
            case "alipay.trade.query":
                answer = tradeQuery(biz);
                break;
            case "alipay.trade.refund":
                answer = refund(biz);
                break;
            case "alipay.fund.trans.uni.transfer":
                answer = fail("PAYER_BALANCE_NOT_ENOUGH", "付款方余额不足");
                break;
            case "alipay.fund.trans.order.query":
                answer = fail("ORDER_NOT_EXIST", "转账订单不存在");
                break;
            default:
                answer = new LinkedHashMap<>();
                answer.put("code", "40002");
                answer.put("msg", "Invalid Arguments");
                answer.put("sub_code", "isv.invalid-method");
                answer.put("sub_msg", "不存在的方法名");
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put(request.getApiMethodName().replace('.', '_') + "_response", answer);
        String json = JSON.toJSONString(body);
        T response = new ObjectJsonParser<>(request.getResponseClass()).parse(json);
        response.setBody(json);
        return response;
    }

    private Map<String, Object> tradeQuery(JSONObject biz) {
        Trade trade = find(biz);
        if (trade == null) {
            return fail("ACQ.TRADE_NOT_EXIST", "交易不存在");
        }
        Map<String, Object> answer = success();
        answer.put("trade_no", trade.tradeNo);
        answer.put("out_trade_no", trade.outTradeNo);
        answer.put("trade_status", trade.status);
        answer.put("total_amount", trade.totalAmount.toPlainString());
        return answer;
    }

    private Map<String, Object> refund(JSONObject biz) {
        Trade trade = find(biz);
        if (trade == null) {
            return fail("ACQ.TRADE_NOT_EXIST", "交易不存在");
        }
        if (!"TRADE_SUCCESS".equals(trade.status)) {
            return fail("ACQ.TRADE_STATUS_ERROR", "交易状态不合法");
        }
        BigDecimal amount = biz.getBigDecimal("refund_amount");
        if (amount == null || amount.signum() <= 0 || trade.refunded.add(amount).compareTo(trade.totalAmount) > 0) {
            return fail("ACQ.REFUND_AMT_NOT_EQUAL_TOTAL", "退款金额超限");
        }
        trade.refunded = trade.refunded.add(amount);
        Map<String, Object> answer = success();
        answer.put("trade_no", trade.tradeNo);
        answer.put("out_trade_no", trade.outTradeNo);
        answer.put("fund_change", "Y");
        answer.put("refund_fee", trade.refunded.toPlainString());
        return answer;
    }

    private Trade find(JSONObject biz) {
        String outTradeNo = biz.getString("out_trade_no");
        if (outTradeNo != null) {
            return trades.get(outTradeNo);
        }
        String tradeNo = biz.getString("trade_no");
        return trades.values().stream().filter(t -> t.tradeNo.equals(tradeNo)).findFirst().orElse(null);
    }

    private static Map<String, Object> success() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "10000");
        answer.put("msg", "Success");
        return answer;
    }

    private static Map<String, Object> fail(String subCode, String subMsg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "40004");
        answer.put("msg", "Business Failed");
        answer.put("sub_code", subCode);
        answer.put("sub_msg", subMsg);
        return answer;
    }

    private static JSONObject biz(AlipayRequest<?> request) {
        String content = request.getBizModel() != null ? new JSONWriter().write(request.getBizModel(), true)
                : request.getTextParams().get("biz_content");
        JSONObject biz = content == null ? null : JSON.parseObject(content);
        return biz == null ? new JSONObject() : biz;
    }
}
