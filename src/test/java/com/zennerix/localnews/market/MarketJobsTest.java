/*
 * Runs the market endpoints and scheduled tasks end to end against the whole application on a
 * random port, with real tables reached through JdbcTemplate. Before each test the merchant goods
 * integration is stubbed so that every goods id resolves to one product whose stock checks and
 * returns succeed, and individual tests override single stubs to force failures. Most tests seed
 * orders straight into the database with insertOrder, drive a controller, facade or task, then
 * read order_status and sub_status back with order. Ids come from a nanoTime-based counter so rows
 * from other tests or runs in the shared database do not collide.
 */
package com.zennerix.localnews.market;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.market.dto.GoodsCommissionDTO;
import com.zennerix.localnews.market.integration.MerchantGoodsIntegrationService;
import com.zennerix.localnews.market.model.dto.CardCouponOrderDTO;
import com.zennerix.localnews.market.model.dto.MerchantGoodsInfoDTO;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.OrderEvents;
import com.zennerix.localnews.market.model.param.ConfirmOrderParam;
import com.zennerix.localnews.market.order.group.GroupOrderInfoService;
import com.zennerix.localnews.market.order.group.statemerchine.adapter.GroupOrderMachineAdapter;
import com.zennerix.localnews.market.order.group.statemerchine.context.DefaultStateMachineContextSource;
import com.zennerix.localnews.market.order.thirdparty.TaoQuanOrderAcquireService;
import com.zennerix.localnews.market.param.OperatorMerchantAccountParam;
import com.zennerix.localnews.market.timer.KfcOrderAcquireTask;
import com.zennerix.localnews.market.timer.NotUsedPushTask;
import com.zennerix.localnews.market.timer.OrderCancelDayTask;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.stub.pay.AlipayStandIn;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.vo.Message;
import com.alipay.api.AlipayClient;
import com.jayway.jsonpath.JsonPath;
import com.xxl.job.core.biz.model.ReturnT;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The market part's controllers and tasks through the running program (feign calls reach its own port): the
 * group-order state machine, the mappers (MariaDB), Redis, and the payment part with its Alipay stand-in, so an
 * order is only paid when the test itself pays it there. The merchant goods ordered are given by the test.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "common.config.enableRequestSign=false", "ribbon.listOfServers=127.0.0.1:${local.server.port}",
        "mybatis-plus.mapper-locations=classpath*:mapper/payment/**/*.xml,classpath*:mapper/market/**/*.xml,classpath*:mapper/merchant/**/*.xml,classpath*:mapper/user/**/*.xml,classpath*:mapper/base/**/*.xml,classpath*:mapper/activity/**/*.xml,classpath*:mapper/msg/**/*.xml,classpath*:mapper/mq/**/*.xml,classpath*:mapper/thirdparty/**/*.xml",
        "spring.main.lazy-initialization=true",
        "market.order.kfc.paged-order-url=http://localhost:9/kfc",
        "market.order.oil.paged-order-url=http://localhost:9/oil",
        "market.order.taoquan365.order-url=http://localhost:9/taoquan?startTime=%s&endTime=%s",
        "market.order.kfc.pull-interval=0", "market.order.oil.pull-interval=0", "market.order.taoquan365.pull-interval=0",
        "market.config.gold-rate=0.01"})
@AutoConfigureMockMvc
class MarketJobsTest {

    // Sends requests to the controllers in-process; requests that answer 200 with an error message
    // in the body still pass andExpect(status().isOk()).
    @Autowired
    private MockMvc mvc;
    /** Created eagerly in a real run; services look beans up through it. */
    @Autowired
    private SpringContextHolder springContextHolder;
    // Seeds and inspects rows directly, bypassing the mappers, so assertions see what was actually
    // committed.
    @Autowired
    private JdbcTemplate jdbc;
    // Spring resets this mock after each test by default, so overrides made inside a test do not
    // leak into the next; goods() restubs it before each one.
    @MockBean
    private MerchantGoodsIntegrationService merchantGoodsIntegrationService;
    // Mocked so push notifications are recorded for verification instead of being sent.
    @MockBean
    private MessageSender messageSender;
    // The bean registered as alipayClient; the payment test casts it to AlipayStandIn to mark a
    // payment as paid and obtain the matching notification parameters.
    @Autowired
    @Qualifier("alipayClient")
    private AlipayClient alipayClient;

