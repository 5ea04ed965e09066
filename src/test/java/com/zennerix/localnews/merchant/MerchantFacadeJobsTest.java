/*
 * Runs the merchant facade end to end against the database and Redis, through MockMvc routes and
 * through the Feign integration clients, whose calls the ribbon server list sends back to this
 * program's own random port. Before every test, the setup deletes and reinserts a fixed shop, its
 * category, one goods row with five units, a cash coupon and the buyer's received copy of it. No
 * test depends on another's leftovers. Each test drives a flow (order and cancel, account actions,
 * coupon lock and consume, VIP opening, reads) and then checks the rows it changed with
 * JdbcTemplate. Request signing is turned off so the unsigned calls of both paths are accepted.
 */
package com.zennerix.localnews.merchant;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.dto.MerchantOpenVipDTO;
import com.zennerix.localnews.enums.MerchantBossAccountActionEnum;
import com.zennerix.localnews.integration.MerchantIntegrationService;
import com.zennerix.localnews.market.integration.MerchantCouponIntegrationService;
import com.zennerix.localnews.market.integration.MerchantGoodsIntegrationService;
import com.zennerix.localnews.market.integration.MerchantInfoIntegrationService;
import com.zennerix.localnews.market.param.OperatorMerchantAccountParam;
import com.zennerix.localnews.market.param.UserCouponOrderParam;
import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.jayway.jsonpath.JsonPath;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;

