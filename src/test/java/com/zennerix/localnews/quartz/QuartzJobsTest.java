/*
 * Starts the whole program and drives each scheduled task through the running Quartz scheduler,
 * then checks what the run left in the database or Redis. keyOf resolves a cron task's job key
 * from its bean. fire checks that the key is registered and triggers it. fireOnce stores a durable
 * one-off job under a chosen name and triggers it with parameters. Both go through runAndWait,
 * which attaches a key-matched listener before triggering, blocks until the run ends and fails the
 * test on a job exception or a timeout. Each test seeds rows and keys with random ids, fires,
 * asserts and deletes what it seeded.
 */
package com.zennerix.localnews.quartz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.zennerix.LocalnewsMQApplication;
import com.zennerix.localnews.quartz.config.NewsProperties;
import com.zennerix.localnews.quartz.constant.RedisConfig;
import com.zennerix.localnews.quartz.param.AddPostClickCountParam;
import com.zennerix.localnews.quartz.param.PublishNewsBuildParam;
import com.zennerix.localnews.quartz.param.UserTopPostBuildParam;
import com.zennerix.localnews.quartz.runtime.AddPostClickCountTask;
import com.zennerix.localnews.quartz.runtime.PublishNewsTask;
import com.zennerix.localnews.quartz.runtime.ResetIMBlockTask;
import com.zennerix.localnews.quartz.runtime.UserTopPostTask;
import com.zennerix.localnews.quartz.timer.CalcPostClickCountTask;
import com.zennerix.localnews.quartz.timer.CreatePayFlowTableTask;
import com.zennerix.localnews.quartz.timer.DeadUserNoticeTask;
import com.zennerix.localnews.quartz.timer.ForumCalcTask;
import com.zennerix.localnews.quartz.timer.HotNewsTitleGrapTask;
import com.zennerix.localnews.quartz.timer.IMMessagePushTask;
import com.zennerix.localnews.quartz.timer.InitWeightTask;
import com.zennerix.localnews.quartz.timer.InteractionPushMessageTask;
import com.zennerix.localnews.quartz.timer.MarketingActivitiesQuartzTask;
import com.zennerix.localnews.quartz.timer.MixRecommendTask;
import com.zennerix.localnews.quartz.timer.NewsHotExpireTask;
import com.zennerix.localnews.quartz.timer.NewsKindConsumer;
import com.zennerix.localnews.quartz.timer.NewsPoolFillingTask;
import com.zennerix.localnews.quartz.timer.NewsPublishTask;
import com.zennerix.localnews.quartz.timer.NewsReplySyncTask;
import com.zennerix.localnews.quartz.timer.PostLikeRefreshTask;
import com.zennerix.localnews.quartz.timer.RedPacketPushTask;
import com.zennerix.localnews.quartz.timer.SyncNocificationTask;
import com.zennerix.localnews.quartz.timer.SyncSignRankingTask;
import com.zennerix.localnews.quartz.timer.VideoBlackConsumeTask;
import com.zennerix.localnews.quartz.timer.VideoShareConsumeTask;
import com.zennerix.localnews.quartz.timer.VideoTranscodeReplaceTask;
import com.zennerix.localnews.quartz.timer.VideoViewConsumeTask;
import com.zennerix.localnews.quartz.timer.WithdrawFlowTask;
import com.zennerix.localnews.quartz.vo.ForumTopPost;
import com.zennerix.localnews.quartz.vo.TranscodeMap;
import com.zennerix.localnews.sync.task.NewsCommentSyncJob;
import com.zennerix.localnews.sync.task.NewsInfoSyncJob;
import com.zennerix.localnews.sync.task.SyncNewsStatisticJob;
import com.zennerix.localnews.sync.task.SyncPostTagJob;
import com.zennerix.localnews.sync.task.SyncVideoJob;
import com.zennerix.newidea.component.quartz.AbstractCustomJob;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.listeners.JobListenerSupport;
import org.quartz.impl.matchers.KeyMatcher;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Quartz part: every task is fired through the Quartz scheduler the program starts (cron tasks by
 * their registered job, runtime "once" tasks by a job added with its parameters), then its effect
 * on the database / Redis is checked. Calls to services whose controllers are not in this program
 * end in the Feign fallbacks.
 */
@SpringBootTest(classes = LocalnewsMQApplication.class)
class QuartzJobsTest {

    @Autowired
    private Scheduler scheduler;
    @Autowired
    private ApplicationContext context;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private StringRedisTemplate redis;

