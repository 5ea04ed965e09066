/*
 * Sends statistic and recommend data through the web program's facade routes and waits for the
 * rows they finally produce. The messages travel through RocketMQ to the news action consumers,
 * whose sync calls ribbon points back at this program's own port. Random ids between 3 and 4
 * billion keep each run's rows apart. Polling stretches to about 30 s because each path crosses
 * the broker.
 */
package com.zennerix.localnews.msg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennerix.LocalnewsApplication;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The statistic and recommend push routes hand their data to the msg producers; the messages come back through
 * RocketMQ to the news action consumers, whose sync calls reach the program itself.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"common.config.enableRequestSign=false", "ribbon.listOfServers=127.0.0.1:${local.server.port}",
                "aliyun.mq.newsActionConsumerId=GID_MSG_TEST_PRODUCE_NEWS_ACTION"})
class MsgProduceJobsTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    // Polls every 100 ms, up to 300 times (about 30 s), then asserts once more so a condition met
    // on the last pass still holds.
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean(), "condition not reached in 30s");
    }

    @Test
    void viewAndCommentRoutesReachNewsStatistics() throws InterruptedException {
        long newsId = ThreadLocalRandom.current().nextLong(3_000_000_000L, 4_000_000_000L);
        String params = "?userId=7&newsId=" + newsId;
        // Only the view route's HTTP status is checked. The comment route's answer is ignored, and
        // both effects are read from news_statistics.
        assertEquals(200, rest.postForEntity("/facade/news/statistic/view" + params, null, Void.class).getStatusCodeValue());
        rest.postForEntity("/facade/news/statistic/comment" + params, null, Void.class);
        String sql = "SELECT views, active_views, comments FROM news_statistics WHERE news_id = ?";
        // The query must return exactly one row equal to views 1, active_views 1 and comments 1,
        // so both messages must have landed on the same news row.
        await(() -> jdbc.queryForList(sql, newsId).equals(List.of(Map.of("views", 1, "active_views", 1, "comments", 1))));
    }

    @Test
    void recommendPushWritesRecommendNativeByType() throws InterruptedException {
        long userId = ThreadLocalRandom.current().nextLong(3_000_000_000L, 4_000_000_000L);
        String sql = "SELECT sex, location_code, latitude FROM recommend_native WHERE user_id = ?";
        // The attribute push creates the row with sex and location code. The position push must
        // then fill latitude in that same row.
        rest.postForEntity("/facade/recommend/push",
                Map.of("recommendType", "attribute", "userId", userId, "sex", 1, "locationCode", "330100"), Void.class);
        await(() -> !jdbc.queryForList(sql, userId).isEmpty());
        rest.postForEntity("/facade/recommend/push",
                Map.of("recommendType", "position", "userId", userId, "latitude", 30.25, "longitude", 120.16), Void.class);
        // Waits for latitude rather than for the row, since the row already exists after the first
        // push.
        await(() -> jdbc.queryForMap(sql, userId).get("latitude") != null);
        Map<String, Object> row = jdbc.queryForMap(sql, userId);
        // Sex and location code from the first push must survive the second.
        assertEquals(1, ((Number) row.get("sex")).intValue());
        assertEquals("330100", row.get("location_code"));
        assertEquals(30.25, row.get("latitude"));
    }
}
