/*
 * Spring Boot integration tests that start the whole application on a random port, point ribbon's
 * server list back at that same port and switch the cron jobs off. Each test seeds its own rows
 * through JdbcTemplate or its own Redis keys under ids from newId. It then calls the routes either
 * through signed, which adds the client's base parameters and the apiSign hash, or as plain
 * unsigned GETs. It checks the JSON result, database columns, Redis state or the calls the spied
 * MessageService received. Several routes write their effects asynchronously, so tests poll with
 * short sleeps and a bounded number of tries before asserting.
 */
package com.zennerix.localnews.news;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.common.config.BizConfigProperties;
import com.zennerix.localnews.common.util.HttpParamUtil;
import com.zennerix.localnews.integration.MessageService;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.entity.ForumPostEntity;
import com.zennerix.localnews.news.model.entity.ForumPostToppingEntity;
import com.zennerix.localnews.news.service.ToppingPostService;
import com.zennerix.localnews.news.task.StatisticalPostReplyTask;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.newidea.component.tools.MD5Util;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentMatchers;
import org.mockito.Mockito;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * The news app's own routes: public accounts, hobbies, replies, the local circle, the grain backdoor and
 * the new-user news profile, each through signed requests as the client sends them.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"ribbon.listOfServers=127.0.0.1:${local.server.port}", "newidea.schedule.cron-jobs-enabled=false"})
class NewsAppJobsTest {

    // Bound to the random port; signed takes its root URI to build absolute URLs.
    @Autowired
    private TestRestTemplate rest;

    // Seeds rows before each call and reads single columns back through column.
    @Autowired
    private JdbcTemplate jdbc;

    // Used for the reply-reminder lists, the crumb totals hash and the grain limit keys.
    @Autowired
    private StringRedisTemplate redis;

    // Supplies the apiSignKey that signed appends to the sign string before hashing.
    @Autowired
    private BizConfigProperties biz;

    /** The real message service, watched for the reply reminders it pushes. */
    @SpyBean
    private MessageService messageService;

    // Cron jobs are disabled by the test properties, so the reminder test runs this task's logic
    // itself through reflection.
    @Autowired
    private StatisticalPostReplyTask statisticalPostReplyTask;

    // Called directly to save a post's topping state without going through a route.
    @Autowired
    private ToppingPostService toppingPostService;

    // Returns a random ten-digit long in [1_000_000_000, 9_000_000_000). It serves as row id, user
    // id and name suffix so that data from different tests and runs sharing a database rarely
    // collide; a clash is unlikely but not ruled out.
    private static long newId() {
        return ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
    }

    // Builds a signed request: it merges the fixed client parameters with the caller's key/value
    // pairs, puts every parameter in the query string, appends apiSign, sends the optional body as
    // JSON and parses the response body with fastjson.
    private JSONObject signed(HttpMethod method, String path, Object body, String... pairs) {
        // A TreeMap keeps the keys sorted, so both the query string and the map passed to
        // getSignStr iterate in one fixed key order.
        Map<String, String[]> params = new TreeMap<>();
        String[] base = {"platform", "1", "curVer", "3.13.0", "chnl", "web", "devcId", "d1", "cliTime", "1", "version", "1"};
        // Base is applied first and pairs second, so a pair whose key matches a base key replaces
        // its value. Pairs must come in even numbers, or kv[i + 1] throws
        // ArrayIndexOutOfBoundsException.
        for (String[] kv : new String[][]{base, pairs}) {
            for (int i = 0; i < kv.length; i += 2) {
                // Each value is wrapped in a one-element array to fit the Map<String, String[]>
                // that getSignStr takes.
                params.put(kv[i], new String[]{kv[i + 1]});
            }
        }
        UriComponentsBuilder uri = UriComponentsBuilder.fromPath(path);
        // Only the first value of each key goes into the query string, matching the single value
        // stored above.
        params.forEach((k, v) -> uri.queryParam(k, v[0]));
        // The sign is hgmd5 of the "|"-joined sign string with apiSign excluded, followed by the
        // key. apiSign is added to the URI only after the map is built, so it never counts toward
        // its own hash.
        uri.queryParam("apiSign", MD5Util.hgmd5(HttpParamUtil.getSignStr(params, "|", Collections.singletonList("apiSign"))
                + biz.getApiSignKey()));
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // The path is encoded once at build time and the root URI is prepended. java.net.URI is
        // then passed to exchange so the template is not expanded or encoded a second time.
        String url = rest.getRootUri() + uri.build().encode().toUriString();
        // Query-only calls pass a null body. The reply routes pass a Map that is serialized as the
        // JSON body.
        return JSONObject.parseObject(rest.exchange(java.net.URI.create(url), method, new HttpEntity<>(body, headers), String.class).getBody());
    }

