/*
 * Drives the forum post pipeline end to end: each test seeds rows with JdbcTemplate and keys in
 * Redis, then calls a controller through MockMvc, a job handler through XxlJobExecutor, a service
 * bean, or the exported Dubbo facade, and checks the rows, cache entries and pushes that result.
 * MessageSender and UserWarmIntegrationService are spy beans, so their real code runs while their
 * calls can still be verified, including calls made later on other threads. Every id comes from
 * newId and each area-based test uses a random area code with its own leading digit, so tests
 * sharing one database and Redis do not read each other's data. Steps that finish asynchronously
 * are polled or verified with a timeout of up to five seconds.
 */
package com.zennerix.localnews.news;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.after;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.integration.UserWarmIntegrationService;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.facade.ForumFacadeService;
import com.zennerix.localnews.news.facade.dto.RecommendUserDTO;
import com.zennerix.localnews.news.facade.param.RecommendQueryParam;
import com.zennerix.localnews.news.post.ForumPostContentService;
import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.newidea.component.param.BasicParam;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;

import com.jayway.jsonpath.JsonPath;
import com.xxl.job.core.executor.XxlJobExecutor;

import java.util.concurrent.ThreadLocalRandom;

import org.apache.dubbo.config.ReferenceConfig;
import org.apache.dubbo.config.spring.ServiceBean;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.context.ApplicationContext;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The forum post pipeline's filters, rules, listeners and tasks, and the forum facade over Dubbo, through the real
 * context against MariaDB and Redis; a real port, so the calls to the user part's facades reach the program itself.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "common.config.enableRequestSign=false", "ribbon.listOfServers=127.0.0.1:${local.server.port}",
        "newidea.schedule.cron-jobs-enabled=false",
        "mybatis-plus.mapper-locations=classpath*:mapper/news/*.xml,classpath*:mapper/base/**/*.xml,classpath*:mapper/user/*.xml"
})
@AutoConfigureMockMvc
class NewsPostPipelineJobsTest {

    // Seeds and reads tables directly, without going through the application's mappers, so
    // assertions see exactly what was committed.
    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private StringRedisTemplate redis;

    // Reads and writes hash caches addressed by a RedisConfig constant plus a field, the same way
    // the code under test does.
    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;

    // Gives access to beans that are not injected as fields: ForumPostContentService and the Dubbo
    // ServiceBean instances.
    @Autowired
    private ApplicationContext context;

    // A spy, not a mock, so pushes are really built and sent while verifyPush can still match them
    // by title and receiver.
    @SpyBean
    private MessageSender messageSender;

    // Spied so the warm update made on approval can be checked by its arguments.
    @SpyBean
    private UserWarmIntegrationService userWarmIntegrationService;

    // nextLong's upper bound is exclusive, so ids are ten-digit values from 1,000,000,000 to
    // 8,999,999,999; random ids make clashes with rows left by earlier runs unlikely but not
    // impossible.
    private static long newId() {
        return ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
    }

    // Creates a post with the given status and type, plus the matching t_forum_post_total row;
    // later UPDATEs on t_forum_post_total, such as the share count set in
    // eachTaskRebuildsTheCacheItIsFor, only take effect because that row exists.
    private long newPost(long userId, int status, int postType) {
        long id = newId();
        jdbc.update("INSERT INTO t_forum_post (id, user_id, title, status, post_type, share_img, publish_time, display_time, create_time, modify_time) "
                + "VALUES (?, ?, 'post', ?, ?, 's.png', NOW(), NOW(), NOW(), NOW())", id, userId, status, postType);
        jdbc.update("INSERT INTO t_forum_post_total (post_id, create_time) VALUES (?, NOW())", id);
        return id;
    }

    // Waits up to five seconds for one push with exactly this title that targets the user, either
    // directly by userId or through a receive scope whose rule param, turned into a string,
    // contains the id; contains is a substring match, so an id inside a list such as "[123,456]"
    // also counts.
    private void verifyPush(String title, long userId) {
        verify(messageSender, timeout(5000)).sendPushMessage(argThat(m -> m != null && title.equals(m.getTitle())
                && (String.valueOf(userId).equals(m.getUserId()) || m.getPushReceiveScope() != null
                && String.valueOf(m.getPushReceiveScope().getRuleParam()).contains(String.valueOf(userId)))));
    }

