/*
 * Integration tests that start the application on a random port and call it over real HTTP with
 * TestRestTemplate. The Ribbon server list points at that same port, so Feign calls the
 * application makes land back on this instance. Endpoints under /api need the request signature,
 * which signedPost builds from the client parameters and the configured key; facade endpoints are
 * posted plainly. Some tests call beans directly, such as the rank task, the message listener and
 * the push service. Rows a test adds outside the two users are removed in finally blocks, so a
 * failed assertion does not leave them behind.
 */
package com.zennerix.localnews.user;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.common.config.BizConfigProperties;
import com.zennerix.localnews.common.util.HttpParamUtil;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.listener.NewsMessageListener;
import com.zennerix.localnews.msg.platform.impl.GetuiPushPlatform;
import com.zennerix.localnews.msg.vo.MsgUserTokenBean;
import com.zennerix.localnews.user.hotpost.task.RefreshHotPostCashRankTask;
import com.zennerix.localnews.user.integration.PushMsgIntegrationService;
import com.zennerix.localnews.user.param.AccountCashParam;
import com.zennerix.newidea.component.tools.MD5Util;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.support.ChannelInterceptor;
import org.springframework.messaging.support.InterceptableChannel;

/**
 * Push token saving, the medal counter facade, the hot-post cash rank, the like sync asking the news part, a news
 * view reaching news_statistics through a Feign call (request signing on), and a user-part push through the Getui
 * platform.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "ribbon.listOfServers=127.0.0.1:${local.server.port}")
class UserPushMedalRankTest {

    /**
     * Two users in area 993600, recreated before each test.
     */
    private static final long USER_A = 993601L;

    private static final long USER_B = 993602L;

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Supplies the API sign key that signedPost appends before hashing.
     */
    @Autowired
    private BizConfigProperties biz;

    @BeforeEach
    void users() {
        // Deleting before inserting makes the setup repeatable after an interrupted run.
        jdbc.update("DELETE FROM user WHERE id IN (?, ?)", USER_A, USER_B);
        jdbc.update("INSERT INTO user (id, nickname, location_code, create_time) VALUES (?, 'a', '993600', NOW()), "
                + "(?, 'b', '993600', NOW())", USER_A, USER_B);
    }

    /**
     * Posts to path with the base client parameters plus the given key/value pairs in the query
     * and a matching apiSign, then parses the reply as JSON.
     */
    private JSONObject signedPost(String path, String... pairs) {
        // TreeMap keeps the keys sorted, so the query and the signed string list the parameters
        // the same way; the String[] values match the shape HttpParamUtil.getSignStr takes.
        Map<String, String[]> params = new TreeMap<>();
        String[] base = {"platform", "1", "curVer", "1.0", "chnl", "web", "devcId", "d1", "cliTime", "1", "version", "1"};
        // The pairs are added after the base ones, so a pair with the same key replaces the base
        // value.
        for (String[] kv : new String[][]{base, pairs}) {
            // The pairs must come in even numbers; an odd count reads past the end of the array
            // and throws.
            for (int i = 0; i < kv.length; i += 2) {
                params.put(kv[i], new String[]{kv[i + 1]});
            }
        }
        StringBuilder query = new StringBuilder();
        // Values are appended without URL encoding, so they must already be safe in a query
        // string; the trailing '&' leads into apiSign.
        params.forEach((k, v) -> query.append(k).append('=').append(v[0]).append('&'));
        // The signed string is every parameter except apiSign, joined with "|", followed by the
        // key and hashed with MD5Util.hgmd5.
        query.append("apiSign=").append(MD5Util.hgmd5(HttpParamUtil.getSignStr(params, "|",
                Collections.singletonList("apiSign")) + biz.getApiSignKey()));
        return JSONObject.parseObject(rest.postForObject(path + "?" + query, null, String.class));
    }

    @Test
    void aPushTokenIsSavedForTheLastUserWhoSentIt() {
        // USER_A registers the token on platform 1.
        assertThat(signedPost("/api/user/push", "userId", "" + USER_A, "pushToken", "tok-3601", "pushPlatform", "1")
                .getInteger("code")).isZero();
        assertThat(jdbc.queryForMap("SELECT push_token, push_platform FROM user WHERE id = ?", USER_A))
                .containsEntry("push_token", "tok-3601").containsEntry("push_platform", "1");

        // USER_B sends the same token on platform 2. Afterwards only USER_B holds it, so saving a
        // token takes it away from the user who had it before.
        signedPost("/api/user/push", "userId", "" + USER_B, "pushToken", "tok-3601", "pushPlatform", "2");
        assertThat(jdbc.queryForList("SELECT id FROM user WHERE push_token = 'tok-3601'", Long.class)).containsExactly(USER_B);
    }

    @Test
    void theMedalFacadeCountsAViewedPost() {
        // Clearing the counter row makes the count start from nothing.
        jdbc.update("DELETE FROM user_medal_counter_info WHERE user_id = ?", USER_A);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // One view counted as a single step, which takes the count from nothing to 1.
        String body = "{\"userId\":" + USER_A + ",\"operatorType\":\"VIEW_POST_MEDAL\",\"numOperatorType\":1,\"operatorNum\":1}";
        rest.postForEntity("/facade/user/medal/changeMedalCounter", new HttpEntity<>(body, headers), String.class);
        assertThat(jdbc.queryForObject("SELECT view_post_count FROM user_medal_counter_info WHERE user_id = ?",
                Long.class, USER_A)).isEqualTo(1L);
    }

    @Test
    void aViewCountReachingAMedalsTargetGrantsItOnce() {
        // A view medal whose target is 2 views.
        long medal = 993611L;
        jdbc.update("DELETE FROM user_medal_counter_info WHERE user_id = ?", USER_A);
        jdbc.update("DELETE FROM user_medal_relation_info WHERE user_id = ?", USER_A);
        jdbc.update("DELETE FROM user_medal_info WHERE id = ?", medal);
        jdbc.update("INSERT INTO user_medal_info (id, parent_id, name, type, category, level, rule_ext_data, status) "
                + "VALUES (?, 993610, 'reader', 'VIEW_POST_MEDAL', 'ACHIEVEMENT_MEDAL', 1, '{\"targetValue\":2}', 1)", medal);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        String body = "{\"userId\":" + USER_A + ",\"operatorType\":\"VIEW_POST_MEDAL\",\"numOperatorType\":1,\"operatorNum\":1}";
        String granted = "SELECT COUNT(*) FROM user_medal_relation_info WHERE user_id = ? AND medal_id = ?";
        try {
            // The expected grant counts after each of three views are 0, 1, 1: nothing before the
            // target, a grant on reaching it, and no second row once past it.
            for (int expected : new int[]{0, 1, 1}) {
                assertThat(rest.postForEntity("/facade/user/medal/changeMedalCounter", new HttpEntity<>(body, headers), String.class)
                        .getStatusCodeValue()).isEqualTo(200);
                assertThat(jdbc.queryForObject(granted, Integer.class, USER_A, medal)).isEqualTo(expected);
            }
        } finally {
            // The medal definition is removed even if a check fails, so no later test can grant
            // it.
            jdbc.update("DELETE FROM user_medal_info WHERE id = ?", medal);
        }
    }

    @Test
    void aSignCountGrantsOnlyTheSignMedalsNotOtherAchievementMedalsItReaches() {
        long sign = 993612L;
        long view = 993613L;
        jdbc.update("DELETE FROM user_medal_counter_info WHERE user_id = ?", USER_A);
        jdbc.update("DELETE FROM user_medal_relation_info WHERE user_id = ?", USER_A);
        jdbc.update("DELETE FROM user_medal_info WHERE id IN (?, ?)", sign, view);
        // A sign medal with target 3 and a view medal with target 2, both achievement medals.
        jdbc.update("INSERT INTO user_medal_info (id, parent_id, name, type, category, level, rule_ext_data, status) VALUES "
                + "(?, 993620, 'signer', 'SIGN_MEDAL', 'ACHIEVEMENT_MEDAL', 1, '{\"targetValue\":3}', 1), "
                + "(?, 993630, 'reader', 'VIEW_POST_MEDAL', 'ACHIEVEMENT_MEDAL', 1, '{\"targetValue\":2}', 1)", sign, view);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // as the daily sign sends it: the user's sign count replaces the stored one
        String body = "{\"userId\":" + USER_A + ",\"operatorType\":\"SIGN_MEDAL\",\"replaceNum\":5}";
        try {
            assertThat(rest.postForEntity("/facade/user/medal/changeMedalCounter", new HttpEntity<>(body, headers), String.class)
                    .getStatusCodeValue()).isEqualTo(200);
            // The count of 5 passes both targets, yet only the sign medal is granted, because the
            // count is matched against medals of its own type only.
            assertThat(jdbc.queryForList("SELECT medal_id FROM user_medal_relation_info WHERE user_id = ?", Long.class, USER_A))
                    .containsExactly(sign);
        } finally {
            jdbc.update("DELETE FROM user_medal_info WHERE id IN (?, ?)", sign, view);
        }
    }

    @Test
    void theUsersLikeNumbersAreRecountedFromTheNewsService() {
        // The post id is picked from 993600000 to 993699999 by nanoTime, to avoid colliding with
        // ids left by earlier runs.
        long postId = 993600000L + System.nanoTime() % 100000;
        // USER_A gets a post with 3 likes and USER_B gets a reply with 2 likes.
        jdbc.update("INSERT INTO t_forum_post (id, user_id, status) VALUES (?, ?, 1)", postId, USER_A);
        jdbc.update("INSERT INTO t_forum_post_total (post_id, like_count) VALUES (?, 3)", postId);
        jdbc.update("INSERT INTO news_reply (user_id, like_count) VALUES (?, 2)", USER_B);
        try {
            rest.postForObject("/facade/user/updateUserLikeNum", null, String.class);
            // Each user's like_num ends up equal to the likes counted on their own content: 3 for
            // USER_A and 2 for USER_B.
            assertThat(jdbc.queryForList("SELECT like_num FROM user WHERE id IN (?, ?) ORDER BY id", Integer.class, USER_A, USER_B))
                    .containsExactly(3, 2);
        } finally {
            // Removes the three rows inserted above, even if the check fails.
            jdbc.update("DELETE FROM t_forum_post WHERE id = ?", postId);
            jdbc.update("DELETE FROM t_forum_post_total WHERE post_id = ?", postId);
            jdbc.update("DELETE FROM news_reply WHERE user_id = ?", USER_B);
        }
    }

    @Test
    void theHourlyTaskRanksTheAreasShareCash(@Autowired RefreshHotPostCashRankTask task) {
        jdbc.update("DELETE FROM forum_post_share_cash_counter WHERE user_id IN (?, ?)", USER_A, USER_B);
        // USER_A earned 1.5 and USER_B earned 3, on the same award day.
        jdbc.update("INSERT INTO forum_post_share_cash_counter (user_id, award_date, award_amount, status) "
                + "VALUES (?, '2024-01-01', 1.5, 1), (?, '2024-01-01', 3, 1)", USER_A, USER_B);
        // Runs the hourly task at once, with a null parameter, instead of waiting for its
        // schedule.
        task.run(null);
        JSONObject rank = JSONObject.parseObject(rest.getForObject(
                "/v1/user/hotPost/rankInfo?userId=" + USER_A + "&areaCode=993600", String.class)).getJSONObject("result");
        // Ranked by amount: USER_B with 3 comes before USER_A with 1.5.
        assertThat(rank.getJSONArray("rankUserList").stream().map(u -> ((JSONObject) u).getLong("userId")))
                .containsExactly(USER_B, USER_A);
        assertThat(rank.getBoolean("onRank")).isTrue();
    }

    @Test
    void aNewsViewReachesNewsStatisticsThroughTheSignCheckedSyncRoute(@Autowired NewsMessageListener listener) {
        // A news id picked from 993600 to 994599 by nanoTime, cleared first so the view count
        // starts from nothing.
        long newsId = 993600L + System.nanoTime() % 1000;
        jdbc.update("DELETE FROM news_statistics WHERE news_id = ?", newsId);
        Message view = new Message("topic", "view", ("{\"news_id\":\"" + newsId + "\"}").getBytes(StandardCharsets.UTF_8));
        // The listener must acknowledge the message with CommitMessage.
        assertThat(listener.consume(view, new ConsumeContext())).isEqualTo(Action.CommitMessage);
        // One view message gives one stored view for that news id.
        assertThat(jdbc.queryForObject("SELECT views FROM news_statistics WHERE news_id = ?", Integer.class, newsId)).isEqualTo(1);
    }

    @Test
    void anAccountChangePushIsSentByGetui(@Autowired PushMsgIntegrationService pushes, @Autowired GetuiPushPlatform getui,
                                          @Autowired @Qualifier("singlePushOutput") MessageChannel output,
                                          @Autowired ObjectMapper mapper) throws Exception {
        List<byte[]> sent = new ArrayList<>();
        // Records every payload sent on the push output channel and returns the message unchanged,
        // so the send still goes ahead.
        ChannelInterceptor capture = new ChannelInterceptor() {
            @Override
            public org.springframework.messaging.Message<?> preSend(org.springframework.messaging.Message<?> m, MessageChannel c) {
                sent.add((byte[]) m.getPayload());
                return m;
            }
        };
        ((InterceptableChannel) output).addInterceptor(capture);
        // The interceptor is removed even if the push throws, so it does not stay on the shared
        // channel for later tests.
        try {
            AccountCashParam cash = new AccountCashParam();
            cash.setUserId(USER_A);
            cash.setCash(BigDecimal.ONE);
            pushes.pushChangeAccountMsg(cash);
        } finally {
            ((InterceptableChannel) output).removeInterceptor(capture);
        }
        // The first captured payload is read back as the PushMessage that was sent.
        PushMessage message = mapper.readValue(sent.get(0), PushMessage.class);
        MsgUserTokenBean token = new MsgUserTokenBean();
        token.setUserId(USER_A);
        token.setToken("cid-3601");
        token.setType((byte) 1);
        token.setPlatform((byte) 1);
        List<Boolean> results = new ArrayList<>();
        // The callback records whether the push platform reported success; exactly one successful
        // result is expected.
        getui.push(message, token, (m, t, response) -> results.add(response.isSuccess()));
        assertThat(results).containsExactly(true);
    }
}
