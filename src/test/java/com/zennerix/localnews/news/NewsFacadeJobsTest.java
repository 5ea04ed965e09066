/*
 * Calls the application's facade and integration beans and its Quartz job classes straight from
 * the Spring context, rather than over HTTP, and checks the rows they write. Test data is inserted
 * with JdbcTemplate under random ids. Posts are bound to a random area code held by each test
 * instance, so area queries see only that test's posts. The run helper executes a job bean with a
 * mocked JobExecutionContext whose merged data map is the given map. Redis feeds the transcode
 * task and holds the queue that the share consumer fills.
 */
package com.zennerix.localnews.news;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.activity.service.HelpInfoService;
import com.zennerix.localnews.im.integration.ForumpostIntegration;
import com.zennerix.localnews.im.integration.NoteIntegrationService;
import com.zennerix.localnews.merchant.facade.ForumPostFeignService;
import com.zennerix.localnews.msg.consumer.impl.VideoShareConsumer;
import com.zennerix.localnews.param.ForumPostFacadeParam;
import com.zennerix.localnews.quartz.constant.RedisConfig;
import com.zennerix.localnews.quartz.param.PublishNewsBuildParam;
import com.zennerix.localnews.quartz.runtime.PublishNewsTask;
import com.zennerix.localnews.quartz.timer.CalcPostClickCountTask;
import com.zennerix.localnews.quartz.timer.ForumCalcTask;
import com.zennerix.localnews.quartz.timer.NewsReplySyncTask;
import com.zennerix.localnews.quartz.timer.PostLikeRefreshTask;
import com.zennerix.localnews.quartz.timer.VideoTranscodeReplaceTask;
import com.zennerix.localnews.quartz.vo.TranscodeMap;
import com.zennerix.newidea.component.quartz.AbstractCustomJob;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.mockito.Mockito;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The news service's facade routes, each reached from the part that calls it through its Feign client.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "ribbon.listOfServers=127.0.0.1:${local.server.port}",
        "common.config.enableRequestSign=false", "newidea.schedule.cron-jobs-enabled=false",
        "activity.help.info.state=1", "activity.help.info.start-time=2020-01-01 00:00:00",
        "activity.help.info.post-detail=help"
})
class NewsFacadeJobsTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private StringRedisTemplate redis;

    @Autowired
    private ApplicationContext context;

    // JUnit creates a new instance for each test method by default, so each test draws its own
    // six-digit area code.
    private final String area = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 999999));

    // Draws a value between one and nine billion, used for post, user, topic and reply ids alike.
    private static long newId() {
        return ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
    }

    /** A shown post of the area, displayed the given days ago, with the given clicks and topics. */
    private long post(long userId, int postType, int daysAgo, int clicks, String topics) {
        // The title is empty, so readers that fall back to the brief see 'the brief'. valid_day is
        // 2 and display_time lies daysAgo days back, which the note test relies on.
        long id = newId();
        jdbc.update("INSERT INTO t_forum_post (id, user_id, title, brief, status, post_type, valid_day, topic_ids, share_img, display_time,"
                + " publish_time, create_time, modify_time) VALUES (?, ?, '', 'the brief', 1, ?, 2, ?, 'http://i/s.png',"
                + " NOW() - INTERVAL ? DAY, NOW(), NOW(), NOW())", id, userId, postType, topics, daysAgo);
        // The single img_list entry points at the post id with an .mp4 extension; the brief test
        // reads it as the cover and the transcode test replaces it.
        jdbc.update("INSERT INTO t_forum_post_content (post_id, text_field, img_list, create_time) VALUES (?, 'text', ?, NOW())",
                id, "[{\"type\":\"IMG\",\"imgUrl\":\"http://i/" + id + ".mp4\"}]");
        jdbc.update("INSERT INTO t_forum_post_total (post_id, click_count, share_count, create_time) VALUES (?, ?, 3, NOW())", id, clicks);
        jdbc.update("INSERT INTO t_forum_post_area_relation (post_id, area_code) VALUES (?, ?)", id, area);
        return id;
    }

    private <T> T column(String sql, Class<T> type, Object... args) {
        return jdbc.queryForObject(sql, type, args);
    }

    // The job is taken from the context so its injected dependencies are real. The mock answers
    // getMergedJobDataMap with the given map, and any other call returns Mockito defaults such as
    // null.
    private void run(Class<? extends AbstractCustomJob> type, Map<String, Object> data) {
        JobExecutionContext jobContext = Mockito.mock(JobExecutionContext.class);
        Mockito.when(jobContext.getMergedJobDataMap()).thenReturn(new JobDataMap(data));
        context.getBean(type).execute(jobContext);
    }

    @Test
    void imReadsAPostsBriefAndItsViewers() {
        // User id 1 is reused across tests; only the post ids and the area are fresh.
        long postId = post(1, 1, 0, 0, null);
        long viewer = newId();
        jdbc.update("INSERT INTO t_forum_post_record (id, post_id, user_id, add_time) VALUES (?, ?, ?, NOW())", newId(), postId, viewer);
        ForumpostIntegration integration = context.getBean(ForumpostIntegration.class);
        com.zennerix.localnews.im.dto.ForumPostBriefInfoDto brief = integration.getBriefInfo(postId);
        // no title: the brief text stands for it; the cover is the first image
        assertThat(brief.getTitle()).isEqualTo("the brief");
        assertThat(brief.getConvertImgUrl()).isEqualTo("http://i/" + postId + ".mp4");
        assertThat(integration.getViewedPostUserIds(postId)).containsExactly(viewer);
        // An unknown post id gives null rather than an exception.
        assertThat(integration.getBriefInfo(newId())).isNull();
    }

    @Test
    void imReadsTheUsersNotesStillValid() {
        long userId = newId();
        // With valid_day 2, the note shown one day ago is still valid and the one shown three days
        // ago is not, so only the first is listed.
        long valid = post(userId, 2, 1, 0, null);
        post(userId, 2, 3, 0, null);
        assertThat(context.getBean(NoteIntegrationService.class).getUserNoteList(userId))
                .extracting(com.zennerix.localnews.im.dto.Note::getId).containsExactly(valid);
    }

    @Test
    void helpActivitySharePostIsCreatedAsAPostUnderReview() {
        long userId = newId();
        // The encoded last argument is passed as given; the shared post is saved with status 2.
        assertThat(context.getBean(HelpInfoService.class).shareCreatePost(userId, area, "aGVscA==").isSuccess()).isTrue();
        assertThat(column("SELECT status FROM t_forum_post WHERE user_id = ?", Integer.class, userId)).isEqualTo(2);
    }

    @Test
    void newcomerGuidePostIsSavedWithTheCallersBaseParameters() {
        ForumPostFacadeParam param = new ForumPostFacadeParam();
        param.setUserId(newId());
        param.setAreaCode(area);
        param.setTextField("newcomer");
        param.setIsNewReport((byte) 1);
        param.setPlatform(1);
        param.setPostImgList(Collections.emptyList());
        // Only the number of posts for the random user is checked, not their content.
        assertThat(context.getBean(com.zennerix.localnews.integration.NewsIntegrationService.class).createOrUpdatePost(param).isSuccess()).isTrue();
        assertThat(column("SELECT COUNT(1) FROM t_forum_post WHERE user_id = ?", Integer.class, param.getUserId())).isEqualTo(1);
    }

    @Test
    void merchantReadsNewsPostsTopicsAndTheAreasTopSharedPosts() {
        long newsId = newId();
        jdbc.update("INSERT INTO news (id, title, img_url, status) VALUES (?, 'news', 'http://i/1.png,http://i/2.png', 1)", newsId);
        long topicId = newId();
        jdbc.update("INSERT INTO t_forum_topic (id, title, participants_num) VALUES (?, 'topic', 4)", topicId);
        long postId = post(1, 1, 0, 0, null);
        com.zennerix.localnews.integration.NewsIntegrationService news = context.getBean(com.zennerix.localnews.integration.NewsIntegrationService.class);
        // img_url holds a comma-separated list, and the converted cover is its first entry.
        assertThat(news.getNewsInfo(newsId).getConvertImgUrl()).isEqualTo("http://i/1.png");
        assertThat(news.getPostWithoutDetail(postId).getId()).isEqualTo(postId);
        assertThat(news.getTopicById(topicId).getTitle()).isEqualTo("topic");
        // the area's posts come before the ones delivered to the whole country
        assertThat(context.getBean(ForumPostFeignService.class).getTopPost(area).getBody().get(0).getId()).isEqualTo(postId);
    }

    @Test
    void userRecommendsTheAreasPostersMostFirstLeavingOutTheFollowed() {
        long one = newId();
        long two = newId();
        long followed = newId();
        // User two gets two posts and user one gets one, so ordering by post count gives two
        // before one. The followed user is left out even though they posted in the area.
        post(one, 1, 0, 0, null);
        post(two, 1, 0, 0, null);
        post(two, 1, 0, 0, null);
        post(followed, 1, 0, 0, null);
        assertThat(context.getBean(com.zennerix.localnews.user.integration.NewsIntegrationService.class)
                .getRecommendUserList(area, List.of(followed)))
                .extracting(com.zennerix.localnews.user.vo.RecommendUserFacadeVo::getUserId).containsExactly(two, one);
    }

    @Test
    void quartzPublishTaskPublishesTheNewsItem() {
        long newsId = newId();
        jdbc.update("INSERT INTO news (id, title, status) VALUES (?, 'timed', -1)", newsId);
        PublishNewsBuildParam param = new PublishNewsBuildParam();
        param.setNewsId(newsId);
        // The job reads its PublishNewsBuildParam from the data map under the key parameter, and
        // moves the news from status -1 to 1.
        run(PublishNewsTask.class, Map.of("parameter", param));
        assertThat(column("SELECT status FROM news WHERE id = ?", Integer.class, newsId)).isEqualTo(1);
    }

    @Test
    void quartzClickTaskAddsClicksToRecentPosts() {
        long postId = post(1, 1, 0, 2000, null);
        // service is called directly, without run. Only a rise above the 2000 seeded clicks is
        // checked, because the test does not fix the amount added.
        context.getBean(CalcPostClickCountTask.class).service();
        assertThat(column("SELECT click_count FROM t_forum_post_total WHERE post_id = ?", Integer.class, postId)).isGreaterThan(2000);
    }

    @Test
    void quartzTranscodeTaskPutsTheTranscodedVideoInThePost() {
        long postId = post(1, 1, 0, 0, null);
        TranscodeMap map = new TranscodeMap();
        map.setPostId(postId);
        map.setOriginUrl("http://i/" + postId + ".mp4");
        map.setDestUrl("http://i/" + postId + "_t.mp4");
        // The task reads pending mappings from this Redis list. The origin URL matches the post's
        // img_list entry, which is replaced by the destination URL.
        redis.opsForList().leftPush(RedisConfig.VIDEO_TRANSCODE_MAP_EXEC.gen(), JSON.toJSONString(map));
        run(VideoTranscodeReplaceTask.class, Map.of());
        assertThat(column("SELECT img_list FROM t_forum_post_content WHERE post_id = ?", String.class, postId)).contains("_t.mp4");
    }

    @Test
    void quartzLikeRefreshTaskShowsDueLikesAndCountsThem() {
        long postId = post(1, 1, 0, 0, null);
        // The like was added a minute ago with is_show 0, so it is already due to be shown and
        // counted.
        jdbc.update("INSERT INTO t_forum_post_like (id, post_id, user_id, is_show, add_time) VALUES (?, ?, 5, 0, NOW() - INTERVAL 1 MINUTE)", newId(), postId);
        run(PostLikeRefreshTask.class, Map.of());
        assertThat(column("SELECT like_count FROM t_forum_post_total WHERE post_id = ?", Integer.class, postId)).isEqualTo(1);
    }

    @Test
    void quartzForumTaskCountsATopicsParticipants() {
        long topicId = newId();
        jdbc.update("INSERT INTO t_forum_topic (id, title, participants_num) VALUES (?, 'topic', 0)", topicId);
        // topic_ids is a comma-separated list; the topic is found both alone and after another id,
        // which gives 2 participants from two users.
        post(1, 1, 0, 0, String.valueOf(topicId));
        post(2, 1, 0, 0, "1," + topicId);
        run(ForumCalcTask.class, Map.of());
        assertThat(column("SELECT participants_num FROM t_forum_topic WHERE id = ?", Integer.class, topicId)).isEqualTo(2);
    }

    @Test
    void quartzReplyTaskPublishesDueRepliesInBothReplyTables() {
        long replyId = newId();
        long userId = newId();
        // The same reply id goes into both tables, with status 0 and an add_time one minute in the
        // past, so both rows are due.
        for (String table : List.of("news_reply", "user_reply")) {
            jdbc.update("INSERT INTO " + table + " (id, news_id, type, user_id, reply_content, parent_id, root_id, status, delete_flag, add_time)"
                    + " VALUES (?, ?, 1, ?, 'hi', 0, 0, 0, 0, NOW() - INTERVAL 1 MINUTE)", replyId, newId(), userId);
        }
        run(NewsReplySyncTask.class, Map.of());
        assertThat(column("SELECT status FROM news_reply WHERE id = ?", Integer.class, replyId)).isEqualTo(1);
        assertThat(column("SELECT status FROM user_reply WHERE id = ?", Integer.class, replyId)).isEqualTo(1);
    }

    @Test
    void msgVideoShareMessageIsQueuedForTheQuartzShareTask() {
        String queue = RedisConfig.VIDEO_QUEUE.copy().setKey("videoShareQueue").gen();
        // The queue is cleared first, so the single entry below is the one pushed by this consume
        // call.
        redis.delete(queue);
        // The consume context argument is passed as null; the body carries the video and user ids
        // that are then found in the queue.
        context.getBean(VideoShareConsumer.class).consume(new com.aliyun.openservices.ons.api.Message("news", "video_share",
                "{\"videoId\":11,\"userId\":22}".getBytes()), null);
        assertThat(redis.opsForList().range(queue, 0, -1)).hasSize(1).first().asString().contains("\"videoId\":11");
    }
}
