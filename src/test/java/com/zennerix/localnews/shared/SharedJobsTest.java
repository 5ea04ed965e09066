/*
 * Builds a small Spring context holding only the search controller, NewsServiceImpl, the in-memory
 * Elasticsearch configuration and the repositories, and drives the controller through a standalone
 * MockMvc. Before every test three news documents are posted to the sync endpoint. The tests then
 * search by Chinese keyword, pinyin initials, full pinyin and mixed keys, fetch by id, delete, and
 * page through results.
 */
package com.zennerix.localnews.shared;

import com.zennerix.localnews.domain.NewsRepository;
import com.zennerix.localnews.facade.controller.ElasticSearchController;
import com.zennerix.localnews.service.impl.NewsServiceImpl;
import com.zennerix.stub.elasticsearch.InMemoryElasticsearchConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.data.elasticsearch.repository.config.EnableElasticsearchRepositories;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;

import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The news search controller (api/news/search) with its service, repository and the in-memory
 * stand-in for the Elasticsearch server.
 */
@SpringJUnitConfig(SharedJobsTest.SearchConfig.class)
class SharedJobsTest {

    /**
     * Repositories are scanned from NewsRepository's package only.
     */
    @Configuration
    @Import({ElasticSearchController.class, NewsServiceImpl.class, InMemoryElasticsearchConfiguration.class})
    @EnableElasticsearchRepositories(basePackageClasses = NewsRepository.class)
    static class SearchConfig {
    }

    @Autowired
    private ElasticSearchController controller;

    private MockMvc mvc;

    @BeforeEach
    void setUp() throws Exception {
        // Standalone setup registers just this controller, with no filters or interceptors from
        // the application.
        mvc = MockMvcBuilders.standaloneSetup(controller).build();
        // 北京 is in the title of 1, in the content of 2 and nowhere in 3; issue times rise with the
        // ids.
        sync(1, "北京今天天气晴朗", "市民出行注意防晒", 1000);
        sync(2, "上海地铁新线路开通", "北京游客也来体验", 2000);
        sync(3, "广州美食节", "各地小吃汇聚", 3000);
    }

    /**
     * Values are pasted into the JSON unescaped, so titles and contents must not contain quotes or
     * backslashes.
     */
    private void sync(long id, String title, String content, long issueTime) throws Exception {
        String body = String.format("{\"id\":%d,\"title\":\"%s\",\"content\":\"%s\",\"issueTime\":%d}", id, title, content, issueTime);
        mvc.perform(post("/api/news/search/sync").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(status().isOk());
    }

    @Test
    void searchesSyncedNewsAndDeletesThem() throws Exception {
        // title hits weigh more than content hits
        mvc.perform(post("/api/news/search").param("keyword", "北京"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", hasSize(2)))
                .andExpect(jsonPath("$[0].id").value("1"))
                .andExpect(jsonPath("$[1].id").value("2"));

        // The ids are asked for in the order 3, 1; the JSONPath filter finds document 3 without
        // relying on result order.
        mvc.perform(get("/api/news/search/get").param("ids", "3", "1"))
                .andExpect(jsonPath("$", hasSize(2)))
                .andExpect(jsonPath("$[?(@.id == 3)].title").value("广州美食节"));

        // After id 1 is deleted only document 2 still matches 北京.
        mvc.perform(delete("/api/news/search/sync").param("ids", "1")).andExpect(status().isOk());
        mvc.perform(post("/api/news/search").param("keyword", "北京"))
                .andExpect(jsonPath("$", hasSize(1)))
                .andExpect(jsonPath("$[0].id").value("2"));
    }

    @Test
    void pinyinInitialsAndFullPinyinFindChineseTitles() throws Exception {
        // gzmsj is built from the pinyin initials of 广州美食节, the title of document 3.
        mvc.perform(post("/api/news/search").param("keyword", "gzmsj"))
                .andExpect(jsonPath("$", hasSize(1)))
                .andExpect(jsonPath("$[0].id").value("3"));
        // Full pinyin shanghai reaches document 2 through its title.
        mvc.perform(post("/api/news/search").param("keyword", "shanghai"))
                .andExpect(jsonPath("$[0].id").value("2"));
    }

    @Test
    void mixedKeyRequiresLeadingChineseInTitle() throws Exception {
        // "北京" is in the title of 1 but only in the content of 2; the mixed query filters on title
        mvc.perform(post("/api/news/search").param("keyword", "北京bj"))
                .andExpect(jsonPath("$", hasSize(1)))
                .andExpect(jsonPath("$[0].id").value("1"));
    }

    @Test
    void pagesAreZeroBased() throws Exception {
        // pageNum 1 with pageSize 1 returns the second hit, id 2, so the first page is 0.
        mvc.perform(post("/api/news/search").param("keyword", "北京").param("pageNum", "1").param("pageSize", "1"))
                .andExpect(jsonPath("$", hasSize(1)))
                .andExpect(jsonPath("$[0].id").value("2"));
    }
}