    // Logs in with type 3 and a fresh random "union-" login name, so each call yields a separate
    // user. Returns result.user, which carries the id and token that later calls send.
    private JSONObject login() {
        return signed(HttpMethod.POST, "/api/login/toLogin", null, "loginName", "union-" + newId(), "type", "3")
                .getJSONObject("result").getJSONObject("user");
    }

    // queryForObject throws when the query returns no row or more than one, so every check made
    // through this helper also proves that exactly one row matched.
    private <T> T column(String sql, Class<T> type, Object... args) {
        return jdbc.queryForObject(sql, type, args);
    }

    // Follows a public account with type 1, reads it back from the list, search and detail routes,
    // then unfollows it with type 2.
    @Test
    void publicAccountIsFollowedListedAndUnfollowed() {
        String mpId = "mp-" + newId();
        long userId = newId();
        // favor_num starts at 0, so the favorNum of 1 read later shows the follow itself raised
        // it.
        jdbc.update("INSERT INTO tt_mp (id, mp_name, favor_num) VALUES (?, ?, 0)", mpId, "news of " + mpId);
        assertThat(signed(HttpMethod.POST, "/api/mp/updMp", null, "userId", "" + userId, "mpId", mpId, "type", "1")
                .getInteger("code")).isZero();
        // The user id is fresh, so the first entry of this user's list is expected to be the
        // account just followed.
        JSONObject mine = signed(HttpMethod.GET, "/api/mp/mpList", null, "userId", "" + userId).getJSONArray("result").getJSONObject(0);
        assertThat(mine.getString("mpId")).isEqualTo(mpId);
        assertThat(mine.getInteger("favorNum")).isEqualTo(1);
        // The search passes the id as mpName; the seeded name "news of <id>" contains it.
        assertThat(signed(HttpMethod.GET, "/api/mp/searchMp", null, "userId", "" + userId, "mpName", mpId)
                .getJSONArray("result").getJSONObject(0).getInteger("isFavor")).isEqualTo(1);

        // The unfollow response is not checked; the detail and the column below check its effect
        // instead.
        signed(HttpMethod.POST, "/api/mp/updMp", null, "userId", "" + userId, "mpId", mpId, "type", "2");
        assertThat(signed(HttpMethod.GET, "/api/mp/mpDetail", null, "userId", "" + userId, "mpId", mpId)
                .getJSONObject("result").getInteger("isFavor")).isZero();
        // The follow and the unfollow together leave the stored count back at 0.
        assertThat(column("SELECT favor_num FROM tt_mp WHERE id = ?", Integer.class, mpId)).isZero();
        // no account given: refused
        assertThat(signed(HttpMethod.POST, "/api/mp/updMp", null, "userId", "" + userId, "type", "1").getInteger("code")).isEqualTo(503);
    }

    // Adds a seeded hobby for a logged-in user and expects it to come back marked as default.
    @Test
    void hobbyIsAddedAndReadBack() {
        // A real login is needed because addHobby is sent with the user's token.
        JSONObject user = login();
        String hobby = "h-" + newId();
        jdbc.update("INSERT INTO hobby (name, sort_no) VALUES (?, 1)", hobby);
        // The hobbies go as a JSON array string inside a query parameter, so they are covered by
        // the signature like every other parameter.
        assertThat(signed(HttpMethod.POST, "/api/hobby/addHobby", null, "userId", user.getString("id"),
                "token", user.getString("token"), "hobbies", "[{\"name\":\"" + hobby + "\"}]").getInteger("code")).isZero();
        // anySatisfy is used because the user's list may hold other hobbies besides the seeded
        // one.
        assertThat(signed(HttpMethod.GET, "/api/user/hobby/list", null, "userId", user.getString("id")).getJSONArray("result")
                .toJavaList(JSONObject.class)).anySatisfy(h -> {
                    assertThat(h.getString("name")).isEqualTo(hobby);
                    assertThat(h.getInteger("isDefault")).isEqualTo(1);
                });
    }

