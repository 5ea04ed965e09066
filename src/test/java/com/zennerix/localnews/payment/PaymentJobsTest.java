package com.zennerix.localnews.payment;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.stub.pay.AlipayStandIn;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.localnews.stub.pay.WxPayStandIn;
import com.alipay.api.AlipayApiException;
import com.alipay.api.AlipayClient;
import com.github.binarywang.wxpay.bean.entpay.EntPayQueryResult;
import com.github.binarywang.wxpay.service.EntPayService;
import com.github.binarywang.wxpay.service.WxPayService;
import com.jayway.jsonpath.JsonPath;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The payment part's controllers through the running program (feign calls reach its own port). WeChat Pay and
 * Alipay are the stand-ins of stubs/: an order is only paid when the test itself pays it there, and the
 * provider's notification then reaches the notify controller.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"common.config.enableRequestSign=false", "ribbon.listOfServers=127.0.0.1:${local.server.port}",
                "mybatis-plus.mapper-locations=classpath*:mapper/payment/**/*.xml,classpath*:mapper/market/**/*.xml,classpath*:mapper/merchant/**/*.xml,classpath*:mapper/user/**/*.xml,classpath*:mapper/base/**/*.xml,classpath*:mapper/activity/**/*.xml,classpath*:mapper/msg/**/*.xml,classpath*:mapper/mq/**/*.xml,classpath*:mapper/thirdparty/**/*.xml",
                "spring.main.lazy-initialization=true"})
@AutoConfigureMockMvc
class PaymentJobsTest {

    // Requests go straight to the dispatcher, while the feign calls they trigger reach the real
    // port named in ribbon.listOfServers.
    @Autowired
    private MockMvc mvc;
    /** Created eagerly in a real run; services look beans up through it. */
    @Autowired
    private SpringContextHolder springContextHolder;
    // Reads persisted state beside the API answers, and seeds withdraw_flow rows that no endpoint
    // here creates.
    @Autowired
    private JdbcTemplate jdbc;
    // The payment Alipay client, which the tests cast to AlipayStandIn so they can mark trades
    // paid and obtain the matching notice parameters.
    @Autowired
    @Qualifier("alipayClient")
    private AlipayClient alipayClient;
    @Autowired
    private WxPayService wxPayService;
    /** Payouts: the stand-ins refuse them, a case makes its own provider answer here. */
    @SpyBean(name = "withdrawWxPayService")
    private WxPayService withdrawWxPayService;
    // Being a spy, it keeps the real behaviour unless a case stubs a call; only the timeout case
    // stubs certificateExecute.
    @SpyBean(name = "alipayCertClient")
    private AlipayClient alipayCertClient;

    // Posts an order for user 7001 with a fixed amount of 12.50, requires HTTP 200 and returns
    // $.result.paymentNum. That fixed amount is why rows are expected at 12.50 and why a refund of
    // 12.51 counts as too large.
    private String createOrder(String url, int payType, String orderType, String orderSn) throws Exception {
        String body = "{\"userId\":7001,\"payType\":" + payType + ",\"orderType\":\"" + orderType + "\",\"orderSn\":\""
                + orderSn + "\",\"amount\":12.50,\"paymentTitle\":\"goods\",\"returnUrl\":\"/r?a=1\",\"requestIp\":\"127.0.0.1\"}";
        // JsonPath.read throws when the result has no paymentNum, so a refused creation fails the
        // test here and not at a later lookup.
        String json = mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        // The generic return type is inferred as String from the method's return type.
        return JsonPath.read(json, "$.result.paymentNum");
    }

    // queryForMap throws unless exactly one row matches, so every use also proves that payment_num
    // is unique.
    private Map<String, Object> row(String paymentNum) {
        return jdbc.queryForMap("SELECT * FROM payment_order WHERE payment_num = ?", paymentNum);
    }

    // Alipay notifies with form parameters, so each map entry becomes a request parameter. The
    // plain body is returned so callers can compare it with "success" or "fail".
    private String alipayNotify(Map<String, String> params) throws Exception {
        MockHttpServletRequestBuilder request = post("/api/notify/alipay");
        params.forEach(request::param);
        return mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
    }

