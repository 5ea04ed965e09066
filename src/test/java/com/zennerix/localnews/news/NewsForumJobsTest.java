/*
 * Drives the forum's client routes end to end through MockMvc against the full application
 * context, seeding and reading rows with JdbcTemplate. Each test inserts its own posts, replies
 * and counters under random ids, and uses a random area code where listings are filtered by area.
 * It then asserts on both the JSON response and the rows left behind, so assertions look only at
 * data the test created. Two tests run registered xxl-job handlers directly. One test temporarily
 * rewrites a value on the shared ForumProperties bean and restores it in a finally block.
 */
package com.zennerix.localnews.news;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.msg.facade.DingtalkFacadeService;
import com.zennerix.localnews.news.config.ForumProperties;

import com.xxl.job.core.executor.XxlJobExecutor;

import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The client's forum routes (api/forum) through the real context and MariaDB/Redis.
 */
@SpringBootTest(classes = LocalnewsApplication.class, properties = {
        "common.config.enableRequestSign=false",
        "newidea.schedule.cron-jobs-enabled=false",
        "mybatis-plus.mapper-locations=classpath*:mapper/news/*.xml,classpath*:mapper/base/**/*.xml"
})
@AutoConfigureMockMvc
class NewsForumJobsTest {

    // Seeds and reads the tables directly, without the services under test, so each assertion
    // checks what a route actually persisted.
    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private MockMvc mockMvc;

    // This is the same bean instance the application reads its forum settings from, so a setter
    // call here changes behaviour for every later request in this context until it is set back.
    @Autowired
    private ForumProperties forumProperties;

    /** As in NewsJobsTest, so both classes run in one context (one set of RabbitMQ consumers). */
    @MockBean
    private DingtalkFacadeService dingtalkFacadeService;

    // Random ids in [1_000_000_000, 9_000_000_000) keep each test's rows apart in a database
    // shared by every test in the context, without any cleanup step.
    private static long newId() {
        return ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
    }

    // Inserts a shown post (status 1) plus its t_forum_post_total row. A non-null flags value
    // names one extra column, which is set to 1. With "is_cash" the statement becomes INSERT INTO
    // t_forum_post (id, user_id, title, status, is_cash, publish_time, ...) VALUES (?, ?, 't', 1,
    // 1, NOW(), ...). Only a single column name fits, because only one literal 1 is added.
    private long newPost(long userId, String flags) {
        long id = newId();
        jdbc.update("INSERT INTO t_forum_post (id, user_id, title, status, " + (flags == null ? "" : flags + ", ")
                + "publish_time, create_time, modify_time) VALUES (?, ?, 't', 1, " + (flags == null ? "" : "1, ")
                + "NOW(), NOW(), NOW())", id, userId);
        // The counter reads in collects() and in the click poll need this row; queryForObject
        // throws EmptyResultDataAccessException when no row matches.
        jdbc.update("INSERT INTO t_forum_post_total (post_id, collect_count, create_time) VALUES (?, 0, NOW())", id);
        return id;
    }

    // The Integer result is unboxed into int, so a NULL collect_count would throw a
    // NullPointerException rather than read as zero.
    private int collects(long postId) {
        return jdbc.queryForObject("SELECT collect_count FROM t_forum_post_total WHERE post_id = ?", Integer.class, postId);
    }

    @Test
    void collectingAPostTwiceAddsThenRemovesTheCollection() throws Exception {
        // A fresh random collector has no earlier collection row, so the first call has to add
        // one.
        long userId = newId();
        long postId = newPost(1, null);

        // The same request toggles. The first call inserts a forum_post_collect row and raises
        // collect_count from 0 to 1. The second call below deletes that row and brings the count
        // back to 0.
        mockMvc.perform(post("/api/forum/collect").param("userId", String.valueOf(userId)).param("postId", String.valueOf(postId)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(0));
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM forum_post_collect WHERE user_id = ? AND post_id = ?",
                Integer.class, userId, postId)).isEqualTo(1);
        assertThat(collects(postId)).isEqualTo(1);