    // Walks one reply thread through its routes: root post, sub-reply, listings, like, detail and
    // deletion, while following the post's comment_count.
    @Test
    void replyIsPostedListedLikedAndDeleted() throws InterruptedException {
        long postId = newId();
        long author = newId();
        long replier = newId();
        // Status 1 and the t_forum_post_total row are seeded because the reply routes read the
        // post and keep comment_count on that total row.
        jdbc.update("INSERT INTO t_forum_post (id, user_id, title, status, create_time, publish_time) VALUES (?, ?, 'p', 1, NOW(), NOW())",
                postId, author);
        jdbc.update("INSERT INTO t_forum_post_total (post_id, create_time) VALUES (?, NOW())", postId);

        // The renew route takes a JSON body rather than query parameters. With no parent given,
        // the reply becomes a root.
        JSONObject root = signed(HttpMethod.POST, "/api/news/reply/renew", Map.of("newsId", postId, "type", 3,
                "userId", author, "replyContent", "first")).getJSONObject("result");
        long rootId = root.getLongValue("id");
        // Here parentId and rootId both point at the root, which makes this a direct sub-reply.
        // Its content carries a wst-user-href anchor mentioning the author.
        signed(HttpMethod.POST, "/api/news/newReply", null, "newsId", "" + postId, "type", "3", "userId", "" + replier,
                "replyContent", "<a wst-user-href=\"" + author + "\">@a</a> second", "parentId", "" + rootId, "rootId", "" + rootId,
                "parentUserId", "" + author);
        // Both the root and the sub-reply are counted: 1 + 1 = 2.
        assertThat(column("SELECT comment_count FROM t_forum_post_total WHERE post_id = ?", Integer.class, postId)).isEqualTo(2);

        JSONObject page = signed(HttpMethod.GET, "/api/news/newReply/list", null, "newsId", "" + postId, "userId", "" + replier)
                .getJSONObject("result");
        // total counts root entries only (1 here). The sub-reply is nested in the first root's own
        // list.
        assertThat(page.getInteger("total")).isEqualTo(1);
        JSONObject sub = page.getJSONArray("list").getJSONObject(0).getJSONArray("list").getJSONObject(0);
        // The mention markup is stored and returned as written, not stripped.
        assertThat(sub.getString("replyContent")).contains("wst-user-href").contains("second");
        long subId = sub.getLongValue("id");
        // The replier's own reply list returns the sub-reply first, under replyId.
        assertThat(signed(HttpMethod.GET, "/api/news/newReply/myReply/list", null, "userId", "" + replier)
                .getJSONObject("result").getJSONArray("list").getJSONObject(0).getLongValue("replyId")).isEqualTo(subId);

        // type 1 is a like; the cancel test below sends type 0.
        assertThat(signed(HttpMethod.POST, "/api/news/newReply/like", null, "replyId", "" + rootId, "userId", "" + replier,
                "newsId", "" + postId, "type", "1").getInteger("code")).isZero();
        // like_count is written asynchronously. The loop polls up to 50 times at 100 ms, about 5
        // s, and the assertions that follow fail if it never changes.
        for (int i = 0; i < 50 && column("SELECT like_count FROM news_reply WHERE id = ?", Integer.class, rootId) == 0; i++) {
            Thread.sleep(100);
        }
        // Asked for the sub-reply, detail answers with its root thread (id equals rootId),
        // together with the viewer's like state and count.
        JSONObject detail = signed(HttpMethod.GET, "/api/news/newReply/detail", null, "replyId", "" + subId, "userId", "" + replier,
                "newsId", "" + postId).getJSONObject("result");
        assertThat(detail.getLongValue("id")).isEqualTo(rootId);
        assertThat(detail.getInteger("isLike")).isEqualTo(1);
        assertThat(detail.getInteger("likeCount")).isEqualTo(1);
        // a like without the reply: refused
        assertThat(signed(HttpMethod.POST, "/api/news/newReply/like", null, "userId", "" + replier).getString("errorMsg"))
                .isEqualTo("参数验证错误");

        // The delete response carries the reply with its content replaced by the placeholder text.
        assertThat(signed(HttpMethod.GET, "/api/news/newReply/del", null, "replyId", "" + subId, "userId", "" + replier,
                "newsId", "" + postId).getJSONObject("result").getString("replyContent")).isEqualTo("该评论已删除！");
        // A sub-reply without children gets delete_flag 1. The next test shows that a root that
        // still has replies gets 2.
        assertThat(column("SELECT delete_flag FROM news_reply WHERE id = ?", Integer.class, subId)).isEqualTo(1);
        // Deleting also removes the reply's user_reply row.
        assertThat(column("SELECT COUNT(1) FROM user_reply WHERE id = ?", Integer.class, subId)).isZero();
        // The count drops from 2 to 1.
        assertThat(column("SELECT comment_count FROM t_forum_post_total WHERE post_id = ?", Integer.class, postId)).isEqualTo(1);
    }