    /** a withdrawal of user 7001 in payment, by its withdraw type (1 WeChat, 2 Alipay); gives its id */
    private long withdrawFlow(int type, String orderNo) {
        // Each row starts in state 2. A completed payout moves it to 3, and the timeout case
        // asserts that it stays at 2.
        jdbc.update("INSERT INTO withdraw_flow (user_id, order_no, amount, pay_account, withdraw_type, state) VALUES (7001, ?, 10, 'a@b.test', ?, 2)",
                orderNo, type);
        // order_no carries nanoTime, so the lookup finds only the row just inserted.
        return jdbc.queryForObject("SELECT id FROM withdraw_flow WHERE order_no = ?", Long.class, orderNo);
    }

    /** the buyer pays at Alipay and Alipay notifies the program */
    private void payByAlipay(String paymentNum) throws Exception {
        assertThat(alipayNotify(((AlipayStandIn) alipayClient).markPaid(paymentNum))).isEqualTo("success");
    }

    @Test
    void alipayOrderIsPaidOnlyOnceTheBuyerHasPaid() throws Exception {
        // The nanoTime suffix keeps orderSn unique across runs against the same database.
        String orderSn = "SN" + System.nanoTime();
        // payType 2 is the Alipay route, as the later cast to AlipayStandIn shows; a new order has
        // status 1.
        String paymentNum = createOrder("/api/pay/order/create", 2, "userBuyGoods", orderSn);
        assertThat(row(paymentNum)).containsEntry("status", 1).containsEntry("order_type", "userBuyGoods")
                .containsEntry("amount", new BigDecimal("12.50"));
        // Before payment, the facade lookup by orderSn answers with an empty body; the same lookup
        // returns the paymentNum once the order is paid.
        assertThat(mvc.perform(get("/facade/payment/pay/getPaymentNumByOrderSn").param("orderSn", orderSn))
                .andReturn().getResponse().getContentAsString()).isEmpty();

        // a notice for a trade the buyer has not paid: the trade query says so, nothing changes
        alipayNotify(Map.of("out_trade_no", paymentNum, "notify_time", "2026-01-01 10:00:00"));
        // The status is still 1, because the handler checked the trade with Alipay instead of
        // trusting the notice's own fields.
        mvc.perform(get("/api/pay/order/status").param("paymentNum", paymentNum))
                .andExpect(jsonPath("$.result.status").value(1));

        Map<String, String> notice = ((AlipayStandIn) alipayClient).markPaid(paymentNum);
        assertThat(alipayNotify(notice)).isEqualTo("success");
        // Status 3 is the paid state.
        assertThat(row(paymentNum)).containsEntry("status", 3).containsEntry("trade_no", notice.get("trade_no"));
        mvc.perform(get("/api/pay/order/status").param("paymentNum", paymentNum))
                .andExpect(jsonPath("$.result.status").value(3));
        mvc.perform(get("/facade/payment/pay/getPaymentNumByOrderSn").param("orderSn", orderSn))
                .andExpect(jsonPath("$.paymentNum").value(paymentNum));

        // a repeated notice and one for an unknown order are refused
        assertThat(alipayNotify(notice)).isEqualTo("fail");
        // Prefixing "nope" gives an out_trade_no that matches no order.
        assertThat(alipayNotify(Map.of("out_trade_no", "nope" + paymentNum))).isEqualTo("fail");
    }

