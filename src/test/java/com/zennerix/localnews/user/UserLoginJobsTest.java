/*
 * Spring Boot integration tests that drive the login, registration, device-report and invite
 * endpoints through MockMvc against the real database and Redis, then check the rows and cache
 * entries those calls leave behind. setUp clears every row tied to the test phone and seeds a
 * known SMS code, so phone registration can succeed. withBasic adds the client parameters each api
 * request carries. Work done in the background is waited for by polling, either through await or
 * through retry loops. Each test removes its own leftovers by identifier before acting, so a
 * failed earlier run does not block the next one.
 */
package com.zennerix.localnews.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.common.rediskey.UserRedisKey;
import com.zennerix.localnews.mq.common.constant.RedisConfig;
import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Registration and login by phone + SMS code (api/login). The SMS code is checked by the msg side over Feign,
 * so the program listens on a port of its own here.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = {
        "spring.main.lazy-initialization=true",
        "server.port=18157",
        "common.config.enableRequestSign=false"
})
@AutoConfigureMockMvc
class UserLoginJobsTest {

    // Phone number used by setUp and the SMS tests. All rows keyed to it are deleted before every
    // test, so registration always finds it free.
    private static final String PHONE = "13900991571";

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private RedisStringAdapter redisStringAdapter;

    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;

    // the warm value handlers look their rules up through it; created here under lazy initialisation
    @Autowired
    private com.zennerix.newidea.component.tools.SpringContextHolder springContextHolder;

    @BeforeEach
    void setUp() {
        // Rows are deleted child-first. The history subquery finds users by this phone, so it must
        // run before the user rows go, or it would match nothing.
        jdbcTemplate.update("DELETE FROM user_login_history WHERE user_id IN (SELECT id FROM user WHERE phone = ?)", PHONE);
        jdbcTemplate.update("DELETE FROM user_auth WHERE identifier = ?", PHONE);
        jdbcTemplate.update("DELETE FROM user WHERE phone = ?", PHONE);
        // Stores 4321 under the SMS key built from the lowercased name of the type-2 template plus
        // the phone, with 600 as the expiry argument. Registration with 4321 then matches, and
        // 1111 does not.
        redisStringAdapter.set(RedisConfig.MESSAGE_SMS.copy()
                .appendKey(SmsTemplateEnum.getTemplateByType((byte) 2).name().toLowerCase() + ":" + PHONE), "4321", 600L);
    }

    // Uses device id 9157001, which the first test later looks for in
    // user_login_history.equipment.
    private MockHttpServletRequestBuilder withBasic(MockHttpServletRequestBuilder request) {
        return withBasic(request, "9157001");
    }

    // devcId is the per-device value: login history records it as equipment, and
    // /api/user/toRegister uses it as the device identifier.
    private MockHttpServletRequestBuilder withBasic(MockHttpServletRequestBuilder request, String devcId) {
        return request.param("platform", "1").param("curVer", "3.2.0").param("chnl", "web").param("devcId", devcId)
                .param("cliTime", "1").param("version", "1");
    }

    @Test
    void phoneRegistrationWithTheSmsCodeCreatesTheUserAndLoginStoresItsToken() throws Exception {
        // a wrong code registers nobody
        mockMvc.perform(withBasic(post("/api/login/registerBindingPhone")).param("phone", PHONE).param("code", "1111")
                .param("type", "1")).andExpect(jsonPath("$.errorMsg").value("请输入正确的验证码"));
        // The rejected code must not leave a user row behind.
        assertEquals(0, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM user WHERE phone = ?", Integer.class, PHONE));

        // With the seeded code, registration succeeds and reports a first login.
        mockMvc.perform(withBasic(post("/api/login/registerBindingPhone")).param("phone", PHONE).param("code", "4321")
                .param("type", "1"))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.user.phone").value(PHONE))
                .andExpect(jsonPath("$.result.isFirstLogin").value(true));
        Map<String, Object> user = jdbcTemplate.queryForMap("SELECT id, token, state FROM user WHERE phone = ?", PHONE);
        Long userId = ((Number) user.get("id")).longValue();
        // A user registered by phone is expected to have state 1.
        assertEquals(1, ((Number) user.get("state")).intValue());
        assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM user_auth WHERE identifier = ? AND type = 1 AND user_id = ?",
                Integer.class, PHONE, userId));
        String regToken = (String) user.get("token");
        // The token written to the user row must match the Redis hash entry whose field is the
        // user id as a string.
        assertEquals(regToken, redisHashMapAdapter.get(UserRedisKey.HASH_USER_TOKEN, String.valueOf(userId), String.class));

        // the phone is taken now
        mockMvc.perform(withBasic(post("/api/login/registerBindingPhone")).param("phone", PHONE).param("code", "4321")
                .param("type", "1")).andExpect(jsonPath("$.code").value(400));