    // Checks that cancelling a like restores the count, and that a root deleted while it still has
    // replies stays in the list, shown as deleted.
    @Test
    void unlikeLowersTheLikeCountAndADeletedRootWithRepliesIsShownAsDeleted() throws InterruptedException {
        long postId = newId();
        long author = newId();
        long replier = newId();
        jdbc.update("INSERT INTO t_forum_post (id, user_id, title, status, create_time, publish_time) VALUES (?, ?, 'p', 1, NOW(), NOW())",
                postId, author);
        jdbc.update("INSERT INTO t_forum_post_total (post_id, create_time) VALUES (?, NOW())", postId);
        long rootId = signed(HttpMethod.POST, "/api/news/reply/renew", Map.of("newsId", postId, "type", 3,
                "userId", author, "replyContent", "first")).getJSONObject("result").getLongValue("id");
        signed(HttpMethod.POST, "/api/news/newReply", null, "newsId", "" + postId, "type", "3", "userId", "" + replier,
                "replyContent", "second", "parentId", "" + rootId, "rootId", "" + rootId, "parentUserId", "" + author);

        // a like and its cancel: the count goes back to zero
        for (String type : new String[]{"1", "0"}) {
            // The like sets the expected count to 1 and the cancel returns it to 0; the loop runs
            // them in that order.
            int expected = "1".equals(type) ? 1 : 0;
            signed(HttpMethod.POST, "/api/news/newReply/like", null, "replyId", "" + rootId, "userId", "" + replier,
                    "newsId", "" + postId, "type", type);
            // Polls until the asynchronous count reaches the expected value, up to about 5 s, then
            // asserts it once more.
            for (int i = 0; i < 50 && column("SELECT like_count FROM news_reply WHERE id = ?", Integer.class, rootId) != expected; i++) {
                Thread.sleep(100);
            }
            assertThat(column("SELECT like_count FROM news_reply WHERE id = ?", Integer.class, rootId)).isEqualTo(expected);
        }

        // the author deletes the root, which keeps a reply: the list shows it as deleted
        signed(HttpMethod.GET, "/api/news/newReply/del", null, "replyId", "" + rootId, "userId", "" + author, "newsId", "" + postId);
        // The stored flag is 2 for a root that keeps replies, while the list below reports
        // deleteFlag 1 for it.
        assertThat(column("SELECT delete_flag FROM news_reply WHERE id = ?", Integer.class, rootId)).isEqualTo(2);
        JSONObject shown = signed(HttpMethod.GET, "/api/news/newReply/list", null, "newsId", "" + postId, "userId", "" + replier)
                .getJSONObject("result").getJSONArray("list").getJSONObject(0);
        // The deleted root is still the first entry because its reply keeps it in the thread.
        assertThat(shown.getLongValue("id")).isEqualTo(rootId);
        assertThat(shown.getInteger("deleteFlag")).isEqualTo(1);
        assertThat(shown.getString("replyContent")).isEqualTo("该评论已删除!");
    }