/**
 * The merchant facade routes through the callers the program has (the market's order state machine and merchant
 * clients, the shared merchant client), whose Feign calls reach this program's own port.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "common.config.enableRequestSign=false", "ribbon.listOfServers=127.0.0.1:${local.server.port}"})
@AutoConfigureMockMvc
class MerchantFacadeJobsTest {

    // Fixed ids that every delete and insert in the setup keys on, so rerunning the class reuses
    // and overwrites the same rows instead of piling up new ones.
    private static final long SHOP = 990301L;
    private static final long BOSS = 990311L;
    private static final long GOODS = 990321L;
    private static final long COUPON = 990331L;
    private static final long USER_COUPON = 990341L;
    // Owner of the received coupon record and the userId of every order placed, so the coupon the
    // orders name belongs to the ordering user.
    private static final long BUYER = 990351L;

    @Autowired
    private MockMvc mvc;
    /** Created eagerly in a real run; services look beans up through it. */
    @Autowired
    private SpringContextHolder springContextHolder;
    // Seeds and reads rows directly, outside the program's services, so assertions see what was
    // actually stored.
    @Autowired
    private JdbcTemplate jdbc;
    // Gives a raw connection for the concurrency test, where a lock must stay held across
    // statements until an explicit rollback.
    @Autowired
    private DataSource dataSource;
    // Used only to drop the goods entry from its Redis hash during setup.
    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;
    // The four clients below are the program's Feign interfaces; their calls go over HTTP to the
    // random port rather than straight into the services.
    @Autowired
    private MerchantCouponIntegrationService couponClient;
    @Autowired
    private MerchantGoodsIntegrationService goodsClient;
    @Autowired
    private MerchantInfoIntegrationService merchantInfoClient;
    @Autowired
    private MerchantIntegrationService merchantClient;

    // Each row is deleted before it is inserted, so a row left by an earlier run cannot cause a
    // duplicate key. The goods starts with num and total_num 5 at price 20, the coupon is type 1
    // with discount 3 and usable from now for one day, and the received record starts at status 1.
    // Category 9903 carries vip_price 100, which the VIP test expects as the amount to pay.
    @BeforeEach
    void shop() {
        jdbc.update("DELETE FROM merchant_info WHERE id = ? OR user_id = ?", SHOP, BOSS);
        jdbc.update("INSERT INTO merchant_info (id, user_id, merchant_name, category_id, qualification_status, is_shelf, mobile, address)"
                + " VALUES (?, ?, 'noodle shop', 9903, 1, '1', '13800000001', 'No.1 road')", SHOP, BOSS);
        jdbc.update("DELETE FROM merchant_category WHERE id = 9903");
        jdbc.update("INSERT INTO merchant_category (id, cat_name, vip_price) VALUES (9903, 'noodles', 100)");
        jdbc.update("DELETE FROM merchant_goods WHERE id = ?", GOODS);
        jdbc.update("INSERT INTO merchant_goods (id, merchant_id, name, qualification_status, shelf_type, sale_model, support_refund, "
                + "version, num, total_num, price, original_price) VALUES (?, ?, 'beef noodles', 2, 1, 0, 1, 0, 5, 5, 20, 25)", GOODS, SHOP);
        // Removes the goods' cached hash entry along with the row reset, so no copy cached by an
        // earlier test outlives the return of num to 5.
        redisHashMapAdapter.remove(RedisConfig.MERCHANT_GOODS_KEY, String.valueOf(GOODS));
        jdbc.update("DELETE FROM merchant_coupon_info WHERE id = ?", COUPON);
        jdbc.update("INSERT INTO merchant_coupon_info (id, merchant_id, type, status, discount, max_num, total_quantity, usable_start_time, "
                + "usable_end_time) VALUES (?, ?, 1, 1, 3, 1, 10, NOW(), DATE_ADD(NOW(), INTERVAL 1 DAY))", COUPON, SHOP);
        jdbc.update("DELETE FROM merchant_coupon_receive_record WHERE id = ?", USER_COUPON);
        jdbc.update("INSERT INTO merchant_coupon_receive_record (id, coupon_master_id, user_id, type, status, create_time) "
                + "VALUES (?, ?, ?, 1, 1, NOW())", USER_COUPON, COUPON, BUYER);
    }

    // Current stock read straight from the goods row; the tests expect 5 after setup.
    private int stock() {
        return jdbc.queryForObject("SELECT num FROM merchant_goods WHERE id = ?", Integer.class, GOODS);
    }

    // Status of the buyer's coupon copy: the tests expect 1 when free, 3 while an order holds it
    // and 2 once consumed.
    private int couponStatus() {
        return jdbc.queryForObject("SELECT status FROM merchant_coupon_receive_record WHERE id = ?", Integer.class, USER_COUPON);
    }

    // Fails on anything but HTTP 200 and returns the body decoded as UTF-8, so a refusal that
    // arrives in a 200 body with Chinese text can still be matched with contains.
    private String postJson(String url, String json) throws Exception {
        return mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(json))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    // Trace: asking for 6 of the 5 units is refused and stock stays 5. One unit with the coupon
    // takes stock to 4, moves the coupon to 3 and stores its discount of 3 as the order's
    // coupon_save_price. Cancelling with cancelType 1 brings stock back to 5 and the coupon back
    // to 1.
    @Test
    void marketOrderTakesTheStockAndLocksTheCouponAndCancelGivesThemBack() throws Exception {
        // The shared order JSON is left open, so each call appends num and an optional
        // userCouponId and then closes the object.
        String order = "{\"userId\":" + BUYER + ",\"goodsId\":" + GOODS + ",\"userName\":\"a\",\"userPhone\":\"13800000000\",\"payType\":2,";
        assertThat(postJson("/v1/market/groupPurchase/order/confirm", order + "\"num\":6}")).contains("库存不足");
        assertThat(stock()).isEqualTo(5);

        String body = postJson("/v1/market/groupPurchase/order/confirm", order + "\"num\":1,\"userCouponId\":" + USER_COUPON + "}");
        // The order number from the response keys both the saved-price lookup and the cancel
        // request.
        String orderSn = JsonPath.read(body, "$.result.orderNo");
        assertThat(stock()).isEqualTo(4);
        assertThat(couponStatus()).isEqualTo(3);
        // Group info and base info share their id, and the join reaches the saved price through
        // the order_sn. The value is compared by number, so a stored scale such as 3.00 still
        // matches 3.
        assertThat(jdbc.queryForObject("SELECT coupon_save_price FROM market_order_group_info g JOIN market_order_base_info b ON b.id = g.id "
                + "WHERE b.order_sn = ?", BigDecimal.class, orderSn)).isEqualByComparingTo("3");

        postJson("/v1/market/groupPurchase/order/cancel", "{\"orderNo\":\"" + orderSn + "\",\"userId\":" + BUYER + ",\"cancelType\":1}");
        assertThat(stock()).isEqualTo(5);
        assertThat(couponStatus()).isEqualTo(1);
    }

    // A two-unit order must give back both units on cancel (stock 5, not 4) and free the coupon. A
    // following one-unit order can then lock the same coupon and still record the discount of 3.
    @Test
    void aTwoUnitOrderCancelledFreesItsCouponForTheNextOrder() throws Exception {
        String order = "{\"userId\":" + BUYER + ",\"goodsId\":" + GOODS + ",\"userName\":\"a\",\"userPhone\":\"13800000000\",\"payType\":2,"
                + "\"userCouponId\":" + USER_COUPON + ",";
        // num 2 stays within the 5 units, so the order is accepted and locks the coupon.
        String orderSn = JsonPath.read(postJson("/v1/market/groupPurchase/order/confirm", order + "\"num\":2}"), "$.result.orderNo");
        assertThat(couponStatus()).isEqualTo(3);
        postJson("/v1/market/groupPurchase/order/cancel", "{\"orderNo\":\"" + orderSn + "\",\"userId\":" + BUYER + ",\"cancelType\":1}");
        assertThat(stock()).isEqualTo(5);
        assertThat(couponStatus()).isEqualTo(1);
        String next = JsonPath.read(postJson("/v1/market/groupPurchase/order/confirm", order + "\"num\":1}"), "$.result.orderNo");
        assertThat(jdbc.queryForObject("SELECT coupon_save_price FROM market_order_group_info g JOIN market_order_base_info b ON b.id = g.id "
                + "WHERE b.order_sn = ?", BigDecimal.class, next)).isEqualByComparingTo("3");
    }

    // Trace with pay 20, service 1, promotion 0 and receive 19. Payment leaves total 19, frozen 19
    // and drawable 0 with two flow rows. Verify-cancel moves the 19 from frozen to drawable. A
    // second payment followed by a drawback adds and removes 19, so total stays 19 and frozen 0,
    // and it leaves exactly one CASH_OUT_CHARGE row.
    @Test
    void shopAccountHoldsAPaidOrderFrozenUntilUsedAndReturnsItOnRefund() {
        // Account and flow rows are cleared, so balances start from no account row rather than
        // from earlier runs.
        jdbc.update("DELETE FROM merchant_account WHERE merchant_id = ?", SHOP);
        jdbc.update("DELETE FROM merchant_cash_flow WHERE merchant_id = ?", SHOP);
        OperatorMerchantAccountParam param = new OperatorMerchantAccountParam();
        param.setMerchantId(SHOP);
        // The same relation id and order number serve every action below, so each action applies
        // to the same order.
        param.setRelationId(990371L);
        param.setOrderSn("O990371");
        param.setActionEnum(MerchantBossAccountActionEnum.ACCOUNT_ACTION_PAYMENT);
        // an order without its amounts is refused
        assertThat(goodsClient.operatorMerchantAccount(param)).isFalse();
        param.setPayMoney(new BigDecimal("20"));
        param.setServiceMoney(new BigDecimal("1"));
        param.setPromotionMoney(BigDecimal.ZERO);
        param.setReceiveMoney(new BigDecimal("19"));
        assertThat(goodsClient.operatorMerchantAccount(param)).isTrue();
        String account = "SELECT total_cash, freeze_cash, drawable_cash FROM merchant_account WHERE merchant_id = ?";
        assertThat(jdbc.queryForMap(account, SHOP)).containsEntry("total_cash", new BigDecimal("19.00"))
                .containsEntry("freeze_cash", new BigDecimal("19.00")).containsEntry("drawable_cash", new BigDecimal("0.00"));
        // Ordered by cash_flag, the payment row must come first and the charge row second, with no
        // third row.
        assertThat(jdbc.queryForList("SELECT type FROM merchant_cash_flow WHERE merchant_id = ? ORDER BY cash_flag", String.class, SHOP))
                .containsExactly("CASH_PAYMENT", "CASH_INCOME_CHARGE");
        param.setActionEnum(MerchantBossAccountActionEnum.ACCOUNT_ACTION_VERIFY_CANCEL);
        assertThat(goodsClient.operatorMerchantAccount(param)).isTrue();
        assertThat(jdbc.queryForMap(account, SHOP)).containsEntry("freeze_cash", new BigDecimal("0.00"))
                .containsEntry("drawable_cash", new BigDecimal("19.00"));
        // a second order paid and refunded leaves the account as it was, its charges given back
        param.setActionEnum(MerchantBossAccountActionEnum.ACCOUNT_ACTION_PAYMENT);
        // The second payment's result is not checked; only the drawback's effect on the balances
        // is asserted.
        goodsClient.operatorMerchantAccount(param);
        param.setActionEnum(MerchantBossAccountActionEnum.ACCOUNT_ACTION_DRAWBACK);
        assertThat(goodsClient.operatorMerchantAccount(param)).isTrue();
        assertThat(jdbc.queryForMap(account, SHOP)).containsEntry("total_cash", new BigDecimal("19.00"))
                .containsEntry("freeze_cash", new BigDecimal("0.00"));
        // Exactly one out-charge row: the charge taken at the second payment is returned once by
        // the drawback.
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM merchant_cash_flow WHERE merchant_id = ? AND type = 'CASH_OUT_CHARGE'",
                Integer.class, SHOP)).isEqualTo(1);
    }

    // Lifecycle of the received coupon through the coupon client. A read shows amount 3. Lock
    // succeeds, after which the read returns null and a second lock fails. Release restores status
    // 1. Consume without a lock fails, while lock then consume sets status 2 with the order
    // number. Release after consume fails, and id -1 cannot be locked.
    @Test
    void cashCouponIsReadLockedReleasedAndConsumedOnce() {
        UserCouponOrderParam param = new UserCouponOrderParam();
        param.setUserCouponId(USER_COUPON);
        param.setOrderNo("O990341");
        param.setOrderTitle("beef noodles");
        assertThat(couponClient.getUserCouponInfo(USER_COUPON).getAmount()).isEqualByComparingTo("3");
        assertThat(couponClient.lockUserCoupon(param).isSuccess()).isTrue();
        // a locked coupon is no longer usable: it is not offered and cannot be locked again
        assertThat(couponClient.getUserCouponInfo(USER_COUPON)).isNull();
        assertThat(couponClient.lockUserCoupon(param).isSuccess()).isFalse();
        assertThat(couponClient.releaseUserCoupon(param).isSuccess()).isTrue();
        assertThat(couponStatus()).isEqualTo(1);
        // consuming needs the lock of an order first
        assertThat(couponClient.consumeUserCoupon(param).isSuccess()).isFalse();
        couponClient.lockUserCoupon(param);
        assertThat(couponClient.consumeUserCoupon(param).isSuccess()).isTrue();
        // After consuming, the record keeps the order number it was spent on, next to status 2.
        assertThat(jdbc.queryForMap("SELECT status, order_no FROM merchant_coupon_receive_record WHERE id = ?", USER_COUPON))
                .containsEntry("status", 2).containsEntry("order_no", "O990341");
        assertThat(couponClient.releaseUserCoupon(param).isSuccess()).isFalse();
        // an id no user holds is refused
        param.setUserCouponId(-1L);
        assertThat(couponClient.lockUserCoupon(param).isSuccess()).isFalse();
    }

    // Opening returns an order whose money is 100, the seeded category's vip_price, and which sits
    // at status 0. The pay callback moves it to 1 and creates one prerogative row for the shop,
    // and a second callback on the same order returns false.
    @Test
    void merchantVipOrderIsOpenedOnceItIsPaid() {
        MerchantOpenVipDTO open = merchantClient.openMerchantVip(SHOP, BOSS);
        assertThat(open.getMoney()).isEqualByComparingTo("100");
        assertThat(jdbc.queryForObject("SELECT status FROM merchant_openvip_order WHERE order_no = ?", Integer.class, open.getOrderNo()))
                .isEqualTo(0);
        assertThat(merchantClient.paySuccessCallback(open.getOrderNo())).isTrue();
        assertThat(jdbc.queryForObject("SELECT status FROM merchant_openvip_order WHERE order_no = ?", Integer.class, open.getOrderNo()))
                .isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM merchant_prerogative_info WHERE merchant_id = ?", Integer.class, SHOP))
                .isEqualTo(1);
        // a repeated callback opens nothing more
        assertThat(merchantClient.paySuccessCallback(open.getOrderNo())).isFalse();
    }

    // Two pay callbacks for one order are made to run at the same moment. A held lock stops both
    // at the prerogative table, and then releases them together. One prerogative row must result.
    @Test
    void twoPayCallbacksForOneVipOrderAtOnceOpenTheVipOnce() throws Exception {
        MerchantOpenVipDTO open = merchantClient.openMerchantVip(SHOP, BOSS);
        // Prerogative rows are cleared after opening, so any row counted at the end comes from the
        // callbacks.
        jdbc.update("DELETE FROM merchant_prerogative_info WHERE merchant_id = ?", SHOP);
        List<FutureTask<MvcResult>> calls = new ArrayList<>();
        // The connection runs with auto-commit off, so the lock from the locking select lasts
        // until the rollback below.
        try (Connection hold = dataSource.getConnection()) {
            // the shop's prerogatives are held locked, so a callback opening the VIP waits there
            hold.setAutoCommit(false);
            // The result set is never read; only the lock this statement takes matters.
            hold.createStatement().executeQuery("SELECT * FROM merchant_prerogative_info WHERE merchant_id = " + SHOP + " FOR UPDATE");
            for (int i = 0; i < 2; i++) {
                // Each callback goes through MockMvc on its own thread, wrapped in a FutureTask,
                // so its result or exception can be collected after the lock is released.
                calls.add(new FutureTask<>(() -> mvc.perform(get("/facade/merchant/paySuccessCallback").param("orderNo", open.getOrderNo())).andReturn()));
                new Thread(calls.get(i)).start();
            }
            // the program's own connections, which need no server privilege to be seen
            String waits = "SELECT COUNT(*) FROM information_schema.PROCESSLIST WHERE DB = DATABASE() AND COMMAND = 'Query'"
                    + " AND INFO LIKE '%merchant_prerogative_info%' AND ID <> CONNECTION_ID()";
            // Polls every 100 ms, up to 100 times (about 10 s), until both callbacks are seen
            // waiting, so the release below lets them run together rather than one after the
            // other.
            for (int i = 0; i < 100 && jdbc.queryForObject(waits, Integer.class) < 2; i++) {
                Thread.sleep(100);
            }
            // Rolling back releases the lock without changing data; closing the connection at the
            // end of the try block follows.
            hold.rollback();
        }
        for (FutureTask<MvcResult> call : calls) {
            // get rethrows a failed request, or a TimeoutException after 10 s, which fails the
            // test.
            call.get(10, TimeUnit.SECONDS);
        }
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM merchant_prerogative_info WHERE merchant_id = ?", Integer.class, SHOP))
                .isEqualTo(1);
    }

    // Read paths. Shop info by id, simple info and goods reached by goods id, and the boss's
    // merchant link all come from the seeded rows. A lottery is then bound to area 990300, and its
    // lookup by that area must answer with the lottery's current_phase_id 990362.
    @Test
    void merchantInfoAndLotteryAreRead() {
        assertThat(merchantInfoClient.getMerchantInfo(SHOP).getMerchantName()).isEqualTo("noodle shop");
        // Simple info is found by goods id, so it must resolve the goods' merchant_id to the shop
        // and carry the shop's mobile and name.
        com.zennerix.localnews.market.model.vo.MerchantInfoSimpleVO simple = goodsClient.getMerchantInfoSimpleInfo(GOODS);
        assertThat(simple.getMobile()).isEqualTo("13800000001");
        // the order detail names the shop
        assertThat(simple.getMerchantId()).isEqualTo(SHOP);
        assertThat(simple.getMerchantName()).isEqualTo("noodle shop");
        assertThat(goodsClient.getMerchantGoodsById(GOODS).getMerchantName()).isEqualTo("noodle shop");
        com.zennerix.localnews.dto.MerchantUserDTO boss = merchantClient.getUserMerchantInfo(BOSS);
        assertThat(boss.getMerchantId()).isEqualTo(SHOP);
        assertThat(boss.getMerchantStatus()).isEqualTo(1);

        // Area links are deleted before the lottery, and the phase separately, so the inserts
        // below start from none of the three.
        jdbc.update("DELETE FROM merchant_lottery_area WHERE lottery_id = 990361");
        jdbc.update("DELETE FROM merchant_lottery WHERE id = 990361");
        jdbc.update("DELETE FROM merchant_lottery_phase WHERE id = 990362");
        jdbc.update("INSERT INTO merchant_lottery (id, current_phase_id, enable, global_flag, title, sort_order) "
                + "VALUES (990361, 990362, 1, 0, 'a bowl a day', 2000000000)");
        jdbc.update("INSERT INTO merchant_lottery_phase (id, lottery_id, phase_num, status, create_time) VALUES (990362, 990361, 4, 1, NOW())");
        jdbc.update("INSERT INTO merchant_lottery_area (id, lottery_id, area_code) VALUES (990363, 990361, '990300')");
        assertThat(merchantClient.getLotteryInfo("990300").getPhaseId()).isEqualTo(990362L);
    }
}
