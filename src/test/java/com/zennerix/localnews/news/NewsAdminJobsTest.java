/*
 * Starts the whole application on a random port, with request signing and cron jobs switched off
 * and the client server list pointed at that same port, so facade calls loop back into the
 * application. The MyBatis-Plus XML mappers are limited to the news, base and user folders. Each
 * test writes fixture rows through JdbcTemplate, using random or UUID-based keys so repeated runs
 * do not collide. It then calls console or app routes through MockMvc and checks JSON fields, or
 * reads rows back. The tests share no state, and several leave their rows in the database.
 */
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
 * News admin console routes (/api/admin/..., /manage/news/...) through the real context against MariaDB; a real port,
 * so calls to the other parts' facades reach the program itself.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "common.config.enableRequestSign=false", "ribbon.listOfServers=127.0.0.1:${local.server.port}",
        "newidea.schedule.cron-jobs-enabled=false",
        "mybatis-plus.mapper-locations=classpath*:mapper/news/*.xml,classpath*:mapper/base/**/*.xml,classpath*:mapper/user/*.xml"
})
@AutoConfigureMockMvc
class NewsAdminJobsTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private MockMvc mockMvc;

    // Used to preset and then read the prohibited-word loaded flag.
    @Autowired
    private RedisStringAdapter redisStringAdapter;

    // Called directly so the editor message tests can see what the content cache returns before
    // and after an edit.
    @Autowired
    private EditorMessageService editorMessageService;

    @Test
    void replyLibraryCategoriesAreAddedListedEditedAndDeleted() throws Exception {
        // An 8-character UUID prefix keeps the name unique, so later lookups by name match exactly
        // one row.
        String name = "cat-" + UUID.randomUUID().toString().substring(0, 8);
        mockMvc.perform(post("/api/admin/replyLibraryCategory/insert").param("name", name))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result").value(1));
        // The insert route returns only a count (1) rather than the new id, so the id is read back
        // by name.
        Long id = jdbc.queryForObject("SELECT id FROM t_reply_library_category WHERE name = ?", Long.class, name);

        // Filtering by the unique name makes total exactly 1.
        mockMvc.perform(get("/api/admin/replyLibraryCategory/list").param("name", name))
                .andExpect(jsonPath("$.result.total").value(1))
                .andExpect(jsonPath("$.result.list[0].id").value(id));
        mockMvc.perform(post("/api/admin/replyLibraryCategory/updateByPrimaryKey").param("id", id.toString()).param("name", name + "x"))
                .andExpect(jsonPath("$.result").value(1));
        mockMvc.perform(get("/api/admin/replyLibraryCategory/detail").param("id", id.toString()))
                .andExpect(jsonPath("$.result.name").value(name + "x"));
        // The delete route also returns a count, and the COUNT check afterwards confirms the row
        // is really gone.
        mockMvc.perform(post("/api/admin/replyLibraryCategory/deleteByPrimaryKey").param("id", id.toString()))
                .andExpect(jsonPath("$.result").value(1));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_reply_library_category WHERE id = ?", Integer.class, id)).isZero();
    }

    @Test
    void videoConsoleAnswersWithItsFixedResults() throws Exception {
        // These routes answer the same way for any input: an empty list, and code 0 for the detail
        // and status calls.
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
        // The random id stays inside int range and above small ids, and the row starts with status
        // 0.
        int id = java.util.concurrent.ThreadLocalRandom.current().nextInt(100_000, 2_000_000_000);
        String name = "kind-" + id;
        jdbc.update("INSERT INTO news_kind (id, name, status) VALUES (?, ?, 0)", id, name);

        mockMvc.perform(get("/api/admin/kind/list").param("name", name))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result.total").value(1))
                .andExpect(jsonPath("$.result.list[0].id").value(id));
        // The status and name changes go to separate routes, and the detail check proves the name
        // update keeps the new status 1.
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
        // Cleanup runs only if every assertion above passes; a failed test leaves this row behind.
        jdbc.update("DELETE FROM news_kind WHERE id = ?", id);
    }

    @Test
    void aConsoleKindTakesANewsAndShowsInTheAppsKindListAndANewUsersDefaultKinds() throws Exception {
        String name = "console-" + UUID.randomUUID().toString().substring(0, 8);
        // Sent without an id, saveOrUpdateKinds creates a new kind.
        mockMvc.perform(post("/api/admin/kind/saveOrUpdateKinds").param("name", name).param("status", "1"))
                .andExpect(jsonPath("$.code").value(0));
        long kindId = jdbc.queryForObject("SELECT id FROM news_kind WHERE name = ?", Long.class, name);
        // The generated id must exceed Integer.MAX_VALUE, so the steps below check that such an id
        // survives as a long through news creation, the app kind list and user initialisation.
        assertThat(kindId).isGreaterThan(Integer.MAX_VALUE);
        // issueTime uses the yyyy/MM/dd HH:mm:ss form.
        mockMvc.perform(post("/api/admin/news/add").param("title", name).param("kindId", String.valueOf(kindId)).param("top", "1")
                        .param("hot", "1").param("deliveryType", "0").param("issueTime", "2026/12/13 10:00:00").param("content", "<p>x</p>"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(0));
        // The JSONPath filter picks the entry with this name and expects it to carry the full long
        // id.
        mockMvc.perform(get("/api/hobby/newsKind"))
                .andExpect(jsonPath("$.result[?(@.name == '" + name + "')].id").value(kindId));
        // Marking the kind default makes the new-user init copy it into user_kind.
        jdbc.update("UPDATE news_kind SET is_default = 1 WHERE id = ?", kindId);
        long user = java.util.concurrent.ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
        mockMvc.perform(post("/facade/news/init").param("newUserId", String.valueOf(user))).andExpect(status().isOk());
        assertThat(jdbc.queryForList("SELECT kind_id FROM user_kind WHERE user_id = ?", Long.class, user)).contains(kindId);
        // Only the kind is deleted; the news row and user_kind rows created above stay.
        jdbc.update("DELETE FROM news_kind WHERE id = ?", kindId);
    }

    @Test
    void prohibitedWordsAreSavedPagedEditedAndDeletedAndTheWordTreeReloads() throws Exception {
        String word = "w" + UUID.randomUUID().toString().substring(0, 8);
        // The flag is set to true first, so the isNull check after saving proves the save cleared
        // it.
        redisStringAdapter.set(RedisCacheKey.PROHIBITED_WORD_INIT.copy(), true);
        mockMvc.perform(post("/manage/news/prohibitedWord/saveOrEdit").contentType(MediaType.APPLICATION_JSON)
                .content("{\"word\":\"" + word + "\"}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result").value(true));
        // a change drops the loaded flag so the reply checker rebuilds its word tree
        assertThat(redisStringAdapter.get(RedisCacheKey.PROHIBITED_WORD_INIT.copy(), Boolean.class)).isNull();
        // The save returns only true, so the new id is read back by word.
        Long id = jdbc.queryForObject("SELECT id FROM t_reply_prohibited_word WHERE word = ?", Long.class, word);

        // With a page size of 1, expecting the just-saved word at index 0 means the page is
        // ordered newest first.
        mockMvc.perform(get("/manage/news/prohibitedWord/getPageList").param("pageNum", "1").param("pageSize", "1"))
                .andExpect(jsonPath("$.result.list.length()").value(1))
                .andExpect(jsonPath("$.result.list[0].word").value(word));
        // Including the id turns this save into an update of the same row, which the SELECT below
        // confirms.
        mockMvc.perform(post("/manage/news/prohibitedWord/saveOrEdit").contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":" + id + ",\"word\":\"" + word + "x\"}"))
                .andExpect(jsonPath("$.result").value(true));
        assertThat(jdbc.queryForObject("SELECT word FROM t_reply_prohibited_word WHERE id = ?", String.class, id)).isEqualTo(word + "x");
        // a blank word does not pass validation
        mockMvc.perform(post("/manage/news/prohibitedWord/saveOrEdit").contentType(MediaType.APPLICATION_JSON).content("{\"word\":\" \"}"))
                .andExpect(result -> assertThat(result.getResponse().getContentAsString()).doesNotContain("\"result\":true"));

        // The first delete succeeds; repeating it must fail with a nonzero code and the fixed
        // not-found message.
        mockMvc.perform(get("/manage/news/prohibitedWord/delete").param("id", id.toString()))
                .andExpect(jsonPath("$.result").value(true));
        mockMvc.perform(get("/manage/news/prohibitedWord/delete").param("id", id.toString()))
                .andExpect(jsonPath("$.code").value(org.hamcrest.Matchers.not(0)))
                .andExpect(jsonPath("$.errorMsg").value("违禁词不存在"));
    }

    @Test
    void editorMessagesAreSavedListedChangedAndDeleted() throws Exception {
        String name = "tpl-" + UUID.randomUUID().toString().substring(0, 8);
        // userId 7 is stored as create_id, and the lookup below relies on that together with the
        // unique template name.
        mockMvc.perform(post("/manage/news/editMessage/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("{\"templateName\":\"" + name + "\",\"content\":\"first\",\"userId\":7}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result").value("保存成功!"));
        // The save answers only with a message, so the id is read back by name and creator.
        Long id = jdbc.queryForObject("SELECT id FROM t_editor_message WHERE template_name = ? AND create_id = 7", Long.class, name);
        // loadContent is read here once so that the later check shows the edit replaced this
        // value.
        assertThat(editorMessageService.loadContent(id)).isEqualTo("first");

        mockMvc.perform(get("/manage/news/editMessage/listAll").param("pageNum", "1").param("pageSize", "1"))
                .andExpect(jsonPath("$.result.list[0].id").value(id))
                .andExpect(jsonPath("$.result.list[0].templateName").value(name));
        // getAll is unpaged, and the new message is expected first.
        mockMvc.perform(get("/manage/news/editMessage/getAll"))
                .andExpect(jsonPath("$.result[0].id").value(id));
        // a change clears the cached content posts show
        mockMvc.perform(post("/manage/news/editMessage/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":" + id + ",\"content\":\"second\"}"))
                .andExpect(jsonPath("$.result").value("保存成功!"));
        assertThat(editorMessageService.loadContent(id)).isEqualTo("second");

        // The first delete succeeds; repeating it fails with 400 because the id no longer exists.
        mockMvc.perform(post("/manage/news/editMessage/deleteById").contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + id + "}"))
                .andExpect(jsonPath("$.result").value("删除成功!"));
        mockMvc.perform(post("/manage/news/editMessage/deleteById").contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + id + "}"))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.errorMsg").value("删除失败"));
    }

    @Test
    void theHotPostListIsSharedWithTheAreasName() throws Exception {
        // The code is "4", then 8 random digits, then "000", giving 12 characters such as
        // 412345678000, which keeps it clear of real areas.
        String area = "4" + java.util.concurrent.ThreadLocalRandom.current().nextInt(10_000_000, 99_999_999) + "000";
        jdbc.update("INSERT INTO location (code, name, status) VALUES (?, 'Share City', 1)", area);

        mockMvc.perform(get("/api/forum/getHotForumShareInfo").param("userId", "7").param("areaCode", area))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result.title").value("新鲜出炉！Share City一周热门话题榜！"))
                .andExpect(jsonPath("$.result.shareUrl").value(org.hamcrest.Matchers.endsWith("?userId=7&areaCode=" + area + "&areaName=Share+City")));
    }

    @Test
    void activityPostsAreListedWithTheirHotPostState() throws Exception {
        // Two posts, id and id + 1, share one title and are both active activity posts. Only the
        // first has an area relation ('0'), and only its share cash info has status 1.
        long id = java.util.concurrent.ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
        String title = "act-" + id;
        jdbc.update("INSERT INTO t_forum_post (id, user_id, title, status, is_share_cash, publish_time) VALUES (?, 3, ?, 1, 1, NOW()), "
                + "(?, 3, ?, 1, 1, NOW())", id, title, id + 1, title);
        jdbc.update("INSERT INTO forum_post_activity (post_id, status) VALUES (?, 1), (?, 1)", id, id + 1);
        jdbc.update("INSERT INTO t_forum_post_area_relation (post_id, area_code) VALUES (?, '0')", id);
        jdbc.update("INSERT INTO forum_post_share_cash_info (post_id, status) VALUES (?, 1), (?, 0)", id, id + 1);

        // Both posts match the title, so total is 2, while a page size of 1 returns a single
        // entry.
        mockMvc.perform(get("/api/admin/post/activity/query").param("title", title).param("pageNum", "1").param("pageSize", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result.total").value(2))
                .andExpect(jsonPath("$.result.list.length()").value(1));
        // hot posts in effect only
        mockMvc.perform(get("/api/admin/post/activity/query").param("title", title).param("isShareCash", "2"))
                .andExpect(jsonPath("$.result.list.length()").value(1))
                .andExpect(jsonPath("$.result.list[0].id").value(id))
                .andExpect(jsonPath("$.result.list[0].deliveryType").value(0))
                .andExpect(jsonPath("$.result.list[0].shareCashStatus").value(1));
    }

    @Test
    void usersRepliesToVestAccountsAreListedOldestFirstWithTheVestsAnswerState() throws Exception {
        java.util.concurrent.ThreadLocalRandom random = java.util.concurrent.ThreadLocalRandom.current();
        // The vest id and post id are consecutive because they live in different tables. The two
        // user replies take another consecutive pair.
        long vest = random.nextLong(1_000_000_000L, 9_000_000_000L);
        long post = vest + 1;
        long answered = random.nextLong(1_000_000_000L, 9_000_000_000L);
        long open = answered + 1;
        jdbc.update("INSERT INTO virtual_user (id, type, area_code) VALUES (?, 1, '0')", vest);
        jdbc.update("INSERT INTO user (id, nickname) VALUES (?, 'vest')", vest);
        jdbc.update("INSERT INTO t_forum_post (id, user_id, title, status) VALUES (?, ?, 'vest post', 1)", post, vest);
        // Two top-level user replies are written, with answered one hour older, plus a level-1
        // answer from the vest whose parent_id is answered.
        jdbc.update("INSERT INTO news_reply (id, news_id, user_id, user_nickname, reply_content, level, parent_id, add_time) VALUES "
                + "(?, ?, 5, 'u', 'first', 0, 0, DATE_SUB(NOW(), INTERVAL 1 HOUR)), (?, ?, 5, 'u', 'second', 0, 0, NOW()), "
                + "(?, ?, ?, 'vest', 'answer', 1, ?, NOW())", answered, post, open, post, open + 1, post, vest, answered);

        // Only the two level-0 user replies are counted. They are ordered oldest first, so
        // answered comes first with the vest's id, nickname and replyStatus 1, because the vest
        // has answered it.
        mockMvc.perform(get("/manage/news/virtualReply/list").param("newsId", String.valueOf(post)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result.total").value(2))
                .andExpect(jsonPath("$.result.list[0].id").value(answered))
                .andExpect(jsonPath("$.result.list[0].virtualUserId").value(vest))
                .andExpect(jsonPath("$.result.list[0].virtualNickName").value("vest"))
                .andExpect(jsonPath("$.result.list[0].replyStatus").value(1))
                .andExpect(jsonPath("$.result.list[1].id").value(open));
        // replyStatus 0 keeps only the reply the vest has not answered.
        mockMvc.perform(get("/manage/news/virtualReply/list").param("newsId", String.valueOf(post)).param("replyStatus", "0"))
                .andExpect(jsonPath("$.result.list.length()").value(1))
                .andExpect(jsonPath("$.result.list[0].id").value(open));
    }

    @Test
    void adminPostsAreListedWithTopicsAndToppingAndADeletedPostLeavesRecommendAndToppingAndLowersThePostMedalCount() throws Exception {
        // One random id serves as the topic id, the post id and the author's user id, so every
        // fixture row below links up.
        long id = java.util.concurrent.ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
        jdbc.update("INSERT INTO t_forum_topic (id, title) VALUES (?, ?)", id, "topic-" + id);
        // topic_ids holds the topic id as a string, which is what resolves into topicList in the
        // listing.
        jdbc.update("INSERT INTO t_forum_post (id, user_id, title, status, post_type, topic_ids, is_recommend, create_time) "
                + "VALUES (?, ?, ?, 1, 1, ?, 1, NOW())", id, id, "post-" + id, String.valueOf(id));
        // The author starts with a post count of 2, so deleting the post should bring it to 1.
        jdbc.update("INSERT INTO user_medal_counter_info (user_id, publish_post_count) VALUES (?, 2)", id);
        jdbc.update("INSERT INTO t_forum_post_total (post_id) VALUES (?)", id);
        jdbc.update("INSERT INTO t_forum_post_content (post_id, text_field) VALUES (?, 'text')", id);
        jdbc.update("INSERT INTO t_forum_post_area_relation (post_id, area_code) VALUES (?, '330100')", id);
        jdbc.update("INSERT INTO t_forum_post_topping (post_id, is_topping, weight) VALUES (?, 1, 5)", id);

        mockMvc.perform(get("/manage/news/forumPost/listApprove").param("id", String.valueOf(id)).param("pageNum", "1").param("pageSize", "10"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.total").value(1))
                .andExpect(jsonPath("$.result.list.length()").value(1))
                .andExpect(jsonPath("$.result.list[0].topicList[0].title").value("topic-" + id))
                .andExpect(jsonPath("$.result.list[0].isTopping").value(1))
                .andExpect(jsonPath("$.result.list[0].deliveryType").value(1));

        // ids is sent as a string, and status 4 deletes the post; the result is the number of
        // posts changed.
        mockMvc.perform(post("/manage/news/forumPost/deleteOrRecover").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"ids\":\"" + id + "\",\"status\":4}"))
                .andExpect(jsonPath("$.result").value(1));
        // Besides the status change, the deletion also clears the recommend flag and the topping
        // flag.
        assertThat(jdbc.queryForMap("SELECT p.status, p.is_recommend, t.is_topping FROM t_forum_post p "
                + "JOIN t_forum_post_topping t ON t.post_id = p.id WHERE p.id = ?", id))
                .containsEntry("status", 4).containsEntry("is_recommend", 0).containsEntry("is_topping", 0);
        assertThat(jdbc.queryForObject("SELECT publish_post_count FROM user_medal_counter_info WHERE user_id = ?", Long.class, id)).isEqualTo(1L);
    }

    @Test
    void aUsersPostWithoutImagesIsListedAndShownInTheConsole() throws Exception {
        long userId = java.util.concurrent.ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
        // Posting through the app route with only text checks that a post without images can be
        // created and then found by the console.
        String created = mockMvc.perform(post("/api/forum/public/createOrUpdatePost").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"userId\":" + userId + ",\"areaCode\":\"330100\",\"title\":\"t\",\"textField\":\"no images\"}"))
                .andExpect(jsonPath("$.code").value(0))
                .andReturn().getResponse().getContentAsString();
        // The id is read as a Number because JsonPath may hand back either an Integer or a Long.
        long id = com.jayway.jsonpath.JsonPath.<Number>read(created, "$.result.forumPost.id").longValue();

        mockMvc.perform(get("/manage/news/forumPost/listApprove").param("id", String.valueOf(id)).param("pageNum", "1").param("pageSize", "10"))
                .andExpect(jsonPath("$.result.list[0].id").value(id));
        mockMvc.perform(get("/manage/news/forumPost/detail").param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.result.textField").value("no images"));
    }

    @Test
    void theAreasTopicListShowsTheAreasParticipantCount() throws Exception {
        // The "3" + 8 digits + "000" form mirrors the area code in the share test, and a different
        // leading digit keeps the two apart.
        long topic = java.util.concurrent.ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
        String area = "3" + java.util.concurrent.ThreadLocalRandom.current().nextInt(10_000_000, 99_999_999) + "000";
        jdbc.update("INSERT INTO location (code, name, status) VALUES (?, 'Topic City', 1)", area);
        jdbc.update("INSERT INTO t_forum_topic (id, title, participants_num) VALUES (?, 'topic', 2)", topic);
        // The topic has 2 participants overall but 7 in this area (type 2), and the area list must
        // show the area's 7.
        jdbc.update("INSERT INTO t_forum_area_relation (relation_id, type, area_code, participants_num) VALUES (?, 2, ?, 7)", topic, area);

        mockMvc.perform(get("/api/forum/getTopicListByArea").param("areaCode", area).param("userId", "1"))
                .andExpect(jsonPath("$.result[0].id").value(topic))
                .andExpect(jsonPath("$.result[0].participantsNum").value(7));
    }

    @Test
    void theFollowGuideShowsToUsersFollowingFewerThanTheConfiguredNumber() throws Exception {
        long few = java.util.concurrent.ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
        long many = few + 1;
        // The user who follows few is left at the row's default attention_num.
        jdbc.update("INSERT INTO user (id, nickname, head_img) VALUES (?, 'few', 'h.png'), (?, 'many', 'h.png')", few, many);
        // ForumProperties guideShowFollowedNum: 30 unless forum.config sets it
        jdbc.update("UPDATE user SET attention_num = 30 WHERE id = ?", many);

        mockMvc.perform(get("/api/forum/followUserForums").param("userId", String.valueOf(few)).param("pageNum", "1").param("pageSize", "10"))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.showFollowGuide").value(1));
        mockMvc.perform(get("/api/forum/followUserForums").param("userId", String.valueOf(many)).param("pageNum", "1").param("pageSize", "10"))
                .andExpect(jsonPath("$.result.showFollowGuide").value(0));
    }

    @Test
    void thePostExportRefusesAStartBeforeTheLast30Days() throws Exception {
        // The start date lies far outside the last 30 days, so the request is refused with 400
        // before any rows are exported.
        mockMvc.perform(get("/manage/news/forumPost/listApprove/excel").param("title", UUID.randomUUID().toString()).param("publishStartTime", "2000-01-01 00:00:00"))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.errorMsg").value("不允许下载30天之前的帖子"));
        // A start 86,400,000 ms (one day) back is accepted, and the answer is a file stream rather
        // than JSON.
        mockMvc.perform(get("/manage/news/forumPost/listApprove/excel").param("publishStartTime",
                        new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 86_400_000L))))
                .andExpect(status().isOk())
                .andExpect(org.springframework.test.web.servlet.result.MockMvcResultMatchers.header()
                        .string("Content-Type", org.hamcrest.Matchers.startsWith("application/octet-stream")));
    }

    @Test
    void aRejectedPostLosesItsRecommendAndTheRejectionIsInItsHistory() throws Exception {
        long id = java.util.concurrent.ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
        // The post begins pending (status 2) and recommended.
        jdbc.update("INSERT INTO t_forum_post (id, user_id, title, status, is_recommend, create_time) VALUES (?, 3, 'to approve', 2, 1, NOW())", id);

        // Rejecting with status 3 and a comment must also clear the recommend flag.
        mockMvc.perform(post("/manage/news/forumPost/approve").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"ids\":\"" + id + "\",\"status\":3,\"comment\":\"spam\"}"))
                .andExpect(jsonPath("$.code").value(0));
        assertThat(jdbc.queryForMap("SELECT status, is_recommend FROM t_forum_post WHERE id = ?", id))
                .containsEntry("status", 3).containsEntry("is_recommend", 0);

        // The rejection is stored as a single history entry under action 0, with the comment as
        // its remark; action 1 has no entries.
        mockMvc.perform(get("/manage/news/forumPost/listApproveHistory").param("id", String.valueOf(id)).param("action", "0"))
                .andExpect(jsonPath("$.result.length()").value(1))
                .andExpect(jsonPath("$.result[0].status").value(3))
                .andExpect(jsonPath("$.result[0].remark").value("spam"));
        mockMvc.perform(get("/manage/news/forumPost/listApproveHistory").param("id", String.valueOf(id)).param("action", "1"))
                .andExpect(jsonPath("$.result").isEmpty());
    }
}