    // Two users reply to one post in turn; the statistics task must notify only the earlier one,
    // about the single later reply.
    @Test
    void replyReminderTellsAnEarlierReplierOfTheNewReplies() throws InterruptedException {
        long postId = newId();
        JSONObject early = login();
        JSONObject late = login();
        // The post's author is user 1, neither of the two repliers.
        jdbc.update("INSERT INTO t_forum_post (id, user_id, title, status, create_time, publish_time) VALUES (?, 1, 'p', 1, NOW(), NOW())", postId);
        // Deletes this shared key so the task run below starts without entries left over from
        // earlier replies.
        redis.delete("forum:reply:postId");
        for (JSONObject user : new JSONObject[]{early, late}) {
            // size returns 0 for a missing list, so the first round starts from zero.
            long before = redis.opsForList().size("forum:reply:info:" + postId);
            signed(HttpMethod.POST, "/api/news/reply/renew", Map.of("newsId", postId, "type", 3, "userId", user.getLong("id"),
                    "replyContent", "hello"));
            // The reply is pushed onto the per-post Redis list asynchronously; this waits up to
            // about 5 s for the list to grow.
            for (int i = 0; i < 50 && redis.opsForList().size("forum:reply:info:" + postId) == before; i++) {
                Thread.sleep(100);
            }
            Thread.sleep(20);
        }
        // executeLogic is invoked through reflection because the scheduled run is switched off.
        ReflectionTestUtils.invokeMethod(statisticalPostReplyTask, "executeLogic");
        // The early user is told once, with the count message for one new reply, and the late user
        // is passed as the replier in the fourth argument.
        Mockito.verify(messageService).pushPostReply(ArgumentMatchers.argThat((UserBean u) -> u.getId().equals(early.getLong("id"))),
                ArgumentMatchers.eq("在你评论的内容下发表了1条新评论"), ArgumentMatchers.any(),
                ArgumentMatchers.argThat((UserBean u) -> u.getId().equals(late.getLong("id"))));
        // The late user is never sent a reminder about their own reply.
        Mockito.verify(messageService, Mockito.never()).pushPostReply(
                ArgumentMatchers.argThat((UserBean u) -> u.getId().equals(late.getLong("id"))), ArgumentMatchers.any(),
                ArgumentMatchers.any(), ArgumentMatchers.any());
        // After processing, the task has removed the per-post reply list.
        assertThat(redis.hasKey("forum:reply:info:" + postId)).isFalse();
    }

    // The crumb count of unseen posts for an area stays at 3 or more until the user reports the
    // crumbs as seen, and is then 0.
    @Test
    void localCircleCrumbCountsUnseenPostsUntilReported() {
        String area = "" + newId();
        long userId = newId();
        // The hash field for this random area holds a total of 3.
        redis.opsForHash().put("forum:crumbs:total:1", area, "3");
        // These routes are unsigned; %s takes the action name.
        String url = "/v1/news/local/circle/%s?userId=" + userId + "&areaCode=" + area;
        // The assertion is "at least 3" rather than exactly 3.
        assertThat(JSONObject.parseObject(rest.getForObject(String.format(url, "getLocalCrumbsInfo"), String.class))
                .getJSONObject("result").getLongValue("latestCount")).isGreaterThanOrEqualTo(3);
        // Reporting records the current total as seen by this user, and the next read counts
        // nothing new.
        rest.getForObject(String.format(url, "reportCrumbsInfo"), String.class);
        assertThat(JSONObject.parseObject(rest.getForObject(String.format(url, "getLocalCrumbsInfo"), String.class))
                .getJSONObject("result").getLongValue("latestCount")).isZero();
    }

    // Without a userId the call still succeeds and counts the whole area total.
    @Test
    void localCircleCrumbOfAVisitorWithoutAUserIdCountsAllPosts() {
        String area = "" + newId();
        redis.opsForHash().put("forum:crumbs:total:1", area, "3");
        JSONObject crumbs = JSONObject.parseObject(rest.getForObject("/v1/news/local/circle/getLocalCrumbsInfo?areaCode=" + area,
                String.class));
        // Code 0 shows the missing userId is accepted rather than refused.
        assertThat(crumbs.getIntValue("code")).isZero();
        assertThat(crumbs.getJSONObject("result").getLongValue("latestCount")).isGreaterThanOrEqualTo(3);
    }

    // A reply adds a COMMENT flow to the replier's warm value, worth what the COMMENT rule in the
    // database holds.
    @Test
    void aReplyRaisesTheRepliersWarmValueByTheCommentRule() throws InterruptedException {
        long postId = newId();
        long replier = newId();
        jdbc.update("INSERT INTO t_forum_post (id, user_id, title, status, create_time, publish_time) VALUES (?, ?, 'p', 1, NOW(), NOW())",
                postId, newId());
        jdbc.update("INSERT INTO t_forum_post_total (post_id, create_time) VALUES (?, NOW())", postId);

        assertThat(signed(HttpMethod.POST, "/api/news/reply/renew", Map.of("newsId", postId, "type", 3, "userId", replier,
                "replyContent", "warm")).getInteger("code")).isZero();
        String flows = "SELECT COUNT(1) FROM user_warm_value_flow WHERE user_id = ? AND type = 'COMMENT'";
        // The warm value flow is written asynchronously; the loop polls up to 100 times at 100 ms,
        // about 10 s.
        for (int i = 0; i < 100 && column(flows, Integer.class, replier) == 0; i++) {
            Thread.sleep(100);
        }
        // the value of the schema's COMMENT rule, and the level the value reaches
        JSONObject warm = JSONObject.parseObject(rest.getForObject("/v1/user/warmLevel/getUserWarmValueInfo?userId=" + replier,
                String.class)).getJSONObject("result");
        // The expected value is read from user_warm_rule_detail, so the test follows whatever the
        // schema's rule holds. A fresh user with that one flow must sit at level 1.
        assertThat(warm.getInteger("warmValue")).isPositive()
                .isEqualTo(column("SELECT warm_value FROM user_warm_rule_detail WHERE type = 'COMMENT' LIMIT 1", Integer.class));
        assertThat(warm.getInteger("level")).isEqualTo(1);
    }