    // With payType 1 (WeChat), polling an unpaid order closes it (status 2), while a paid order
    // reaches status 3 only through the XML notice.
    @Test
    void wechatOrderIsClosedWhenPolledUnpaidAndPaidByTheNotification() throws Exception {
        String unpaid = createOrder("/api/pay/order/create", 1, "userBuyGoods", "SN" + System.nanoTime());
        mvc.perform(get("/api/pay/order/wxStatus").param("paymentNum", unpaid))
                .andExpect(jsonPath("$.result.status").value(2));

        // Created through the facade route with the same payload, which shows that this route
        // produces an order the notify handler accepts as well.
        String paymentNum = createOrder("/facade/withdraw/payment/order/create", 1, "userBuyGoods", "SN" + System.nanoTime());
        String notice = ((WxPayStandIn) wxPayService).markPaid(paymentNum);
        // WeChat expects an XML acknowledgement, so the check is on return_code SUCCESS inside the
        // body.
        mvc.perform(post("/api/notify/wechat").contentType(MediaType.TEXT_XML).content(notice))
                .andExpect(content().string(org.hamcrest.Matchers.containsString("<return_code><![CDATA[SUCCESS]]>")));
        assertThat(row(paymentNum)).containsEntry("status", 3);
        assertThat((String) row(paymentNum).get("trade_no")).startsWith("42");
    }

    // Refunds require status 3 and a fee no larger than the order amount. Alipay refunds complete
    // at once, and WeChat refunds wait for WeChat's refund notice.
    @Test
    void refundsOnlyPaidOrdersWithinTheirAmount() throws Exception {
        // Not paid yet, so the refund below is refused.
        String paymentNum = createOrder("/facade/withdraw/payment/order/create", 2, "userBuyGoods", "SN" + System.nanoTime());
        mvc.perform(post("/facade/withdraw/payment/refund").contentType(MediaType.APPLICATION_JSON)
                .content("{\"paymentNum\":\"" + paymentNum + "\"}"))
                .andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.messages[0]").value("订单未支付成功，不能退款"));

        // Once paid at 12.50, a partial fee of 12.51 is one cent over and is refused.
        payByAlipay(paymentNum);
        mvc.perform(post("/facade/withdraw/payment/refund").contentType(MediaType.APPLICATION_JSON)
                .content("{\"paymentNum\":\"" + paymentNum + "\",\"fullAmount\":false,\"refundFee\":12.51}"))
                .andExpect(jsonPath("$.messages[0]").value("退款金额无效"));
        // A body with only paymentNum succeeds and writes a refund row whose order_no is "R" plus
        // the payment number.
        mvc.perform(post("/facade/withdraw/payment/refund").contentType(MediaType.APPLICATION_JSON)
                .content("{\"paymentNum\":\"" + paymentNum + "\"}"))
                .andExpect(jsonPath("$.success").value(true));
        // Alipay answers synchronously, so the refund row and the order both reach status 6
        // without any notice.
        assertThat(jdbc.queryForObject("SELECT status FROM user_payorder_refund WHERE order_no = ?", Integer.class,
                "R" + paymentNum)).isEqualTo(6);
        assertThat(row(paymentNum)).containsEntry("status", 6);

        // WeChat accepts the refund; it stays pending until WeChat's refund notice
        String wxNum = createOrder("/facade/withdraw/payment/order/create", 1, "userBuyGoods", "SN" + System.nanoTime());
        // The WeChat order is made paid through the notify endpoint before it is refunded.
        mvc.perform(post("/api/notify/wechat").contentType(MediaType.TEXT_XML).content(((WxPayStandIn) wxPayService).markPaid(wxNum)));
        mvc.perform(post("/facade/withdraw/payment/refund").contentType(MediaType.APPLICATION_JSON)
                .content("{\"paymentNum\":\"" + wxNum + "\",\"fullAmount\":false,\"refundFee\":2.50}"))
                .andExpect(jsonPath("$.success").value(true));
        // The refund row is looked up by payment_num, since its order_no is read from here and
        // then passed to markRefunded.
        Map<String, Object> refund = jdbc.queryForMap("SELECT order_no, refund_fee, status FROM user_payorder_refund WHERE payment_num = ?", wxNum);
        // isEqualByComparingTo ignores scale, so 2.5 and 2.50 are equal here.
        assertThat((BigDecimal) refund.get("refund_fee")).isEqualByComparingTo("2.50");
        assertThat(refund).containsEntry("status", 1);
        // While the refund is pending (status 1), the order stays paid at 3.
        assertThat(row(wxNum)).containsEntry("status", 3);
        // WeChat completes the refund and notifies the program
        mvc.perform(post("/api/notify/wx/refund").contentType(MediaType.TEXT_XML)
                .content(((WxPayStandIn) wxPayService).markRefunded((String) refund.get("order_no"))))
                .andExpect(content().string(org.hamcrest.Matchers.containsString("<return_code><![CDATA[SUCCESS]]>")));
        // After the notice, both rows reach 6, even though only 2.50 of the 12.50 was refunded.
        assertThat(jdbc.queryForObject("SELECT status FROM user_payorder_refund WHERE payment_num = ?", Integer.class, wxNum)).isEqualTo(6);
        assertThat(row(wxNum)).containsEntry("status", 6);
    }