    @Test
    void approvingAndRejectingRunTheAfterApproveSteps() throws Exception {
        // Two authors are used so the warm update and the push can be tied to the grain post's
        // author, and the note cache to the note's author.
        long author = newId();
        long grainPost = newPost(author, 2, 1);
        long grainId = newId();
        // A grain promotion at status 3 on a post at status 2; after approval the test expects
        // status 1 on both the grain row and the post's promotion_status.
        jdbc.update("INSERT INTO t_activity_grain (id, post_id, user_id, area_code, grant_num, total, count_down, status, create_time) "
                + "VALUES (?, ?, ?, '330100', 5, 100, 15, 3, NOW())", grainId, grainPost, author);
        // The per-post read-limit key; adding one HyperLogLog entry makes the key exist, so its
        // removal can be checked after approval.
        String readLimit = RedisConfig.FORUM_RECORD_FROM_H5.copy().appendKey(grainPost).gen();
        redis.opsForHyperLogLog().add(readLimit, "reader");
        long noteAuthor = newId();
        long note = newPost(noteAuthor, 2, 2);
        // Seeding the author's note cache lets the test see approval of a type 2 post drop it.
        redisHashMapAdapter.put(RedisConfig.USER_FORUM_NOTE, String.valueOf(noteAuthor), "[]");

        // Both ids go in one comma-separated request, so a single approval has to run the
        // after-approve steps for each post.
        mockMvc.perform(post("/manage/news/forumPost/approve").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"ids\":\"" + grainPost + "," + note + "\",\"status\":1}"))
                .andExpect(jsonPath("$.code").value(0));
        // the promotion starts, the read limit is lifted, the author is told and gets warm; the note cache is cleared
        assertThat(jdbc.queryForObject("SELECT status FROM t_activity_grain WHERE id = ?", Integer.class, grainId)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT promotion_status FROM t_forum_post WHERE id = ?", Integer.class, grainPost)).isEqualTo(1);
        assertThat(redis.hasKey(readLimit)).isFalse();
        verifyPush("推广开始", author);
        // Verified without a timeout, so the warm update must already have happened when the
        // approve response returned.
        verify(userWarmIntegrationService).updateWarm(argThat(p -> p.getUserId() == author && p.getWarmRuleEnum() == WarmRuleEnum.POST_AUDIT_PASS));
        assertThat(redisHashMapAdapter.exists(RedisConfig.USER_FORUM_NOTE, String.valueOf(noteAuthor))).isFalse();

        // A fresh author keeps this push check separate from the pushes already sent to the first
        // author.
        long rejectedAuthor = newId();
        long rejected = newPost(rejectedAuthor, 2, 1);
        mockMvc.perform(post("/manage/news/forumPost/approve").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"ids\":\"" + rejected + "\",\"status\":3,\"comment\":\"spam\"}"))
                .andExpect(jsonPath("$.code").value(0));
        verifyPush("你的信息已违规", rejectedAuthor);
    }

    @Test
    void rejectingWithRefundAPostWhoseGrainPromotionRunsKeepsThePromotionAndTellsOfNoRefund() throws Exception {
        long author = newId();
        // Here both the post and its grain row start at status 1, the running state in the test
        // above, unlike the status 2 and 3 seeded there.
        long grainPost = newPost(author, 1, 1);
        long grainId = newId();
        jdbc.update("INSERT INTO t_activity_grain (id, post_id, user_id, area_code, grant_num, total, count_down, status, create_time) "
                + "VALUES (?, ?, ?, '330100', 5, 100, 15, 1, NOW())", grainId, grainPost, author);

        mockMvc.perform(post("/manage/news/forumPost/approve").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"ids\":\"" + grainPost + "\",\"status\":8,\"comment\":\"spam\"}"))
                .andExpect(jsonPath("$.code").value(0));
        // no refund is made for a running promotion: it stays active and the author is not told of a refund
        assertThat(jdbc.queryForObject("SELECT status FROM t_activity_grain WHERE id = ?", Integer.class, grainId)).isEqualTo(1);
        // after(2000).never() waits the full two seconds before failing on any push with this
        // title, so pushes sent late on another thread are still caught; the test therefore always
        // takes at least two seconds.
        verify(messageSender, after(2000).never()).sendPushMessage(argThat(m -> m != null && "付费推广失败".equals(m.getTitle())));
    }

    @Test
    void aPostsDetailAndListShowWhatTheirFillFiltersFill() throws Exception {
        // A random nine-digit area code starting with 4; other tests use 3 and 2 as the leading
        // digit, so areas never overlap between tests.
        String area = "4" + ThreadLocalRandom.current().nextInt(10_000_000, 99_999_999);
        long author = newId();
        long reader = newId();
        long topic = newId();
        jdbc.update("INSERT INTO t_forum_topic (id, title, participants_num) VALUES (?, 'topic', 0)", topic);
        // Links the topic to the area with type 2 and enable 1, which makes it the area's topic
        // expected as the card at index 2 of the page.
        jdbc.update("INSERT INTO t_forum_area_relation (relation_id, type, area_code, enable) VALUES (?, 2, ?, 1)", topic, area);
        // Four posts in the area give the page enough entries for list[2] to be the topic card.
        long[] posts = new long[4];
        for (int i = 0; i < posts.length; i++) {
            posts[i] = newPost(author, 1, 1);
            jdbc.update("UPDATE t_forum_post SET topic_ids = ? WHERE id = ?", String.valueOf(topic), posts[i]);
            jdbc.update("INSERT INTO t_forum_post_area_relation (post_id, area_code) VALUES (?, ?)", posts[i], area);
        }
        // Only posts[0] gets content because only its detail is requested.
        jdbc.update("INSERT INTO t_forum_post_content (post_id, content, create_time) VALUES (?, '<p>x</p>', NOW())", posts[0]);
        // A collect row for the reader on posts[0] is what the detail's collected value of 1 is
        // checked against.
        jdbc.update("INSERT INTO forum_post_collect (id, user_id, post_id, create_time) VALUES (?, ?, ?, NOW())", newId(), reader, posts[0]);

        mockMvc.perform(get("/api/forum/getPostDetailById").param("id", String.valueOf(posts[0])).param("userId", String.valueOf(reader)))
                .andExpect(jsonPath("$.result.collected").value(1))
                .andExpect(jsonPath("$.result.userWarmLevelDTO").exists());

        // the local page: each author's warm level, and the area's topic card in the third place
        mockMvc.perform(get("/api/forum/getPostPage").param("userId", String.valueOf(reader)).param("areaCode", area).param("type", "3"))
                .andExpect(jsonPath("$.result.list[0].userWarmLevelDTO").exists())
                .andExpect(jsonPath("$.result.list[2].recommendTopicVo.id").value(topic));
    }

    @Test
    void contentPlaceholdersAreReplacedForTheReader() {
        String content = replacePlaceHolder(1, "杭州", "<p>{areaname}<a wst-user-href=\"12\">me</a><a wst-href=\"34\">topic</a></p>");
        assertThat(content).contains("杭州").contains("href=\"wst://").contains("12").contains("34").doesNotContain("{areaname}");
    }

    @Test
    void aTopicLinkForAWebReaderCarriesTheAreaCodeAndName() {
        // Platform 3 turns the topic link into one carrying topicId, areaCode and areaName, the
        // last two taken from the LocationDTO.
        String content = replacePlaceHolder(3, "Hangzhou", "<p><a wst-href=\"34\">topic</a></p>");
        assertThat(content).contains("topicId=34").contains("areaCode=330100").contains("areaName=Hangzhou");
    }

    /** The content as user 5 on the platform reads it in area 330100 of the given name. */
    private String replacePlaceHolder(int platform, String areaName, String content) {
        // The area code is fixed at 330100 and the reader id at 5, so only the platform and area
        // name differ between callers.
        LocationDTO location = new LocationDTO();
        location.setCode("330100");
        location.setName(areaName);
        BasicParam basicParam = new BasicParam();
        basicParam.setPlatform(platform);
        return context.getBean(ForumPostContentService.class).replacePlaceHolder(content, location, basicParam, 5L);
    }

    @Test
    void aNewcomersPostGetsCommentsOfTheReplyLibraryByVests() throws Exception {
        long vest = newId();
        // A vest is a virtual_user of type 1; its id is random so the join below only matches the
        // replies made for this post.
        jdbc.update("INSERT INTO virtual_user (id, type, nickname, head_img, sex, create_time) VALUES (?, 1, ?, 'h', 1, NOW())", vest, "v" + vest);
        // The reply library needs at least one entry for the vests to comment with.
        jdbc.update("INSERT INTO t_reply_library (content, create_time) VALUES ('沙发', NOW())");
        // isNewReport 1 marks the author as a newcomer; the author id is random, so no earlier
        // posts by the same user exist.
        String created = mockMvc.perform(post("/api/forum/public/createOrUpdatePost")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"userId\":" + newId() + ",\"areaCode\":\"330100\",\"title\":\"t\",\"textField\":\"hi\",\"isNewReport\":1}"))
                .andExpect(jsonPath("$.code").value(0))
                .andReturn().getResponse().getContentAsString();
        // Read as Number because JsonPath may return an Integer or a Long depending on the id's
        // size; longValue works for both.
        long postId = JsonPath.<Number>read(created, "$.result.forumPost.id").longValue();
        // Counts type 3 replies on the post written by virtual users with text from the reply
        // library.
        String comments = "SELECT COUNT(*) FROM news_reply r JOIN virtual_user v ON v.id = r.user_id"
                + " WHERE r.news_id = ? AND r.type = 3 AND r.reply_content IN (SELECT content FROM t_reply_library)";
        // Polls up to 50 times at 100 ms, about five seconds, because the vest comments appear
        // after the create call returns.
        for (int i = 0; i < 50 && jdbc.queryForObject(comments, Integer.class, postId) == 0; i++) {
            Thread.sleep(100);
        }
        assertThat(jdbc.queryForObject(comments, Integer.class, postId)).isPositive();
    }

    @Test
    void aLikePushesItsMessageToTheAuthor() throws Exception {
        long author = newId();
        long liker = newId();
        // The liker gets a user row so the like can find them.
        jdbc.update("INSERT INTO user (id, nickname, state, create_time) VALUES (?, 'liker', 1, NOW())", liker);
        long postId = newPost(author, 1, 1);

        // A result code of 1 is what the like endpoint returns for a successful like.
        mockMvc.perform(post("/api/forum/new/like").param("postId", String.valueOf(postId)).param("userId", String.valueOf(liker))
                        .param("areaCode", "1"))
                .andExpect(jsonPath("$.result.code").value(1));
        verifyPush("收到新的点赞", author);
    }

    @Test
    void anAdminPostKeepsItsActivityAndItsEditSnapshotAndAnAwardEndingBeforeItStartsIsRefused() throws Exception {
        long postId = newId();
        // The client chooses the post id so the activity and snapshot rows can be looked up by it;
        // activityPost 1 with joinText makes a forum_post_activity row.
        String body = "{\"id\":" + postId + ",\"userId\":1,\"title\":\"admin\",\"content\":\"<p>a</p>\",\"activityPost\":1,"
                + "\"joinText\":\"join us\",\"isShareCash\":0}";
        mockMvc.perform(post("/manage/news/forumPost/saveOrUpdate").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.code").value(0));
        assertThat(jdbc.queryForObject("SELECT join_text FROM forum_post_activity WHERE post_id = ?", String.class, postId)).isEqualTo("join us");

        // Saving again with the same id and a new title is an edit, which is expected to write one
        // snapshot row with that id.
        mockMvc.perform(post("/manage/news/forumPost/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                        .content(body.replace("\"admin\"", "\"edited\"")))
                .andExpect(jsonPath("$.code").value(0));
        // Polled for up to about five seconds, as the snapshot is written after the response.
        for (int i = 0; i < 50 && jdbc.queryForObject("SELECT COUNT(*) FROM t_forum_post_snapshot WHERE id = ?", Integer.class, postId) == 0; i++) {
            Thread.sleep(100);
        }
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_forum_post_snapshot WHERE id = ?", Integer.class, postId)).isEqualTo(1);

        // A new id with an award start one day after its end; the request is refused with this
        // error message.
        mockMvc.perform(post("/manage/news/forumPost/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"id\":" + newId() + ",\"userId\":1,\"title\":\"cash\",\"isShareCash\":1,"
                                + "\"awardStartTime\":\"2030-01-02 00:00:00\",\"awardEndTime\":\"2030-01-01 00:00:00\"}"))
                .andExpect(jsonPath("$.errorMsg").value("热文有效开始时间不能晚于结束时间"));
    }

    @Test
    void eachTaskRebuildsTheCacheItIsFor() throws Exception {
        // Area codes here start with 3, apart from those of the other tests.
        String area = "3" + ThreadLocalRandom.current().nextInt(10_000_000, 99_999_999);
        long author = newId();
        long topic = newId();
        long postId = newPost(author, 1, 1);
        // A topic id and hot score of 10, and below a share count of 3, give the post what the
        // share-rank, topic and hot-list tasks select on.
        jdbc.update("UPDATE t_forum_post SET topic_ids = ?, hot_score = 10 WHERE id = ?", String.valueOf(topic), postId);
        jdbc.update("UPDATE t_forum_post_total SET share_count = 3 WHERE post_id = ?", postId);
        jdbc.update("INSERT INTO t_forum_post_area_relation (post_id, area_code) VALUES (?, ?)", postId, area);
        jdbc.update("INSERT INTO user (id, nickname, state, create_time) VALUES (?, 'author', 1, NOW())", author);
        // A type 2 note with a valid_day of 1 and text content is the source for the author's note
        // cache.
        long note = newPost(author, 1, 2);
        jdbc.update("UPDATE t_forum_post SET valid_day = 1 WHERE id = ?", note);
        jdbc.update("INSERT INTO t_forum_post_content (post_id, text_field, create_time) VALUES (?, 'a note', NOW())", note);

        // Each cache starts as "[]" so the contains checks below show a task rewrote it with the
        // post.
        redisHashMapAdapter.put(RedisConfig.AREA_TOP_POST, area, "[]");
        redisHashMapAdapter.put(RedisConfig.FORUM_LIMITNUM_TOPIC_NEW, topic + "#" + area, "[]");
        redisHashMapAdapter.put(RedisConfig.FORUM_HOT_LIST, area, "[]");
        redisHashMapAdapter.put(RedisConfig.USER_FORUM_IMG, String.valueOf(author), "{\"userId\":" + author + "}");

        // The handlers run synchronously one after another; cron jobs are switched off in the test
        // properties, so only these calls rebuild the caches.
        XxlJobExecutor.loadJobHandler("autoRefreshShareRankTask").execute();
        XxlJobExecutor.loadJobHandler("recommendTopicForForumInfoTask").execute();
        XxlJobExecutor.loadJobHandler("syncHotForumTask").execute();
        XxlJobExecutor.loadJobHandler("cacheUserPostImgTask").execute();

        String posted = String.valueOf(postId);
        assertThat(redisHashMapAdapter.get(RedisConfig.AREA_TOP_POST, area, String.class)).contains(posted);
        assertThat(redisHashMapAdapter.get(RedisConfig.FORUM_LIMITNUM_TOPIC_NEW, topic + "#" + area, String.class)).contains(posted);
        assertThat(redisHashMapAdapter.get(RedisConfig.FORUM_HOT_LIST, area, String.class)).contains(posted);
        // the author posted: the cached images are dropped (read again from the posts), the notes cached
        assertThat(redisHashMapAdapter.exists(RedisConfig.USER_FORUM_IMG, String.valueOf(author))).isFalse();
        // The note cache was never seeded, so its value must have been written by one of the
        // tasks.
        assertThat(redisHashMapAdapter.get(RedisConfig.USER_FORUM_NOTE, String.valueOf(author), String.class)).contains("a note");
    }

    @Test
    void theForumFacadeAnswersThroughADubboReference() {
        // Area codes here start with 2, so the recommended user list holds only this test's
        // author.
        String area = "2" + ThreadLocalRandom.current().nextInt(10_000_000, 99_999_999);
        long author = newId();
        long postId = newPost(author, 1, 1);
        jdbc.update("UPDATE t_forum_post SET title = 'over dubbo' WHERE id = ?", postId);
        jdbc.update("INSERT INTO t_forum_post_area_relation (post_id, area_code) VALUES (?, ?)", postId, area);
        // One image and one video entry; only the IMG entry's URL is expected among the
        // recommended images.
        jdbc.update("INSERT INTO t_forum_post_content (post_id, img_list, create_time) VALUES (?, ?, NOW())", postId,
                "[{\"type\":\"IMG\",\"imgUrl\":\"a.png\"},{\"type\":\"VIDEO\",\"imgUrl\":\"v.png\"}]");
        RecommendQueryParam query = new RecommendQueryParam();
        query.setAreaCode(area);
        // Finds the port of the exported ForumFacadeService from its ServiceBean, failing with
        // IllegalStateException if the service is not exported.
        int port = context.getBeansOfType(ServiceBean.class).values().stream()
                .filter(bean -> ForumFacadeService.class.getName().equals(bean.getInterface()))
                .findFirst().orElseThrow(IllegalStateException::new).getExportedUrls().get(0).getPort();

        // A direct URL skips any registry; the version must match the provider's for the call to
        // be routed.
        ReferenceConfig<ForumFacadeService> reference = new ReferenceConfig<>();
        reference.setInterface(ForumFacadeService.class);
        reference.setVersion("1.0.0");
        reference.setUrl("dubbo://127.0.0.1:" + port);
        // finally destroys the reference so its connection is released even when an assertion
        // fails.
        try {
            ForumFacadeService facade = reference.get();
            assertThat(facade.getBriefInfo(postId).getTitle()).isEqualTo("over dubbo");
            // the area's authors with their post images
            RecommendUserDTO recommended = facade.getRecommendUserInfo(query).get(0);
            assertThat(recommended.getUserId()).isEqualTo(author);
            assertThat(recommended.getRecommendImgList()).extracting("imgUrl").containsExactly("a.png");
        } finally {
            reference.destroy();
        }
    }
}