        // Logs in with the same seeded code 4321 again, so this step relies on that code still
        // matching after registration used it.
        mockMvc.perform(withBasic(post("/api/login/toLogin")).param("loginName", PHONE).param("code", "4321").param("type", "1"))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.user.id").value(userId))
                .andExpect(jsonPath("$.result.isFirstLogin").value(false));
        // The token is read again because login may replace it, and the Redis entry must follow
        // the new value.
        String loginToken = jdbcTemplate.queryForObject("SELECT token FROM user WHERE id = ?", String.class, userId);
        assertEquals(loginToken, redisHashMapAdapter.get(UserRedisKey.HASH_USER_TOKEN, String.valueOf(userId), String.class));
        // Two history rows on device 9157001, one from registration and one from login. The
        // rejected code and the duplicate registration must add none.
        assertEquals(2, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM user_login_history WHERE user_id = ? AND equipment = '9157001'",
                Integer.class, userId));
    }

    @Test
    void wechatSignInCreatesTheUserOnceAndFindsItAgain() throws Exception {
        String unionId = "union-9157001";
        // Cleanup is done in this order because history and user rows are found through user_auth,
        // so user_auth must be deleted last. User rows are matched either by the weixin column or
        // by the auth link.
        jdbcTemplate.update("DELETE FROM user_login_history WHERE user_id IN (SELECT user_id FROM user_auth WHERE identifier = ?)", unionId);
        jdbcTemplate.update("DELETE FROM user WHERE weixin = ? OR id IN (SELECT user_id FROM user_auth WHERE identifier = ?)", unionId, unionId);
        jdbcTemplate.update("DELETE FROM user_auth WHERE identifier = ?", unionId);

        // Type 3 with the unionId as loginName signs in by WeChat. The first call creates the user
        // and takes its nickname from the request.
        mockMvc.perform(withBasic(post("/api/login/toLogin"), "9157002").param("loginName", unionId).param("type", "3")
                        .param("nickname", "wx friend").param("headImg", "http://img.test/wx.png"))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.user.nickname").value("wx friend"));
        Long userId = jdbcTemplate.queryForObject("SELECT user_id FROM user_auth WHERE identifier = ? AND type = 3", Long.class, unionId);

        // The second call sends no nickname and must resolve to the same user id.
        mockMvc.perform(withBasic(post("/api/login/toLogin"), "9157002").param("loginName", unionId).param("type", "3"))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.user.id").value(userId));
        // Exactly one auth row means the repeat sign-in reused the link instead of adding a new
        // one.
        assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM user_auth WHERE identifier = ?", Integer.class, unionId));
    }

    /** Polls the query (run in the background) until it answers the value or 10 seconds pass. */
    private Object await(Object expected, String sql, Object... args) throws InterruptedException {
        // Sleeps before every query, up to 50 times at 200 ms, so about 10 seconds at most.
        // queryForList with Object.class takes the first column of the first row, giving null when
        // there is none. The last value is returned even if it never matched, so the caller's
        // assertion shows what was actually found. expected must not be null.
        Object value = null;
        for (int i = 0; i < 50 && !expected.equals(value); i++) {
            Thread.sleep(200);
            value = jdbcTemplate.queryForList(sql, Object.class, args).stream().findFirst().orElse(null);
        }
        return value;
    }

    @Test
    void aTemporaryUsersFirstLoginActivatesTheInvite() throws Exception {
        // A random id in 955,000,000–955,999,999 gives each run a fresh inviter row and a fresh
        // unionId.
        long inviter = ThreadLocalRandom.current().nextLong(955_000_000L, 956_000_000L);
        String unionId = "union-temp-" + inviter;
        jdbcTemplate.update("INSERT INTO user (id, nickname, state) VALUES (?, 'inviter', 1)", inviter);

        // WeChat authorised on the inviter's share: a temporary user with the invite record
        mockMvc.perform(post("/facade/user/create").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"unionId\":\"" + unionId + "\",\"nickName\":\"temp friend\",\"inviteUserId\":" + inviter
                                + ",\"inviteType\":\"WECHAT\"}"))
                .andExpect(jsonPath("$.success").value(true));
        // The facade call creates a type-3 auth row for the unionId and a user with state 2.
        Long userId = jdbcTemplate.queryForObject("SELECT user_id FROM user_auth WHERE identifier = ? AND type = 3", Long.class, unionId);
        assertEquals(2, jdbcTemplate.queryForObject("SELECT state FROM user WHERE id = ?", Integer.class, userId));

        // The device id is derived from the random inviter id, so each run logs in from a device
        // not seen before.
        mockMvc.perform(withBasic(post("/api/login/toLogin"), "dev-" + inviter).param("loginName", unionId).param("type", "3"))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.user.id").value(userId));
        // The first login moves the user from state 2 to 1.
        assertEquals(1, jdbcTemplate.queryForObject("SELECT state FROM user WHERE id = ?", Integer.class, userId));
        // on a new device the invite counts: the inviter's record is logged in, the award record kept with its verdict
        assertEquals("LOGIN_APP", await("LOGIN_APP", "SELECT invite_state FROM user_invite_record WHERE user_id = ? AND invited_user_id = ?",
                inviter, userId));
        // The award row is written in the background. Status 3 is expected, and the message is
        // reported if it differs.
        assertEquals(3, ((Number) await(3, "SELECT status FROM user_award_invite WHERE invite_user_id = ? AND user_id = ?",
                inviter, userId)).intValue(), "not in an area of the invite activity");
    }

    @Test
    void aSilentlyRegisteredDeviceUserGetsTheDefaultChannels() throws Exception {
        // The random id keeps this default kind (is_default 1) apart from the existing ones. The
        // finally block removes it whatever the outcome.
        long kind = ThreadLocalRandom.current().nextLong(955_000_000L, 956_000_000L);
        jdbcTemplate.update("INSERT INTO news_kind (id, name, status, is_default, sort_no) VALUES (?, 'default kind', 1, 1, 99)", kind);
        try {
            // The device report answers the device identifier in result, and that identifier is
            // then sent as devcId.
            String device = com.alibaba.fastjson.JSON.parseObject(mockMvc.perform(withBasic(post("/api/device/report"), "report-" + kind)
                    .param("phonemodel", "p1").param("operatingSystem", "android")).andReturn().getResponse().getContentAsString())
                    .getString("result");
            // the device is stored in the background
            int code = -1;
            // toRegister is retried every 200 ms, up to 50 times, until it answers code 0, because
            // the device is only stored in the background.
            for (int i = 0; i < 50 && code != 0; i++) {
                Thread.sleep(200);
                code = com.alibaba.fastjson.JSON.parseObject(mockMvc.perform(withBasic(post("/api/user/toRegister"), device))
                        .andReturn().getResponse().getContentAsString()).getIntValue("code");
            }
            assertEquals(0, code);
            // The silently registered user carries the reported device as its equipment.
            Long userId = jdbcTemplate.queryForObject("SELECT id FROM user WHERE equipment = ?", Long.class, device);
            // the news part gives the new user its default channels
            assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM user_kind WHERE user_id = ? AND kind_id = ?",
                    Integer.class, userId, kind));
        } finally {
            // The user_kind rows are removed before the kind they point to.
            jdbcTemplate.update("DELETE FROM user_kind WHERE kind_id = ?", kind);
            jdbcTemplate.update("DELETE FROM news_kind WHERE id = ?", kind);
        }
    }

    /** A new user signed in with WeChat (its old rows removed first); answers its id. */
    private Long signInAnew(String unionId, String devcId) throws Exception {
        // Same cleanup order as the WeChat test: history and user rows are removed before the auth
        // rows that locate them.
        jdbcTemplate.update("DELETE FROM user_login_history WHERE user_id IN (SELECT user_id FROM user_auth WHERE identifier = ?)", unionId);
        jdbcTemplate.update("DELETE FROM user WHERE weixin = ? OR id IN (SELECT user_id FROM user_auth WHERE identifier = ?)", unionId, unionId);
        jdbcTemplate.update("DELETE FROM user_auth WHERE identifier = ?", unionId);
        // No nickname is sent. Only success is checked, and the id is read back from user_auth.
        mockMvc.perform(withBasic(post("/api/login/toLogin"), devcId).param("loginName", unionId).param("type", "3"))
                .andExpect(jsonPath("$.code").value(0));
        return jdbcTemplate.queryForObject("SELECT user_id FROM user_auth WHERE identifier = ? AND type = 3", Long.class, unionId);
    }

    @Test
    void aTempUserInvitedByASignedInUserIsOneInviteLevelBelowIt() throws Exception {
        // The inviter is a freshly signed-in WeChat user on its own device.
        Long inviter = signInAnew("union-9157003", "9157003");
        String invited = "union-9157004";
        jdbcTemplate.update("DELETE FROM user WHERE id IN (SELECT user_id FROM user_auth WHERE identifier = ?)", invited);
        jdbcTemplate.update("DELETE FROM user_auth WHERE identifier = ?", invited);
        // This request is built without withBasic, so it carries none of the common client
        // parameters.
        mockMvc.perform(post("/api/user/create/temp").param("unionId", invited).param("inviteUserId", String.valueOf(inviter)))
                .andExpect(jsonPath("$.code").value(0));
        // The invited user is located through its type-3 auth row and is expected to have
        // invite_level 2.
        assertEquals(2, jdbcTemplate.queryForObject("SELECT u.invite_level FROM user u JOIN user_auth a ON a.user_id = u.id "
                + "WHERE a.identifier = ? AND a.type = 3", Integer.class, invited));
    }

    @Test
    void aUserJustSignedInSeesTheFollowGuideOnItsFollowList() throws Exception {
        // A user created just now follows nobody yet.
        Long userId = signInAnew("union-9157005", "9157005");
        // The list is requested by userId without the basic parameters, and the follow guide is
        // expected to be shown, as 1.
        mockMvc.perform(get("/api/forum/followUserForums").param("userId", String.valueOf(userId)).param("pageNum", "1").param("pageSize", "10"))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.showFollowGuide").value(1));
    }
}
