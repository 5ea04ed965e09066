package com.zennerix.localnews.payment;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zennerix.localnews.activity.service.RedPacketFacadeService;
import com.zennerix.localnews.base.service.BaseUrlFacadeService;
import com.zennerix.localnews.base.service.BizLogService;
import com.zennerix.localnews.config.MyBatisConfiguration;
import com.zennerix.localnews.integration.MarketIntegrationService;
import com.zennerix.localnews.integration.PushMsgIntegrationService;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.integration.UserAuthIntegrationService;
import com.zennerix.localnews.payment.constant.PayTypeEnum;
import com.zennerix.localnews.payment.facade.PaymentUserVipFeignService;
import com.zennerix.localnews.payment.constant.PaymentStatusEnum;
import com.zennerix.localnews.payment.pay.PayProxyService;
import com.zennerix.localnews.payment.pay.PaymentOrderService;
import com.zennerix.localnews.payment.vo.PaymentOrder;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.jayway.jsonpath.JsonPath;

import java.math.BigDecimal;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Import;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The payment part's controllers with their services, mappers (MariaDB) and Redis. The payment
 * providers can't be reached here (settings point them at a closed port on this machine): every
 * call to WeChat Pay / Alipay fails, and an order only becomes paid by the test's own call.
 */
@SpringBootTest(classes = PaymentJobsTest.PaymentApp.class, properties = {
        "mybatis-plus.mapper-locations=classpath*:mapper/payment/*.xml",
        "payment.pay.vip-price=19.90",
        "payment.pay.vip-title=VIP",
        "payment.ali.pay.gate-way-url=http://localhost:9/gateway.do",
        "payment.ali.pay.app-id=local",
        "payment.weixin.pay.pay-base-url=http://localhost:9"})