    // The login sends a nickname and head image, and the circle index must return both in
    // userInfo.
    @Test
    void localCircleIndexShowsTheUsersNameAndHeadImage() {
        long userId = signed(HttpMethod.POST, "/api/login/toLogin", null, "loginName", "union-" + newId(), "type", "3",
                "nickname", "circle-friend", "headImg", "http://img/circle.png").getJSONObject("result").getJSONObject("user").getLong("id");
        long entry = newId();
        // The entry is seeded so the index has content to show. It is not tied to this user or a
        // random area, so finally removes it even when an assertion fails.
        jdbc.update("INSERT INTO t_news_publish_entry (id, title, level, global_status, status, sort) VALUES (?, 'post', 1, 1, 1, 1)", entry);
        try {
            JSONObject userInfo = JSONObject.parseObject(rest.getForObject("/v1/news/local/circle/index?userId=" + userId
                    + "&areaCode=" + newId(), String.class)).getJSONObject("result").getJSONObject("userInfo");
            assertThat(userInfo.getString("nickName")).isEqualTo("circle-friend");
            assertThat(userInfo.getString("imgUrl")).isEqualTo("http://img/circle.png");
        } finally {
            jdbc.update("DELETE FROM t_news_publish_entry WHERE id = ?", entry);
        }
    }

    // Three posts are topped in one random area. Light has weight 1, heavy has weight 9, and ended
    // has weight 5 but a window that closed a day ago.
    @Test
    void theAreasToppedPostsAreListedHeaviestFirstWhileInForce() {
        String area = "" + newId();
        long light = newId();
        long heavy = newId();
        long ended = newId();
        // Each post gets a content row and an area relation, but no title.
        for (long id : new long[]{light, heavy, ended}) {
            jdbc.update("INSERT INTO t_forum_post (id, status) VALUES (?, 1)", id);
            jdbc.update("INSERT INTO t_forum_post_content (post_id, text_field) VALUES (?, ?)", id, "post " + id);
            jdbc.update("INSERT INTO t_forum_post_area_relation (post_id, area_code) VALUES (?, ?)", id, area);
        }
        // Ended has a higher weight than light, so its absence from the list shows the time window
        // is applied, not just the weight.
        jdbc.update("INSERT INTO t_forum_post_topping (post_id, is_topping, weight, start_top_time, end_top_time) VALUES "
                + "(?, 1, 1, NOW() - INTERVAL 1 HOUR, NOW() + INTERVAL 1 DAY), (?, 1, 9, NOW() - INTERVAL 1 HOUR, NOW() + INTERVAL 1 DAY), "
                + "(?, 1, 5, NOW() - INTERVAL 2 DAY, NOW() - INTERVAL 1 DAY)", light, heavy, ended);
        String url = "/v1/news/list/getForumToppingPost?areaCode=" + area;
        // userId=1 is sent because the route refuses calls without it, as the last assertion
        // shows.
        com.alibaba.fastjson.JSONArray topped = JSONObject.parseObject(rest.getForObject(url + "&userId=1", String.class)).getJSONArray("result");
        // containsSubsequence requires heavy before light while allowing other entries between
        // them.
        assertThat(topped.stream().map(p -> ((JSONObject) p).getLong("id"))).containsSubsequence(heavy, light).doesNotContain(ended);
        // a post without a title is shown under the start of its text
        assertThat(topped.stream().map(p -> (JSONObject) p).filter(p -> p.getLongValue("id") == heavy)
                .map(p -> p.getString("title"))).containsExactly("post " + heavy);
        // the user is required
        assertThat(rest.getForEntity(url, String.class).getStatusCodeValue()).isEqualTo(400);
    }