    private static long newId() {
        // Random ten-digit ids in [1e9, 9e9) keep seeded rows clear of existing data and of each
        // other across tests.
        return ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
    }

    private static Date hoursAgo(int hours) {
        // Multiplying by a long literal keeps the product in long; a negative argument gives a
        // future time, so hoursAgo(-2) is two hours ahead.
        return new Date(System.currentTimeMillis() - hours * 3600_000L);
    }

    /** Fires the registered cron job of the task bean and waits for the run to end. */
    private JobKey keyOf(Class<? extends AbstractCustomJob> type) {
        // Takes the job name and group from the task bean itself, so tests follow whatever key the
        // bean registers under.
        AbstractCustomJob task = context.getBean(type);
        return JobKey.jobKey(task.getJobName(), task.getGroup());
    }

    private void fire(Class<? extends AbstractCustomJob> type) throws Exception {
        JobKey key = keyOf(type);
        // Fails with the key in the message instead of letting triggerJob fail on a missing job.
        assertTrue(scheduler.checkExists(key), "cron job not registered: " + key);
        runAndWait(key, null);
    }

    /** Adds a one-off job of the runtime task under the given name and fires it with the parameters. */
    private JobKey fireOnce(Class<? extends Job> type, String name, Map<String, Object> data) throws Exception {
        // The job has no trigger of its own, so it must be stored durably to be accepted;
        // replace=true lets a test fire the same name twice, as the publish-news test does.
        JobKey key = JobKey.jobKey(name, AbstractCustomJob.DEFAULT_GROUP);
        scheduler.addJob(JobBuilder.newJob(type).withIdentity(key).storeDurably().build(), true);
        runAndWait(key, new JobDataMap(data));
        return key;
    }

    private void runAndWait(JobKey key, JobDataMap data) throws Exception {
        // The latch and failure holder are shared with the listener thread; the listener is added
        // before the trigger so a fast run cannot finish unseen.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<JobExecutionException> failure = new AtomicReference<>();
        // A unique name per wait keeps each listener separate, and the key matcher limits it to
        // this one job.
        String listenerName = "wait-" + key + "-" + System.nanoTime();
        scheduler.getListenerManager().addJobListener(new JobListenerSupport() {
            @Override
            public String getName() {
                return listenerName;
            }

            @Override
            public void jobWasExecuted(JobExecutionContext ctx, JobExecutionException e) {
                // Quartz passes null here when the run succeeded, so the null check below
                // separates success from failure.
                failure.set(e);
                done.countDown();
            }
        }, KeyMatcher.keyEquals(key));
        try {
            // Without data the job runs with its stored data; otherwise the parameters ride on the
            // trigger that fires it.
            if (data == null) {
                scheduler.triggerJob(key);
            } else {
                scheduler.triggerJob(key, data);
            }
            // Waits at most 30 seconds; the finally removes the listener whether the run passed,
            // failed or never came.
            assertTrue(done.await(30, TimeUnit.SECONDS), "job did not run: " + key);
            assertNull(failure.get(), "job failed: " + key);
        } finally {
            scheduler.getListenerManager().removeJobListener(listenerName);
        }
    }

    @Test
    void publishNewsTaskClearsTopNewsOfEachArea() throws Exception {
        String area1 = RedisConfig.TOP_NEW_OF_AREA_LIST.copy().appendKey("330100").gen();
        String area2 = RedisConfig.TOP_NEW_OF_AREA_LIST.copy().appendKey("330200").gen();
        String country = RedisConfig.TOP_NEW_OF_WHOLE_COUNTRY_LIST.gen();
        redis.opsForValue().set(area1, "[1]");
        redis.opsForValue().set(area2, "[2]");
        redis.opsForValue().set(country, "[3]");
        PublishNewsBuildParam param = new PublishNewsBuildParam();
        param.setNewsId(newId());
        param.setAreaCodes("330100,330200");
        // Runtime tasks get their parameter object under the key "parameter"; the job name is the
        // prefix plus the news id.
        fireOnce(PublishNewsTask.class, "newsPublish_" + param.getNewsId(), Map.of("parameter", param));
        assertFalse(redis.hasKey(area1));
        assertFalse(redis.hasKey(area2));
        // With area codes only those areas' lists are cleared; the second run below, without area
        // codes, clears the whole-country list.
        assertTrue(redis.hasKey(country), "news with areas keeps the whole-country list");

        param.setAreaCodes(null);
        fireOnce(PublishNewsTask.class, "newsPublish_" + param.getNewsId(), Map.of("parameter", param));
        assertFalse(redis.hasKey(country));
    }

