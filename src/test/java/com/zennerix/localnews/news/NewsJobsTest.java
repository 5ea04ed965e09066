/*
 * Runs the news part's scheduled and message-driven work inside the full application context and
 * checks what it leaves in the database, in Redis and in outgoing messages. Jobs are started
 * through their registered xxl-job handlers or the once-job executor. Hot-post reads are sent by
 * the sender service and arrive through RabbitMQ, and push payloads are captured by interceptors
 * on the message channels. Effects that land after a call returns are polled with await. Redis
 * entries, the filter chain's filters and channel interceptors are restored in finally blocks so
 * other tests in the shared context are unaffected.
 */
package com.zennerix.localnews.news;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.msg.facade.DingtalkFacadeService;
import com.zennerix.localnews.news.constant.RedisCacheKey;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.create.context.UserPostContext;
import com.zennerix.localnews.news.event.UserPostCreateEvent;
import com.zennerix.localnews.news.model.vo.ForumBasicVo;
import com.zennerix.localnews.news.domain.ForumPostDetailMapper;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.localnews.news.detail.ForumPostDetailService;
import com.zennerix.localnews.news.detail.context.PostDetailOriginalParam;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.newidea.component.param.BasicParam;
import com.zennerix.localnews.news.hotpost.filter.chain.HotPostCashFilterChain;
import com.zennerix.localnews.news.hotpost.msg.sender.HotPostJoinMsgSenderService;
import com.zennerix.localnews.news.model.vo.hotpost.HotPostReadDataDTO;
import com.zennerix.localnews.news.task.ForumPostToppingTask;
import com.zennerix.localnews.news.task.param.ForumPostToppingOnceJobParam;
import com.zennerix.localnews.news.utils.HttpUtils;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.schedule.OnceJobExecutor;

import com.xxl.job.core.executor.XxlJobExecutor;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.messaging.Message;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.support.ChannelInterceptor;
import org.springframework.messaging.support.InterceptableChannel;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MockMvc;

