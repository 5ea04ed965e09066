/*
 * Checks that the Feign clients of the quartz, admin and user modules reach this program's own
 * facade handlers. ribbon.listOfServers points every client at the local port, so each client call
 * travels over HTTP back into the same application. The tests then assert on the resulting
 * database rows, Redis keys and spied collaborators. Rows use the fixed ids U1 and U2 and are
 * deleted before they are seeded, so reruns start from a known state. Asynchronous effects are
 * waited for with await, and activity.sign.open-demand-size=2 lets the two seeded signers open a
 * sign board.
 */
package com.zennerix.localnews.shared;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.admin.integration.WithdrawIntegrationService;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.integration.PushMsgIntegrationService;
import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.payment.pay.WithdrawProxySerivce;
import com.zennerix.localnews.payment.vo.WithdrawFlow;
import com.zennerix.localnews.quartz.timer.SyncNocificationTask;
import com.zennerix.localnews.quartz.timer.SyncSignRankingTask;
import com.zennerix.localnews.thirdparty.param.AdvertCallbackCommonParam;
import com.zennerix.localnews.user.integration.InviteRelationIntegrationService;
import com.zennerix.localnews.user.integration.OrderIntegrationService;
import com.zennerix.localnews.user.model.order.RebateUpParam;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Calls other parts make over Feign to the activity, advert, withdraw-manage and commission-order facades: each
 * reaches its handler in the program instead of ending in a fallback.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"common.config.enableRequestSign=false", "ribbon.listOfServers=127.0.0.1:${local.server.port}",
                "spring.main.lazy-initialization=true", "activity.sign.open-demand-size=2"})
@AutoConfigureMockMvc
class FacadeRoutesJobsTest {

    // Large fixed ids, unlikely to clash with real users; each case deletes the rows it needs
    // before inserting them.
    private static final long U1 = 931_000_000_001L;
    private static final long U2 = 931_000_000_002L;
    // SIGN_LOCATION begins with SIGN_AREA. Sign records carry the area code, while the board flag
    // lives on the location row.
    private static final String SIGN_AREA = "913100";
    private static final String SIGN_LOCATION = "913100000000";

    // Used to build an advert callback URL that leads back to this program.
    @LocalServerPort
    private int port;
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private StringRedisTemplate redis;
    // Writes values under the key format the services themselves build, including serialised
    // objects such as the advert callback.
    @Autowired
    private RedisStringAdapter redisStringAdapter;
    /** Created eagerly in a real run; services look beans up through it. */
    @Autowired
    private SpringContextHolder springContextHolder;
    // Selected by bean name.
    @Autowired
    @Qualifier("quartzSyncSignRankingTask")
    private SyncSignRankingTask syncSignRankingTask;
    @Autowired
    private SyncNocificationTask syncNocificationTask;
    @Autowired
    private WithdrawIntegrationService adminWithdrawIntegrationService;
    // The quartz module's own WithdrawIntegrationService, which is a different type from the admin
    // one above.
    @Autowired
    private com.zennerix.localnews.quartz.integration.WithdrawIntegrationService quartzWithdrawIntegrationService;
    @Autowired
    private OrderIntegrationService userOrderIntegrationService;
    @Autowired
    private InviteRelationIntegrationService inviteRelationIntegrationService;
    // A spy, so pushes still run and the call can be captured; Spring resets it after each test.
    @SpyBean
    private PushMsgIntegrationService pushMsgIntegrationService;
    // Counts withdraw and queryWithdraw calls while the real proxy still handles them.
    @SpyBean
    private WithdrawProxySerivce withdrawProxySerivce;