    @Test
    void addPostClickCountTaskRemovesItsOwnJob() throws Exception {
        AddPostClickCountParam param = new AddPostClickCountParam();
        param.setPostId(newId());
        // Built as the bean's job name, an underscore and the post id; once the run ends that job
        // must be gone from the store.
        String name = context.getBean(AddPostClickCountTask.class).getJobName() + "_" + param.getPostId();
        JobKey key = fireOnce(AddPostClickCountTask.class, name, Map.of("parameter", param));
        assertFalse(scheduler.checkExists(key));
    }

    @Test
    void userTopPostTaskKeepsOnlyPostsOfTheLast55Minutes() throws Exception {
        long userId = newId();
        String key = RedisConfig.FORUM_RECOMMENDED.copy().appendKey(userId).appendKey("top").gen();
        ForumTopPost recent = new ForumTopPost();
        recent.setId(1L);
        recent.setAddTime(hoursAgo(0));
        ForumTopPost old = new ForumTopPost();
        old.setId(2L);
        // One entry added now, one an hour ago; with the 55-minute window only the entry with id 1
        // may stay.
        old.setAddTime(hoursAgo(1));
        redis.opsForList().rightPushAll(key, JSON.toJSONString(recent), JSON.toJSONString(old));
        UserTopPostBuildParam param = new UserTopPostBuildParam();
        param.setPostId(2L);
        param.setUserId(userId);
        fireOnce(UserTopPostTask.class, "userTopPostClean_" + userId, Map.of("parameter", param));
        List<String> left = redis.opsForList().range(key, 0, -1);
        assertEquals(1, left.size());
        assertEquals(1L, JSON.parseObject(left.get(0), ForumTopPost.class).getId());
        redis.delete(key);
    }

    @Test
    void resetIMBlockTaskRuns() throws Exception {
        // Only checks that the run ends without a job exception.
        fireOnce(ResetIMBlockTask.class, "ResetIMBlockTask_" + newId(), Map.of("userId", newId()));
    }

    @Test
    void remoteCallAndIdleTasksRun() throws Exception {
        // These only call other services (ending in their fallbacks when not served) or do nothing.
        for (Class<? extends AbstractCustomJob> type : List.of(ForumCalcTask.class,
                NewsReplySyncTask.class, DeadUserNoticeTask.class, InitWeightTask.class, MixRecommendTask.class,
                WithdrawFlowTask.class)) {
            // fire asserts each job is registered and that its run raised no job exception;
            // nothing else is checked.
            fire(type);
        }
    }

    @Test
    void aJobThatTwoPartsOfferIsScheduledOnce() throws Exception {
        // these copies stay built without a trigger; the other part's timer (below) does their work
        for (Class<? extends AbstractCustomJob> type : List.of(IMMessagePushTask.class, SyncSignRankingTask.class,
                SyncNocificationTask.class, PostLikeRefreshTask.class, InteractionPushMessageTask.class, SyncVideoJob.class,
                SyncPostTagJob.class, NewsCommentSyncJob.class, NewsInfoSyncJob.class, SyncNewsStatisticJob.class,
                CalcPostClickCountTask.class)) {
            // Each of these beans exists, but no job is stored under its own key.
            assertFalse(scheduler.checkExists(keyOf(type)), type.getName());
        }
        for (String copy : List.of("cron-xxl-job:forumCalcTask", "cron-xxl-job:chatMonitorTask")) {
            assertFalse(scheduler.checkExists(JobKey.jobKey(copy, "newidea")), copy);
        }
        for (String kept : List.of("cron-task:imMessagePushTask", "cron-task:syncSignRankingTask", "cron-task:syncNotificationTask",
                "cron-xxl-job:postLikeRefreshTask", "cron-task:interactionPushMessageTask", "cron-task:syncVideoTask",
                "cron-task:syncPostTagTask", "cron-task:syncNewsCommentTask", "cron-task:syncNewsStatisticTask",
                "cron-xxl-job:calcPostClickCountNewTask")) {
            // The jobs under these names in the "newidea" group must be present.
            assertTrue(scheduler.checkExists(JobKey.jobKey(kept, "newidea")), kept);
        }
    }