    // The VIP price comes from settings (19.90), and a user with an active user_vip row cannot buy
    // again.
    @Test
    void vipOrdersAreRefusedToVipsAndPricedFromTheSettings() throws Exception {
        mvc.perform(get("/facade/payment/pay/getVipInfo")).andExpect(jsonPath("$.vipPrice").value(19.90));

        // nanoTime serves as both the id and the user_id, so the row cannot clash with earlier
        // runs.
        long vip = System.nanoTime();
        jdbc.update("INSERT INTO user_vip (id, user_id, status, create_time) VALUES (?, ?, 1, NOW())", vip, vip);
        // This user has the status 1 VIP row, so the order is refused with errorMsg set.
        mvc.perform(post("/api/pay/order").param("userId", String.valueOf(vip)).param("payType", "2").param("returnUrl", "/r?a=1"))
                .andExpect(jsonPath("$.errorMsg").value("你已成功激活VIP,请勿重复购买"));

        // vip + 1 has no VIP row, so the order succeeds with code 0. The request sends no amount,
        // so the stored 19.90 comes from the settings.
        String json = mvc.perform(post("/api/pay/order").param("userId", String.valueOf(vip + 1)).param("payType", "2")
                .param("returnUrl", "/r?a=1")).andExpect(jsonPath("$.code").value(0)).andReturn().getResponse().getContentAsString();
        assertThat(row(JsonPath.read(json, "$.result.paymentNum"))).containsEntry("order_type", "localVip")
                .containsEntry("amount", new BigDecimal("19.90"));
    }

    // Order creation is checked for an unknown orderType, missing required fields, a merchant VIP
    // order without orderSn, and a JS-API payment whose WeChat code yields no openid.
    @Test
    void ordersNeedAKnownTypeItsFieldsAndAWechatUserForJsApi() throws Exception {
        // An unknown orderType gets code 400 in the JSON body.
        mvc.perform(post("/api/pay/order/create").contentType(MediaType.APPLICATION_JSON)
                .content("{\"userId\":7001,\"payType\":2,\"orderType\":\"nope\"}"))
                .andExpect(jsonPath("$.code").value(400));
        // Without payType, amount and orderSn, the request is rejected with HTTP 400 itself, not
        // with a code in the body.
        mvc.perform(post("/api/pay/order/create").contentType(MediaType.APPLICATION_JSON)
                .content("{\"userId\":7001,\"orderType\":\"userBuyGoods\"}"))
                .andExpect(status().isBadRequest());
        // a merchant VIP order needs the merchant's order number
        mvc.perform(post("/facade/withdraw/payment/order/create").contentType(MediaType.APPLICATION_JSON)
                .content("{\"userId\":7001,\"payType\":2,\"orderType\":\"merchantVip\",\"amount\":99}"))
                .andExpect(jsonPath("$.result").doesNotExist());
        // With an orderSn the same merchantVip order is created, and paying it through Alipay
        // gives status 3.
        String merchantVip = createOrder("/facade/withdraw/payment/order/create", 2, "merchantVip", "MV" + System.nanoTime());
        payByAlipay(merchantVip);
        assertThat(row(merchantVip)).containsEntry("status", 3).containsEntry("order_type", "merchantVip");

        // JS-API: WeChat can't tell the user's openid here, so no payment can be started
        mvc.perform(post("/api/pay/order/create").contentType(MediaType.APPLICATION_JSON)
                .content("{\"userId\":7001,\"payType\":3,\"orderType\":\"userBuyGoods\",\"orderSn\":\"SN1\",\"amount\":1,"
                        + "\"wechatCode\":\"code\"}"))
                .andExpect(jsonPath("$.result.success").value(false))
                .andExpect(jsonPath("$.result.link").doesNotExist());
    }