@AutoConfigureMockMvc
class PaymentJobsTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration(excludeName = {
            "org.springframework.boot.autoconfigure.data.elasticsearch.ElasticsearchDataAutoConfiguration",
            "org.springframework.boot.autoconfigure.data.elasticsearch.ElasticsearchRepositoriesAutoConfiguration",
            "org.springframework.boot.autoconfigure.data.elasticsearch.ReactiveElasticsearchRepositoriesAutoConfiguration"})
    @ComponentScan("com.zennerix.localnews.payment")
    @Import({MyBatisConfiguration.class, SpringContextHolder.class, RedisStringAdapter.class, DistributedLock.class,
            SequenceCreater.class})
    static class PaymentApp {
    }

    /** A key pair made here, so Alipay requests can be signed (and then fail on the closed port). */
    @DynamicPropertySource
    static void alipayKeys(DynamicPropertyRegistry registry) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        registry.add("payment.ali.pay.rsa-private-key", () -> Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
        registry.add("payment.ali.pay.alipay-public-key", () -> Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
    }

    @MockBean
    private BizLogService bizLogService;
    @MockBean
    private BaseUrlFacadeService baseUrlFacadeService;
    @MockBean
    private UserAccountIntegrationService userAccountIntegrationService;
    @MockBean
    private UserAuthIntegrationService userAuthIntegrationService;
    @MockBean
    private MarketIntegrationService marketIntegrationService;
    @MockBean
    private PushMsgIntegrationService pushMsgIntegrationService;
    @MockBean
    private RedPacketFacadeService redPacketFacadeService;
    @MockBean
    private PaymentUserVipFeignService paymentUserVipFeignService;

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private PaymentOrderService paymentOrderService;
    @Autowired
    private PayProxyService payProxyService;

    private String createOrder(String url, int payType, String orderType, String orderSn) throws Exception {
        String body = "{\"userId\":7001,\"payType\":" + payType + ",\"orderType\":\"" + orderType + "\",\"orderSn\":\""
                + orderSn + "\",\"amount\":12.50,\"paymentTitle\":\"goods\",\"returnUrl\":\"/r?a=1\"}";
        String json = mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        return JsonPath.read(json, "$.result.paymentNum");
    }

    private Map<String, Object> row(String paymentNum) {
        return jdbc.queryForMap("SELECT * FROM payment_order WHERE payment_num = ?", paymentNum);
    }

    @Test
    void payControllerCreatesAnUnpaidOrderThatTheProviderCannotConfirm() throws Exception {
        String orderSn = "SN" + System.nanoTime();
        String paymentNum = createOrder("/api/pay/order/create", 2, "userBuyGoods", orderSn);
        assertThat(row(paymentNum)).containsEntry("status", 1).containsEntry("order_type", "userBuyGoods")
                .containsEntry("amount", new BigDecimal("12.50"));
        mvc.perform(get("/api/pay/order/status").param("paymentNum", paymentNum))
                .andExpect(jsonPath("$.result.status").value(1));

        // WeChat order: the provider query fails, so the order stays unpaid
        String wxNum = createOrder("/api/pay/order/create", 1, "userBuyGoods", "SN" + System.nanoTime());
        mvc.perform(get("/api/pay/order/wxStatus").param("paymentNum", wxNum))
                .andExpect(jsonPath("$.result.status").value(1));
        assertThat(row(wxNum)).containsEntry("status", 1);

        // a forged Alipay notice is checked against a trade query, which fails: nothing is paid
        payProxyService.callBack("{\"outTradeNo\":\"" + paymentNum + "\",\"notifyTime\":\"2026-01-01 10:00:00\"}",
                PayTypeEnum.ALI_PAY);
        assertThat(row(paymentNum)).containsEntry("status", 1);
        verify(marketIntegrationService, never()).paySuccessCallback(any());

        // unknown order type: no order
        mvc.perform(post("/api/pay/order/create").contentType(MediaType.APPLICATION_JSON)
                .content("{\"userId\":7001,\"payType\":2,\"orderType\":\"nope\"}"))
                .andExpect(jsonPath("$.code").value(400));
        // missing pay type: rejected by validation
        mvc.perform(post("/api/pay/order/create").contentType(MediaType.APPLICATION_JSON)
                .content("{\"userId\":7001,\"orderType\":\"userBuyGoods\"}"))
                .andExpect(status().isBadRequest());
    }

    @Test
    void payFacadeFindsThePaymentOfAnOrderOnlyOncePaid() throws Exception {
        mvc.perform(get("/facade/payment/pay/getVipInfo")).andExpect(jsonPath("$.vipPrice").value(19.90));

        String orderSn = "SN" + System.nanoTime();
        String paymentNum = createOrder("/facade/withdraw/payment/order/create", 2, "userBuyGoods", orderSn);
        String unpaid = mvc.perform(get("/facade/payment/pay/getPaymentNumByOrderSn").param("orderSn", orderSn))
                .andReturn().getResponse().getContentAsString();
        assertThat(unpaid).isEmpty();

        // the test's own call marks the order paid
        PaymentOrder order = paymentOrderService.getPaymentOrderByPaymentNo(paymentNum);
        order.setStatus(PaymentStatusEnum.SUCCEED.getType());
        assertThat(paymentOrderService.modifyPaymentOrderStatus(order).isSuccess()).isTrue();
        mvc.perform(get("/api/pay/order/status").param("paymentNum", paymentNum))
                .andExpect(jsonPath("$.result.status").value(3));
        mvc.perform(get("/facade/payment/pay/getPaymentNumByOrderSn").param("orderSn", orderSn))
                .andExpect(jsonPath("$.paymentNum").value(paymentNum));
    }

    @Test
    void paymentFacadeRefundsOnlyPaidOrdersAndPaysOutThroughTheProvider() throws Exception {
        String paymentNum = createOrder("/facade/withdraw/payment/order/create", 2, "userBuyGoods", "SN" + System.nanoTime());
        mvc.perform(post("/facade/withdraw/payment/refund").contentType(MediaType.APPLICATION_JSON)
                .content("{\"paymentNum\":\"" + paymentNum + "\"}"))
                .andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.messages[0]").value("订单未支付成功，不能退款"));

        PaymentOrder order = paymentOrderService.getPaymentOrderByPaymentNo(paymentNum);
        order.setStatus(PaymentStatusEnum.SUCCEED.getType());
        paymentOrderService.modifyPaymentOrderStatus(order);
        // Alipay can't be reached: the refund is recorded as pending and reported as failed
        mvc.perform(post("/facade/withdraw/payment/refund").contentType(MediaType.APPLICATION_JSON)
                .content("{\"paymentNum\":\"" + paymentNum + "\"}"))
                .andExpect(jsonPath("$.success").value(false));
        assertThat(jdbc.queryForObject("SELECT status FROM user_payorder_refund WHERE order_no = ?", Integer.class,
                "R" + paymentNum)).isEqualTo(1);
        assertThat(row(paymentNum)).containsEntry("status", 3);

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

    @Test
    void vipOrdersAreRefusedToVipsAndActivateTheVipOncePaid() throws Exception {
        when(paymentUserVipFeignService.isVip(7002L)).thenReturn(ResponseEntity.ok(true));
        mvc.perform(post("/api/pay/order").param("userId", "7002").param("payType", "2").param("returnUrl", "/r?a=1"))
                .andExpect(jsonPath("$.errorMsg").value("你已成功激活VIP,请勿重复购买"));

        when(paymentUserVipFeignService.isVip(7003L)).thenReturn(ResponseEntity.ok(false));
        String json = mvc.perform(post("/api/pay/order").param("userId", "7003").param("payType", "2").param("returnUrl", "/r?a=1"))
                .andExpect(jsonPath("$.code").value(0)).andReturn().getResponse().getContentAsString();
        String paymentNum = JsonPath.read(json, "$.result.paymentNum");
        assertThat(row(paymentNum)).containsEntry("order_type", "localVip").containsEntry("amount", new BigDecimal("19.90"));

        // paid by the test's own call: the user part is asked to activate the VIP; its refusal is reported
        when(paymentUserVipFeignService.activationVip(any())).thenReturn(ResponseEntity.ok(false));
        PaymentOrder order = paymentOrderService.getPaymentOrderByPaymentNo(paymentNum);
        order.setStatus(PaymentStatusEnum.SUCCEED.getType());
        assertThat(paymentOrderService.modifyPaymentOrderStatus(order).isSuccess()).isFalse();
        verify(bizLogService, never()).report(any());
    }
}
