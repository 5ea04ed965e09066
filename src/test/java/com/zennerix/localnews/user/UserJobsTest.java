/*
 * Integration tests that drive the user module through its HTTP routes, services and scheduled
 * tasks against a live MariaDB, Redis and message broker. Each test seeds rows with JdbcTemplate
 * or Redis adapters, calls a route through MockMvc or a bean directly, then checks the JSON reply
 * and the stored rows or cache entries. setUp runs before every test: it recreates the user row
 * USER_ID, removes UNKNOWN_ID, rebuilds the two-level warm table and drops both ids from the user
 * caches, so each test reads fresh database state. Tests that add rows beyond setUp's reach remove
 * them in finally blocks.
 */
package com.zennerix.localnews.user;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.user.account.impl.context.AccountActionContext;
import com.zennerix.localnews.user.account.impl.rule.TempCashEnoughRule;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.event.LogoutActionEvent;
import com.zennerix.localnews.user.timer.FixUserInviteHistoryTitleTask;
import com.zennerix.localnews.user.param.AccountActionParam;
import com.zennerix.localnews.user.service.UserService;
import com.zennerix.localnews.user.login.UserAuthService;
import com.zennerix.localnews.user.vo.UserAccount;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import com.google.common.eventbus.EventBus;
import com.xxl.job.core.biz.model.ReturnT;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.messaging.Message;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.support.ChannelInterceptor;
import org.springframework.messaging.support.InterceptableChannel;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.http.MediaType;

/**
 * User part jobs against MariaDB and Redis: the user-info facade, the warm level endpoint, and the
 * UserService bean the request interceptors use.
 */
@SpringBootTest(classes = LocalnewsApplication.class, properties = {
        "spring.main.lazy-initialization=true",
        "common.config.enableRequestSign=false",
        "mybatis-plus.mapper-locations=classpath*:mapper/user/*.xml,classpath*:mapper/base/*.xml",
        // a queue of its own: other programs on the shared broker don't take this run's medal messages
        "spring.cloud.stream.bindings.userMedalInput.group="
})
@AutoConfigureMockMvc
@org.springframework.context.annotation.Import(UserJobsTest.EagerListeners.class)
class UserJobsTest {

    /** The medal counter listener is created eagerly, as in a real run, so its stream listener is bound. */
    @org.springframework.boot.test.context.TestConfiguration
    static class EagerListeners {
        /**
         * Spring Boot's lazy-initialization processor skips every bean whose type matches this
         * filter, so the medal counter listener is built at startup even though the
         * lazy-initialization property is on for all other beans.
         */
        @org.springframework.context.annotation.Bean
        static org.springframework.boot.LazyInitializationExcludeFilter eagerMedalListener() {
            return org.springframework.boot.LazyInitializationExcludeFilter.forBeanTypes(
                    com.zennerix.localnews.user.medal.msg.listener.UserMedalCounterListenerService.class);
        }
    }

    // Id of the user row that setUp deletes and inserts again before each test, with nickname
    // 'tester', phone 13800000009, job title 'cook' and company 'Acme'. Most tests read or change
    // only this row.
    private static final long USER_ID = 990001L;

    // setUp deletes this user row and its cache entries, so each test starts with the id absent.
    // Some tests read it as a user who does not exist; others insert it as a second user, such as
    // an invitee or a talent's child.
    private static final long UNKNOWN_ID = 990099L;

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private org.springframework.context.ApplicationContext applicationContext;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private UserService userService;

    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;

    @Autowired
    private RedisStringAdapter redisStringAdapter;

    // Sorted-set adapter for the per-area rank caches; a null reverseRank means the member is no
    // longer in that set.
    @Autowired
    private com.zennerix.newidea.component.redis.RedisZSetAdapter zset;

    @Autowired
    private UserAuthService userAuthService;

    /** Created eagerly in a real run; the account handlers look their services up through it. */
    @Autowired
    private com.zennerix.newidea.component.tools.SpringContextHolder springContextHolder;

    // Run directly with a null parameter in the invite-title test, not through the job scheduler.
    @Autowired
    private FixUserInviteHistoryTitleTask fixUserInviteHistoryTitleTask;

    // Posting an event here runs the user-action subscribers; the location and logout tests post
    // events on it directly instead of going through a route.
    @Autowired
    private EventBus userActionEventBus;

    // The qualifier selects the output channel bean by this name; the logout test adds a capturing
    // interceptor to it.
    @Autowired
    @Qualifier("logoutActionOutput")
    private MessageChannel logoutActionOutput;

    @BeforeEach
    void setUp() {
        // Deleting before inserting lets a rerun over a database a failed run left behind insert
        // the same fixed id without a duplicate-key error.
        jdbcTemplate.update("DELETE FROM user WHERE id IN (?, ?)", USER_ID, UNKNOWN_ID);
        jdbcTemplate.update("INSERT INTO user (id, nickname, head_img, phone, state, job_title, company) "
                + "VALUES (?, 'tester', 'http://img.test/a.png', '13800000009', 1, 'cook', 'Acme')", USER_ID);
        jdbcTemplate.update("DELETE FROM user_warm_value_flow WHERE user_id = ?", USER_ID);
        // The level table is emptied and filled with only two levels, level 1 from 0 and level 2
        // from 100, so the warm-level test knows exactly where the threshold lies.
        jdbcTemplate.update("DELETE FROM user_warm_level");
        jdbcTemplate.update("INSERT INTO user_warm_level (level, min_value, level_url) VALUES (1, 0, 'l1'), (2, 100, 'l2')");
        // Both ids are dropped from the info hash and the cached-info string, so the next read of
        // either user must go to the database and sees the row just inserted.
        for (long id : new long[]{USER_ID, UNKNOWN_ID}) {
            redisHashMapAdapter.remove(RedisConfig.USER_INFO, String.valueOf(id));
            redisStringAdapter.remove(RedisConfig.USER_CACHE_INFO.copy().appendKey(id));
        }
    }

