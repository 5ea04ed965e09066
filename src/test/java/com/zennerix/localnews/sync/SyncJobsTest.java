/*
 * Runs the sync part in a trimmed Spring Boot application: SyncApp scans the task, channel,
 * processer, service, sync and spider packages, leaves out NewsServiceImpl and the Elasticsearch
 * auto-configuration, and enables three Feign clients. Scheduled cron jobs are off, so each task
 * runs only when a test calls run or service directly. Every row a test writes has an id or news
 * id between 990000000 and 990000999, and the cleanup before each test deletes that range from the
 * tables touched plus today's simhash cache key, so runs repeat. Two tests hold a transaction open
 * on purpose to force a task and a request to overlap.
 */
package com.zennerix.localnews.sync;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zennerix.localnews.config.MyBatisConfiguration;
import com.zennerix.localnews.config.SyncProperties;
import com.zennerix.localnews.config.SyncSessionTemplateConfiguration;
import com.zennerix.localnews.constant.RedisKey;
import com.zennerix.localnews.service.impl.NewsServiceImpl;
import com.zennerix.localnews.spider.sync.feign.NewsSearchFeignService;
import com.zennerix.localnews.sync.facade.PythonFeignService;
import com.zennerix.localnews.sync.facade.UserFeignService;
import com.zennerix.localnews.sync.task.NewsCommentSyncJob;
import com.zennerix.localnews.task.CleanNewsTask;
import com.zennerix.localnews.task.ConsumeNewsStatisticTask;
import com.zennerix.localnews.task.SyncCouponTask;
import com.zennerix.localnews.task.SyncNewsTask;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.FilterType;
import org.springframework.context.annotation.Import;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The sync part's tasks, jobs and controllers with their services, processer chain, data channels,
 * mappers (MariaDB) and Redis.
 */
@SpringBootTest(classes = SyncJobsTest.SyncApp.class, properties = {
        "mybatis-plus.mapper-locations=classpath*:mapper/sync/*.xml",
        "newidea.schedule.cron-jobs-enabled=false",
        "sync.tagPickCount=5"})
@AutoConfigureMockMvc
class SyncJobsTest {

    // Leaving out the three Elasticsearch auto-configurations lets the context start with no
    // search server.
    @SpringBootConfiguration
    @EnableAutoConfiguration(excludeName = {
            "org.springframework.boot.autoconfigure.data.elasticsearch.ElasticsearchDataAutoConfiguration",
            "org.springframework.boot.autoconfigure.data.elasticsearch.ElasticsearchRepositoriesAutoConfiguration",
            "org.springframework.boot.autoconfigure.data.elasticsearch.ReactiveElasticsearchRepositoriesAutoConfiguration"})
    @ComponentScan(basePackages = {"com.zennerix.localnews.task", "com.zennerix.localnews.channel",
            "com.zennerix.localnews.processer", "com.zennerix.localnews.convert", "com.zennerix.localnews.simhash",
            "com.zennerix.localnews.analysis", "com.zennerix.localnews.service", "com.zennerix.localnews.sync",
            "com.zennerix.localnews.spider"},
            excludeFilters = @ComponentScan.Filter(type = FilterType.ASSIGNABLE_TYPE, classes = NewsServiceImpl.class))
    @EnableFeignClients(clients = {NewsSearchFeignService.class, UserFeignService.class, PythonFeignService.class})
    @Import({MyBatisConfiguration.class, SyncSessionTemplateConfiguration.class, SyncProperties.class,
            SpringContextHolder.class, RedisStringAdapter.class, RedisSetAdapter.class})
    static class SyncApp {
    }

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private PlatformTransactionManager transactionManager;
    @Autowired
    private RedisStringAdapter redisStringAdapter;
    @Autowired
    private SyncNewsTask syncNewsTask;
    @Autowired
    private ConsumeNewsStatisticTask consumeNewsStatisticTask;
    @Autowired
    private SyncCouponTask syncCouponTask;
    @Autowired
    private CleanNewsTask cleanNewsTask;
    @Autowired
    private NewsCommentSyncJob newsCommentSyncJob;

    // Inside the cleaned range; NEWS_ID + 1, used by several tests, is too.
    private static final long NEWS_ID = 990000001L;