        mockMvc.perform(post("/api/forum/collect").param("userId", String.valueOf(userId)).param("postId", String.valueOf(postId)))
                .andExpect(jsonPath("$.code").value(0));
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM forum_post_collect WHERE user_id = ? AND post_id = ?",
                Integer.class, userId, postId)).isZero();
        assertThat(collects(postId)).isZero();
    }

    @Test
    void aReportIsStoredAwaitingHandling() throws Exception {
        long userId = newId();
        long postId = newPost(1, null);

        // The type and content are stored as sent; the status 0 checked below is the state of a
        // report awaiting handling.
        mockMvc.perform(post("/api/forum/inform").param("userId", String.valueOf(userId)).param("postId", String.valueOf(postId))
                .param("type", "2").param("content", "spam"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(0));

        // Numeric columns can come back as different Number types, so type and status are compared
        // through intValue() rather than with containsEntry.
        assertThat(jdbc.queryForMap("SELECT type, content, status FROM forum_post_inform WHERE user_id = ? AND post_id = ?",
                userId, postId)).containsEntry("content", "spam")
                .hasEntrySatisfying("type", v -> assertThat(((Number) v).intValue()).isEqualTo(2))
                .hasEntrySatisfying("status", v -> assertThat(((Number) v).intValue()).isZero());
    }

    @Test
    void theFirstPostPopupShowsOnceADayToUsersWithFewPosts() throws Exception {
        // A brand-new user with no posts sees the popup (hasPost 1) on the first call. The second
        // call on the same day answers 0, so the route must record that the popup was shown.
        long newcomer = newId();
        mockMvc.perform(get("/api/forum/forumOkTodayForUser").param("userId", String.valueOf(newcomer)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result.hasPost").value(1))
                .andExpect(jsonPath("$.result.title").value("发身边事"));
        // already shown today
        mockMvc.perform(get("/api/forum/forumOkTodayForUser").param("userId", String.valueOf(newcomer)))
                .andExpect(jsonPath("$.result.hasPost").value(0));

        // posted today: no popup
        long poster = newId();
        // newPost stamps publish_time with NOW(), so this user has a post today and the route
        // answers 0 even on its first call.
        newPost(poster, null);
        mockMvc.perform(get("/api/forum/forumOkTodayForUser").param("userId", String.valueOf(poster)))
                .andExpect(jsonPath("$.result.hasPost").value(0));
    }

    @Test
    void cashRewardPostsAreListed() throws Exception {
        // Setting is_cash to 1 marks a cash-reward post; the plain post is the control that must
        // not appear in the list.
        long cash = newPost(1, "is_cash");
        long plain = newPost(1, null);

        String body = mockMvc.perform(get("/api/forum/getRewardPostList"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(0))
                .andReturn().getResponse().getContentAsString();
        // The ids are checked as substrings of the whole body because the list can also hold cash
        // posts left by other tests.
        assertThat(body).contains(String.valueOf(cash)).doesNotContain(String.valueOf(plain));

        // The route appends the three parameters to a base URL in this order; the test fixes only
        // that suffix, not the base.
        mockMvc.perform(get("/api/forum/getPublishRewardUrl").param("isLogin", "1").param("userId", "7").param("areaCode", "1"))
                .andExpect(jsonPath("$.result").value(org.hamcrest.Matchers.endsWith("?isLogin=1&userId=7&areaCode=1")));
    }

    // Inserts a shown reply of type 3 on post 1 with the given like count and an add_time daysAgo
    // days back, for the hot-reply job to judge.
    private long newReply(int likes, int daysAgo) {
        long id = newId();
        jdbc.update("INSERT INTO news_reply (id, news_id, post_id, type, user_id, reply_content, like_count, status, add_time) "
                + "VALUES (?, 1, 1, 3, 1, 'r', ?, 1, DATE_SUB(NOW(), INTERVAL ? DAY))", id, likes, daysAgo);
        return id;
    }

    private int hot(long replyId) {
        return jdbc.queryForObject("SELECT hot_reply FROM news_reply WHERE id = ?", Integer.class, replyId);
    }

    @Test
    void recentRepliesWithEnoughLikesBecomeHotReplies() throws Exception {
        // Three cases for the job's rule. Two likes one day old passes. One like is below the like
        // threshold. Fifty likes eight days old falls outside the recent window.
        long liked = newReply(2, 1);
        long few = newReply(1, 1);
        long old = newReply(50, 8);

        // The handler runs on the test thread, so the flags are written by the time execute()
        // returns.
        XxlJobExecutor.loadJobHandler("AutoSetHotReplayTask").execute();

        // forum.config hot-reply like count 2, replies of the last 7 days
        assertThat(hot(liked)).isEqualTo(1);
        assertThat(hot(few)).isZero();
        assertThat(hot(old)).isZero();
    }

    @Test
    void theHotPostShareConsumerTaskIsRegistered() {
        // Only the registration under this exact name is checked, not what the handler does.
        assertThat(XxlJobExecutor.loadJobHandler("每分钟计算用户的热文帖子有效阅读数据_LOCAL_NEWS_NEWS")).isNotNull();
    }

    @Test
    void shareCashIsTheSumOfASharersSettledDays() throws Exception {
        long sharer = newId();
        // One sharer has three days: two with status 1 and one with status 0. Only status-1 rows
        // are summed, so the expected total is 1.20 + 0.30 = 1.5 and the 5.00 row is left out.
        jdbc.update("INSERT INTO forum_post_share_cash_counter (user_id, award_date, read_count, award_amount, status, create_time) "
                + "VALUES (?, '2026-01-01', 3, 1.20, 1, NOW()), (?, '2026-01-02', 5, 0.30, 1, NOW()), (?, '2026-01-03', 9, 5.00, 0, NOW())",
                sharer, sharer, sharer);

        mockMvc.perform(get("/facade/post/share/cash/getUserCashInfo").param("userId", String.valueOf(sharer)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.userId").value(sharer))
                .andExpect(jsonPath("$.postShareCash").value(1.5));
        // The all-users route returns an array. The JSONPath filter picks this sharer's entry, so
        // other sharers in the table don't affect the check.
        mockMvc.perform(get("/facade/post/share/cash/getCashInfo"))
                .andExpect(jsonPath("$[?(@.userId == " + sharer + ")].postShareCash").value(1.5));

        long nobody = newId();
        // A user with no counter rows gets 0 rather than null or an error.
        mockMvc.perform(get("/facade/post/share/cash/getUserCashInfo").param("userId", String.valueOf(nobody)))
                .andExpect(jsonPath("$.postShareCash").value(0));
    }

    @Test
    void postsAreListedByIdsAndTheirShownLikesByPost() throws Exception {
        long postId = newPost(1, null);
        // A distinct title lets the response be tied to this post.
        jdbc.update("UPDATE t_forum_post SET title = 'by ids' WHERE id = ?", postId);
        mockMvc.perform(get("/api/forum/public/getPostListByIds").param("postIds", String.valueOf(postId)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result[0].id").value(postId))
                .andExpect(jsonPath("$.result[0].title").value("by ids"));

        // Two likes are added to the post: user 11 with is_show 1 and user 12 with is_show 0. The
        // detail route returns only shown likes, so the result has length 1 and holds user 11.
        jdbc.update("INSERT INTO t_forum_post_like (id, post_id, user_id, user_nickname, head_img, is_show, add_time) VALUES "
                + "(?, ?, 11, 'shown', 'h.png', 1, NOW()), (?, ?, 12, 'hidden', 'h.png', 0, NOW())", newId(), postId, newId(), postId);
        mockMvc.perform(get("/api/forum/getPostLikeDetailById").param("postId", String.valueOf(postId)).param("userId", "1"))
                .andExpect(jsonPath("$.result.length()").value(1))
                .andExpect(jsonPath("$.result[0].userId").value(11))
                .andExpect(jsonPath("$.result[0].userNickname").value("shown"))
                .andExpect(jsonPath("$.result[0].addTime").isNotEmpty());
    }

    @Test
    void aPostIsSavedAwaitingReviewAndANewcomerPostOnlyComesOnce() throws Exception {
        long userId = newId();
        // isNewReport 1 marks a newcomer post. The same body is sent twice so that the second
        // request meets the once-only rule. The single areaCode yields exactly one
        // t_forum_post_area_relation row.
        String body = "{\"userId\":" + userId + ",\"areaCode\":\"330100\",\"title\":\"t\",\"textField\":\"hello\","
                + "\"forumContent\":\"<p>hello</p>\",\"postImgList\":[],\"isNewReport\":1}";
        String created = mockMvc.perform(post("/api/forum/public/createOrUpdatePost")
                        .contentType(org.springframework.http.MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.code").value(0))
                .andReturn().getResponse().getContentAsString();
        // The service assigns the post id, so it is read from the response to tie the database
        // checks to this post.
        long postId = com.jayway.jsonpath.JsonPath.<Number>read(created, "$.result.forumPost.id").longValue();
        assertThat(jdbc.queryForObject("SELECT user_id FROM t_forum_post WHERE id = ?", Long.class, postId)).isEqualTo(userId);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_forum_post_area_relation WHERE post_id = ?", Integer.class, postId)).isEqualTo(1);

        // the first submit has released the user's lock, so at once the newcomer rule refuses
        mockMvc.perform(post("/api/forum/public/createOrUpdatePost")
                        .contentType(org.springframework.http.MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.errorMsg").value("新人帖子只可以发送一次哦~"));
    }

    @Test
    void aUsersPostTakesItsCoverFromItsImagesOrItsChosenVideo() throws Exception {
        // Two image entries without a type; for this list the expected cover is the first one,
        // a.png.
        String images = "[{\"imgUrl\":\"http://img/a.png\"},{\"imgUrl\":\"http://img/b.png\"}]";
        String video = "[{\"type\":\"IMG\",\"imgUrl\":\"http://img/c.png\"},"
                + "{\"type\":\"VIDEO\",\"imgUrl\":\"http://img/poster.png\",\"videoUrl\":\"http://video/v.mp4\"}]";
        // no cover choice: the images; cover choice 1: the first video (its poster)
        String[][] posts = {{images, "", "http://img/a.png"}, {video, ",\"coverSelect\":1", "http://img/poster.png"}};
        // Each row holds the postImgList JSON, the extra fields appended after it, and the
        // expected cover. Each post is sent for a new random user.
        for (String[] post : posts) {
            String body = "{\"userId\":" + newId() + ",\"areaCode\":\"330100\",\"textField\":\"cover\",\"postImgList\":" + post[0] + post[1] + "}";
            String created = mockMvc.perform(post("/api/forum/public/createOrUpdatePost")
                            .contentType(org.springframework.http.MediaType.APPLICATION_JSON).content(body))
                    .andExpect(jsonPath("$.code").value(0))
                    .andReturn().getResponse().getContentAsString();
            long postId = com.jayway.jsonpath.JsonPath.<Number>read(created, "$.result.forumPost.id").longValue();
            assertThat(jdbc.queryForObject("SELECT share_img FROM t_forum_post WHERE id = ?", String.class, postId)).isEqualTo(post[2]);
            // The brief-info facade must report the same cover that was stored in share_img.
            mockMvc.perform(get("/facade/forumPost/briefInfo").param("postId", String.valueOf(postId)))
                    .andExpect(jsonPath("$.convertImgUrl").value(post[2]));
        }
    }

    @Test
    void theDetailOfAPostThatIsNotThereAnswersThePlaceholder() throws Exception {
        // No row has this random id, yet the route still answers code 0. It echoes the id with
        // status 100 and a placeholder title instead of returning an error.
        long missing = newId();
        mockMvc.perform(get("/api/forum/getPostDetailById").param("id", String.valueOf(missing)).param("userId", String.valueOf(newId())))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.id").value(missing))
                .andExpect(jsonPath("$.result.status").value(100))
                .andExpect(jsonPath("$.result.title").value("该内容不存在"));
    }

    @Test
    void readingAPostRecordsTheReadAndCountsTheClick() throws Exception {
        long postId = newPost(1, null);
        // The detail route needs a content row, and newPost creates none.
        jdbc.update("INSERT INTO t_forum_post_content (post_id, content, create_time) VALUES (?, '<p>x</p>', NOW())", postId);
        long reader = newId();
        mockMvc.perform(get("/api/forum/getPostDetailById").param("id", String.valueOf(postId)).param("userId", String.valueOf(reader))
                        .param("platform", "1"))
                .andExpect(jsonPath("$.result.id").value(postId));
        // The click is counted after the response returns, so this polls up to 50 times, 100 ms
        // apart (about 5 s), until click_count leaves 0. If the count never moves, the loop simply
        // ends and the equality check below fails.
        for (int i = 0; i < 50 && jdbc.queryForObject("SELECT click_count FROM t_forum_post_total WHERE post_id = ?", Integer.class, postId) == 0; i++) {
            Thread.sleep(100);
        }
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_forum_post_record WHERE post_id = ? AND user_id = ?",
                Integer.class, postId, reader)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT click_count FROM t_forum_post_total WHERE post_id = ?", Integer.class, postId)).isEqualTo(1);
    }

    @Test
    void aNewLikeIsRecordedOnceAndCounted() throws Exception {
        long postId = newPost(1, null);
        long liker = newId();
        // The two like requests are identical and both answer result.code 1, but only one
        // t_forum_post_like row may exist for this user and post.
        for (int i = 0; i < 2; i++) {
            mockMvc.perform(post("/api/forum/new/like").param("postId", String.valueOf(postId))
                            .param("userId", String.valueOf(liker)).param("areaCode", "1"))
                    .andExpect(jsonPath("$.result.code").value(1));
        }
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_forum_post_like WHERE post_id = ? AND user_id = ?",
                Integer.class, postId, liker)).isEqualTo(1);
    }

    @Test
    void theAreasHotPostsAreRankedByHotScore() throws Exception {
        // A random nine-digit area code starting with 8 keeps other tests' posts out of this
        // area's hot list, so the length-2 check holds.
        String area = "8" + ThreadLocalRandom.current().nextInt(10_000_000, 99_999_999);
        long warm = newPost(1, null);
        long hot = newPost(1, null);
        long elsewhere = newPost(1, null);
        jdbc.update("UPDATE t_forum_post SET hot_score = 10, display_time = NOW() WHERE id = ?", warm);
        jdbc.update("UPDATE t_forum_post SET hot_score = 50, display_time = NOW() WHERE id = ?", hot);
        jdbc.update("UPDATE t_forum_post SET hot_score = 99, display_time = NOW() WHERE id = ?", elsewhere);
        // Only warm and hot are linked to the area. elsewhere has the highest score (99) but no
        // area row, so it must not be listed.
        jdbc.update("INSERT INTO t_forum_post_area_relation (post_id, area_code) VALUES (?, ?), (?, ?)", warm, area, hot, area);

        // forum.config.hot-forum-date: hot posts published today count one and a half times
        String hotForumDate = forumProperties.getHotForumDate();
        // With offerst 1.5 for day 0, hot's score of 50 shows as hotNum 50 * 1.5 = 75 and takes
        // rank 1. warm's 10 becomes 15 and comes second.
        forumProperties.setHotForumDate("[{\"days\":0,\"offerst\":1.5}]");
        try {
            mockMvc.perform(get("/api/forum/public/getHotForums").param("areaCode", area).param("viewType", "0").param("userId", "1"))
                    .andExpect(status().isOk())
                    .andExpect(jsonPath("$.result.list.length()").value(2))
                    .andExpect(jsonPath("$.result.list[0].id").value(hot))
                    .andExpect(jsonPath("$.result.list[0].hotRank").value(1))
                    .andExpect(jsonPath("$.result.list[0].hotNum").value(75))
                    .andExpect(jsonPath("$.result.list[1].id").value(warm));
        } finally {
            // Restores the shared bean even when an assertion fails, so later tests in the same
            // context see the configured value.
            forumProperties.setHotForumDate(hotForumDate);
        }
    }

    @Test
    void topicParticipantsAreCountedOverallAndPerArea() throws Exception {
        String area = "7" + ThreadLocalRandom.current().nextInt(10_000_000, 99_999_999);
        long topic = newId();
        // Participants start at 0, so the counts asserted below come only from the recalculation.
        jdbc.update("INSERT INTO t_forum_topic (id, title, participants_num) VALUES (?, 'topic', 0)", topic);
        long inArea = newPost(1, null);
        long outside = newPost(2, null);
        long hidden = newPost(3, null);
        // topic_ids is a comma-separated list. "1," + topic puts the topic second, so the match
        // has to find it inside the list, not only at its start.
        jdbc.update("UPDATE t_forum_post SET topic_ids = ? WHERE id IN (?, ?, ?)", "1," + topic, inArea, outside, hidden);
        // Status 2 takes this post out of the shown set, so it adds to neither count.
        jdbc.update("UPDATE t_forum_post SET status = 2 WHERE id = ?", hidden);
        jdbc.update("INSERT INTO t_forum_post_area_relation (post_id, area_code) VALUES (?, ?)", inArea, area);
        // Type 2 links the topic to the area, and the per-area count is kept on this relation row.
        jdbc.update("INSERT INTO t_forum_area_relation (relation_id, type, area_code) VALUES (?, 2, ?)", topic, area);

        // the route the quartz part's ForumCalcTask calls
        mockMvc.perform(post("/facade/post/statistic/calcParticipantsNum")).andExpect(status().isOk());

        // shown posts of the topic: two overall, one in the area
        assertThat(jdbc.queryForObject("SELECT participants_num FROM t_forum_topic WHERE id = ?", Integer.class, topic)).isEqualTo(2);
        assertThat(jdbc.queryForObject("SELECT participants_num FROM t_forum_area_relation WHERE relation_id = ? AND area_code = ?",
                Integer.class, topic, area)).isEqualTo(1);

        mockMvc.perform(get("/api/forum/getTopicListByArea").param("areaCode", area).param("userId", "1"))
                .andExpect(jsonPath("$.result[0].id").value(topic));
    }

    // Keeps only the ids this test created, in response order, so rows from other tests don't
    // disturb containsExactly. JsonPath returns the ids as Number (Integer or Long, depending on
    // size), so they are mapped through longValue() before the contains check against the Long
    // varargs.
    private java.util.List<Long> listedIds(String body, String path, Long... mine) {
        java.util.List<Number> ids = com.jayway.jsonpath.JsonPath.read(body, path);
        java.util.List<Long> all = java.util.Arrays.asList(mine);
        return ids.stream().map(Number::longValue).filter(all::contains).collect(java.util.stream.Collectors.toList());
    }

    @Test
    void postListsShowTheAreasTopicsAuthorsAndFollowedUsersPosts() throws Exception {
        String area = "6" + ThreadLocalRandom.current().nextInt(10_000_000, 99_999_999);
        long author = newId();
        long topic = newId();
        long older = newPost(author, null);
        long newer = newPost(author, null);
        long approving = newPost(author, null);
        // newer and approving get tomorrow's display_time and older gets today's, so newest-first
        // ordering puts newer before older.
        jdbc.update("UPDATE t_forum_post SET topic_ids = ?, display_time = DATE_ADD(NOW(), INTERVAL 1 DAY) WHERE id IN (?, ?)", "1," + topic, newer, approving);
        // older's topic_ids holds only the topic id, so the topic filter must also match a list
        // with a single entry.
        jdbc.update("UPDATE t_forum_post SET topic_ids = ?, display_time = NOW() WHERE id = ?", String.valueOf(topic), older);
        // approving is set to status 2 (awaiting review). It is left out of every listing except
        // the author's own home page.
        jdbc.update("UPDATE t_forum_post SET status = 2 WHERE id = ?", approving);
        jdbc.update("INSERT INTO t_forum_post_area_relation (post_id, area_code) VALUES (?, ?), (?, ?), (?, ?)",
                older, area, newer, area, approving, area);

        // Type 2 with a topicId lists that topic's posts in the area.
        String body = mockMvc.perform(get("/api/forum/getPostPage").param("userId", "1").param("areaCode", area)
                .param("type", "2").param("topicId", String.valueOf(topic)))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        assertThat(listedIds(body, "$.result.list[*].id", older, newer, approving)).containsExactly(newer, older);
        // the local page puts topped posts first
        jdbc.update("INSERT INTO t_forum_post_topping (post_id, is_topping) VALUES (?, 1)", older);
        // Type 3 is the local list. Once older is topped it comes before newer, despite its
        // earlier display time.
        body = mockMvc.perform(get("/api/forum/getPostPage").param("userId", "1").param("areaCode", area).param("type", "3"))
                .andReturn().getResponse().getContentAsString();
        assertThat(listedIds(body, "$.result.list[*].id", older, newer, approving)).containsExactly(older, newer);

        // others see the author's shown posts, the author also the one awaiting review
        body = mockMvc.perform(get("/api/forum/getHomePagePostList").param("targetUserId", String.valueOf(author)).param("userId", "1"))
                .andReturn().getResponse().getContentAsString();
        assertThat(listedIds(body, "$.result.list[*].id", older, newer, approving)).containsExactlyInAnyOrder(newer, older);
        body = mockMvc.perform(get("/api/forum/getHomePagePostList").param("targetUserId", String.valueOf(author))
                .param("userId", String.valueOf(author)))
                .andReturn().getResponse().getContentAsString();
        assertThat(listedIds(body, "$.result.list[*].id", older, newer, approving)).containsExactlyInAnyOrder(newer, older, approving);

        // a followed author's shown posts, newest first (page 2 of size 1: the older one)
        long follower = newId();
        // A type-0 follow relation from a fresh follower to the author.
        jdbc.update("INSERT INTO user_follow (id, user_id, followed_user_id, type, create_time) VALUES (?, ?, ?, 0, NOW())",
                newId(), follower, author);
        // Newest first gives [newer, older], so page 2 of size 1 holds older. approving is not
        // shown, so it does not shift the pages.
        mockMvc.perform(get("/api/forum/followUserForums").param("userId", String.valueOf(follower))
                .param("pageNum", "2").param("pageSize", "1"))
                .andExpect(jsonPath("$.result.list.list.length()").value(1))
                .andExpect(jsonPath("$.result.list.list[0].id").value(older));
    }

    @Test
    void theAreasEnabledForumsAreListedAndShownById() throws Exception {
        String area = "5" + ThreadLocalRandom.current().nextInt(10_000_000, 99_999_999);
        long forum = newId();
        long off = newId();
        // Both forums are enabled in t_forum and differ only in the area relation (enable 1
        // against 0). The area list must therefore rely on the relation's flag and return just one
        // forum.
        jdbc.update("INSERT INTO t_forum (id, name, img, description, enable, sort) VALUES (?, 'board', 'b.png', 'd', 1, 1), (?, 'off', 'o.png', 'd', 1, 2)",
                forum, off);
        jdbc.update("INSERT INTO t_forum_area_relation (relation_id, type, area_code, enable) VALUES (?, 1, ?, 1), (?, 1, ?, 0)",
                forum, area, off, area);

        mockMvc.perform(get("/api/forum/getForumListByArea").param("areaCode", area).param("userId", "1").param("platform", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result.length()").value(1))
                .andExpect(jsonPath("$.result[0].id").value(forum))
                .andExpect(jsonPath("$.result[0].name").value("board"))
                .andExpect(jsonPath("$.result[0].shareUrl").isNotEmpty());
        // the mini app (platform 5) gets them too while its review switch is off
        mockMvc.perform(get("/api/forum/getForumListByArea").param("areaCode", area).param("userId", "1").param("platform", "5"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.result[0].id").value(forum));
        // Fetching by id ignores the area relation's enable flag, so off is still returned.
        mockMvc.perform(get("/api/forum/getForumById").param("id", String.valueOf(off)).param("areaCode", area).param("userId", "1"))
                .andExpect(jsonPath("$.result.name").value("off"));
    }
}
