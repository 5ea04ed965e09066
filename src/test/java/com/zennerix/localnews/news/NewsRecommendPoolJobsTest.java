/*
 * Drives the admin blacklist endpoints through MockMvc in the full application context and checks
 * their effects directly in the database with JdbcTemplate. One news row and one video row share a
 * random id. The news is blacklisted, then removed from the blacklist, and then the video is
 * blacklisted. After each request the test checks the blacklist table and the item's status before
 * sending the next one.
 */
package com.zennerix.localnews.news;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zennerix.LocalnewsApplication;

import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * News admin consoles for the recommend side: the news/video blacklist (/api/admin/black/...) through the real
 * context against MariaDB.
 */
@SpringBootTest(classes = LocalnewsApplication.class, properties = {
        "common.config.enableRequestSign=false", "newidea.schedule.cron-jobs-enabled=false",
        "mybatis-plus.mapper-locations=classpath*:mapper/news/*.xml,classpath*:mapper/base/**/*.xml"
})
@AutoConfigureMockMvc
class NewsRecommendPoolJobsTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private MockMvc mockMvc;

    @Test
    void blacklistTakesNewsAndVideosOfflineAndPutsNewsBackOnline() throws Exception {
        // An id between 1e9 and 9e9 is drawn on each run so that rows left by earlier runs are
        // unlikely to clash; the same value keys both the news row and the video row, which live
        // in separate tables.
        long id = ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
        jdbc.update("INSERT INTO news (id, title, status) VALUES (?, 'black news', 1)", id);
        jdbc.update("INSERT INTO video (id, title, status) VALUES (?, 'black video', 1)", id);

        mockMvc.perform(post("/api/admin/black/news/add").param("id", String.valueOf(id)).param("remark", "fake views"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(0));
        assertThat(jdbc.queryForObject("SELECT remark FROM global_news_black WHERE news_id = ?", String.class, id))
                .isEqualTo("fake views");
        // Adding to the blacklist stores the remark and also moves the news status from 1 to 0,
        // taking it offline.
        assertThat(jdbc.queryForObject("SELECT status FROM news WHERE id = ?", Integer.class, id)).isZero();

        mockMvc.perform(post("/api/admin/black/news/delete").param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.code").value(0));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM global_news_black WHERE news_id = ?", Integer.class, id)).isZero();
        // Deleting removes the blacklist row and restores status 1, so the same news is back
        // online without any other call.
        assertThat(jdbc.queryForObject("SELECT status FROM news WHERE id = ?", Integer.class, id)).isEqualTo(1);

        mockMvc.perform(post("/api/admin/black/video/add").param("id", String.valueOf(id)).param("remark", "spam"))
                .andExpect(jsonPath("$.code").value(0));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM global_video_black WHERE video_id = ? AND remark = 'spam'",
                Integer.class, id)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT status FROM video WHERE id = ?", Integer.class, id)).isZero();

        // The delete call has already removed the news blacklist row, so only the video blacklist
        // row and the two inserted items are left to clear.
        jdbc.update("DELETE FROM global_video_black WHERE video_id = ?", id);
        jdbc.update("DELETE FROM video WHERE id = ?", id);
        jdbc.update("DELETE FROM news WHERE id = ?", id);
    }
}