    @BeforeEach
    void clean() {
        // Tables keyed by their own id.
        for (String table : new String[]{"news", "news_aging", "news_persistent", "localnews_aging", "localnews_persistent", "hotnews_aging"}) {
            jdbc.update("DELETE FROM " + table + " WHERE id BETWEEN 990000000 AND 990000999");
        }
        // Tables keyed by news_id.
        for (String table : new String[]{"news_tag", "news_aging_tag", "news_persistent_tag", "news_reply", "news_statistics"}) {
            jdbc.update("DELETE FROM " + table + " WHERE news_id BETWEEN 990000000 AND 990000999");
        }
        jdbc.update("DELETE FROM spider_news WHERE id BETWEEN 990000000 AND 990000999");
        jdbc.update("DELETE FROM spider_coupon_goods WHERE id BETWEEN 990000000 AND 990000999");
        jdbc.update("DELETE FROM coupon WHERE id BETWEEN 990000000 AND 990000999");
        jdbc.update("DELETE FROM recommend_native WHERE user_id BETWEEN 990000000 AND 990000999");
        // INSERT IGNORE makes sure kind 1 exists with the name 推荐 without failing when it is
        // already there; tests expect that name on synced news.
        jdbc.update("INSERT IGNORE INTO news_kind (id, name) VALUES (1, '推荐')");
        // Today's date in the no-delimiter pattern names the simhash cache key; it is removed so
        // entries from an earlier run cannot affect this one.
        String today = DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new java.util.Date());
        redisStringAdapter.remove(RedisKey.SPIDER_SIMHASH_CACHE.copy().appendKey(today));
    }

    @Test
    void syncNewsTaskStoresCrawledNewsWithTagsInTheNationalPool() {
        // The sync cursor is put one minute back so the row inserted with NOW() is newer than it.
        redisStringAdapter.set(RedisKey.SPIDER_NEWS_SYNC, new java.util.Date(System.currentTimeMillis() - 60_000));
        jdbc.update("INSERT INTO spider_news (id, title, content, kind_id, status, issue_time, add_time, modify_time) "
                        + "VALUES (?, '杭州西湖景区迎来游客高峰', '国庆假期杭州西湖景区游客众多，景区加强管理，游客排队游览西湖', 1, 1, NOW(), NOW(), NOW())",
                NEWS_ID);

        // One run is expected to write the news with status 1, review status 2 and kind name 推荐,
        // place it in both news_aging and news_persistent, and tag it 西湖.
        syncNewsTask.run(null);

        Map<String, Object> news = jdbc.queryForMap("SELECT status, review_status, kind_name FROM news WHERE id = ?", NEWS_ID);
        assertThat(news.get("status")).isEqualTo(1);
        assertThat(news.get("review_status")).isEqualTo(2);
        assertThat(news.get("kind_name")).isEqualTo("推荐");
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM news_aging WHERE id = ?", Integer.class, NEWS_ID)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM news_persistent WHERE id = ?", Integer.class, NEWS_ID)).isEqualTo(1);
        assertThat(jdbc.queryForList("SELECT name FROM news_tag WHERE news_id = ?", String.class, NEWS_ID)).contains("西湖");

        // the cursor moved on: a second run does not touch the news again, a changed record is re-read
        jdbc.update("UPDATE spider_news SET status = 2, modify_time = DATE_ADD(NOW(), INTERVAL 1 SECOND) WHERE id = ?", NEWS_ID);
        // The modify time one second ahead is past the cursor, so this run reads the row again,
        // copies status 2 and drops the news from news_aging.
        syncNewsTask.run(null);
        assertThat(jdbc.queryForObject("SELECT status FROM news WHERE id = ?", Integer.class, NEWS_ID)).isEqualTo(2);
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM news_aging WHERE id = ?", Integer.class, NEWS_ID)).isZero();
    }

    @Test
    void statisticsAreAddedUpAndConsumedIntoTheNewsTables() throws Exception {
        // news starts at views 10 and shares 1, news_aging at views 10.
        jdbc.update("INSERT INTO news (id, title, status, views, shares, issue_time) VALUES (?, 't', 1, 10, 1, NOW())", NEWS_ID);
        jdbc.update("INSERT INTO news_aging (id, kind_id, issue_time, views) VALUES (?, 1, NOW(), 10)", NEWS_ID);
        // Two increments for the same news, 3 views plus 1 share and then 2 views, add up to one
        // statistics row with views 5.
        String body = "[{\"newsId\":" + NEWS_ID + ",\"views\":3,\"shares\":1},{\"newsId\":" + NEWS_ID + ",\"views\":2}]";
        mvc.perform(post("/api/news/sync/statistic").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(status().isOk());
        assertThat(jdbc.queryForObject("SELECT views FROM news_statistics WHERE news_id = ?", Integer.class, NEWS_ID)).isEqualTo(5);

        // Consuming adds 5 to 10 for views 15 and 1 to 1 for shares 2, writes the views to
        // news_aging too, and deletes the statistics row.
        consumeNewsStatisticTask.run(null);

        assertThat(jdbc.queryForMap("SELECT views, shares FROM news WHERE id = ?", NEWS_ID))
                .containsEntry("views", 15).containsEntry("shares", 2);
        assertThat(jdbc.queryForObject("SELECT views FROM news_aging WHERE id = ?", Integer.class, NEWS_ID)).isEqualTo(15);
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM news_statistics WHERE news_id = ?", Integer.class, NEWS_ID)).isZero();
    }

    @Test
    void anIncrementSavedWhileTheStatisticsAreConsumedIsKeptForTheNextRun() throws Exception {
        jdbc.update("INSERT INTO news (id, title, status, views, issue_time) VALUES (?, 't', 1, 10, NOW())", NEWS_ID);
        mvc.perform(post("/api/news/sync/statistic").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"newsId\":" + NEWS_ID + ",\"views\":5}]")).andExpect(status().isOk());
        // Two threads so the task and the second request can be in flight at the same time.
        java.util.concurrent.ExecutorService executor = Executors.newFixedThreadPool(2);
        java.util.List<java.util.concurrent.Future<?>> runs = new java.util.ArrayList<>();
        // the news row is held here, so the task stops after listing the statistics and before deleting them
        new TransactionTemplate(transactionManager).executeWithoutResult(hold -> {
            // FOR UPDATE locks the news row until this transaction ends, after the lambda returns.
            jdbc.queryForObject("SELECT id FROM news WHERE id = ? FOR UPDATE", Long.class, NEWS_ID);
            // The task starts and is given a second to reach the locked row.
            runs.add(executor.submit(() -> consumeNewsStatisticTask.run(null)));
            sleep(1000);
            // The increment of 2 is posted while the task is blocked; the second sleep lets it
            // finish before the lock is released.
            runs.add(executor.submit(() -> mvc.perform(post("/api/news/sync/statistic").contentType(MediaType.APPLICATION_JSON)
                    .content("[{\"newsId\":" + NEWS_ID + ",\"views\":2}]")).andExpect(status().isOk())));
            sleep(1000);
        });
        for (java.util.concurrent.Future<?> run : runs) {
            // get waits at most 30 seconds for each run and surfaces any failure of the task or
            // request as an exception.
            run.get(30, TimeUnit.SECONDS);
        }
        executor.shutdown();

        // Only the first 5 is applied, 10 + 5 = 15, and the 2 saved during the run remains as the
        // single statistics row.
        assertThat(jdbc.queryForObject("SELECT views FROM news WHERE id = ?", Integer.class, NEWS_ID)).isEqualTo(15);
        assertThat(jdbc.queryForList("SELECT views FROM news_statistics WHERE news_id = ?", Integer.class, NEWS_ID))
                .containsExactly(2);
    }

    // Wraps InterruptedException because the transaction callback cannot throw checked exceptions.
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void couponTaskInsertsNewGoodsAndReplacesChangedOnes() {
        // Same cursor rule as the news sync: one minute back, so the new goods row is read.
        redisStringAdapter.set(RedisKey.SPIDER_COUPON_SYNC, new java.util.Date(System.currentTimeMillis() - 60_000));
        jdbc.update("INSERT INTO spider_coupon_goods (id, goods_title, coupon_after_price, status, modify_time) VALUES (?, '保温杯', 19.90, 1, NOW())", NEWS_ID);
        syncCouponTask.run(null);
        assertThat(jdbc.queryForObject("SELECT goods_title FROM coupon WHERE id = ?", String.class, NEWS_ID)).isEqualTo("保温杯");

        // A new title and a modify time past the cursor make the second run read the goods again.
        jdbc.update("UPDATE spider_coupon_goods SET goods_title = '保温杯500ml', modify_time = DATE_ADD(NOW(), INTERVAL 1 SECOND) WHERE id = ?", NEWS_ID);
        syncCouponTask.run(null);
        // containsExactly shows a single row with the new title, replaced rather than duplicated.
        assertThat(jdbc.queryForList("SELECT goods_title FROM coupon WHERE id = ?", String.class, NEWS_ID)).containsExactly("保温杯500ml");
    }

    @Test
    void cleanTaskDropsAgingNewsOlderThanTenDays() {
        // Issue times of 11 and 9 days ago fall on either side of the ten-day cut.
        jdbc.update("INSERT INTO news_aging (id, kind_id, issue_time) VALUES (?, 1, DATE_SUB(NOW(), INTERVAL 11 DAY)), (?, 1, DATE_SUB(NOW(), INTERVAL 9 DAY))",
                NEWS_ID, NEWS_ID + 1);
        cleanNewsTask.run(null);
        assertThat(jdbc.queryForList("SELECT id FROM news_aging WHERE id BETWEEN ? AND ?", Long.class, NEWS_ID, NEWS_ID + 1))
                .containsExactly(NEWS_ID + 1);
    }

    @Test
    void commentJobCountsTopLevelCommentsOfRecentNews() throws Exception {
        jdbc.update("INSERT INTO news (id, title, status, comments, issue_time) VALUES (?, 't', 1, 0, NOW())", NEWS_ID);
        // Four replies: two top-level and live, one with parent 5, one with delete_flag 1; only
        // the first two should count.
        jdbc.update("INSERT INTO news_reply (news_id, type, parent_id, delete_flag) VALUES (?, 1, 0, 0), (?, 1, 0, 0), (?, 1, 5, 0), (?, 1, 0, 1)",
                NEWS_ID, NEWS_ID, NEWS_ID, NEWS_ID);
        newsCommentSyncJob.service();
        // Polls up to 50 times at 100 ms, about five seconds, while comments is still 0, as the
        // count may be written after service returns.
        for (int i = 0; i < 50 && jdbc.queryForObject("SELECT comments FROM news WHERE id = ?", Integer.class, NEWS_ID) == 0; i++) {
            Thread.sleep(100);
        }
        assertThat(jdbc.queryForObject("SELECT comments FROM news WHERE id = ?", Integer.class, NEWS_ID)).isEqualTo(2);
    }

    @Test
    void recommendFacadeInsertsThenUpdatesTheUserPosition() throws Exception {
        // In the range the cleanup deletes from recommend_native.
        long userId = 990000001L;
        String first = "{\"userId\":" + userId + ",\"latitude\":30.25,\"longitude\":120.16,\"currentAreaCode\":\"330106\"}";
        mvc.perform(post("/facade/recommend/user/position").contentType(MediaType.APPLICATION_JSON).content(first))
                .andExpect(status().isOk()).andExpect(content().string("true"));
        // The second position leaves out currentAreaCode; the row keeps 330106 while latitude
        // becomes 31.23, so the update keeps fields absent from the request.
        String moved = "{\"userId\":" + userId + ",\"latitude\":31.23,\"longitude\":121.47}";
        mvc.perform(post("/facade/recommend/user/position").contentType(MediaType.APPLICATION_JSON).content(moved))
                .andExpect(status().isOk()).andExpect(content().string("true"));
        assertThat(jdbc.queryForMap("SELECT latitude, current_area_code FROM recommend_native WHERE user_id = ?", userId))
                .containsEntry("latitude", 31.23).containsEntry("current_area_code", "330106");
    }

    @Test
    void adminNewsIsSavedIntoThePoolsAndLeavesThemWhenDisabled() throws Exception {
        // deliveryType 1 with areaDetail 330108 is expected in localnews_aging with province 33,
        // the first two digits of that code, and not in news_aging.
        String news = "{\"id\":" + NEWS_ID + ",\"title\":\"滨江区新建公园开放\",\"content\":\"滨江区新建城市公园今天正式对市民开放\","
                + "\"kindId\":1,\"status\":1,\"reviewStatus\":2,\"deliveryType\":1,\"areaDetail\":\"330108\",\"issueTime\":\"2030-01-01 08:00:00\"}";
        mvc.perform(post("/api/news/manage/save").contentType(MediaType.APPLICATION_JSON).content(news)).andExpect(status().isOk());
        assertThat(jdbc.queryForObject("SELECT province FROM localnews_aging WHERE id = ?", Long.class, NEWS_ID)).isEqualTo(33L);
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM news_aging WHERE id = ?", Integer.class, NEWS_ID)).isZero();

        // Setting status 2 removes the news from both local pools.
        mvc.perform(post("/api/news/status/update").contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":" + NEWS_ID + ",\"status\":2}")).andExpect(status().isOk());
        assertThat(jdbc.queryForObject("SELECT status FROM news WHERE id = ?", Integer.class, NEWS_ID)).isEqualTo(2);
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM localnews_aging WHERE id = ?", Integer.class, NEWS_ID)).isZero();
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM localnews_persistent WHERE id = ?", Integer.class, NEWS_ID)).isZero();
    }

    @Test
    void adminNewsOfAConsoleKindKeepsTheKindsLongId() throws Exception {
        // A large long kind id; the checks below require it to arrive unchanged in news and
        // news_persistent.
        long kindId = 919837704567390208L;
        jdbc.update("INSERT IGNORE INTO news_kind (id, name) VALUES (?, 'console kind 2')", kindId);
        String news = "{\"id\":" + NEWS_ID + ",\"title\":\"西湖音乐喷泉恢复开放\",\"content\":\"西湖音乐喷泉今晚恢复开放\","
                + "\"kindId\":" + kindId + ",\"status\":1,\"reviewStatus\":2,\"deliveryType\":0,\"issueTime\":\"2030-01-01 08:00:00\"}";
        mvc.perform(post("/api/news/manage/save").contentType(MediaType.APPLICATION_JSON).content(news)).andExpect(status().isOk());
        assertThat(jdbc.queryForMap("SELECT kind_id, kind_name FROM news WHERE id = ?", NEWS_ID))
                .containsEntry("kind_id", kindId).containsEntry("kind_name", "console kind 2");
        assertThat(jdbc.queryForObject("SELECT kind_id FROM news_persistent WHERE id = ?", Long.class, NEWS_ID)).isEqualTo(kindId);
    }

    @Test
    void twoNewsSavesBringingOneNewTagBothStoreTheirNews() throws Exception {
        // REPLACE INTO with a nano-time name makes the kind, and so its tag, new on every run.
        long kindId = 919837704567390209L;
        String kind = "并发新类别" + System.nanoTime();
        jdbc.update("REPLACE INTO news_kind (id, name) VALUES (?, ?)", kindId, kind);
        String news = "{\"id\":%d,\"title\":\"同一新标签\",\"content\":\"内容\",\"kindId\":" + kindId
                + ",\"status\":1,\"reviewStatus\":2,\"deliveryType\":0,\"issueTime\":\"2030-01-01 08:00:00\"}";
        // the first save's transaction is still open when the second save brings the same new tag
        new TransactionTemplate(transactionManager).executeWithoutResult(first -> {
            try {
                // MockMvc runs this first save on the current thread while the outer transaction
                // is still open.
                mvc.perform(post("/api/news/manage/save").contentType(MediaType.APPLICATION_JSON)
                        .content(String.format(news, NEWS_ID))).andExpect(status().isOk());
                // The second save runs on another thread and must finish within 20 seconds, before
                // the outer transaction ends.
                Executors.newSingleThreadExecutor().submit(() -> mvc.perform(post("/api/news/manage/save")
                        .contentType(MediaType.APPLICATION_JSON).content(String.format(news, NEWS_ID + 1)))
                        .andExpect(status().isOk())).get(20, TimeUnit.SECONDS);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Both news rows exist and share one tag id for the new name.
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM news WHERE id IN (?, ?)", Integer.class, NEWS_ID, NEWS_ID + 1)).isEqualTo(2);
        assertThat(jdbc.queryForObject("SELECT COUNT(DISTINCT tag_id) FROM news_tag WHERE news_id IN (?, ?) AND name = ?",
                Integer.class, NEWS_ID, NEWS_ID + 1, kind)).isEqualTo(1);
        // common_tag is not in the cleanup, so the tag made here is deleted by name.
        jdbc.update("DELETE FROM common_tag WHERE name = ?", kind);
    }

    @Test
    void aKindWithTheConsolesLongIdDoesNotStopThePoolSync() throws Exception {
        // A kind with a long id sits in news_kind while the news in news_aging uses kind 1; the
        // pool sync must still copy it to news_pool with kind 1.
        jdbc.update("INSERT IGNORE INTO news_kind (id, name) VALUES (919769583366176768, 'console kind')");
        jdbc.update("INSERT INTO news (id, title, status, issue_time) VALUES (?, 't', 1, NOW())", NEWS_ID);
        jdbc.update("INSERT INTO news_aging (id, kind_id, issue_time) VALUES (?, 1, NOW())", NEWS_ID);

        mvc.perform(get("/api/news/sync/newspool")).andExpect(status().isOk());
        assertThat(jdbc.queryForObject("SELECT COUNT(1) FROM news_pool WHERE id = ? AND kind_id = 1", Integer.class, NEWS_ID)).isEqualTo(1);
    }

    @Test
    void postTagsAreScoredByTfIdfWithoutStopWords() throws Exception {
        // Read as UTF-8 explicitly because the mock response otherwise decodes with its default
        // charset and the Chinese names would not match.
        String body = mvc.perform(post("/api/post/tag/list").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"title\":\"西湖\",\"content\":\"我们因为西湖\"}"))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8);
        // Only 西湖 is returned, the other words of the content being left out as stop words, and
        // its score is above zero.
        assertThat(com.jayway.jsonpath.JsonPath.<java.util.List<String>>read(body, "$[*].name")).containsExactly("西湖");
        assertThat(com.jayway.jsonpath.JsonPath.<Double>read(body, "$[0].tfidfvalue")).isPositive();
    }
}