    // Polls up to 100 times at 200 ms, about 20 seconds, then asserts once more so that a timeout
    // fails with the condition false.
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(200);
        }
        assertThat(done.getAsBoolean()).isTrue();
    }

    // Runs the sign ranking task and then the notification task synchronously through service(),
    // each reaching the activity facade.
    @Test
    void quartzSignTasksOpenTheBoardAndRemindThroughTheActivityFacade() {
        jdbc.update("delete from location where code = ?", SIGN_LOCATION);
        jdbc.update("insert into location (code, name, level, enable_community_content, enable_sign_board, status) values (?, '签到市', 2, 1, 0, 1)",
                SIGN_LOCATION);
        jdbc.update("delete from user where id in (?, ?)", U1, U2);
        jdbc.update("insert into user (id, nickname, head_img, state) values (?, '甲', 'a.png', 1), (?, '乙', 'b.png', 1)", U1, U2);
        jdbc.update("delete from b_sign_record_3 where user_id in (?, ?)", U1, U2);
        // Two signers in SIGN_AREA, dated yesterday with sign_day 5 and 4, meet the open demand
        // size of 2.
        jdbc.update("insert into b_sign_record_3 (id, user_id, sign_date, sign_day, sign_reward, fill_sign, area_code) values"
                + " (?, ?, date_sub(now(), interval 1 day), 5, 0, 0, ?), (?, ?, date_sub(now(), interval 1 day), 4, 0, 0, ?)",
                U1, U1, SIGN_AREA, U2, U2, SIGN_AREA);
        // Clearing the ranking makes the size check count only what this run's task writes.
        redis.delete("activity:sign:ranking:" + SIGN_AREA);

        // The task flips enable_sign_board from 0 to 1 and puts both signers into the ranking
        // sorted set.
        assertThat(syncSignRankingTask.service().isSuccess()).isTrue();
        assertThat(jdbc.queryForObject("select enable_sign_board from location where code = ?", Integer.class, SIGN_LOCATION)).isEqualTo(1);
        assertThat(redis.opsForZSet().size("activity:sign:ranking:" + SIGN_AREA)).isEqualTo(2);

        // The notification set for yesterday is keyed by the date; its members are the users to
        // remind.
        String yesterday = "activity:sign:notification:" + LocalDate.now().minusDays(1);
        redis.opsForSet().add(yesterday, String.valueOf(U1));
        syncNocificationTask.service();
        ArgumentCaptor<PushMessage> message = ArgumentCaptor.forClass(PushMessage.class);
        // verify without times expects exactly one push, and the captured message must address U1.
        verify(pushMsgIntegrationService).pushMsg(message.capture());
        assertThat(message.getValue().getUserIds()).contains(String.valueOf(U1));
        // Removed so the member does not leak into later runs on the same day.
        redis.opsForSet().remove(yesterday, String.valueOf(U1));
    }

    // Registering by phone records the first-login mission, and consumes the advert callback
    // stored for the device.
    @Test
    void registrationCompletesTheFirstLoginMissionAndTriggersTheDevicesAdvert() throws Exception {
        String phone = "13900993101";
        String devcId = "9310001";
        jdbc.update("delete from user_auth where identifier = ?", phone);
        jdbc.update("delete from user where phone = ?", phone);
        // All task_type 1 tasks are deleted so that the seeded task 931001 is the only first-login
        // mission.
        jdbc.update("delete from b_daily_task where task_type = 1");
        jdbc.update("insert into b_daily_task (id, name, type, task_type, reward, number, sort, state, area_code, applet_type)"
                + " values (931001, '首次登录', 1, 1, 50, 1, 1, 1, null, 'APP')");
        // The SMS code is stored where the registration handler looks it up, under the template
        // for type 2 plus the phone, for 600 seconds.
        redisStringAdapter.set(com.zennerix.localnews.mq.common.constant.RedisConfig.MESSAGE_SMS.copy()
                .appendKey(SmsTemplateEnum.getTemplateByType((byte) 2).name().toLowerCase() + ":" + phone), "4321", 600L);
        // The generated key is kept so the test can later check that it was removed.
        String advertKey = RedisConfig.AD_CALLBACK.copy().appendKey(devcId).gen();
        // The callback points at this program's port, and its timestamp one second back makes it
        // earlier than the registration.
        redisStringAdapter.set(RedisConfig.AD_CALLBACK.copy().appendKey(devcId), AdvertCallbackCommonParam.builder().type("AIQIYI")
                .callback("http://127.0.0.1:" + port + "/aiqiyi-click?id=1").timestamp(System.currentTimeMillis() - 1000).build(), 600L);

        mvc.perform(post("/api/login/registerBindingPhone").param("phone", phone).param("code", "4321").param("type", "1")
                        .param("platform", "1").param("curVer", "3.2.0").param("chnl", "web").param("devcId", devcId)
                        .param("cliTime", "1").param("version", "1"))
                .andExpect(jsonPath("$.code").value(0));
        Long userId = jdbc.queryForObject("select id from user where phone = ?", Long.class, phone);

        // The mission record appears asynchronously, so the test waits for exactly one row in
        // state 1.
        await(() -> jdbc.queryForObject("select count(*) from b_novice_task_record where user_id = ? and task_id = 931001 and state = 1",
                Integer.class, userId) == 1);
        // Deleting the key is how the program marks the device's advert callback as handled.
        await(() -> !redis.hasKey(advertKey));
    }

    // The admin console's payout of a seeded WeChat withdrawal is refused, and the quartz query
    // afterwards calls only queryWithdraw on the proxy.
    @Test
    void consoleWithdrawalIsRefusedByWechatAndTheQuartzQueryOnlyQueries() {
        String orderNo = "W31" + System.nanoTime();
        jdbc.update("insert into withdraw_flow (user_id, order_no, amount, pay_account, withdraw_type, state, client_ip, create_time)"
                + " values (?, ?, 1.50, 'openid-31', 1, 2, '127.0.0.1', now())", U1, orderNo);
        // Maps the seeded row into the admin module's WithdrawFlow, because userWithdraw takes
        // that type.
        WithdrawFlow flow = jdbc.queryForObject("select id, user_id, order_no, amount, pay_account, withdraw_type, state, client_ip from withdraw_flow"
                + " where order_no = ?", (rs, i) -> {
            WithdrawFlow f = new WithdrawFlow();
            f.setId(rs.getLong("id"));
            f.setUserId(rs.getLong("user_id"));
            f.setOrderNo(rs.getString("order_no"));
            f.setAmount(rs.getBigDecimal("amount"));
            f.setPayAccount(rs.getString("pay_account"));
            f.setWithdrawType(rs.getByte("withdraw_type"));
            f.setState(rs.getByte("state"));
            f.setClientIp(rs.getString("client_ip"));
            return f;
        }, orderNo);

        Message message = adminWithdrawIntegrationService.userWithdraw(flow);
        assertThat(message.isSuccess()).isFalse();
        assertThat(jdbc.queryForMap("select state, remark from withdraw_flow where order_no = ?", orderNo))
                .containsEntry("state", 4).containsEntry("remark", "NOTENOUGH");

        // The quartz module uses its own WithdrawFlow type, so it is filled separately.
        com.zennerix.localnews.quartz.vo.WithdrawFlow query = new com.zennerix.localnews.quartz.vo.WithdrawFlow();
        query.setUserId(U1);
        query.setOrderNo(orderNo);
        query.setWithdrawType((byte) 1);
        quartzWithdrawIntegrationService.queryWithdraw(query);
        verify(withdrawProxySerivce).queryWithdraw(argThat(f -> orderNo.equals(f.getOrderNo())));
        // The single withdraw call is the console's. The query added none, because the spy is
        // reset between tests.
        verify(withdrawProxySerivce, times(1)).withdraw(any());
    }

    @Test
    void consoleRefundOfAPaidOrderReachesAlipayWhichRefusesTheTradeItNeverSawPaid() throws Exception {
        String paymentNum = "P31" + System.nanoTime();
        jdbc.update("insert into payment_order (payment_num, user_id, amount, pay_type, status, order_type, trade_no, create_time)"
                + " values (?, ?, 9.90, 2, 3, 'userVip', ?, now())", paymentNum, U1, "T" + paymentNum);
        Long orderId = jdbc.queryForObject("select id from payment_order where payment_num = ?", Long.class, paymentNum);

        // fullAmount true refunds the whole 9.90; the refusal returns result false.
        mvc.perform(post("/api/admin/activationCard/refund").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"orderId\":" + orderId + ",\"fullAmount\":true,\"remark\":\"vip\"}"))
                .andExpect(jsonPath("$.result").value(false));
        Map<String, Object> refund = jdbc.queryForMap("select status, refund_fee, remark from user_payorder_refund where payment_num = ?",
                paymentNum);
        // The refund row keeps status 7 with the console's remark, and the order stays at status
        // 3.
        assertThat(refund).containsEntry("status", 7).containsEntry("remark", "vip");
        assertThat((BigDecimal) refund.get("refund_fee")).isEqualByComparingTo("9.90");
        assertThat(jdbc.queryForObject("select status from payment_order where id = ?", Integer.class, orderId)).isEqualTo(3);
    }

    // Both invite-relation client reads reach the user facade and return data built from the
    // seeded user.
    @Test
    void theUserPartsInviteRelationClientGetsTheShareMessageAndTheApprenticeInfo() {
        jdbc.update("delete from user where id = ?", U1);
        jdbc.update("insert into user (id, nickname, head_img, state) values (?, '甲', 'a.png', 1)", U1);

        assertThat(inviteRelationIntegrationService.getShareMessage(U1, (byte) 1).getResult().getSortUrl()).isNotEmpty();
        // The nickname comes from the user row inserted above.
        assertThat(inviteRelationIntegrationService.getApprenticeInfo(U1, (byte) 2).getResult().getNickName()).isEqualTo("甲");
    }

    // Adding a relation and updating the awaken state are separate calls, each reporting one
    // changed row.
    @Test
    void theUserPartsInviteRelationClientAddsARelationAndUpdatesTheAwakenStateApart() {
        jdbc.update("delete from b_invite_relation where user_id = ?", U2);

        assertThat(inviteRelationIntegrationService.addInviteRelation(U2, U1)).isEqualTo(1);
        // awaken_state is set to 20 directly, so the update call has a state to change.
        jdbc.update("update b_invite_relation set awaken_state = 20 where user_id = ?", U2);
        assertThat(inviteRelationIntegrationService.updateUserAwakenState(U2)).isEqualTo(1);
        // containsExactly also proves that only one relation row exists for U2 and U1.
        assertThat(jdbc.queryForList("select awaken_state from b_invite_relation where user_id = ? and up_user_id = ?", Integer.class, U2, U1))
                .containsExactly(10);
    }

    // rebateUp moves only frozen profits whose order_status is 0 out of wait_upgrade_earnings and
    // into no_settlement_cash, and a second call changes nothing.
    @Test
    void rebateUpMovesTheValidFrozenCommissionsOnceIntoTheUnsettledEarnings() {
        jdbc.update("delete from market_order_profit where user_id = ?", U2);
        jdbc.update("delete from user_account where user_id = ?", U2);
        jdbc.update("insert into user_account (id, user_id, team_earnings, total_cash, wait_upgrade_earnings) values (?, ?, 8, 8, 8)", U2, U2);
        // Profit 5.00 has order_status 0 and profit 3.00 has order_status 2; both start frozen.
        jdbc.update("insert into market_order_profit (order_id, order_sn, user_id, type, profit_amount, order_status, freeze) values"
                + " (931001, 'S931001', ?, 'SHARE', 5.00, 0, 1), (931002, 'S931002', ?, 'SHARE', 3.00, 2, 1)", U2, U2);
        jdbc.update("delete from user_earnings where user_id = ?", U2);
        // The earnings row for order 931001 starts at status 0 with the same 5.00 commission.
        jdbc.update("insert into user_earnings (id, user_id, relation_id, status, commission) values (931001, ?, 931001, 0, 5.00)", U2);
        RebateUpParam param = new RebateUpParam();
        param.setUserId(U2);

        assertThat(userOrderIntegrationService.rebateUp(param).isSuccess()).isTrue();
        // The repeat call checks that the move happens only once; the totals below would double
        // otherwise.
        userOrderIntegrationService.rebateUp(param);

        Map<String, Object> account = jdbc.queryForMap("select wait_upgrade_earnings, no_settlement_cash, team_earnings from user_account"
                + " where user_id = ?", U2);
        // 8 minus the 5.00 moved leaves 3; the 3.00 profit with order_status 2 stays waiting.
        assertThat((BigDecimal) account.get("wait_upgrade_earnings")).isEqualByComparingTo("3");
        assertThat((BigDecimal) account.get("no_settlement_cash")).isEqualByComparingTo("5");
        // team_earnings is untouched by the move.
        assertThat((BigDecimal) account.get("team_earnings")).isEqualByComparingTo("8");
        // Ordered by order_id, so 0 belongs to 931001, which was unfrozen, and 1 to 931002, which
        // is still frozen.
        assertThat(jdbc.queryForList("select freeze from market_order_profit where user_id = ? order by order_id", Integer.class, U2))
                .containsExactly(0, 1);
        assertThat(jdbc.queryForObject("select status from user_earnings where id = 931001", Integer.class)).isEqualTo(1);
    }
}
