package com.zennerix.localnews.news;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.news.constant.RedisCacheKey;
import com.zennerix.localnews.news.post.EditorMessageService;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * News admin console routes (/api/admin/..., /manage/news/...) through the real context against MariaDB.
 */
@SpringBootTest(classes = LocalnewsApplication.class, properties = {
        "common.config.enableRequestSign=false",
        "newidea.schedule.cron-jobs-enabled=false",
        "mybatis-plus.mapper-locations=classpath*:mapper/news/*.xml,classpath*:mapper/base/**/*.xml"
})
@AutoConfigureMockMvc
class NewsAdminJobsTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private RedisStringAdapter redisStringAdapter;

    @Autowired
    private EditorMessageService editorMessageService;

    @Test
    void replyLibraryCategoriesAreAddedListedEditedAndDeleted() throws Exception {
        String name = "cat-" + UUID.randomUUID().toString().substring(0, 8);
        mockMvc.perform(post("/api/admin/replyLibraryCategory/insert").param("name", name))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result").value(1));
        Long id = jdbc.queryForObject("SELECT id FROM t_reply_library_category WHERE name = ?", Long.class, name);

        mockMvc.perform(get("/api/admin/replyLibraryCategory/list").param("name", name))
                .andExpect(jsonPath("$.result.total").value(1))
                .andExpect(jsonPath("$.result.list[0].id").value(id));
        mockMvc.perform(post("/api/admin/replyLibraryCategory/updateByPrimaryKey").param("id", id.toString()).param("name", name + "x"))
                .andExpect(jsonPath("$.result").value(1));
        mockMvc.perform(get("/api/admin/replyLibraryCategory/detail").param("id", id.toString()))
                .andExpect(jsonPath("$.result.name").value(name + "x"));
        mockMvc.perform(post("/api/admin/replyLibraryCategory/deleteByPrimaryKey").param("id", id.toString()))
                .andExpect(jsonPath("$.result").value(1));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_reply_library_category WHERE id = ?", Integer.class, id)).isZero();
    }

    @Test
    void videoConsoleAnswersWithItsFixedResults() throws Exception {
        mockMvc.perform(post("/api/admin/video/list"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.list").isEmpty());
        mockMvc.perform(get("/api/admin/video/getNewsDetail").param("id", "1"))
                .andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(post("/api/admin/video/upper").param("id", "1").param("status", "1"))
                .andExpect(jsonPath("$.code").value(0));
    }

    @Test
    void newsKindsAreListedAndTheirStatusAndNameChanged() throws Exception {
        int id = java.util.concurrent.ThreadLocalRandom.current().nextInt(100_000, 2_000_000_000);
        String name = "kind-" + id;
        jdbc.update("INSERT INTO news_kind (id, name, status) VALUES (?, ?, 0)", id, name);

        mockMvc.perform(get("/api/admin/kind/list").param("name", name))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result.total").value(1))
                .andExpect(jsonPath("$.result.list[0].id").value(id));
        mockMvc.perform(post("/api/admin/kind/updateStatus").param("id", String.valueOf(id)).param("status", "1"))
                .andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(post("/api/admin/kind/saveOrUpdateKinds").param("id", String.valueOf(id)).param("name", name + "x"))
                .andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(get("/api/admin/kind/detail").param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.result.name").value(name + "x"))
                .andExpect(jsonPath("$.result.status").value(1));
        // an unknown channel is reported as a failed update
        mockMvc.perform(post("/api/admin/kind/updateStatus").param("id", "-1").param("status", "1"))
                .andExpect(jsonPath("$.code").value(org.hamcrest.Matchers.not(0)));
        jdbc.update("DELETE FROM news_kind WHERE id = ?", id);
    }

    @Test
    void prohibitedWordsAreSavedPagedEditedAndDeletedAndTheWordTreeReloads() throws Exception {
        String word = "w" + UUID.randomUUID().toString().substring(0, 8);
        redisStringAdapter.set(RedisCacheKey.PROHIBITED_WORD_INIT.copy(), true);
        mockMvc.perform(post("/manage/news/prohibitedWord/saveOrEdit").contentType(MediaType.APPLICATION_JSON)
                .content("{\"word\":\"" + word + "\"}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result").value(true));
        // a change drops the loaded flag so the reply checker rebuilds its word tree
        assertThat(redisStringAdapter.get(RedisCacheKey.PROHIBITED_WORD_INIT.copy(), Boolean.class)).isNull();
        Long id = jdbc.queryForObject("SELECT id FROM t_reply_prohibited_word WHERE word = ?", Long.class, word);

        mockMvc.perform(get("/manage/news/prohibitedWord/getPageList").param("pageNum", "1").param("pageSize", "1"))
                .andExpect(jsonPath("$.result.list.length()").value(1))
                .andExpect(jsonPath("$.result.list[0].word").value(word));
        mockMvc.perform(post("/manage/news/prohibitedWord/saveOrEdit").contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":" + id + ",\"word\":\"" + word + "x\"}"))
                .andExpect(jsonPath("$.result").value(true));
        assertThat(jdbc.queryForObject("SELECT word FROM t_reply_prohibited_word WHERE id = ?", String.class, id)).isEqualTo(word + "x");
        // a blank word does not pass validation
        mockMvc.perform(post("/manage/news/prohibitedWord/saveOrEdit").contentType(MediaType.APPLICATION_JSON).content("{\"word\":\" \"}"))
                .andExpect(result -> assertThat(result.getResponse().getContentAsString()).doesNotContain("\"result\":true"));

        mockMvc.perform(get("/manage/news/prohibitedWord/delete").param("id", id.toString()))
                .andExpect(jsonPath("$.result").value(true));
        mockMvc.perform(get("/manage/news/prohibitedWord/delete").param("id", id.toString()))
                .andExpect(jsonPath("$.code").value(org.hamcrest.Matchers.not(0)))
                .andExpect(jsonPath("$.errorMsg").value("违禁词不存在"));
    }

    @Test
    void editorMessagesAreSavedListedChangedAndDeleted() throws Exception {
        String name = "tpl-" + UUID.randomUUID().toString().substring(0, 8);
        mockMvc.perform(post("/manage/news/editMessage/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("{\"templateName\":\"" + name + "\",\"content\":\"first\",\"userId\":7}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result").value("保存成功!"));
        Long id = jdbc.queryForObject("SELECT id FROM t_editor_message WHERE template_name = ? AND create_id = 7", Long.class, name);
        assertThat(editorMessageService.loadContent(id)).isEqualTo("first");

        mockMvc.perform(get("/manage/news/editMessage/listAll").param("pageNum", "1").param("pageSize", "1"))
                .andExpect(jsonPath("$.result.list[0].id").value(id))
                .andExpect(jsonPath("$.result.list[0].templateName").value(name));
        mockMvc.perform(get("/manage/news/editMessage/getAll"))
                .andExpect(jsonPath("$.result[0].id").value(id));
        // a change clears the cached content posts show
        mockMvc.perform(post("/manage/news/editMessage/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":" + id + ",\"content\":\"second\"}"))
                .andExpect(jsonPath("$.result").value("保存成功!"));
        assertThat(editorMessageService.loadContent(id)).isEqualTo("second");

        mockMvc.perform(post("/manage/news/editMessage/deleteById").contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + id + "}"))
                .andExpect(jsonPath("$.result").value("删除成功!"));
        mockMvc.perform(post("/manage/news/editMessage/deleteById").contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + id + "}"))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.errorMsg").value("删除失败"));
    }
}