    @Test
    void withdrawAccountsAreFoundAndMerchantPayoutsRefusedByAlipay() throws Exception {
        // A nanoTime user id has no account row, so $.account is absent.
        long userId = System.nanoTime();
        mvc.perform(get("/facade/withdraw/payment/paymentAccount").param("type", "1").param("userId", String.valueOf(userId)))
                .andExpect(jsonPath("$.account").doesNotExist());
        jdbc.update("INSERT INTO payment_withdraw_account (user_id, type, account, real_name) VALUES (?, 1, 'a@b.test', '张三')", userId);
        mvc.perform(get("/facade/withdraw/payment/paymentAccount").param("type", "1").param("userId", String.valueOf(userId)))
                .andExpect(jsonPath("$.account").value("a@b.test"))
                .andExpect(jsonPath("$.realName").value("张三"));

        mvc.perform(post("/facade/withdraw/payment/merchantWithdraw").contentType(MediaType.APPLICATION_JSON)
                .content("{\"merchantId\":5,\"withdrawNo\":\"W" + System.nanoTime() + "\",\"payAccount\":\"a@b.test\",\"realName\":\"张三\",\"amount\":10}"))
                .andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.messages[0]").value("支付宝提现出现错误"));
    }

    // A WeChat payout query that reports SUCCESS moves the flow to state 3 and stores WeChat's
    // detail id as payment_no.
    @Test
    void wechatWithdrawQueryStoresWechatsPaymentNumber() throws Exception {
        String orderNo = "W" + System.nanoTime();
        long id = withdrawFlow(1, orderNo);
        // The query result is built by hand with every code set to SUCCESS and partner_trade_no
        // equal to the flow's order number, so the program accepts it as this payout's result.
        EntPayQueryResult paid = new EntPayQueryResult();
        paid.setReturnCode("SUCCESS");
        paid.setResultCode("SUCCESS");
        paid.setStatus("SUCCESS");
        paid.setPartnerTradeNo(orderNo);
        paid.setDetailId("1000018301201505190181489473");
        EntPayService entPayService = mock(EntPayService.class);
        when(entPayService.queryEntPay(orderNo)).thenReturn(paid);
        // doReturn does not call the real getEntPayService on the spy while stubbing, which
        // when(...) would do.
        doReturn(entPayService).when(withdrawWxPayService).getEntPayService();
        // A GET on manage queries an existing payout, while the POST in the next case starts one.
        mvc.perform(get("/facade/withdraw/manage").param("id", String.valueOf(id)).param("orderNo", orderNo).param("withdrawType", "1"))
                .andExpect(status().isOk());
        assertThat(jdbc.queryForMap("SELECT state, payment_no FROM withdraw_flow WHERE id = ?", id))
                .containsEntry("state", 3).containsEntry("payment_no", "1000018301201505190181489473");
    }

    // A transfer that fails with a read timeout answers success false but leaves the flow in state
    // 2 instead of marking it failed.
    @Test
    void alipayWithdrawWhoseTransferTimesOutStaysInPayment() throws Exception {
        String orderNo = "A" + System.nanoTime();
        long id = withdrawFlow(2, orderNo);
        // Every certificateExecute on the spied client throws, just as a timed-out call to Alipay
        // would.
        doThrow(new AlipayApiException("Read timed out")).when(alipayCertClient).certificateExecute(any());
        mvc.perform(post("/facade/withdraw/manage").contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + id
                + ",\"userId\":7001,\"orderNo\":\"" + orderNo + "\",\"amount\":10,\"payAccount\":\"a@b.test\",\"withdrawType\":2}"))
                .andExpect(jsonPath("$.success").value(false));
        // The state is still the seeded 2, so the program can query the payout again later.
        assertThat(jdbc.queryForObject("SELECT state FROM withdraw_flow WHERE id = ?", Integer.class, id)).isEqualTo(2);
    }
}