    // Every lookup returns merchant 7 selling goods at 20.00 with a maximum of 3 per order, and
    // the status check, stock deduction and stock return all report success unless a test replaces
    // the stub.
    @BeforeEach
    void goods() {
        MerchantGoodsInfoDTO goods = new MerchantGoodsInfoDTO();
        goods.setMerchantId(7L);
        goods.setMerchantName("shop");
        goods.setGoodsName("noodles");
        goods.setPrice(new BigDecimal("20.00"));
        goods.setOriginalPrice(new BigDecimal("25.00"));
        goods.setMaxSaleNum(3);
        goods.setSaleModel(0);
        when(merchantGoodsIntegrationService.getMerchantGoodsById(anyLong())).thenReturn(goods);
        when(merchantGoodsIntegrationService.checkGoodsStatus(any(), any(), any())).thenReturn(Message.build(true));
        when(merchantGoodsIntegrationService.subOrderNum(any(), any())).thenReturn(true);
        when(merchantGoodsIntegrationService.returnGoodsNum(any(), any(), any())).thenReturn(Message.build(true));
    }

    @Test
    void prepareRunsThroughTheStateMachine() throws Exception {
        String body = mvc.perform(post("/v1/market/groupPurchase/order/place").contentType(MediaType.APPLICATION_JSON)
                .content("{\"userId\":11,\"goodsId\":5}"))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        // maxNum in the response is expected to equal the stubbed maxSaleNum of 3.
        assertThat(body).contains("\"goodsName\":\"noodles\"").contains("\"maxNum\":3");
    }

    // Run directly in tests rather than waiting for a schedule.
    @Autowired
    private OrderCancelDayTask orderCancelDayTask;
    // Run directly by the push test.
    @Autowired
    private NotUsedPushTask notUsedPushTask;

    // Seeded from nanoTime so each run starts at a value unlikely to clash with ids left in the
    // database; insertOrder and several tests pre-increment it to get a fresh id.
    private long seq = System.nanoTime();

    /** a top-level group order in the given status, created/paid minutesAgo minutes ago */
    private String insertOrder(int status, long minutesAgo) {
        // The id is shared by the base row and the group row, which the tests' joins on b.id =
        // g.id rely on.
        long id = ++seq;
        String sn = "T" + id;
        // order_parent_sn is set to the order's own sn, which makes the row a top-level order;
        // base create_time is moved minutesAgo into the past, so insertOrder(3, 120) yields an
        // unpaid order two hours old.
        jdbc.update("INSERT INTO market_order_base_info (id, order_sn, order_parent_sn, order_type, order_status, user_id, goods_id, "
                + "goods_name, goods_num, real_pay_price, create_time) VALUES (?, ?, ?, 'WANSHITONG_ONE', ?, 11, '5', 'noodles', 1, 20, "
                + "DATE_SUB(NOW(), INTERVAL ? MINUTE))", id, sn, sn, status, minutesAgo);
        // verification_code is the numeric id, so for id 1001 the sn is "T1001" and the code is
        // 1001, which is why tests pass sn.substring(1) as the code; pay_time is also set
        // minutesAgo back.
        jdbc.update("INSERT INTO market_order_group_info (id, merchant_id, coupon_save_price, verification_code, sub_order_num, pay_time, "
                + "create_time) VALUES (?, 7, 0, ?, 0, DATE_SUB(NOW(), INTERVAL ? MINUTE), NOW())", id, id, minutesAgo);
        return sn;
    }