    @Test
    void createPayFlowTableTaskCreatesNextMonthTableAndRaisesItsIncrement() throws Exception {
        Calendar next = Calendar.getInstance();
        // Calendar.add rolls the year over, so a run in the last month of a year targets the first
        // month of the next.
        next.add(Calendar.MONTH, 1);
        String table = "pay_flow_" + new SimpleDateFormat("yyyyMM").format(next.getTime());
        // Dropping the table first makes the task create it rather than find it.
        jdbc.execute("drop table if exists " + table);
        fire(CreatePayFlowTableTask.class);
        assertEquals(1_000_000_000L, autoIncrement(table));

        // Lowering the counter on the existing table and firing again checks that the task also
        // raises the counter of a table it did not create back to 1,000,000,000.
        jdbc.execute("alter table " + table + " auto_increment = 5");
        fire(CreatePayFlowTableTask.class);
        assertEquals(1_000_000_000L, autoIncrement(table));
        jdbc.execute("drop table if exists " + table);
    }

    @Test
    void createPayFlowTableTaskStartsNextMonthPastThisMonthsIds() throws Exception {
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        String current = "pay_flow_" + new SimpleDateFormat("yyyyMM").format(new Date());
        String table = "pay_flow_" + new SimpleDateFormat("yyyyMM").format(next.getTime());
        jdbc.execute("drop table if exists " + table);
        // This month's table copies pay_flow's layout and gets counter 2000000057; the next
        // month's table is then expected to start at 3000000000, above every id this month has
        // handed out so far.
        jdbc.execute("create table if not exists " + current + " like pay_flow");
        jdbc.execute("alter table " + current + " auto_increment = 2000000057");
        try {
            fire(CreatePayFlowTableTask.class);
            assertEquals(3_000_000_000L, autoIncrement(table));
        } finally {
            jdbc.execute("drop table if exists " + table);
            jdbc.execute("drop table if exists " + current);
        }
    }

    private long autoIncrement(String table) {
        // Reads the table's current counter from MySQL's information_schema, limited to the
        // connected database.
        return jdbc.queryForObject("select auto_increment from information_schema.tables"
                + " where table_schema = database() and table_name = ?", Long.class, table);
    }

    @Test
    void hotNewsTitleGrapTaskRebuildsSearchWordsFromRecommendedNews() throws Exception {
        long id = newId();
        // The id in the title makes it unique, so the count below sees only the word built from
        // this row.
        String title = "热词" + id;
        jdbc.update("insert into news (id, title, status, is_recommend, publish_time) values (?, ?, 1, 1, now())", id, title);
        fire(HotNewsTitleGrapTask.class);
        assertEquals(1, jdbc.queryForObject("select count(*) from news_search_word where title = ?", Integer.class, title));
        jdbc.update("delete from news where id = ?", id);
    }

    @Test
    void newsPublishTaskPublishesOnlyNewsWhoseTimeHasCome() throws Exception {
        long due = newId();
        long later = newId();
        jdbc.update("insert into news (id, title, status, publish_time) values (?, 'due', -1, ?)", due, hoursAgo(1));
        // Status -1 with a publish time one hour past and two hours ahead: only the past one may
        // move to status 1.
        jdbc.update("insert into news (id, title, status, publish_time) values (?, 'later', -1, ?)", later, hoursAgo(-2));
        fire(NewsPublishTask.class);
        assertEquals(1, jdbc.queryForObject("select status from news where id = ?", Integer.class, due));
        assertEquals(-1, jdbc.queryForObject("select status from news where id = ?", Integer.class, later));
        jdbc.update("delete from news where id in (?, ?)", due, later);
    }

    @Test
    void newsHotExpireTaskDropsTheHotLevelOfExpiredNews() throws Exception {
        long expired = newId();
        long onlyHot = newId();
        long stillHot = newId();
        String sql = "insert into news (id, title, status, show_level, show_level_detail, hot_expire_time) values (?, 't', 1, ?, ?, ?)";
        // The expired news at level 1 with detail "1,2" loses the 2 and becomes "1|1". The one
        // whose detail was only "2" falls to "0" with empty detail. The one expiring in five hours
        // keeps "2|2".
        jdbc.update(sql, expired, 1, "1,2", hoursAgo(1));
        jdbc.update(sql, onlyHot, 2, "2", hoursAgo(1));
        jdbc.update(sql, stillHot, 2, "2", hoursAgo(-5));
        fire(NewsHotExpireTask.class);
        assertEquals("1|1", level(expired));
        assertEquals("0|", level(onlyHot));
        assertEquals("2|2", level(stillHot));
        jdbc.update("delete from news where id in (?, ?, ?)", expired, onlyHot, stillHot);
    }