    // Saving topping details with isTopping 0 removes an active topped post from the area's list.
    @Test
    void aToppedPostSavedAgainWithToppingOffLeavesTheAreasToppedList() {
        String area = "" + newId();
        long id = newId();
        jdbc.update("INSERT INTO t_forum_post (id, status) VALUES (?, 1)", id);
        jdbc.update("INSERT INTO t_forum_post_content (post_id, text_field) VALUES (?, ?)", id, "post " + id);
        jdbc.update("INSERT INTO t_forum_post_area_relation (post_id, area_code) VALUES (?, ?)", id, area);
        jdbc.update("INSERT INTO t_forum_post_topping (post_id, is_topping, weight, start_top_time, end_top_time) "
                + "VALUES (?, 1, 1, NOW() - INTERVAL 1 HOUR, NOW() + INTERVAL 1 DAY)", id);
        String url = "/v1/news/list/getForumToppingPost?userId=1&areaCode=" + area;
        // Before the change the area has exactly this one topped post.
        assertThat(JSONObject.parseObject(rest.getForObject(url, String.class)).getJSONArray("result")).hasSize(1);
        // Only the post id, the topping's post id and isTopping are set; the route is bypassed and
        // the service is called directly.
        ForumPostDetailBO detail = new ForumPostDetailBO();
        detail.setPostInfo(new ForumPostEntity());
        detail.getPostInfo().setId(id);
        detail.setTopping(new ForumPostToppingEntity());
        detail.getTopping().setPostId(id);
        detail.getTopping().setIsTopping(0);
        toppingPostService.saveToppingPost(detail);
        assertThat(JSONObject.parseObject(rest.getForObject(url, String.class)).getJSONArray("result")).isEmpty();
    }

    // The grain limit starts at 10. Taking 4 succeeds and leaves 6; asking for 40, more than what
    // remains, is refused with 400 and leaves the limit at 6.
    @Test
    void grainBackdoorTakesFromTheRemainingGrainOnly() {
        long postId = newId();
        redis.opsForValue().set("post:cache:grain_limit:" + postId, "10");
        String url = "/backdoor/news/grain/add?postId=" + postId + "&receiveNum=";
        assertThat(JSONObject.parseObject(rest.getForObject(url + 4, String.class)).getInteger("code")).isZero();
        assertThat(JSONObject.parseObject(rest.getForObject(url + 40, String.class)).getInteger("code")).isEqualTo(400);
        assertThat(redis.opsForValue().get("post:cache:grain_limit:" + postId)).isEqualTo("6");
    }

    // A seeded default channel (news_kind) and a tag must appear in the profile that init writes,
    // both when no source user is given and when one is.
    @Test
    void newUserGetsDefaultChannelsAndTagsOrCopiesASilentUsersProfile() {
        // The kind id is a random six-digit number, kept apart from the ten-digit ids used
        // elsewhere.
        long kindId = ThreadLocalRandom.current().nextInt(100000, 999999);
        String tag = "t-" + newId();
        jdbc.update("INSERT INTO news_kind (id, name, is_default) VALUES (?, 'k', 1)", kindId);
        jdbc.update("INSERT INTO common_tag (name) VALUES (?)", tag);
        long silent = newId();
        long fresh = newId();
        // Without defaultUserId, init gives the new user the default channels and tags, which
        // include the seeded ones.
        rest.postForObject("/facade/news/init?newUserId=" + silent, null, String.class);
        assertThat(jdbc.queryForList("SELECT kind_id FROM user_kind WHERE user_id = ?", Long.class, silent)).contains(kindId);
        assertThat(jdbc.queryForList("SELECT name FROM user_tag WHERE user_id = ?", String.class, silent)).contains(tag);

        // This time the profile source is the first user, silent, and the fresh user must end up
        // with the same kind and tag.
        rest.postForObject("/facade/news/init?newUserId=" + fresh + "&defaultUserId=" + silent, null, String.class);
        assertThat(jdbc.queryForList("SELECT kind_id FROM user_kind WHERE user_id = ?", Long.class, fresh)).contains(kindId);
        assertThat(jdbc.queryForList("SELECT name FROM user_tag WHERE user_id = ?", String.class, fresh)).contains(tag);
    }
}