    // queryForMap throws unless exactly one row matches, so each sn must be unique.
    private Map<String, Object> order(String sn) {
        return jdbc.queryForMap("SELECT order_status, sub_status FROM market_order_base_info WHERE order_sn = ?", sn);
    }

    // Fails the test on any non-200 status and returns the body as UTF-8 for content or JsonPath
    // checks.
    private String postJson(String url, String json) throws Exception {
        return mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(json))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    @Test
    void confirmedOrderIsPaidOnlyOnceThePaymentIsPaid() throws Exception {
        String body = postJson("/v1/market/groupPurchase/order/confirm",
                "{\"userId\":11,\"goodsId\":5,\"num\":1,\"userName\":\"a\",\"userPhone\":\"13800000000\",\"payType\":2}");
        // orderNo and paymentNum tie the market order to the payment_order row that the later
        // notifications refer to.
        String orderSn = JsonPath.read(body, "$.result.orderNo");
        String paymentNum = JsonPath.read(body, "$.result.paymentNum");
        // The link is expected to carry an HTML form to hand the buyer to Alipay.
        assertThat((String) JsonPath.read(body, "$.result.link")).contains("<form");
        assertThat(order(orderSn).get("order_status")).isEqualTo(3);
        // Payment status 1 with amount 20.00, which is the stubbed price 20.00 times num 1.
        assertThat(jdbc.queryForMap("SELECT status, amount FROM payment_order WHERE payment_num = ?", paymentNum))
                .containsEntry("status", 1).containsEntry("amount", new BigDecimal("20.00"));

        // a notice while the buyer has not paid: the order stays unpaid
        mvc.perform(post("/api/notify/alipay").param("out_trade_no", paymentNum).param("trade_status", "TRADE_SUCCESS"))
                .andExpect(status().isOk());
        // A notification that claims success for a payment the buyer has not yet paid must leave
        // the order at 3.
        assertThat(order(orderSn).get("order_status")).isEqualTo(3);

        // the buyer pays at Alipay, whose notification reaches payment, which calls back the market facade
        Map<String, String> notice = ((AlipayStandIn) alipayClient).markPaid(paymentNum);
        org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder notify = post("/api/notify/alipay");
        // Every notice parameter is copied onto the request, so the notify endpoint receives the
        // full set produced by markPaid.
        notice.forEach(notify::param);
        mvc.perform(notify).andExpect(status().isOk());
        // After a genuine notice the chain through payment and the market facade moves the order
        // to 6.
        assertThat(order(orderSn).get("order_status")).isEqualTo(6);
        assertThat(mvc.perform(get("/facade/order/getDetailByOrderNo").param("orderNo", orderSn)).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8)).contains("\"orderStatus\":6").contains("\"merchantId\":7");
        // a second payment callback finds the order paid already
        assertThat(mvc.perform(get("/facade/order/paySuccessCallback").param("orderNo", orderSn)).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8)).contains("\"success\":false");
        // The rejected repeat callback must not change the status.
        assertThat(order(orderSn).get("order_status")).isEqualTo(6);
    }

    @Test
    void twoPayCallbacksForOneOrderAtOnceCreditTheMerchantOnce() throws Exception {
        // Unpaid order created now, so it is the one both callbacks target.
        String sn = insertOrder(3, 0);
        // Counted down when the first callback enters the merchant credit, so the main thread
        // knows it is being held there.
        CountDownLatch crediting = new CountDownLatch(1);
        // Opened by the main thread once the second callback has finished, letting the first one
        // continue.
        CountDownLatch release = new CountDownLatch(1);
        // the first callback is held while the merchant is credited; the second arrives meanwhile
        when(merchantGoodsIntegrationService.operatorMerchantAccount(any())).thenAnswer(inv -> {
            // Only the first call blocks; any later call skips this and returns at once.
            if (crediting.getCount() > 0) {
                crediting.countDown();
                // Bounded wait, so if release is never counted down the held request still ends
                // after 5 seconds.
                release.await(5, TimeUnit.SECONDS);
            }
            return true;
        });
        // Wrapped in a FutureTask so any exception from the background request is rethrown by get
        // on the main thread.
        FutureTask<?> first = new FutureTask<>(() -> mvc.perform(get("/facade/order/paySuccessCallback").param("orderNo", sn)).andReturn());
        new Thread(first).start();
        // Waits until the first callback is inside the credit call before sending the second.
        assertThat(crediting.await(10, TimeUnit.SECONDS)).isTrue();
        // The second callback runs while the first is still held and must complete with 200.
        mvc.perform(get("/facade/order/paySuccessCallback").param("orderNo", sn)).andExpect(status().isOk());
        release.countDown();
        // Waits for the first callback to finish and propagates its failure, if any.
        first.get(10, TimeUnit.SECONDS);
        // Only calls for this order are counted, so exactly one credit is expected despite two
        // callbacks.
        verify(merchantGoodsIntegrationService, times(1)).operatorMerchantAccount(argThat((OperatorMerchantAccountParam p) -> sn.equals(p.getOrderSn())));
        assertThat(order(sn).get("order_status")).isEqualTo(6);
    }

    @Test
    void cancelDisablesAnUnpaidOrderOnceAndRefundOfUnpaidIsRefused() throws Exception {
        String sn = insertOrder(3, 0);
        // A refund of an unpaid order is refused with the service's refusal message and leaves
        // status 3.
        assertThat(postJson("/v1/market/groupPurchase/order/refund", "{\"orderNo\":\"" + sn + "\",\"userId\":11}"))
                .contains("当前订单不可操作");
        assertThat(order(sn).get("order_status")).isEqualTo(3);

        postJson("/v1/market/groupPurchase/order/cancel", "{\"orderNo\":\"" + sn + "\",\"userId\":11,\"cancelType\":1}");
        // A user cancel moves the order to status 2 with sub_status 2.
        assertThat(order(sn)).containsEntry("order_status", 2).containsEntry("sub_status", 2);
        // Cancelling again is refused with the same message, so the state change happens only
        // once.
        assertThat(postJson("/v1/market/groupPurchase/order/cancel", "{\"orderNo\":\"" + sn + "\",\"userId\":11,\"cancelType\":1}"))
                .contains("当前订单不可操作");
    }

    @Test
    void cancelWhoseStockCannotBeReturnedLeavesTheOrderUnpaid() throws Exception {
        String sn = insertOrder(3, 0);
        // Overrides the goods() stub so that returning stock fails for this test only.
        when(merchantGoodsIntegrationService.returnGoodsNum(any(), any(), any())).thenReturn(Message.build(false));
        assertThat(postJson("/v1/market/groupPurchase/order/cancel", "{\"orderNo\":\"" + sn + "\",\"userId\":11,\"cancelType\":1}"))
                .contains("\"code\":400");
        // A failed stock return leaves the order unpaid rather than cancelled.
        assertThat(order(sn).get("order_status")).isEqualTo(3);
    }

    @Test
    void cancelDayTaskCancelsOnlyTimedOutUnpaidOrders() {
        // Two hours old and unpaid, expected to be cancelled.
        String old = insertOrder(3, 120);
        // Created now, expected to be kept.
        String fresh = insertOrder(3, 0);
        // Paid two hours ago, expected to be kept.
        String paid = insertOrder(6, 120);
        orderCancelDayTask.run(null);
        // A task cancel ends at status 2 with sub_status 1, unlike sub_status 2 from a user
        // cancel.
        assertThat(order(old)).containsEntry("order_status", 2).containsEntry("sub_status", 1);
        assertThat(order(fresh).get("order_status")).isEqualTo(3);
        assertThat(order(paid).get("order_status")).isEqualTo(6);
    }

    @Test
    void notUsedPushTaskPushesEachOldUnusedOrderOnce() {
        // Moves status-6 rows left by other tests to 7 so that they cannot add pushes to the
        // counts below.
        jdbc.update("UPDATE market_order_base_info SET order_status = 7 WHERE order_status = 6");
        // 10 days back is 10 × 24 × 60 = 14400 minutes.
        insertOrder(6, 10 * 24 * 60);
        // An hour-old paid order, which is expected not to trigger a push.
        insertOrder(6, 60);
        notUsedPushTask.run(null);
        // Exactly one push with this title after the first run.
        verify(messageSender, times(1)).sendPushMessage(argThat((PushMessage m) -> "消费提醒".equals(m.getTitle())));
        notUsedPushTask.run(null);
        // Mockito counts calls across the whole test, so times(1) here means the second run sent
        // no further push.
        verify(messageSender, times(1)).sendPushMessage(argThat((PushMessage m) -> "消费提醒".equals(m.getTitle())));
    }

    @Test
    void exchangeNeedsEnoughGoldAndKeepsStock() throws Exception {
        // Clears the table so the listing and stock check only see the row inserted next.
        jdbc.update("DELETE FROM market_commodity");
        // One item costing 100 with stock 2.
        jdbc.update("INSERT INTO market_commodity (id, title, gold, stock, virtual_flag, status) VALUES (1, 'cup', 100, 2, 1, 1)");
        assertThat(mvc.perform(get("/api/market/commodity/list")).andExpect(status().isOk()).andReturn()
                .getResponse().getContentAsString(StandardCharsets.UTF_8)).contains("\"title\":\"cup\"");
        // the user account service is unreachable here: the balance is unknown, so nothing is exchanged
        assertThat(mvc.perform(get("/api/market/exchangeCommodity").param("userId", "11").param("commodityId", "1"))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8)).contains("小红花不足");
        // The refused exchange must leave the stock at 2.
        assertThat(jdbc.queryForObject("SELECT stock FROM market_commodity WHERE id = 1", Integer.class)).isEqualTo(2);
    }

    @Test
    void thirdPartyPullWithNoOrdersStoresNothing() throws Exception {
        // The row count is compared with itself afterwards, so rows left by other tests do not
        // matter.
        Integer before = jdbc.queryForObject("SELECT COUNT(1) FROM market_order_commission_info", Integer.class);
        mvc.perform(get("/v1/market/thirdPartyOrder/card")).andExpect(status().isOk());
        mvc.perform(get("/v1/market/thirdPartyOrder/kfc")).andExpect(status().isOk());
        mvc.perform(get("/v1/market/thirdPartyOrder/oil")).andExpect(status().isOk());
        // None of the three pulls may add a commission row.
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM market_order_commission_info", Integer.class)).isEqualTo(before);
    }

    // Called directly to read its ReturnT result.
    @Autowired
    private KfcOrderAcquireTask kfcOrderAcquireTask;

    @Test
    void aKfcPullThatCannotReachTheSourceIsReportedAsFailed() {
        // The configured pull address is not reachable, so the result code must differ from
        // SUCCESS_CODE.
        assertThat(kfcOrderAcquireTask.execute("").getCode()).isNotEqualTo(ReturnT.SUCCESS_CODE);
    }

    @Test
    void orderListShowsOnlyTheUsersTopOrdersWithRefundsShownAsRefunded() throws Exception {
        // A fresh user id so the list holds only the two orders moved to it below.
        long user = ++seq;
        String unpaid = insertOrder(3, 0);
        String refunded = insertOrder(2, 0);
        jdbc.update("UPDATE market_order_base_info SET user_id = ? WHERE order_sn IN (?, ?)", user, unpaid, refunded);
        // sub_status 4 on a status-2 order is expected to appear as orderStatus 9 in the list.
        jdbc.update("UPDATE market_order_base_info SET sub_status = 4 WHERE order_sn = ?", refunded);
        String all = mvc.perform(get("/v1/market/groupPurchase/orderList/list").param("userId", String.valueOf(user)))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        // Both orders belong to the user and are listed; no other rows match the fresh id.
        assertThat(JsonPath.<java.util.List<String>>read(all, "$.result[*].orderSn")).containsExactlyInAnyOrder(unpaid, refunded);
        assertThat(JsonPath.<java.util.List<Integer>>read(all, "$.result[?(@.orderSn == '" + refunded + "')].orderStatus")).containsExactly(9);
        String onlyUnpaid = mvc.perform(get("/v1/market/groupPurchase/orderList/list").param("userId", String.valueOf(user))
                .param("orderStatus", "3")).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        // With orderStatus=3 only the unpaid order is returned.
        assertThat(JsonPath.<java.util.List<String>>read(onlyUnpaid, "$.result[*].orderSn")).containsExactly(unpaid);
    }

    @Test
    void mockedThirdPartyOrdersAreStoredWithTheirWholeOrderJsonAndTheMoneySavedIsCredited() throws Exception {
        long user = ++seq;
        // Creates the account row for the new user so the saved money has somewhere to be
        // credited.
        jdbc.update("INSERT INTO user_account (id, user_id) VALUES (?, ?)", user, user);
        mvc.perform(get("/v1/market/thirdPartyOrder/kfc/mock").param("userId", String.valueOf(user))).andExpect(status().isOk());
        mvc.perform(get("/v1/market/thirdPartyOrder/card/mock").param("userId", String.valueOf(user))).andExpect(status().isOk());
        // Both mock orders must store a commission row whose source_str is a JSON object longer
        // than 64 characters.
        assertThat(jdbc.queryForList("SELECT c.source_str FROM market_order_base_info b JOIN market_order_commission_info c ON c.id = b.id"
                + " WHERE b.user_id = ?", String.class, user)).hasSize(2).allSatisfy(json -> assertThat(json).startsWith("{").hasSizeGreaterThan(64));
        // the 365 coupon cost 9 of its price 10 (KFC saves nothing at the shipped discount 0): SAVE_CASH 1 on the VIP page
        assertThat(postJson("/facade/user/vip/get/detail", "{\"userId\":" + user + "}")).contains("\"rebateAmount\":1.00");
    }

    @Test
    void reconfirmingAMultiItemOrderKeepsItsCommissionInTheExtData() throws Exception {
        GoodsCommissionDTO commission = new GoodsCommissionDTO();
        // Total commission stubbed at 1.50.
        commission.setTotalCommission(new BigDecimal("1.50"));
        when(merchantGoodsIntegrationService.getCommission(any(), anyBoolean(), any())).thenReturn(commission);
        // The JSON is left unclosed so the first confirm can close it and the second can append
        // orderNo.
        String confirm = "{\"userId\":11,\"goodsId\":5,\"num\":2,\"userName\":\"a\",\"userPhone\":\"13800000000\",\"payType\":2";
        String orderSn = JsonPath.read(postJson("/v1/market/groupPurchase/order/confirm", confirm + "}"), "$.result.orderNo");
        // confirming the unpaid order again (the buyer came back to pay it) keeps it payable and its promotion money
        String again = postJson("/v1/market/groupPurchase/order/confirm", confirm + ",\"orderNo\":\"" + orderSn + "\"}");
        // Reconfirming with the orderNo returns the same order rather than creating a new one.
        assertThat((String) JsonPath.read(again, "$.result.orderNo")).isEqualTo(orderSn);
        String extData = jdbc.queryForObject("SELECT g.ext_data FROM market_order_group_info g JOIN market_order_base_info b ON b.id = g.id"
                + " WHERE b.order_sn = ?", String.class, orderSn);
        // The expected 3.00 is the stubbed 1.50 times num 2, still present in ext_data after the
        // second confirm.
        assertThat(new BigDecimal(JsonPath.read(extData, "$.promotionMoney").toString())).isEqualByComparingTo("3.00");
    }

    @Test
    void aBatchConsumeWhoseSubOrdersFailLeavesTheParentPaid() throws Exception {
        // Parent paid, with two items so a batch of 2 can be verified against it.
        String parent = insertOrder(6, 0);
        jdbc.update("UPDATE market_order_base_info SET goods_num = 2 WHERE order_sn = ?", parent);
        for (int i = 0; i < 2; i++) {
            String sub = insertOrder(6, 0);
            // Each sub order is linked to the parent through order_parent_sn.
            jdbc.update("UPDATE market_order_base_info SET order_parent_sn = ? WHERE order_sn = ?", parent, sub);
        }
        // the merchant account service fails, so neither sub order is consumed
        when(merchantGoodsIntegrationService.operatorMerchantAccount(any())).thenThrow(new IllegalStateException("merchant account down"));
        // The parent's verification code is its id, that is, the sn without its leading letter.
        String code = parent.substring(1);
        String res = mvc.perform(get("/facade/order/verificationOrderV2").param("verificationCode", code).param("merchantId", "7")
                .param("verifyNum", "2")).andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        // The response state is expected to be 4.
        assertThat((Integer) JsonPath.read(res, "$.state")).isEqualTo(4);
        // The parent stays at status 6 when none of its sub orders was consumed.
        assertThat(order(parent).get("order_status")).isEqualTo(6);
    }

    // Used directly to post an event from a chosen state.
    @Autowired
    private GroupOrderMachineAdapter groupOrderMachineAdapter;

    @Test
    void aNewOrderConfirmTheMachineDoesNotAcceptReturnsTheStockItTook() {
        ConfirmOrderParam param = new ConfirmOrderParam();
        param.setUserId(11L);
        param.setGoodsId(5L);
        param.setNum(1);
        // No order is passed and the machine starts from PAY_SUCCESS, where CONFIRM_ORDER is not
        // accepted, so the result must not be a success.
        assertThat(groupOrderMachineAdapter.postEvent(param, OrderEvents.CONFIRM_ORDER, (GroupOrderInfo) null,
                new DefaultStateMachineContextSource(GroupOrderStates.PAY_SUCCESS)).isSuccess()).isFalse();
        // The stock taken for goods 5, 1 item, must be returned, with null as the third argument.
        verify(merchantGoodsIntegrationService).returnGoodsNum(5L, 1L, null);
    }

    // Called directly to read order details by verification code.
    @Autowired
    private GroupOrderInfoService groupOrderInfoService;

    @Test
    void anOrderWithoutAStoredVipFlagShowsTheBuyersCurrentVipState() {
        String sn = insertOrder(6, 0);
        long user = ++seq;
        // A fresh user with no VIP record is set as the buyer.
        jdbc.update("UPDATE market_order_base_info SET user_id = ?, goods_price = 20 WHERE order_sn = ?", user, sn);
        // the buyer is no VIP
        assertThat(groupOrderInfoService.getOrderInfoByVerification(Long.valueOf(sn.substring(1)), 7L).getIsVip()).isEqualTo(0);
    }

    // Called directly with a hand-built order.
    @Autowired
    private TaoQuanOrderAcquireService taoQuanOrderAcquireService;

    @Test
    void aThirdPartyOrderThatCannotBeConvertedIsNotStoredHalfFilled() {
        CardCouponOrderDTO.Order order = new CardCouponOrderDTO.Order();
        // A unique sell order number that the final count looks up as order_sn.
        order.setSellOrderNo("TQ" + (++seq));
        order.setOrderStatus("SUCCESS");
        order.setCommodityName("coupon");
        order.setOfficialPrice(BigDecimal.TEN);
        order.setAmount(BigDecimal.valueOf(9));
        order.setOpenid("11");
        order.setCreateTime("2024/05/01 10:00");
        // Both flags false; the call is expected to end without leaving any partly filled order
        // row behind.
        taoQuanOrderAcquireService.handleThirdPartyOrder(order, false, false);
        // No base row may exist for this sell order number.
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM market_order_base_info WHERE order_sn = ?", Integer.class,
                order.getSellOrderNo())).isZero();
    }
}