    private String level(long id) {
        // MySQL's concat returns null if any part is null, so ifnull turns a missing detail into
        // an empty string; a cleared detail then reads "0|" either way.
        return jdbc.queryForObject("select concat(show_level, '|', ifnull(show_level_detail, '')) from news where id = ?",
                String.class, id);
    }

    @Test
    void marketingActivitiesQuartzTaskPublishesDueActivities() throws Exception {
        long due = newId();
        long later = newId();
        jdbc.update("insert into marketing_activities (id, title, status, publish_time) values (?, 'a', 0, ?)", due, hoursAgo(1));
        // Status 0 due an hour ago must become 1; the one due in three hours stays 0.
        jdbc.update("insert into marketing_activities (id, title, status, publish_time) values (?, 'b', 0, ?)", later, hoursAgo(-3));
        fire(MarketingActivitiesQuartzTask.class);
        assertEquals(1, jdbc.queryForObject("select status from marketing_activities where id = ?", Integer.class, due));
        assertEquals(0, jdbc.queryForObject("select status from marketing_activities where id = ?", Integer.class, later));
        jdbc.update("delete from marketing_activities where id in (?, ?)", due, later);
    }

    @Test
    void newsKindConsumerStoresTheUsersChannelsInOrder() throws Exception {
        long userId = newId();
        // A stale channel 99 is seeded so the exact-list check below also proves the old row was
        // replaced, not kept.
        jdbc.update("insert into user_kind (id, user_id, kind_id, sort) values (?, ?, 99, 0)", newId(), userId);
        redis.opsForHash().put(RedisConfig.NEWS_USER_KIND.gen(), String.valueOf(userId), "[{\"id\":7,\"name\":\"a\"},{\"id\":3,\"name\":\"b\"}]");
        // The hash holds the user's channels as JSON in order 7 then 3; membership in the set
        // marks the user for the consumer.
        redis.opsForSet().add(RedisConfig.NEWS_USER_KIND_SET.gen(), String.valueOf(userId));
        fire(NewsKindConsumer.class);
        // The rows must be exactly 7 then 3 by sort, and the user must leave the set once handled.
        assertEquals(List.of(7, 3), jdbc.queryForList("select kind_id from user_kind where user_id = ? order by sort",
                Integer.class, userId));
        assertFalse(redis.opsForSet().isMember(RedisConfig.NEWS_USER_KIND_SET.gen(), String.valueOf(userId)));
        redis.opsForHash().delete(RedisConfig.NEWS_USER_KIND.gen(), String.valueOf(userId));
        jdbc.update("delete from user_kind where user_id = ?", userId);
    }

    @Test
    void newsPoolFillingTaskFillsKindAndRecommendPools() throws Exception {
        int kindId = context.getBean(NewsProperties.class).getRecommendKindId();
        // insert ignore keeps an existing kind row with that id.
        jdbc.update("insert ignore into news_kind (id, name, status) values (?, 'recommend', 1)", kindId);
        long hot = newId();
        long recommended = newId();
        jdbc.update("insert into news (id, title, kind_id, status, hot, publish_time) values (?, 'h', ?, 1, 2, now())", hot, kindId);
        // Hot news of the recommend kind should land in the pool with is_hot 1; recommended news
        // of another kind should land with is_hot 2.
        jdbc.update("insert into news (id, title, kind_id, status, is_recommend, publish_time) values (?, 'r', 1, 1, 1, now())", recommended);
        fire(NewsPoolFillingTask.class);
        assertEquals(1, jdbc.queryForObject("select count(*) from news_pool where news_id = ? and is_hot = 1", Integer.class, hot));
        assertEquals(1, jdbc.queryForObject("select count(*) from news_pool where news_id = ? and is_hot = 2", Integer.class, recommended));
        jdbc.update("delete from news where id in (?, ?)", hot, recommended);
        jdbc.update("delete from news_pool where news_id in (?, ?)", hot, recommended);
    }

    @Test
    void newsPoolFillingTaskTakesTheHotNewsOfAConsoleKind() throws Exception {
        long kindId = 919836152775573504L;
        jdbc.update("insert ignore into news_kind (id, name, status) values (?, 'console', 1)", kindId);
        long hot = newId();
        jdbc.update("insert into news (id, title, kind_id, status, hot, publish_time) values (?, 'h', ?, 1, 2, now())", hot, kindId);
        fire(NewsPoolFillingTask.class);
        // The pool row made from the hot news must carry the seeded kind id.
        assertEquals(kindId, jdbc.queryForObject("select kind_id from news_pool where news_id = ? and is_hot = 1", Long.class, hot));
        jdbc.update("delete from news where id = ?", hot);
        jdbc.update("delete from news_pool where news_id = ?", hot);
    }