    @Test
    void userInfoFacadeLoadsTheUserFromTheDatabase() throws Exception {
        // industry is expected as "Acmecook", the company followed directly by the job title of
        // the seeded row; isVip and talentLevel are 0 because the row sets neither.
        mockMvc.perform(get("/facade/user/info").param("userId", String.valueOf(USER_ID)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.nickname").value("tester"))
                .andExpect(jsonPath("$.industry").value("Acmecook"))
                .andExpect(jsonPath("$.isVip").value(0))
                .andExpect(jsonPath("$.talentLevel").value(0));
    }

    @Test
    void nickNameAndHeadImgComeFromTheUserWithNoMerchantBehindIt() throws Exception {
        // merchantStatus 0 is the reply for a user with no merchant, as the seeded user has none.
        mockMvc.perform(get("/api/user/getNickNameAndHeadImg").param("currentUserId", String.valueOf(USER_ID)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result.nickname").value("tester"))
                .andExpect(jsonPath("$.result.headImg").value("http://img.test/a.png"))
                .andExpect(jsonPath("$.result.merchantStatus").value(0));
    }

    @Test
    void authFacadeFindsTheBoundWechatIdentityAndRefusesASecondBinding() throws Exception {
        jdbcTemplate.update("DELETE FROM user_auth WHERE user_id = ?", USER_ID);
        // Binds the union id under auth type 3; the user_auth rows are cleared first so the
        // binding is new.
        userAuthService.addUserAuth((byte) 3, USER_ID, "union-990001", null);
        mockMvc.perform(get("/facade/user/auth/info/unionId").param("unionId", "union-990001"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.userId").value(USER_ID));
        // isSuccess is false for a union id already bound under type 3 and true for one not bound
        // at all.
        assertThat(userAuthService.checkBindExist((byte) 3, "union-990001").isSuccess()).isFalse();
        assertThat(userAuthService.checkBindExist((byte) 3, "union-other").isSuccess()).isTrue();
        // False because no official-account follow record exists for this user.
        assertThat(userAuthService.isFocusOfficialAccount(USER_ID)).isFalse();
    }

    @Test
    void pointMallGoldIsAddedDeductedAndGivenBackOnAFailedOrder() throws Exception {
        // The balance flow starts from no account row and no gold flows, so the totals checked
        // below come only from these calls.
        jdbcTemplate.update("DELETE FROM user_account WHERE user_id = ?", USER_ID);
        jdbcTemplate.update("DELETE FROM user_gold_flow WHERE user_id = ?", USER_ID);
        // Every request uses the same order number o1; only the point amount and status change
        // between calls.
        String gold = "{\"appUid\":\"" + USER_ID + "\",\"point\":%d,\"orderNum\":\"o1\",\"status\":\"%s\"}";
        mockMvc.perform(post("/facade/account/balance/add").contentType(MediaType.APPLICATION_JSON)
                .content(String.format(gold, 50, "ok"))).andExpect(status().isOk());
        // 80 points is more than the 50 just added, so the deduction is refused and the balance
        // stays 50.
        mockMvc.perform(post("/facade/account/balance/deduct").contentType(MediaType.APPLICATION_JSON)
                .content(String.format(gold, 80, "ok"))).andExpect(content().string("false"));
        mockMvc.perform(post("/facade/account/balance/deduct").contentType(MediaType.APPLICATION_JSON)
                .content(String.format(gold, 30, "ok"))).andExpect(content().string("true"));
        // 50 added minus 30 deducted leaves 20.
        mockMvc.perform(get("/facade/account/balance").param("userId", String.valueOf(USER_ID)))
                .andExpect(content().string("20"));
        // Confirming order o1 with status "fail" gives the 30 deducted points back: 20 + 30 = 50.
        mockMvc.perform(post("/facade/account/balance/confirm").contentType(MediaType.APPLICATION_JSON)
                .content(String.format(gold, 30, "fail"))).andExpect(status().isOk());
        mockMvc.perform(get("/facade/account/balance").param("userId", String.valueOf(USER_ID)))
                .andExpect(content().string("50"));
        // The flow rows add up to the balance: +50 added, -30 deducted, +30 returned = 50.
        assertThat(jdbcTemplate.queryForObject("SELECT SUM(amount) FROM user_gold_flow WHERE user_id = ?",
                Integer.class, USER_ID)).isEqualTo(50);
    }

    @Test
    void inviteNumCountsTheInviteesOfTheUser() throws Exception {
        // The first two rows have USER_ID as inviter and the third has it as the invitee, so the
        // count of 2 shows only rows where the user invited someone are counted.
        jdbcTemplate.update("DELETE FROM user_invite_history WHERE id IN (990101, 990102, 990103)");
        jdbcTemplate.update("INSERT INTO user_invite_history (id, user_id, invite_user_id) VALUES "
                + "(990101, 990201, ?), (990102, 990202, ?), (990103, ?, 990203)", USER_ID, USER_ID, USER_ID);
        mockMvc.perform(get("/facade/user/invite/getInviteNumByUserId").param("userId", String.valueOf(USER_ID)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.inviteNum").value(2))
                .andExpect(jsonPath("$.nickname").value("tester"));
    }

    @Test
    void warmValueInfoSumsTheFlowsAndPicksTheReachedLevel() throws Exception {
        // 60 + 39 = 99 warm points, one short of level 2's minimum of 100, so level 1 is expected.
        jdbcTemplate.update("INSERT INTO user_warm_value_flow (user_id, warm_value, type) VALUES (?, 60, 'REGISTER'), (?, 39, 'COMMENT')",
                USER_ID, USER_ID);
        mockMvc.perform(get("/v1/user/warmLevel/getUserWarmValueInfo").param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.result.warmValue").value(99))
                .andExpect(jsonPath("$.result.level").value(1));

        // One more point makes 100, exactly level 2's min_value, so a sum equal to the minimum
        // reaches the level.
        jdbcTemplate.update("INSERT INTO user_warm_value_flow (user_id, warm_value, type) VALUES (?, 1, 'COMMENT')", USER_ID);
        mockMvc.perform(get("/v1/user/warmLevel/getUserWarmValueInfo").param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.result.warmValue").value(100))
                .andExpect(jsonPath("$.result.level").value(2));
    }

    @Test
    void authCodesAreSetAndClearedAsBitsOfTheUsersCombinedCode() throws Exception {
        jdbcTemplate.update("DELETE FROM user_auth_code WHERE user_id = ?", USER_ID);
        redisHashMapAdapter.remove(com.zennerix.localnews.auth.constant.AuthRedisKey.USER_AUTH_CODE, String.valueOf(USER_ID));
        // Each auth code is stored as one bit of a combined number, bit number equal to the code.
        String auth = "{\"userId\":" + USER_ID + ",\"authCode\":%d}";
        mockMvc.perform(post("/facade/user/auth/code/add/auth").contentType(MediaType.APPLICATION_JSON)
                .content(String.format(auth, 1))).andExpect(content().string("true"));
        mockMvc.perform(post("/facade/user/auth/code/add/auth").contentType(MediaType.APPLICATION_JSON)
                .content(String.format(auth, 4))).andExpect(content().string("true"));
        // Codes 1 and 4 set bits 1 and 4: 2 + 16 = 18.
        assertThat(jdbcTemplate.queryForObject("SELECT auth_combine_code FROM user_auth_code WHERE user_id = ?",
                String.class, USER_ID)).isEqualTo("18");
        mockMvc.perform(post("/facade/user/auth/code/del/auth").contentType(MediaType.APPLICATION_JSON)
                .content(String.format(auth, 1))).andExpect(content().string("true"));
        // Clearing code 1 removes bit 1: 18 - 2 = 16.
        assertThat(jdbcTemplate.queryForObject("SELECT auth_combine_code FROM user_auth_code WHERE user_id = ?",
                String.class, USER_ID)).isEqualTo("16");
    }

    @Test
    void removingARoleTakesItsCodeAndTheResourcesGrantedUnderIt() throws Exception {
        // Starts from a user with no roles, codes or resources in the database or the code cache,
        // so the combined code below comes only from this test.
        startWithoutRoles();
        jdbcTemplate.update("DELETE FROM user_role_auth WHERE id = 990501");
        // Maps role FORUM_ADMIN to auth code 8; adding the role to the user then sets bit 8 of the
        // combined code.
        jdbcTemplate.update("INSERT INTO user_role_auth (id, role_code, auth_code) VALUES (990501, 'FORUM_ADMIN', 8)");
        String role = "{\"userId\":" + USER_ID + ",\"roleCode\":\"FORUM_ADMIN\"}";
        try {
            mockMvc.perform(post("/facade/user/auth/code/add/role").contentType(MediaType.APPLICATION_JSON).content(role))
                    .andExpect(content().string("true"));
            mockMvc.perform(post("/facade/user/auth/code/add/resource").contentType(MediaType.APPLICATION_JSON)
                    .content("{\"userId\":" + USER_ID + ",\"authCode\":8,\"resourceId\":\"forum-1\"}"))
                    .andExpect(content().string("true"));
            // The resource forum-1 is stored against code 8, which the user holds through the
            // role.
            assertThat(jdbcTemplate.queryForList("SELECT auth_id FROM user_auth_id WHERE user_id = ? AND auth_code = 8",
                    String.class, USER_ID)).containsExactly("forum-1");
            // Bit 8 alone: 2^8 = 256.
            assertThat(jdbcTemplate.queryForObject("SELECT auth_combine_code FROM user_auth_code WHERE user_id = ?",
                    String.class, USER_ID)).isEqualTo("256");

            // Removing the role clears its user_role row, every resource stored under its code and
            // its bit, leaving 0.
            mockMvc.perform(post("/facade/user/auth/code/remove/role").contentType(MediaType.APPLICATION_JSON).content(role))
                    .andExpect(content().string("true"));
            assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM user_role WHERE user_id = ?", Integer.class, USER_ID)).isZero();
            assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM user_auth_id WHERE user_id = ?", Integer.class, USER_ID)).isZero();
            assertThat(jdbcTemplate.queryForObject("SELECT auth_combine_code FROM user_auth_code WHERE user_id = ?",
                    String.class, USER_ID)).isEqualTo("0");
        } finally {
            // The role mapping row is shared test data outside setUp, so it is deleted even when
            // an assertion fails.
            jdbcTemplate.update("DELETE FROM user_role_auth WHERE id = 990501");
        }
    }

    @Test
    void removingOneOfTwoRolesKeepsTheCodeAndResourcesTheOtherRoleGrants() throws Exception {
        startWithoutRoles();
        jdbcTemplate.update("DELETE FROM user_role_auth WHERE id IN (990501, 990502)");
        // Both roles grant the same auth code 8, so removing one must leave the bit and the
        // resource that the other still grants.
        jdbcTemplate.update("INSERT INTO user_role_auth (id, role_code, auth_code) VALUES (990501, 'FORUM_ADMIN', 8), (990502, 'CHAT_ROOM_ADMIN', 8)");
        String role = "{\"userId\":" + USER_ID + ",\"roleCode\":\"%s\"}";
        try {
            for (String code : new String[]{"FORUM_ADMIN", "CHAT_ROOM_ADMIN"}) {
                mockMvc.perform(post("/facade/user/auth/code/add/role").contentType(MediaType.APPLICATION_JSON)
                        .content(String.format(role, code))).andExpect(content().string("true"));
            }
            mockMvc.perform(post("/facade/user/auth/code/add/resource").contentType(MediaType.APPLICATION_JSON)
                    .content("{\"userId\":" + USER_ID + ",\"authCode\":8,\"resourceId\":\"forum-1\"}"))
                    .andExpect(content().string("true"));
            mockMvc.perform(post("/facade/user/auth/code/remove/role").contentType(MediaType.APPLICATION_JSON)
                    .content(String.format(role, "FORUM_ADMIN"))).andExpect(content().string("true"));
            // Still 256: CHAT_ROOM_ADMIN keeps code 8 set after FORUM_ADMIN is removed.
            assertThat(jdbcTemplate.queryForObject("SELECT auth_combine_code FROM user_auth_code WHERE user_id = ?",
                    String.class, USER_ID)).isEqualTo("256");
            assertThat(jdbcTemplate.queryForList("SELECT auth_id FROM user_auth_id WHERE user_id = ?", String.class, USER_ID))
                    .containsExactly("forum-1");
        } finally {
            jdbcTemplate.update("DELETE FROM user_role_auth WHERE id IN (990501, 990502)");
        }
    }

    /** The user holds no role, code or resource, in the database and in the code cache. */
    private void startWithoutRoles() {
        // The code cache entry is removed along with the three tables, so no stale combined code
        // is read back from Redis.
        jdbcTemplate.update("DELETE FROM user_role WHERE user_id = ?", USER_ID);
        jdbcTemplate.update("DELETE FROM user_auth_id WHERE user_id = ?", USER_ID);
        jdbcTemplate.update("DELETE FROM user_auth_code WHERE user_id = ?", USER_ID);
        redisHashMapAdapter.remove(com.zennerix.localnews.auth.constant.AuthRedisKey.USER_AUTH_CODE, String.valueOf(USER_ID));
    }

    @Test
    void thePhoneCheckFindsTheUserWhoHoldsThePhone() throws Exception {
        // The phone is the one setUp gives the seeded user.
        mockMvc.perform(get("/api/user/userPhone").param("phone", "13800000009")).andExpect(jsonPath("$.result").value(true));
    }

    @Test
    void talentSuperiorInfoNamesTheInviterAndItsTalentLevel() throws Exception {
        jdbcTemplate.update("DELETE FROM user_talent_invite_history WHERE user_id = ?", UNKNOWN_ID);
        // The inviter's talent level is set to 3 so the reply shows it is read from the inviter's
        // user row.
        jdbcTemplate.update("UPDATE user SET talent_level = 3 WHERE id = ?", USER_ID);
        // UNKNOWN_ID is recorded as invited by USER_ID, with 990302 as the inviter's own superior.
        jdbcTemplate.update("INSERT INTO user_talent_invite_history (id, user_id, invite_user_id, invite_super_user_id) "
                + "VALUES (990301, ?, ?, 990302)", UNKNOWN_ID, USER_ID);
        mockMvc.perform(get("/facade/user/talent/getSuperiorInfo").param("userId", String.valueOf(UNKNOWN_ID)))
                .andExpect(jsonPath("$.superiorUserId").value(USER_ID))
                .andExpect(jsonPath("$.onSuperiorUserId").value(990302))
                .andExpect(jsonPath("$.superiorTalentLevel").value(3));
        // USER_ID has no invite history row of its own, so no superior is named.
        mockMvc.perform(get("/facade/user/talent/getSuperiorInfo").param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.superiorUserId").doesNotExist());
    }

    @Test
    void vipCardConfigAndAUsersVipDetail() throws Exception {
        // Config id 2 is not inserted here; it must already be present in the test database.
        mockMvc.perform(get("/facade/vipConfig/info").param("id", "2"))
                .andExpect(jsonPath("$.type").value("YEAR"));
        jdbcTemplate.update("DELETE FROM user_vip WHERE user_id = ?", USER_ID);
        jdbcTemplate.update("DELETE FROM user_account WHERE user_id = ?", USER_ID);
        // The VIP cache is split across keys by the last digit of the user id: 990001 % 10 = 1, so
        // this hash holds the entry to remove.
        redisHashMapAdapter.remove(RedisConfig.USER_VIP_INFO.copy().appendKey(USER_ID % 10), String.valueOf(USER_ID));
        // With no user_vip and no account row, the detail answers status 2, a phone with its
        // middle four digits masked and a rebate amount of 0.
        mockMvc.perform(post("/facade/user/vip/get/detail").contentType(MediaType.APPLICATION_JSON)
                .content("{\"userId\":" + USER_ID + "}"))
                .andExpect(jsonPath("$.status").value(2))
                .andExpect(jsonPath("$.nickName").value("tester"))
                .andExpect(jsonPath("$.phone").value("138****0009"))
                .andExpect(jsonPath("$.rebateAmount").value(0));
    }

    @Test
    void talentEarningsAddUpOnTheTalentAndOnItsSuperiorsGroup() throws Exception {
        long superior = 990312L;
        jdbcTemplate.update("DELETE FROM user_talent_invite_history WHERE user_id IN (?, ?)", USER_ID, superior);
        jdbcTemplate.update("UPDATE user SET talent_level = 2 WHERE id = ?", USER_ID);
        // USER_ID is the talent and 990312 its superior, whose own row has no inviter.
        jdbcTemplate.update("INSERT INTO user_talent_invite_history (id, user_id, invite_user_id) VALUES (990311, ?, ?), (990312, ?, NULL)",
                USER_ID, superior, superior);
        // Each call adds one order with 2.5 profit for the talent and 0.5 for its superior.
        String order = "{\"userId\":" + USER_ID + ",\"purchaseOrderCount\":1,\"purchaseProfile\":2.5,"
                + "\"superiorProfile\":0.5,\"superiorOrderCount\":1}";
        try {
            // Two calls: purchase_profile 2 × 2.5 = 5.00 and superior_profile 2 × 0.5 = 1.00 on
            // the talent; the superior's group gets 2 orders and 2 × 0.5 = 1.00 profit.
            for (int i = 0; i < 2; i++) {
                mockMvc.perform(post("/facade/user/talent/increase").contentType(MediaType.APPLICATION_JSON).content(order))
                        .andExpect(jsonPath("$.success").value(true));
            }
            // share_profile stays null because no call sends a share profit.
            assertThat(jdbcTemplate.queryForMap("SELECT purchase_order_count, purchase_profile, superior_profile, share_profile "
                    + "FROM user_talent_invite_history WHERE user_id = ?", USER_ID))
                    .containsEntry("purchase_order_count", 2).containsEntry("purchase_profile", new BigDecimal("5.00"))
                    .containsEntry("superior_profile", new BigDecimal("1.00")).containsEntry("share_profile", null);
            assertThat(jdbcTemplate.queryForMap("SELECT group_order_count, group_profile FROM user_talent_invite_history WHERE user_id = ?",
                    superior)).containsEntry("group_order_count", 2).containsEntry("group_profile", new BigDecimal("1.00"));
        } finally {
            jdbcTemplate.update("DELETE FROM user_talent_invite_history WHERE user_id IN (?, ?)", USER_ID, superior);
        }
    }

    @Test
    void aUsableVipWithoutACardIsGivenACardOfItsArea() throws Exception {
        // The user's location code decides the prefix of the card number the VIP is given.
        jdbcTemplate.update("UPDATE user SET location_code = '990600' WHERE id = ?", USER_ID);
        jdbcTemplate.update("DELETE FROM user_vip WHERE user_id = ?", USER_ID);
        // A VIP row with status 1 but no card; the detail call is what gives it a card.
        jdbcTemplate.update("INSERT INTO user_vip (id, user_id, status, create_time) VALUES (?, ?, 1, NOW())", USER_ID, USER_ID);
        redisHashMapAdapter.remove(RedisConfig.USER_VIP_INFO.copy().appendKey(USER_ID % 10), String.valueOf(USER_ID));
        try {
            mockMvc.perform(post("/facade/user/vip/get/detail").contentType(MediaType.APPLICATION_JSON)
                    .content("{\"userId\":" + USER_ID + "}"))
                    .andExpect(jsonPath("$.status").value(1));
            String card = jdbcTemplate.queryForObject("SELECT card FROM user_vip WHERE user_id = ?", String.class, USER_ID);
            // The card is the area code 990600 followed by eight digits.
            assertThat(card).matches("990600\\d{8}");
            // The second call returns the same card, so the card is stored once and reused, not
            // drawn again.
            mockMvc.perform(post("/facade/user/vip/get/detail").contentType(MediaType.APPLICATION_JSON)
                    .content("{\"userId\":" + USER_ID + "}"))
                    .andExpect(jsonPath("$.card").value(card));
        } finally {
            jdbcTemplate.update("DELETE FROM user_vip WHERE user_id = ?", USER_ID);
            redisHashMapAdapter.remove(RedisConfig.USER_VIP_INFO.copy().appendKey(USER_ID % 10), String.valueOf(USER_ID));
        }
    }

    @Test
    void interactRankListsTheAreasMostReplyingUsersButTheOnesLeftOut() throws Exception {
        jdbcTemplate.update("DELETE FROM user WHERE id BETWEEN 990401 AND 990404");
        // Three users in area 990400 with 5, 9 and 7 replies, and one in another area with 20 that
        // must not appear.
        jdbcTemplate.update("INSERT INTO user (id, nickname, location_code, reply_num) VALUES (990401, 'r1', '990400', 5), "
                + "(990402, 'r2', '990400', 9), (990403, 'r3', '990400', 7), (990404, 'r4', '990401', 20)");
        // 990402, the top replier with 9, is excluded, so with a limit of 2 the list is 990403
        // with 7 then 990401 with 5.
        mockMvc.perform(get("/facade/user/interactRankInfo").param("areaCode", "990400").param("limitNum", "2")
                        .param("userIds", "990402"))
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[0].id").value(990403))
                .andExpect(jsonPath("$[0].nickName").value("r3"))
                .andExpect(jsonPath("$[0].replyNum").value(7))
                .andExpect(jsonPath("$[1].id").value(990401));
    }

    @Test
    void hotPostRankPlacesTheUserFromTheCachedAreaRanking() throws Exception {
        com.zennerix.newidea.component.redis.KeyGenerator rankKey = RedisConfig.AREA_POST_SHARE_CASH_RANK_CACHE.copy();
        // The area's ranking is stored as a JSON list under the area code; the user is its second
        // entry.
        redisHashMapAdapter.put(rankKey, "990000", "[{\"userId\":990077,\"nickname\":\"top\",\"userAward\":9.5},"
                + "{\"userId\":" + USER_ID + ",\"nickname\":\"tester\",\"userAward\":3.0}]");
        // The user's place comes from its position in the cached list: second entry, ranking 2.
        mockMvc.perform(get("/v1/user/hotPost/rankInfo").param("userId", String.valueOf(USER_ID)).param("areaCode", "990000"))
                .andExpect(jsonPath("$.result.onRank").value(true))
                .andExpect(jsonPath("$.result.myRankInfo.ranking").value(2))
                .andExpect(jsonPath("$.result.rankUserList.length()").value(2));
        // an area with no ranking answers the empty default
        mockMvc.perform(get("/v1/user/hotPost/rankInfo").param("userId", String.valueOf(USER_ID)).param("areaCode", "990001"))
                .andExpect(jsonPath("$.result.onRank").value(false))
                .andExpect(jsonPath("$.result.rankUserList.length()").value(0));
        // Removed only on success; a failed assertion leaves this entry in Redis until the next
        // run puts it again.
        redisHashMapAdapter.remove(rankKey, "990000");
    }

    @Test
    void tbkRelationCheckTellsBoundFromUnbound() throws Exception {
        // The seeded user has no relation id, so the check answers not ok.
        mockMvc.perform(get("/v1/user/tbk/relation/check").param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.result.ok").value(false));
        jdbcTemplate.update("UPDATE user SET tbk_relation_id = 'rel-1' WHERE id = ?", USER_ID);
        mockMvc.perform(get("/v1/user/tbk/relation/check").param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.result.ok").value(true))
                .andExpect(jsonPath("$.result.relationId").value("rel-1"));
        // For a user id with no row the reply carries a fixed message in desc.
        mockMvc.perform(get("/v1/user/tbk/relation/check").param("userId", String.valueOf(UNKNOWN_ID)))
                .andExpect(jsonPath("$.result.desc").value("用户不存在"));
    }

    @Test
    void redPacketIsOffOutsideAnAreaAndOnTheWebPlatform() throws Exception {
        // The facade answers disabled and an amount of 0 when only device and user are given, with
        // no area.
        mockMvc.perform(get("/facade/user/redPacket/enable").param("devcId", "d1").param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.enableRedPacket").value(false))
                .andExpect(jsonPath("$.amount").value(0));
        // Platform 1 is refused with code 400 even though an area is given.
        mockMvc.perform(get("/api/red/packet/enable").param("platform", "1").param("userId", String.valueOf(USER_ID))
                .param("areaCode", "330100"))
                .andExpect(jsonPath("$.code").value(400));
    }

    /** A new area with paid promotion on: red packet 1.50, promote bounty 2.00. */
    private String newPromotingArea() {
        // "98" followed by ten random digits makes a twelve-character area code, so each call
        // creates an area no earlier run left behind.
        String area = "98" + java.util.concurrent.ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_999_999_999L);
        jdbcTemplate.update("INSERT INTO location (code, name, status, enable_paid_promote, promote_bounty, new_red_packet) "
                + "VALUES (?, 'Promo City', 1, 1, 2.00, 1.50)", area);
        return area;
    }

    @Test
    void aNewUserDrawsTheRedPacketOfAPromotingAreaOncePerDevice() throws Exception {
        String area = newPromotingArea();
        String device = "rp-" + area;
        // no last place of the user outside the area
        jdbcTemplate.update("DELETE FROM user_location_history WHERE user_id = ?", USER_ID);
        try {
            // Platform 2 with the new area enables the packet, and the amount is the area's
            // new_red_packet of 1.50.
            mockMvc.perform(get("/api/red/packet/enable").param("platform", "2").param("devcId", device)
                    .param("userId", String.valueOf(USER_ID)).param("areaCode", area))
                    .andExpect(jsonPath("$.result.enableRedPacket").value(true))
                    .andExpect(jsonPath("$.result.amount").value(1.5));
            // The draw answers code 0 and pays 1.5, the area's amount.
            mockMvc.perform(post("/api/red/packet").param("platform", "2").param("devcId", device)
                    .param("userId", String.valueOf(USER_ID)).param("areaCode", area))
                    .andExpect(jsonPath("$.code").value(0))
                    .andExpect(jsonPath("$.result").value(1.5));
            // the device has drawn: no user draws on it again
            mockMvc.perform(post("/api/red/packet").param("platform", "2").param("devcId", device)
                    .param("userId", String.valueOf(UNKNOWN_ID)).param("areaCode", area))
                    .andExpect(jsonPath("$.errorMsg").value("当前设备已领取红包"));
        } finally {
            // The area and the device record are deleted; the device row is what blocks a second
            // draw on the same device.
            jdbcTemplate.update("DELETE FROM location WHERE code = ?", area);
            jdbcTemplate.update("DELETE FROM user_equipment WHERE equipment = ?", device);
        }
    }

    @Test
    void anInvitedUsersRedPacketAlsoCreditsTheInvitersBounty() throws Exception {
        String area = newPromotingArea();
        String device = "rp-" + area;
        // the invited user has not drawn yet (receive_red_packet defaults to 1) and has no last place
        jdbcTemplate.update("INSERT INTO user (id, nickname, state, invite_user_id) VALUES (?, 'invitee', 1, ?)", UNKNOWN_ID, USER_ID);
        jdbcTemplate.update("DELETE FROM user_location_history WHERE user_id = ?", UNKNOWN_ID);
        jdbcTemplate.update("DELETE FROM user_account WHERE user_id IN (?, ?)", USER_ID, UNKNOWN_ID);
        jdbcTemplate.update("INSERT INTO user_account (id, user_id) VALUES (?, ?), (?, ?)", USER_ID, USER_ID, UNKNOWN_ID, UNKNOWN_ID);
        jdbcTemplate.update("DELETE FROM user_cash_flow WHERE user_id = ?", USER_ID);
        // The pending invite record (award 0, status 1) links the inviter to the invitee whose
        // draw pays the bounty.
        jdbcTemplate.update("INSERT INTO user_invite_record (id, user_id, invited_user_id, award, status, create_time) "
                + "VALUES (990801, ?, ?, 0, 1, NOW())", USER_ID, UNKNOWN_ID);
        try {
            mockMvc.perform(post("/api/red/packet").param("platform", "2").param("devcId", device)
                    .param("userId", String.valueOf(UNKNOWN_ID)).param("areaCode", area))
                    .andExpect(jsonPath("$.result").value(1.5));
            // The invitee's draw of 1.50 goes into its drawable cash.
            assertThat(jdbcTemplate.queryForObject("SELECT drawable_cash FROM user_account WHERE user_id = ?", BigDecimal.class,
                    UNKNOWN_ID)).isEqualByComparingTo("1.50");
            // the area's promote bounty reaches the inviter's account, not only the invite record
            assertThat(jdbcTemplate.queryForObject("SELECT stabilize_cash FROM user_account WHERE user_id = ?", BigDecimal.class,
                    USER_ID)).isEqualByComparingTo("2.00");
            // Exactly one cash flow row is written for the inviter, of type PROMOTE_BOUNTY.
            assertThat(jdbcTemplate.queryForList("SELECT type FROM user_cash_flow WHERE user_id = ?", String.class, USER_ID))
                    .containsExactly("PROMOTE_BOUNTY");
        } finally {
            jdbcTemplate.update("DELETE FROM location WHERE code = ?", area);
            jdbcTemplate.update("DELETE FROM user_equipment WHERE equipment = ?", device);
            jdbcTemplate.update("DELETE FROM user_invite_record WHERE id = 990801");
        }
    }

    @Test
    void theOpenFunctionDetailAnswers() throws Exception {
        // Only checks that the route answers code 0 for the POST function type; the content of the
        // detail is not checked.
        mockMvc.perform(get("/v1/user/warmLevel/getOpenFunctionDetail").param("openFunctionType", "POST").param("userId", String.valueOf(USER_ID)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(0));
    }

    @Test
    void inviteLevelPagesAnswerEmpty() throws Exception {
        // For a user with no invite levels the result field is absent.
        mockMvc.perform(get("/v1/user/invite/collect").param("userId", String.valueOf(USER_ID)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result").doesNotExist());
    }

    @Test
    void medalPopsComeOutInTheOrderTheyWereGranted() throws Exception {
        // The pop cache bean is fetched from the context at use, since it is lazily created under
        // this test's properties.
        com.zennerix.localnews.user.medal.cache.UserMedalPopCacheManager pops =
                applicationContext.getBean(com.zennerix.localnews.user.medal.cache.UserMedalPopCacheManager.class);
        // The user's pop queue is emptied so only the two medals added below are in it.
        redisStringAdapter.remove(RedisConfig.USER_POP_MEDAL_DATA.copy().appendKey(USER_ID));
        for (long medalId : new long[]{11L, 12L}) {
            com.zennerix.localnews.user.model.dto.medal.UserGrantMedalDTO medal = new com.zennerix.localnews.user.model.dto.medal.UserGrantMedalDTO();
            medal.setMedalId(medalId);
            pops.addUserMedalPopCache(USER_ID, medal);
        }
        // Each read takes one pop off the queue: medal 11, added first, comes out first, then 12.
        mockMvc.perform(get("/facade/user/medal/getUserMedalPop").param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.medalId").value(11));
        mockMvc.perform(get("/facade/user/medal/getUserMedalPop").param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.medalId").value(12));
    }

    @Test
    void medalCounterMessagesThroughRabbitMqMoveTheUsersCounter() throws Exception {
        // The counter row is removed so the count starts from none.
        jdbcTemplate.update("DELETE FROM user_medal_counter_info WHERE user_id = ?", USER_ID);
        com.zennerix.localnews.user.medal.msg.sender.UserMedalCounterSenderService sender =
                applicationContext.getBean(com.zennerix.localnews.user.medal.msg.sender.UserMedalCounterSenderService.class);
        // Operator 1 adds 2 and operator 0 takes 1, as set two lines below: 2 + 2 − 1 = 3.
        for (int operator : new int[]{1, 1, 0}) {
            com.zennerix.localnews.user.dto.medal.UserMedalCounterDTO counter = new com.zennerix.localnews.user.dto.medal.UserMedalCounterDTO();
            counter.setUserId(USER_ID);
            counter.setOperatorType("POST_MEDAL");
            counter.setNumOperatorType(operator);
            counter.setOperatorNum(operator == 1 ? 2 : 1);
            sender.send(counter);
        }
        // 2 + 2 - 1, once the listener has taken the three messages
        Long count = null;
        // Polls every 100 ms for at most 100 rounds, about ten seconds, until the listener has
        // written 3; the loop ends early once the count is reached.
        for (int i = 0; i < 100 && !Long.valueOf(3).equals(count); i++) {
            Thread.sleep(100);
            List<Long> counts = jdbcTemplate.queryForList("SELECT publish_post_count FROM user_medal_counter_info WHERE user_id = ?",
                    Long.class, USER_ID);
            count = counts.isEmpty() ? null : counts.get(0);
        }
        assertThat(count).isEqualTo(3L);
    }

    @Test
    void aLocationChangeTakesTheUserOutOfTheOldAreasRanks() {
        com.zennerix.newidea.component.redis.KeyGenerator oldRebate = RedisConfig.AREA_REBATE_RANK_CACHE.copy().appendKey("990010");
        com.zennerix.newidea.component.redis.KeyGenerator oldInvite = RedisConfig.AREA_INVITE_RANK_CACHE.copy().appendKey("990010");
        // The user is placed in the old area's rebate and invite ranks before the move.
        zset.add(oldRebate, USER_ID, 5D);
        zset.add(oldInvite, USER_ID, 2D);
        com.zennerix.localnews.user.event.LocationActionEvent event = com.zennerix.localnews.user.event.LocationActionEvent.of()
                .setLocationCode("990011").setOldLocationCode("990010");
        event.setUserId(USER_ID);
        // The assertions follow the post directly, so the test relies on the subscribers running
        // before post returns.
        userActionEventBus.post(event);
        assertThat(zset.reverseRank(oldRebate, USER_ID)).isNull();
        assertThat(zset.reverseRank(oldInvite, USER_ID)).isNull();
    }

    @Test
    void theFirstVipPageViewAlreadyShowsTheSaversShareOfTheArea() throws Exception {
        com.zennerix.newidea.component.redis.KeyGenerator rebate = RedisConfig.AREA_REBATE_RANK_CACHE.copy().appendKey("990700");
        // the user is not in the area's rank yet; one member with less saved cash is, of 4 users in the area
        zset.remove(rebate);
        // UNKNOWN_ID holds 1 saved cash in the rank; the user's 3, inserted below, places it
        // ahead.
        zset.add(rebate, UNKNOWN_ID, 1D);
        // The area's user total is set to 4; the percent is taken over this total.
        redisHashMapAdapter.put(RedisConfig.USER_TOTAL_CACHE, "990700", 4L);
        jdbcTemplate.update("DELETE FROM user_account WHERE user_id = ?", USER_ID);
        // The user's account has save_cash 3, more than the only ranked member's 1, so the first
        // view places it at rank 1.
        jdbcTemplate.update("INSERT INTO user_account (id, user_id, save_cash) VALUES (?, ?, 3)", USER_ID, USER_ID);
        try {
            // rank 1 of 4: ahead of 75%
            mockMvc.perform(post("/facade/user/vip/get/detail").contentType(MediaType.APPLICATION_JSON)
                    .content("{\"userId\":" + USER_ID + ",\"scene\":\"MAIN\",\"areaCode\":\"990700\"}"))
                    .andExpect(jsonPath("$.rebatePercent").value("75%"));
        } finally {
            zset.remove(rebate);
            redisHashMapAdapter.remove(RedisConfig.USER_TOTAL_CACHE, "990700");
        }
    }

    @Test
    void switchingToAnOpenedAreaStoresItAndLeavesTheOldAreasRanks() throws Exception {
        // A fresh opened location row with a twelve-digit code is the target of the switch.
        jdbcTemplate.update("DELETE FROM location WHERE code = '990020000000'");
        jdbcTemplate.update("INSERT INTO location (code, name, status) VALUES ('990020000000', 'New City', 1)");
        jdbcTemplate.update("UPDATE user SET location_code = '990010000000' WHERE id = ?", USER_ID);
        jdbcTemplate.update("DELETE FROM user_location_history WHERE user_id = ?", USER_ID);
        com.zennerix.newidea.component.redis.KeyGenerator oldRebate = RedisConfig.AREA_REBATE_RANK_CACHE.copy().appendKey("990010000000");
        zset.add(oldRebate, USER_ID, 5D);
        // The request sends the six-digit code 990020; the history row checked below holds the
        // twelve-digit 990020000000, so the short code is matched to the full one.
        mockMvc.perform(post("/api/user/location").param("userId", String.valueOf(USER_ID)).param("code", "990020"))
                .andExpect(jsonPath("$.result.name").value("New City"));
        // The user row takes the new area's name.
        assertThat(jdbcTemplate.queryForObject("SELECT location_name FROM user WHERE id = ?", String.class, USER_ID)).isEqualTo("New City");
        assertThat(jdbcTemplate.queryForList("SELECT location_code FROM user_location_history WHERE user_id = ?", String.class, USER_ID))
                .containsExactly("990020000000");
        // The user no longer has a place in the old area's rebate rank.
        assertThat(zset.reverseRank(oldRebate, USER_ID)).isNull();
    }

    @Test
    void hotPostRankTaskRunsWithNoShareCashToRank() {
        com.zennerix.localnews.user.hotpost.task.RefreshHotPostCashRankTask task =
                applicationContext.getBean(com.zennerix.localnews.user.hotpost.task.RefreshHotPostCashRankTask.class);
        // With no share cash to rank, the run still answers the success code.
        assertThat(task.run(null).getCode()).isEqualTo(ReturnT.SUCCESS_CODE);
    }

    @Test
    void blockLimitsHoldUntilTheirBlockTime() throws Exception {
        jdbcTemplate.update("DELETE FROM user_block WHERE user_id IN (?, ?)", USER_ID, UNKNOWN_ID);
        // USER_ID gets block type 2 with no end time; UNKNOWN_ID gets type 1 that ended a day ago.
        jdbcTemplate.update("INSERT INTO user_block (user_id, block_type, block_time) VALUES (?, 2, NULL), (?, 1, NOW() - INTERVAL 1 DAY)",
                USER_ID, UNKNOWN_ID);
        // A null block time counts as still in force for both the recommend and the block limit.
        mockMvc.perform(get("/facade/user/limit/recommend").param("userId", String.valueOf(USER_ID))).andExpect(content().string("true"));
        mockMvc.perform(get("/facade/user/limit/block").param("userId", String.valueOf(USER_ID))).andExpect(content().string("true"));
        // the block of the other user has run out
        mockMvc.perform(get("/facade/user/limit/block").param("userId", String.valueOf(UNKNOWN_ID))).andExpect(content().string("false"));
        // The listing maps each blocked user to its block type and leaves out blocks that have run
        // out.
        assertThat(applicationContext.getBean(com.zennerix.localnews.user.service.BlockUserService.class).listBlockUser())
                .containsEntry(USER_ID, 2).doesNotContainKey(UNKNOWN_ID);
    }

    @Test
    void virtualUsersAreGivenRandomlyByTypeAndArea() throws Exception {
        // The whole virtual user table is emptied, so the seeded user is the only virtual user.
        jdbcTemplate.update("DELETE FROM virtual_user");
        jdbcTemplate.update("INSERT INTO virtual_user (id, type, area_code) VALUES (?, 2, '990000')", USER_ID);
        // The old list draws from all virtual users, so with one row the first entry is the seeded
        // user.
        mockMvc.perform(post("/facade/user/getVirtualUserList").param("num", "5"))
                .andExpect(jsonPath("$[0].nickname").value("tester"));
        // The new list filters by type and area; type 2 in 990000 finds the one row, type 1 finds
        // none.
        mockMvc.perform(post("/facade/user/getVirtualUserListNew").param("num", "5").param("types", "2").param("areaCode", "990000"))
                .andExpect(jsonPath("$.length()").value(1));
        mockMvc.perform(post("/facade/user/getVirtualUserListNew").param("num", "5").param("types", "1"))
                .andExpect(jsonPath("$.length()").value(0));
        // Answers the type stored on the user's virtual row.
        mockMvc.perform(get("/facade/user/virtual/type").param("userId", String.valueOf(USER_ID))).andExpect(content().string("2"));
    }

    @Test
    void registeredUsersAreCountedOverWholeDays() throws Exception {
        // Registration time late on the end day of the first range.
        jdbcTemplate.update("UPDATE user SET create_time = '2001-02-04 23:30:00' WHERE id = ?", USER_ID);
        // The end day counts in full, so a time late on that day is included; the second range
        // ends the day before and counts none.
        mockMvc.perform(get("/facade/user/countRegUser").param("startTime", "2001-02-03").param("endTime", "2001-02-04"))
                .andExpect(content().string("1"));
        mockMvc.perform(get("/facade/user/countRegUser").param("startTime", "2001-02-02").param("endTime", "2001-02-03"))
                .andExpect(content().string("0"));
    }

    @Test
    void officialAccountOpenIdIsFoundOnlyWhileTheUserFollowsIt() throws Exception {
        jdbcTemplate.update("DELETE FROM user_auth WHERE user_id = ?", USER_ID);
        jdbcTemplate.update("DELETE FROM wx_official_account WHERE wx_oid = 'oa-open-990001'");
        // The follow request names the user by union id, so the union id must be bound to the user
        // first.
        userAuthService.addUserAuth((byte) 3, USER_ID, "union-990001", null);
        // status 1 records a follow of the app for this open id.
        mockMvc.perform(post("/facade/user/focusOnOfficialAccount").param("openId", "oa-open-990001")
                .param("uid", "union-990001").param("appId", "wx-app").param("status", "1")).andExpect(content().string("true"));
        mockMvc.perform(get("/facade/user/auth/getFocusOfficialAccountOpenId").param("userId", String.valueOf(USER_ID))
                .param("appId", "wx-app")).andExpect(content().string("oa-open-990001"));
        // Another app id finds no follow and answers an empty body.
        mockMvc.perform(get("/facade/user/auth/getFocusOfficialAccountOpenId").param("userId", String.valueOf(USER_ID))
                .param("appId", "wx-other")).andExpect(content().string(""));
        // unfollowing changes the record of the open id
        mockMvc.perform(post("/facade/user/focusOnOfficialAccount").param("openId", "oa-open-990001")
                .param("uid", "union-990001").param("appId", "wx-app").param("status", "0")).andExpect(content().string("true"));
        mockMvc.perform(get("/facade/user/auth/getFocusOfficialAccountOpenId").param("userId", String.valueOf(USER_ID))
                .param("appId", "wx-app")).andExpect(content().string(""));
    }

    @Test
    void profileCountsAsCompleteWithAtMostOnePartMissing() throws Exception {
        // 9 parts: all but PERSONAL_TAG (bit 8) set
        jdbcTemplate.update("UPDATE user SET info_complete_state = 255 WHERE id = ?", USER_ID);
        // 255 sets bits 0 to 7, eight of the nine parts, which still counts as complete.
        mockMvc.perform(get("/facade/user/personal-info/complete").param("userId", String.valueOf(USER_ID)))
                .andExpect(content().string("true"));
        // PERSONAL_PROFILE (bit 7) missing too
        jdbcTemplate.update("UPDATE user SET info_complete_state = 127 WHERE id = ?", USER_ID);
        // 127 sets bits 0 to 6, seven of nine, two parts missing, which does not.
        mockMvc.perform(get("/facade/user/personal-info/complete").param("userId", String.valueOf(USER_ID)))
                .andExpect(content().string("false"));
    }

    @Test
    void interceptorUserServiceReadsThroughTheRedisCache() {
        // setUp removed the cache entry, so this first read goes to the database and then stores
        // the user in the info hash.
        UserInfoDTO user = userService.getUserFromRedisDB(USER_ID);
        assertThat(user.getNickname()).isEqualTo("tester");
        // The cached value is the user's JSON text, checked only for the nickname.
        assertThat(redisHashMapAdapter.get(RedisConfig.USER_INFO, String.valueOf(USER_ID), String.class)).contains("tester");

        // a user missing from the database is cached as empty and reads as null
        assertThat(userService.getUserFromRedisDB(UNKNOWN_ID)).isNull();
    }

    @Test
    void aUserWithARealNicknameIsNotReportedAsHavingATemporaryOne() throws Exception {
        // is_temp_nick_name is set to 0, and the facade reports 0 with the nickname.
        jdbcTemplate.update("UPDATE user SET is_temp_nick_name = 0 WHERE id = ?", USER_ID);
        mockMvc.perform(get("/facade/user/info").param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.nickname").value("tester"))
                .andExpect(jsonPath("$.isTempNickName").value(0));
    }

    @Test
    void tempCashRuleRefusesToMoveMoreThanTheTemporaryCash() {
        // The rule is built with new and run on a context set up by hand, without the account
        // service.
        TempCashEnoughRule rule = new TempCashEnoughRule();
        UserAccount account = new UserAccount();
        account.setTempCash(new BigDecimal("3.00"));
        // 3.01 to move from temporary to stable cash is more than the 3.00 temporary cash, so the
        // rule refuses.
        AccountActionContext context = new AccountActionContext(AccountActionParam
                .cashBuilder(AccountActionEnum.TEMP_TO_STABILIZE).userId(USER_ID).amount(new BigDecimal("3.01")).build());
        context.setAccount(account);
        assertThat(rule.apply(context)).isFalse();

        // A new context moving exactly 3.00 passes, so an amount equal to the temporary cash is
        // allowed.
        context = new AccountActionContext(AccountActionParam
                .cashBuilder(AccountActionEnum.TEMP_TO_STABILIZE).userId(USER_ID).amount(new BigDecimal("3.00")).build());
        context.setAccount(account);
        assertThat(rule.apply(context)).isTrue();
    }

    @Test
    void fixInviteTitleTaskFillsOnlyMissingTitles() {
        jdbcTemplate.update("DELETE FROM user_invite_history WHERE user_id = ?", USER_ID);
        // One row has no title and one has 'kept'; only the row with no title is filled.
        jdbcTemplate.update("INSERT INTO user_invite_history (id, user_id, type, relation_title) VALUES "
                + "(990011, ?, 'VIP', NULL), (990012, ?, 'NEWS', 'kept')", USER_ID, USER_ID);

        ReturnT<String> result = fixUserInviteHistoryTitleTask.run(null);

        assertThat(result.getCode()).isEqualTo(ReturnT.SUCCESS_CODE);
        // The filled title is a fixed text, while 'kept' is left as it was.
        assertThat(jdbcTemplate.queryForList("SELECT relation_title FROM user_invite_history WHERE user_id = ? ORDER BY id",
                String.class, USER_ID)).containsExactly("邀请了你", "kept");
    }

    @Test
    void logoutActionIsForwardedToItsStreamChannel() {
        List<Object> sent = new ArrayList<>();
        // The interceptor records each payload before send and returns the message unchanged, so
        // the send still goes ahead.
        ChannelInterceptor capture = new ChannelInterceptor() {
            @Override
            public Message<?> preSend(Message<?> message, MessageChannel channel) {
                sent.add(message.getPayload());
                return message;
            }
        };
        ((InterceptableChannel) logoutActionOutput).addInterceptor(capture);
        try {
            // Posting the logout event makes a subscriber send it on the logout output channel.
            userActionEventBus.post(LogoutActionEvent.of().setUserId(USER_ID));
        } finally {
            ((InterceptableChannel) logoutActionOutput).removeInterceptor(capture);
        }
        // the binder has already turned the event into its JSON form
        assertThat(sent).hasSize(1);
        // The captured payload is bytes, read as UTF-8 JSON, holding the user id and the LOGOUT
        // action.
        assertThat(new String((byte[]) sent.get(0), java.nio.charset.StandardCharsets.UTF_8))
                .contains("\"userId\":" + USER_ID).contains("\"action\":\"LOGOUT\"");
    }

    @Test
    void talentGroupCountIsReadBackFromTheKeyItIsCachedUnder() throws Exception {
        // The key is built from the same parts as the route's per-user group count cache, so the
        // test can read and remove that entry.
        com.zennerix.newidea.component.redis.KeyGenerator countKey =
                com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator.build("user", "talent", "group_count_cache", USER_ID);
        redisHashMapAdapter.remove(countKey);
        // One talent, UNKNOWN_ID, is recorded as directly invited by USER_ID, so the direct count
        // is 1.
        jdbcTemplate.update("DELETE FROM user_talent_invite_history WHERE invite_user_id = ?", USER_ID);
        jdbcTemplate.update("INSERT INTO user_talent_invite_history (id, user_id, invite_user_id) VALUES (990321, ?, ?)", UNKNOWN_ID, USER_ID);
        try {
            // The first call counts from the database and caches; the second reads the cached
            // count, and both must answer 1.
            for (int i = 0; i < 2; i++) {
                mockMvc.perform(get("/api/user/officialAccountsUserInfo").param("userId", String.valueOf(USER_ID)))
                        .andExpect(status().isOk())
                        .andExpect(jsonPath("$.result.teamInfo.directTalentCount").value(1));
            }
            // the count the route stored is the one it reads: one key per user, not one longer key a call
            assertThat(redisHashMapAdapter.get(countKey, "directCount", Integer.class)).isEqualTo(1);
        } finally {
            jdbcTemplate.update("DELETE FROM user_talent_invite_history WHERE id = 990321");
            redisHashMapAdapter.remove(countKey);
        }
    }
}