/**
 * News part jobs through the real context: the forum tasks as their scheduler runs them (xxl-job
 * handlers, once jobs), the hot-post read consumer through RabbitMQ, the hot-post and snapshot admin routes.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "common.config.enableRequestSign=false",
        "newidea.schedule.cron-jobs-enabled=false",
        "ribbon.listOfServers=127.0.0.1:${local.server.port}",
        "mybatis-plus.mapper-locations=classpath*:mapper/news/*.xml,classpath*:mapper/base/**/*.xml,classpath*:mapper/user/*.xml"
})
@AutoConfigureMockMvc
class NewsJobsTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private MockMvc mockMvc;

    // submit returns before the job has run, which is why the topping test polls for its effect.
    @Autowired
    private OnceJobExecutor onceJobExecutor;

    // Publishes hot-post read messages; the consumer on the other side updates the share-cash
    // tables.
    @Autowired
    private HotPostJoinMsgSenderService hotPostJoinMsgSenderService;

    // One test replaces this bean's private filters list through reflection and puts it back
    // afterwards.
    @Autowired
    private HotPostCashFilterChain hotPostCashFilterChain;

    /** The msg service's DingTalk facade (a Feign client): captures what would be pushed. */
    @MockBean
    private DingtalkFacadeService dingtalkFacadeService;

    // Input channel of the hot-post consumer; an interceptor added here shows when a message has
    // arrived.
    @Autowired
    @Qualifier("hotPostInput")
    private MessageChannel hotPostInput;

    // Output channel for single pushes; interceptors on it capture the payloads so the tests can
    // inspect what was pushed.
    @Autowired
    @Qualifier("singlePushOutput")
    private MessageChannel singlePushOutput;

    // Reads and writes the Redis hashes the jobs use for waiting posts, cached topics and area
    // totals.
    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;

    // Called directly, so a post detail is built without going through HTTP.
    @Autowired
    private ForumPostDetailService forumPostDetailService;

    // Loads the saved post that goes into the event test's context.
    @Autowired
    private ForumPostDetailMapper forumPostDetailMapper;

    // Publishes the post-created event straight to its listeners.
    @Autowired
    private org.springframework.context.ApplicationEventPublisher eventPublisher;

    /** Runs a job the way xxl-job does: through the handler registered under its name. */
    private static void runJob(String name) throws Exception {
        // execute() runs on the calling thread, so the handler's own synchronous writes are done
        // when this returns.
        XxlJobExecutor.loadJobHandler(name).execute();
    }

    private static long newId() {
        // Random ids keep each test's rows apart in a database shared by all tests in the context.
        return ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
    }

    // Polls up to 100 times, 100 ms apart (about 10 s). It then checks once more, so a late
    // success still passes and a timeout fails with the message.
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertThat(condition.getAsBoolean()).as("condition not reached in 10s").isTrue();
    }

    /** A shown post published daysAgo days ago, last modified now, with its counters. */
    private long newPost(double daysAgo, int clicks, int finalClicks, int likes, int comments, int shares, String flags) {
        long id = newId();
        jdbc.update("INSERT INTO t_forum_post (id, user_id, title, status, " + (flags == null ? "" : flags + ", ")
                + "publish_time, create_time, modify_time) VALUES (?, 1, 't', 1, " + (flags == null ? "" : "1, ")
                + "DATE_SUB(NOW(), INTERVAL ? MINUTE), DATE_SUB(NOW(), INTERVAL ? MINUTE), NOW())",
                id, (long) (daysAgo * 1440), (long) (daysAgo * 1440));
        // These counters feed the hot score and the click bands; finalClicks is the cap the click
        // job grows toward.
        jdbc.update("INSERT INTO t_forum_post_total (post_id, click_count, final_click_count, like_count, comment_count, "
                + "share_count, create_time) VALUES (?, ?, ?, ?, ?, ?, NOW())", id, clicks, finalClicks, likes, comments, shares);
        return id;
    }

    private int hotScore(long id) {
        return jdbc.queryForObject("SELECT hot_score FROM t_forum_post WHERE id = ?", Integer.class, id);
    }

    private int clicks(long id) {
        return jdbc.queryForObject("SELECT click_count FROM t_forum_post_total WHERE post_id = ?", Integer.class, id);
    }

    @Test
    void hotScoresAreRecomputedForRecentPostsAndHalvedForArchivedOnes() throws Exception {
        // Three posts with identical counters that differ only in age: 1 day, 30.5 days, and 40
        // days with modify_time moved back three days.
        long recent = newPost(1, 100, 100, 2, 3, 1, null);
        long archived = newPost(30.5, 100, 100, 2, 3, 1, null);
        long older = newPost(40, 100, 100, 2, 3, 1, null);
        jdbc.update("UPDATE t_forum_post SET modify_time = DATE_SUB(NOW(), INTERVAL 3 DAY) WHERE id = ?", older);

        runJob("calcRuntimePostHotScoreTask");
        // 100 reads + 5 * 2 likes + 10 * 3 comments + 20 * 1 share
        assertThat(hotScore(recent)).isEqualTo(160);
        // The runtime job leaves the 30.5-day-old post alone, so its score is still 0.
        assertThat(hotScore(archived)).isZero();

        runJob("calcHistoryPostHotScoreTask");
        // The history job gives the archived post half the runtime score: 160 / 2 = 80.
        assertThat(hotScore(archived)).isEqualTo(80);
        // older than the decay window and untouched for two days: left as it was
        assertThat(hotScore(older)).isZero();
    }

    @Test
    void clickCountsGrowByTheirBandAndStopAtTheFinalCount() throws Exception {
        // Each post starts from 0 clicks under a high cap, and its growth is random within a band:
        // 40–59 for a plain post, 100–499 with is_recommend.
        long plain = newPost(1, 0, 100_000, 0, 0, 0, null);
        long recommended = newPost(1, 0, 100_000, 0, 0, 0, "is_recommend");
        // At 990 of 1000 with is_broke, any growth would overshoot, so the result is clamped to
        // the final count of 1000. The full post stays at 1000.
        long nearlyFull = newPost(1, 990, 1000, 0, 0, 0, "is_broke");
        long full = newPost(1, 1000, 1000, 0, 0, 0, null);

        runJob("calcPostClickCountNewTask");

        assertThat(clicks(plain)).isBetween(40, 59);
        assertThat(clicks(recommended)).isBetween(100, 499);
        assertThat(clicks(nearlyFull)).isEqualTo(1000);
        assertThat(clicks(full)).isEqualTo(1000);
    }

    @Test
    void newPostsAndRepliesAwaitingReviewAreReportedToDingTalkByArea() throws Exception {
        String area = "9" + ThreadLocalRandom.current().nextInt(10_000_000, 99_999_999);
        long id = newPost(0, 0, 0, 0, 0, 0, null);
        jdbc.update("INSERT INTO t_forum_post_area_relation (post_id, area_code) VALUES (?, ?)", id, area);
        // Three replies in the area: two with status 2 (awaiting review) and one with status 1,
        // which the report must not count.
        jdbc.update("INSERT INTO news_all_reply (id, news_id, status, area_code, add_time) VALUES (?, ?, 2, ?, NOW()), "
                + "(?, ?, 2, ?, NOW()), (?, ?, 1, ?, NOW())", newId(), id, area, newId(), id, area, newId(), id, area);

        runJob("calculatePostTask");

        ArgumentCaptor<DingtalkMessage> sent = ArgumentCaptor.forClass(DingtalkMessage.class);
        // @MockBean mocks are reset after each test by default, so this verifies exactly one push
        // from this job run.
        verify(dingtalkFacadeService).pushDingtalk(sent.capture());
        assertThat(sent.getValue().getScene()).isEqualTo("news");
        // the area's block: one new post, two replies waiting for review (the shown one is not counted)
        assertThat(sent.getValue().getContent())
                .contains("手机端发帖数量：[1]\n最近5分钟手机端发帖人数：[0]\n最近5分钟新增待审核评论：[2]");
    }

    @Test
    void hotPostsAreSwitchedOnInTheirAwardPeriodAndOffAfterIt() throws Exception {
        long starting = newId();
        long spent = newId();
        long ending = newId();
        // Three award rows. starting is inside its period with money left. spent is inside its
        // period, but its used_amount equals its amount. ending is switched on, but its end passed
        // ten minutes ago.
        jdbc.update("INSERT INTO forum_post_share_cash_info (post_id, amount, award, used_amount, status, award_start_time, "
                + "award_end_time) VALUES (?, 10, 0.1, 0, 0, DATE_SUB(NOW(), INTERVAL 1 HOUR), DATE_ADD(NOW(), INTERVAL 1 DAY)), "
                + "(?, 10, 0.1, 10, 0, DATE_SUB(NOW(), INTERVAL 1 HOUR), DATE_ADD(NOW(), INTERVAL 1 DAY)), "
                + "(?, 10, 0.1, 0, 1, DATE_SUB(NOW(), INTERVAL 2 DAY), DATE_SUB(NOW(), INTERVAL 10 MINUTE))",
                starting, spent, ending);

        // The start job runs before the expiry job, and each flips status only in its own case.
        runJob("ShareCashPostStartTask");
        runJob("ShareCashPostExpiredTask");

        String status = "SELECT status FROM forum_post_share_cash_info WHERE post_id = ?";
        assertThat(jdbc.queryForObject(status, Integer.class, starting)).isEqualTo(1);
        // no money left: stays off
        assertThat(jdbc.queryForObject(status, Integer.class, spent)).isZero();
        assertThat(jdbc.queryForObject(status, Integer.class, ending)).isZero();
    }

    @Test
    void toppingEndJobClearsThePostsToppingFlag() throws Exception {
        long postId = newId();
        jdbc.update("INSERT INTO t_forum_post_topping (post_id, is_topping, create_time) VALUES (?, 1, NOW())", postId);
        ForumPostToppingOnceJobParam param = new ForumPostToppingOnceJobParam();
        // The job id is the post id followed by END; type END is the run that clears the topping
        // flag.
        param.setJobId(postId + "END");
        param.setPostId(postId);
        param.setAreaCode(Collections.singletonList("330100"));
        param.setType("END");
        onceJobExecutor.submit(ForumPostToppingTask.class, param);

        await(() -> jdbc.queryForObject("SELECT is_topping FROM t_forum_post_topping WHERE post_id = ?", Integer.class, postId) == 0);
    }

    @Test
    void hotPostReadArrivesThroughRabbitMqAndAnUnknownSharerEarnsNothing() throws Exception {
        long postId = newId();
        // A switched-on hot post with an award of 0.5 and nothing used yet.
        jdbc.update("INSERT INTO forum_post_share_cash_info (post_id, amount, award, used_amount, status, award_start_time) "
                + "VALUES (?, 10, 0.5, 0, 1, NOW())", postId);
        List<Object> received = new ArrayList<>();
        // Records each payload entering the consumer's input channel, so the test knows the
        // message came back through RabbitMQ.
        ChannelInterceptor capture = new ChannelInterceptor() {
            @Override
            public Message<?> preSend(Message<?> message, MessageChannel channel) {
                received.add(message.getPayload());
                return message;
            }
        };
        ((InterceptableChannel) hotPostInput).addInterceptor(capture);
        try {
            // shareUserId is a random user with no account, which is the case under test.
            hotPostJoinMsgSenderService.send(HotPostReadDataDTO.builder().postId(postId).openid("o-" + postId)
                    .shareUserId(newId()).reportDate(new Date()).ip("127.0.0.1").areaCode("330100").build());
            await(() -> !received.isEmpty());
        } finally {
            ((InterceptableChannel) hotPostInput).removeInterceptor(capture);
        }
        // The interceptor fires before the consumer handles the message, so a short pause lets the
        // handling finish before the row is read. used_amount must stay 0 and status must stay 1.
        Thread.sleep(500);
        Map<String, Object> row = jdbc.queryForMap("SELECT used_amount, status FROM forum_post_share_cash_info WHERE post_id = ?", postId);
        assertThat((BigDecimal) row.get("used_amount")).isEqualByComparingTo("0");
        assertThat(((Number) row.get("status")).intValue()).isEqualTo(1);
    }

    @Test
    void hotPostReadsPastTheFiltersEachAwardTheSharerOnceOnThePostAndTheDay() throws Exception {
        long postId = newId();
        long sharer = newId();
        jdbc.update("INSERT INTO forum_post_share_cash_info (post_id, amount, award, used_amount, status, award_start_time) "
                + "VALUES (?, 10, 0.5, 0, 1, NOW())", postId);
        // no IP library ships with this build (every reader's IP is unknown): here the readers pass the filters
        Object filters = ReflectionTestUtils.getField(hotPostCashFilterChain, "filters");
        ReflectionTestUtils.setField(hotPostCashFilterChain, "filters", Collections.emptyList());
        String day = "SELECT read_count FROM forum_post_share_cash_counter WHERE user_id = ?";
        try {
            // The two readers differ only in openid, so each counts as a separate read for the
            // same sharer and post.
            for (int reader = 0; reader < 2; reader++) {
                hotPostJoinMsgSenderService.send(HotPostReadDataDTO.builder().postId(postId).openid("o-" + postId + reader)
                        .shareUserId(sharer).reportDate(new Date()).ip("127.0.0.1").areaCode("330100").build());
            }
            // Waits until the sharer has exactly one counter row with read_count 2. Comparing to
            // List.of(2) keeps waiting while the count is 1, and never matches if a second day row
            // appears.
            await(() -> jdbc.queryForList(day, Integer.class, sharer).equals(List.of(2)));
        } finally {
            ReflectionTestUtils.setField(hotPostCashFilterChain, "filters", filters);
        }
        // Two reads at an award of 0.5 each give 1. The same 1 shows on the day counter, on the
        // per-post single count and in used_amount, and there are two record rows with status 0.
        assertThat((BigDecimal) jdbc.queryForObject("SELECT award_amount FROM forum_post_share_cash_counter WHERE user_id = ?",
                BigDecimal.class, sharer)).isEqualByComparingTo("1");
        assertThat(jdbc.queryForMap("SELECT count, amount FROM forum_post_share_cash_single_count WHERE user_id = ? AND post_id = ?",
                sharer, postId)).containsEntry("count", 2).hasEntrySatisfying("amount", a -> assertThat((BigDecimal) a).isEqualByComparingTo("1"));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM forum_post_share_cash_record WHERE post_id = ? AND user_id = ? AND status = 0",
                Integer.class, postId, sharer)).isEqualTo(2);
        assertThat(jdbc.queryForObject("SELECT used_amount FROM forum_post_share_cash_info WHERE post_id = ?", BigDecimal.class, postId))
                .isEqualByComparingTo("1");
    }

    @Test
    void hotPostAdminListsPostsAndChangesAwardDatesAndOrder() throws Exception {
        long postId = newPost(1, 0, 0, 0, 0, 0, null);
        jdbc.update("UPDATE t_forum_post SET title = 'hot post' WHERE id = ?", postId);
        // `order` is quoted because ORDER is a reserved word in MariaDB.
        jdbc.update("INSERT INTO forum_post_share_cash_info (post_id, amount, award, used_amount, `order`, status) "
                + "VALUES (?, 10, 0.1, 0, 1, 1)", postId);

        // The post is queried by its id; a forum post's postType is the fixed label asserted
        // below.
        mockMvc.perform(get("/api/admin/post/share/query").param("id", String.valueOf(postId)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.list[0].title").value("hot post"))
                .andExpect(jsonPath("$.result.list[0].postType").value("社区帖子"));
        mockMvc.perform(get("/api/admin/post/share/query").param("id", String.valueOf(postId)).param("shareCashStatus", "3"))
                .andExpect(jsonPath("$.result.list").isEmpty());

        // An end time before the start time is refused with an error message.
        mockMvc.perform(post("/api/admin/post/share/change/date").contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":" + postId + ",\"awardStartTime\":\"2030-01-02 00:00:00\",\"awardEndTime\":\"2030-01-01 00:00:00\"}"))
                .andExpect(jsonPath("$.errorMsg").value("热文有效开始时间不能晚于结束时间"));
        // a period that has not begun switches the hot post off
        mockMvc.perform(post("/api/admin/post/share/change/date").contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":" + postId + ",\"awardStartTime\":\"2030-01-01 00:00:00\",\"awardEndTime\":\"2030-02-01 00:00:00\"}"))
                .andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(post("/api/admin/post/share/change/order").contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":" + postId + ",\"order\":7}"))
                .andExpect(jsonPath("$.code").value(0));

        // After the change to a period in the future, status reads 0, and order reads 7 from the
        // second call.
        Map<String, Object> row = jdbc.queryForMap("SELECT status, `order`, award_start_time "
                + "FROM forum_post_share_cash_info WHERE post_id = ?", postId);
        assertThat(((Number) row.get("status")).intValue()).isZero();
        assertThat(((Number) row.get("order")).intValue()).isEqualTo(7);
        // the times are read in GMT+8
        assertThat(((Date) row.get("award_start_time")).toInstant()).isEqualTo(Instant.parse("2029-12-31T16:00:00Z"));
    }

    @Test
    void snapshotsOfAPostAreListedNewestFirst() throws Exception {
        long postId = newId();
        // Both snapshots use the post's id as their row id. The listing matches on that id and
        // orders by operator_time, newest first.
        jdbc.update("INSERT INTO t_forum_post_snapshot (id, title, operator_time) VALUES (?, 'first', '2024-01-01 10:00:00'), "
                + "(?, 'second', '2024-01-02 10:00:00')", postId, postId);

        mockMvc.perform(get("/manage/news/forumSnapshot/listSnapshots").param("newsId", String.valueOf(postId)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result.length()").value(2))
                .andExpect(jsonPath("$.result[0].title").value("second"))
                .andExpect(jsonPath("$.result[0].postId").value(postId))
                .andExpect(jsonPath("$.result[1].title").value("first"));
    }

    @Test
    void usersAtInADuePostAreNotifiedOnceAndTheWaitingEntryIsDropped() throws Exception {
        long postId = newId();
        long atUser = newId();
        // the mention reaches the user through the push's receive scope: the user part looks the user up
        jdbc.update("INSERT INTO `user` (id, nickname) VALUES (?, 'friend')", atUser);
        // wst-user-href carries the mentioned user's id inside the post content.
        jdbc.update("INSERT INTO t_forum_post_content (post_id, content, create_time) VALUES (?, ?, NOW())", postId,
                "<p>hi <a wst-user-href=\"" + atUser + "\">@friend</a></p>");
        long later = newId();
        // WAIT_PUSH_POST maps post id to due time. This post became due a second ago; later is due
        // in an hour and must stay in the hash.
        redisHashMapAdapter.put(RedisCacheKey.WAIT_PUSH_POST, String.valueOf(postId), new Date(System.currentTimeMillis() - 1000));
        redisHashMapAdapter.put(RedisCacheKey.WAIT_PUSH_POST, String.valueOf(later), new Date(System.currentTimeMillis() + 3_600_000));

        List<String> pushed = new ArrayList<>();
        ChannelInterceptor capture = new ChannelInterceptor() {
            @Override
            public Message<?> preSend(Message<?> message, MessageChannel channel) {
                Object payload = message.getPayload();
                // Payloads can arrive as raw bytes or as objects. Both are turned into text so the
                // user id and message can be searched.
                pushed.add(payload instanceof byte[] ? new String((byte[]) payload, java.nio.charset.StandardCharsets.UTF_8)
                        : String.valueOf(payload));
                return message;
            }
        };
        ((InterceptableChannel) singlePushOutput).addInterceptor(capture);
        try {
            runJob("forumPostUserAtTask");
        } finally {
            ((InterceptableChannel) singlePushOutput).removeInterceptor(capture);
        }
        // Exactly one push names the at-user, and it carries the mention text.
        assertThat(pushed).filteredOn(p -> p.contains(String.valueOf(atUser))).hasSize(1)
                .allMatch(p -> p.contains("你的好友@了你"));
        assertThat(redisHashMapAdapter.keys(RedisCacheKey.WAIT_PUSH_POST)).doesNotContain(String.valueOf(postId)).contains(String.valueOf(later));
        // Removes the entry the job left in place and the user row added for this test.
        redisHashMapAdapter.remove(RedisCacheKey.WAIT_PUSH_POST, String.valueOf(later));
        jdbc.update("DELETE FROM `user` WHERE id = ?", atUser);
    }

    @Test
    void yesterdaysSharersAreSettledOnceAndSettledOnesAreTold() throws Exception {
        long unpaid = newId();
        long paid = newId();
        // SQL expression for yesterday's date in yyyy-MM-dd form, matching how award_date is
        // compared.
        String day = "DATE_FORMAT(DATE_SUB(CURDATE(), INTERVAL 1 DAY), '%Y-%m-%d')";
        // unpaid (status 0) must be settled to 1. paid (status 1) is already settled.
        jdbc.update("INSERT INTO forum_post_share_cash_counter (user_id, award_date, read_count, award_amount, status) VALUES "
                + "(?, " + day + ", 12, 1.50, 0), (?, " + day + ", 30, 2.00, 1)", unpaid, paid);

        // the user account service answers through its Feign client (its fallback answers OK too): the row is settled
        runJob("热文分享结算任务，每天凌晨两点执行一次");
        assertThat(jdbc.queryForObject("SELECT status FROM forum_post_share_cash_counter WHERE user_id = ?", Integer.class, unpaid))
                .isEqualTo(1);

        List<String> pushed = new ArrayList<>();
        ChannelInterceptor capture = new ChannelInterceptor() {
            @Override
            public Message<?> preSend(Message<?> message, MessageChannel channel) {
                Object payload = message.getPayload();
                pushed.add(payload instanceof byte[] ? new String((byte[]) payload, java.nio.charset.StandardCharsets.UTF_8)
                        : String.valueOf(payload));
                return message;
            }
        };
        ((InterceptableChannel) singlePushOutput).addInterceptor(capture);
        try {
            // After the settlement job both rows are settled, so each sharer gets one message with
            // its own read count and amount.
            runJob("热文分享结算推送任务，每天上午九点执行一次");
        } finally {
            ((InterceptableChannel) singlePushOutput).removeInterceptor(capture);
        }
        assertThat(pushed).filteredOn(p -> p.contains(String.valueOf(paid))).hasSize(1)
                .allMatch(p -> p.contains("有30人阅读，平台奖励2.00元已到账"));
        assertThat(pushed).filteredOn(p -> p.contains(String.valueOf(unpaid))).hasSize(1)
                .allMatch(p -> p.contains("有12人阅读，平台奖励1.50元已到账"));
    }

    /** Hidden (virtual) likes of a post: two due ones, one due later. */
    private long postWithHiddenLikes() {
        // The post's like_count starts at 5.
        long postId = newPost(0, 0, 0, 5, 0, 0, null);
        // Hidden vest likes from users 11, 12 and 13: two with add_time in the past and one an
        // hour ahead.
        jdbc.update("INSERT INTO t_forum_post_like (id, post_id, user_id, is_vest, is_show, add_time) VALUES "
                + "(?, ?, 11, 1, 0, DATE_SUB(NOW(), INTERVAL 1 MINUTE)), (?, ?, 12, 1, 0, DATE_SUB(NOW(), INTERVAL 2 MINUTE)), "
                + "(?, ?, 13, 1, 0, DATE_ADD(NOW(), INTERVAL 1 HOUR))", newId(), postId, newId(), postId, newId(), postId);
        return postId;
    }

    private int likes(long id) {
        return jdbc.queryForObject("SELECT like_count FROM t_forum_post_total WHERE post_id = ?", Integer.class, id);
    }

    @Test
    void likeRefreshShowsDueHiddenLikesAndAddsThemToThePostsLikeCount() throws Exception {
        long postId = postWithHiddenLikes();
        runJob("postLikeRefreshTask");
        // 5 plus the 2 due likes gives 7. The future like stays hidden, and a second run finds
        // nothing new, so the count stays at 7.
        assertThat(likes(postId)).isEqualTo(7);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_forum_post_like WHERE post_id = ? AND is_show = 0",
                Integer.class, postId)).isEqualTo(1);
        runJob("postLikeRefreshTask");
        assertThat(likes(postId)).isEqualTo(7);
    }

    @Test
    void firstPostLikeCallbackRefreshesOnlyPostsWhoseTimeHasCome() throws Exception {
        long due = postWithHiddenLikes();
        long later = postWithHiddenLikes();
        // Only the entry whose time has come is refreshed, so due reaches 5 + 2 = 7 while later
        // keeps 5. Both entries are removed in finally whatever the job leaves.
        redisHashMapAdapter.put(RedisCacheKey.WAIT_REFRESH_LIKE_POST, String.valueOf(due), new Date(System.currentTimeMillis() - 1000));
        redisHashMapAdapter.put(RedisCacheKey.WAIT_REFRESH_LIKE_POST, String.valueOf(later), new Date(System.currentTimeMillis() + 3_600_000));
        try {
            runJob("firstPostLikeCallback");
        } finally {
            redisHashMapAdapter.remove(RedisCacheKey.WAIT_REFRESH_LIKE_POST, String.valueOf(due));
            redisHashMapAdapter.remove(RedisCacheKey.WAIT_REFRESH_LIKE_POST, String.valueOf(later));
        }
        assertThat(likes(due)).isEqualTo(7);
        assertThat(likes(later)).isEqualTo(5);
    }

    private ForumPostVo detail(long postId, Long userId) {
        // Builds the detail request as a client on platform 1 with the given viewer id.
        PostDetailOriginalParam param = new PostDetailOriginalParam(postId);
        param.setUserId(userId);
        BasicParam basicParam = new BasicParam();
        basicParam.setPlatform(1);
        param.setBasicParam(basicParam);
        return forumPostDetailService.get(param);
    }

    @Test
    void aSelfVisiblePostIsShownOnlyToItsAuthorWithTheAreaPlaceholderFilled() {
        long postId = newPost(0, 0, 0, 0, 0, 0, null);
        // Status 5 is self-visible. enable_placeholder 1 has {areaname} in the title and content
        // replaced by the name of the post's area, 310100.
        jdbc.update("UPDATE t_forum_post SET status = 5, enable_placeholder = 1, title = '{areaname}新鲜事' WHERE id = ?", postId);
        jdbc.update("INSERT INTO t_forum_post_content (post_id, content, create_time) VALUES (?, '<p>{areaname}</p>', NOW())", postId);
        jdbc.update("INSERT INTO t_forum_post_area_relation (post_id, area_code) VALUES (?, '310100')", postId);

        // User 2 is not the author (newPost sets user_id 1), so the placeholder with status 100
        // and no title comes back.
        ForumPostVo other = detail(postId, 2L);
        assertThat(other.getStatus()).isEqualTo(100);
        assertThat(other.getTitle()).isNull();

        ForumPostVo own = detail(postId, 1L);
        assertThat(own.getStatus()).isEqualTo(5);
        assertThat(own.getTitle()).isEqualTo("本地新鲜事");
        assertThat(own.getContent()).isEqualTo("<p>本地</p>");
    }

    @Test
    void topicCacheRefreshReloadsCachedTopicsFromTheDatabase() throws Exception {
        long topicId = newId();
        jdbc.update("INSERT INTO t_forum_topic (id, title, create_time) VALUES (?, '新标题', NOW())", topicId);
        jdbc.update("INSERT INTO t_forum_topic_second (topic_id, title) VALUES (?, '二级一'), (?, '二级二')", topicId, topicId);
        TopicVo stale = new TopicVo();
        stale.setId(topicId);
        stale.setTitle("旧标题");
        // A stale cached entry with a different title. The refresh must overwrite it from the
        // database, including the two second-level titles in the order asserted.
        redisHashMapAdapter.put(RedisConfig.TOPIC_DETAIL, String.valueOf(topicId), stale);
        try {
            runJob("refreshTopicCacheTask");
            TopicVo cached = redisHashMapAdapter.get(RedisConfig.TOPIC_DETAIL, String.valueOf(topicId), TopicVo.class);
            assertThat(cached.getTitle()).isEqualTo("新标题");
            assertThat(cached.getTopicSecondInfoList()).extracting("title").containsExactly("二级一", "二级二");
        } finally {
            redisHashMapAdapter.remove(RedisConfig.TOPIC_DETAIL, String.valueOf(topicId));
        }
    }

    @Test
    void topicCacheRefreshDropsTheDataOfADeletedTopic() throws Exception {
        long topicId = newId();
        TopicVo stale = new TopicVo();
        stale.setId(topicId);
        stale.setTitle("已删除");
        // No topic row exists, so the refresh leaves an entry whose title is null in place of the
        // stale one.
        redisHashMapAdapter.put(RedisConfig.TOPIC_DETAIL, String.valueOf(topicId), stale);
        try {
            runJob("refreshTopicCacheTask");
            assertThat(redisHashMapAdapter.get(RedisConfig.TOPIC_DETAIL, String.valueOf(topicId), TopicVo.class).getTitle()).isNull();
        } finally {
            redisHashMapAdapter.remove(RedisConfig.TOPIC_DETAIL, String.valueOf(topicId));
        }
    }

    @Test
    void aNewUserPostGetsItsTopicsAndCountsInItsAreasPostTotal() throws Exception {
        long postId = newPost(0, 0, 0, 0, 0, 0, null);
        // The area code is unique to this post, so the area's Redis total starts empty and must
        // reach 1.
        String area = "T" + postId;
        // Key of the area post-total hash, with 1 appended.
        KeyGenerator areaTotal = RedisConfig.CRUMBS_AREA_TOTAL.copy().appendKey(1);
        ForumBasicVo request = new ForumBasicVo();
        request.setAreaCode(area);
        request.setTopicIdList(java.util.Arrays.asList(7L, 8L));
        UserPostContext context = new UserPostContext();
        // saveOrUpdate true, the saved post, and the request carrying the area and topics are what
        // the event's listeners receive.
        context.setSaveOrUpdate(true);
        context.setRequestPost(request);
        context.setSavePost(forumPostDetailMapper.get(postId));
        try {
            eventPublisher.publishEvent(new UserPostCreateEvent(context));
            // The listeners finish after publishEvent returns. The topic list 7, 8 is written as
            // the string "7,8", and the area total becomes 1.
            await(() -> "7,8".equals(jdbc.queryForObject("SELECT topic_ids FROM t_forum_post WHERE id = ?", String.class, postId)));
            await(() -> Long.valueOf(1).equals(redisHashMapAdapter.get(areaTotal, area, Long.class)));
        } finally {
            redisHashMapAdapter.remove(areaTotal, area);
        }
    }

    @Test
    void anHttpCallToAServerThatNeverAnswersEndsAtItsTimeout() throws Exception {
        // Port 0 asks for any free port. Nothing ever accepts or answers on the socket, so each
        // call must end in SocketTimeoutException well within the 10-second guard.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0)) {
            String root = "http://127.0.0.1:" + silent.getLocalPort();
            assertThrows(java.net.SocketTimeoutException.class, () -> assertTimeoutPreemptively(Duration.ofSeconds(10),
                    () -> HttpUtils.doGet(root, 500, "x", null)));
            assertThrows(java.net.SocketTimeoutException.class, () -> assertTimeoutPreemptively(Duration.ofSeconds(10),
                    () -> HttpUtils.doPost(root, 500, "x", Collections.emptyMap())));
        }
    }
}