    @Test
    void redPacketPushTaskMarksApprovedPacketsAsPushed() throws Exception {
        long approved = newId();
        long today = newId();
        jdbc.update("insert into red_packet (id, user_id, content, approval_time, push_flag) values (?, ?, 'c', ?, 0)",
                approved, newId(), hoursAgo(30));
        // Approved 30 hours ago must be marked pushed; approved just now stays unmarked.
        jdbc.update("insert into red_packet (id, user_id, content, approval_time, push_flag) values (?, ?, 'c', now(), 0)",
                today, newId());
        fire(RedPacketPushTask.class);
        assertEquals(1, jdbc.queryForObject("select push_flag from red_packet where id = ?", Integer.class, approved));
        assertEquals(0, jdbc.queryForObject("select push_flag from red_packet where id = ?", Integer.class, today));
        jdbc.update("delete from red_packet where id in (?, ?)", approved, today);
    }

    @Test
    void videoConsumeTasksLogTheRecordAndCountIt() throws Exception {
        Map<String, Class<? extends AbstractCustomJob>> tasks = Map.of("share", VideoShareConsumeTask.class,
                "view", VideoViewConsumeTask.class, "black", VideoBlackConsumeTask.class);
        for (Map.Entry<String, Class<? extends AbstractCustomJob>> e : tasks.entrySet()) {
            String kind = e.getKey();
            long videoId = newId();
            long userId = newId();
            jdbc.update("insert into video (id, title) values (?, 'v')", videoId);
            // The queue key is built from the kind, so "share" gives "videoShareQueue".
            String queue = RedisConfig.VIDEO_QUEUE.copy().setKey("video" + Character.toUpperCase(kind.charAt(0))
                    + kind.substring(1) + "Queue").gen();
            // the task's own 5-second trigger would race the fired run for the record: hold it until the run is checked
            JobKey key = keyOf(e.getValue());
            scheduler.pauseJob(key);
            try {
                // Pausing stops new firings but not a run already in progress, so the loop waits
                // until none is running before the record is pushed.
                while (scheduler.getCurrentlyExecutingJobs().stream().anyMatch(c -> c.getJobDetail().getKey().equals(key))) {
                    Thread.sleep(50);
                }
                redis.opsForList().leftPush(queue, "{\"videoId\":" + videoId + ",\"userId\":" + userId + "}");
                fire(e.getValue());
            } finally {
                scheduler.resumeJob(key);
            }
            // Exactly one log row and a count of one show the fired run took the record once.
            assertEquals(1, jdbc.queryForObject("select count(*) from video_" + kind + " where video_id = ? and user_id = ?",
                    Integer.class, videoId, userId));
            assertEquals(1, jdbc.queryForObject("select " + kind + "_count from video where id = ?", Integer.class, videoId));
            jdbc.update("delete from video where id = ?", videoId);
        }
    }

    @Test
    void videoTranscodeReplaceTaskSendsTheExecQueueAndMovesPendingMapsIntoIt() throws Exception {
        String pending = RedisConfig.VIDEO_TRANSCODE_MAP.gen();
        String exec = RedisConfig.VIDEO_TRANSCODE_MAP_EXEC.gen();
        // Both lists are cleared so only the two entries pushed here are seen.
        redis.delete(List.of(pending, exec));
        TranscodeMap sent = new TranscodeMap();
        sent.setPostId(1L);
        TranscodeMap waiting = new TranscodeMap();
        waiting.setPostId(2L);
        redis.opsForList().leftPush(exec, JSON.toJSONString(sent));
        redis.opsForList().leftPush(pending, JSON.toJSONString(waiting));
        fire(VideoTranscodeReplaceTask.class);
        // The exec list's old entry (post 1) is gone and the pending entry (post 2) has moved into
        // it, leaving pending empty.
        assertEquals(0L, redis.opsForList().size(pending));
        List<String> execNow = redis.opsForList().range(exec, 0, -1);
        assertEquals(1, execNow.size());
        assertEquals(2L, JSON.parseObject(execNow.get(0), TranscodeMap.class).getPostId());
        redis.delete(exec);
    }
}
