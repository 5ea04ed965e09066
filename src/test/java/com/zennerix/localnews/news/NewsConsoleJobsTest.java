/*
 * Drives the news admin console end to end against the running application on a random port. Each
 * test calls HTTP routes through TestRestTemplate, then checks rows with JdbcTemplate, Quartz jobs
 * with the Scheduler and push messages through a temporary AMQP queue. The post, postJson and get
 * helpers parse every response body into a JSONObject, so tests read its code, errorMsg and result
 * fields directly. Ids are random longs in a wide range, so tests share one database without
 * clashing on keys; rows are left in place afterwards. Routes that save through the sync service
 * are polled rather than read once.
 */
package com.zennerix.localnews.news;

import static org.assertj.core.api.Assertions.assertThat;

import com.zennerix.LocalnewsApplication;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * The news console of the program as started: admin news (through the sync and search services), the mix-recommend
 * pool, the reply library with its virtual replies and the replies under a news.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"ribbon.listOfServers=127.0.0.1:${local.server.port}", "common.config.enableRequestSign=false",
                "newidea.schedule.cron-jobs-enabled=false"})
class NewsConsoleJobsTest {

    // Bound to the random server port, so relative URLs such as /api/admin/news/add reach this
    // application.
    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    // Used to check for and remove the Quartz jobs that the routes schedule, each keyed by a post
    // or news id and a group name.
    @Autowired
    private Scheduler scheduler;

    // Declares the server-named queue that captures push messages in the notice test, and deletes
    // it afterwards.
    @Autowired
    private AmqpAdmin amqpAdmin;

    @Autowired
    private RabbitTemplate rabbitTemplate;

    // Builds a form body from alternating name and value arguments, so pairs must have an even
    // length or pairs[i + 1] throws ArrayIndexOutOfBoundsException. For example, post(url, "id",
    // "5", "origin", "3") sends id=5&origin=3.
    private JSONObject post(String url, String... pairs) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            // Uses add rather than set, so a repeated name sends several values under that name.
            form.add(pairs[i], pairs[i + 1]);
        }
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        // The body is read as a String and parsed with fastjson, whatever the response status.
        return JSONObject.parseObject(rest.postForObject(url, new HttpEntity<>(form, headers), String.class));
    }

    // Sends the body exactly as given, so callers that build JSON by concatenation or
    // String.format must keep it valid themselves.
    private JSONObject postJson(String url, String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return JSONObject.parseObject(rest.postForObject(url, new HttpEntity<>(body, headers), String.class));
    }

    private JSONObject get(String url) {
        return JSONObject.parseObject(rest.getForObject(url, String.class));
    }

    // Draws a value between five and nine billion, which is above the int range, so ids travel as
    // longs and rarely collide across runs. The same draw also makes titles, category names and
    // user ids unique.
    private long newsId() {
        return ThreadLocalRandom.current().nextLong(5_000_000_000L, 9_000_000_000L);
    }

    // Writes a news row directly with title n plus the id, bypassing the add route and its sync
    // service. Tests that need a news at once use this instead of polling.
    private void insertNews(long id) {
        jdbc.update("INSERT INTO news (id, title, status, review_status, top, hot, kind_id, delivery_type, issue_time, add_time)"
                + " VALUES (?, ?, 1, 2, 1, 1, 7, 0, NOW(), NOW())", id, "n" + id);
    }

    // The add route saves asynchronously, so the news is found by polling for its unique title and
    // then listed, reviewed, checked in the pool and topped.
    @Test
    void addedNewsIsListedReviewedIntoThePoolAndTopped() throws InterruptedException {
        String title = "console" + newsId();
        JSONObject added = post("/api/admin/news/add", "title", title, "kindId", "7", "author", "ed", "status", "1",
                "reviewStatus", "0", "top", "1", "hot", "1", "deliveryType", "0", "issueTime", "2026/12/13 10:00:00",
                "content", "<p>公园开放<img src=\"http://img/1.png\"></p>");
        // A zero code only means the request was accepted; the row appears later, hence the
        // polling below.
        assertThat(added.getIntValue("code")).isZero();
        // the sync service saves the news after its word dictionaries are loaded (minutes on the first save)
        List<Long> ids = List.of();
        // Polls once a second for up to 300 seconds and stops as soon as a row with the title
        // exists. If none appears, hasSize(1) below fails instead of the loop.
        for (int i = 0; i < 300 && ids.isEmpty(); i++) {
            Thread.sleep(1000);
            ids = jdbc.queryForList("SELECT id FROM news WHERE title = ?", Long.class, title);
        }
        assertThat(ids).hasSize(1);
        long id = ids.get(0);
        // The src of the img tag inside the content HTML ends up in img_url.
        assertThat(jdbc.queryForObject("SELECT img_url FROM news WHERE id = ?", String.class, id)).contains("http://img/1.png");

        // Filtering by the random title makes the total exactly 1; the fresh news still shows the
        // reviewStatus 0 it was added with.
        JSONObject page = post("/api/admin/news/list", "title", title, "pageNum", "1", "pageSize", "10").getJSONObject("result");
        assertThat(page.getLongValue("total")).isEqualTo(1);
        assertThat(page.getJSONArray("list").getJSONObject(0).getIntValue("reviewStatus")).isZero();

        // Passing review 2 moves review_status from 0 to 2, and that step is what puts the news
        // into the pool checked next.
        assertThat(post("/api/admin/news/review", "id", String.valueOf(id), "review", "2").getIntValue("code")).isZero();
        assertThat(jdbc.queryForObject("SELECT review_status FROM news WHERE id = ?", Integer.class, id)).isEqualTo(2);
        // an audited news that is not topped joins the pool by itself, below the entries added by hand
        Map<String, Object> pool = jdbc.queryForMap("SELECT type, weight, auto, origin FROM mixed_recommend_pool WHERE news_id = ?", id);
        assertThat(pool).containsEntry("type", 4).containsEntry("weight", -1).containsEntry("origin", "2");

        // The topping response is not checked; its effect is read back from the row, with
        // show_level as a number and show_level_detail as a string.
        post("/api/admin/news/topping", "id", String.valueOf(id));
        assertThat(jdbc.queryForMap("SELECT show_level, show_level_detail FROM news WHERE id = ?", id))
                .containsEntry("show_level", 0).containsEntry("show_level_detail", "0");
    }

    @Test
    void newsForAnAreaWithoutAreaCodesIsRefused() {
        // Uses deliveryType 1 with no area codes, so the error comes back in the same response and
        // no polling is needed.
        JSONObject added = post("/api/admin/news/add", "title", "area" + newsId(), "kindId", "7", "author", "ed", "status", "1",
                "reviewStatus", "0", "top", "1", "hot", "1", "deliveryType", "1", "issueTime", "2026/12/13 10:00:00",
                "content", "<p>区域</p>");
        assertThat(added.getIntValue("code")).isNotZero();
        assertThat(added.getString("errorMsg")).isEqualTo("投放区域入参错误");
    }

    @Test
    void poolEntryIsAddedReweightedListedAndCancelledAndTheNewsDeleted() {
        // Uses a news inserted directly, so the pool routes run without waiting for the sync
        // service.
        long id = newsId();
        insertNews(id);
        // a pool entry needs its origin: the console says so and adds nothing
        JSONObject refused = post("/api/admin/news/addNewsToMixRecommendPool", "id", String.valueOf(id));
        assertThat(refused.getIntValue("code")).isNotZero();
        assertThat(refused.getString("errorMsg")).isEqualTo("类型为空,或不存在!");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mixed_recommend_pool WHERE news_id = ?", Integer.class, id)).isZero();

        // With origin 3 the entry is accepted and the news row's is_recommend flag becomes 1.
        assertThat(post("/api/admin/news/addNewsToMixRecommendPool", "id", String.valueOf(id), "origin", "3").getIntValue("code")).isZero();
        assertThat(jdbc.queryForObject("SELECT is_recommend FROM news WHERE id = ?", Integer.class, id)).isEqualTo(1);
        // The weight update's response is not checked; the list below shows the new weight of 50.
        post("/api/mixRecommand/updateMixRecommandWeight", "id", String.valueOf(id), "origin", "3", "weight", "50");
        // The list route filters by id, so its single hit is this entry, labelled with the
        // postType asserted below.
        JSONArray list = post("/api/mixRecommand/list", "id", String.valueOf(id)).getJSONObject("result").getJSONArray("list");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getIntValue("weight")).isEqualTo(50);
        assertThat(list.getJSONObject(0).getString("postType")).isEqualTo("新闻");

        // Cancelling takes both id and origin; it removes the pool row and resets is_recommend to
        // 0.
        post("/api/mixRecommand/cancelRecommendById", "id", String.valueOf(id), "origin", "3");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mixed_recommend_pool WHERE news_id = ?", Integer.class, id)).isZero();
        assertThat(jdbc.queryForObject("SELECT is_recommend FROM news WHERE id = ?", Integer.class, id)).isZero();

        // Deletion keeps the row and sets its status to -2.
        assertThat(post("/api/admin/news/deleteNewsById", "id", String.valueOf(id)).getIntValue("code")).isZero();
        assertThat(jdbc.queryForObject("SELECT status FROM news WHERE id = ?", Integer.class, id)).isEqualTo(-2);
    }

    @Test
    void libraryRepliesAreBatchInsertedDrawnByCategoryAndBecomeVirtualReplies() {
        // The category id is generated by the database, so the category is given a unique name and
        // its id is read back by that name.
        String category = "c" + newsId();
        jdbc.update("INSERT INTO t_reply_library_category (name, create_time) VALUES (?, NOW())", category);
        long categoryId = jdbc.queryForObject("SELECT id FROM t_reply_library_category WHERE name = ?", Long.class, category);
        String replies = "[{\"categoryId\":%d,\"content\":\"写得好\"},{\"categoryId\":%d,\"content\":\"支持\"},{\"categoryId\":%d,\"content\":\"不错\"}]";
        // The result field carries the number of rows inserted: three objects in, 3 out.
        assertThat(postJson("/manage/news/replyLibrary/batchInsert", String.format(replies, categoryId, categoryId, categoryId))
                .getIntValue("result")).isEqualTo(3);

        // Asks for 2 of the 3 stored replies. Exactly two come back, but which two is not fixed,
        // so only the category of the first is checked.
        JSONArray drawn = postJson("/manage/news/replyLibrary/getReplyByCategoryId",
                "{\"categoryId\":" + categoryId + ",\"num\":2}").getJSONArray("result");
        assertThat(drawn).hasSize(2);
        assertThat(drawn.getJSONObject(0).getLongValue("categoryId")).isEqualTo(categoryId);

        long vest = newsId();
        jdbc.update("INSERT INTO virtual_user (id, type, nickname, head_img, sex, create_time) VALUES (?, 1, ?, 'h', 1, NOW())",
                vest, "v" + vest);
        // This news id is random and has no news row; the generate route still succeeds for it.
        long newsId = newsId();
        long start = System.currentTimeMillis();
        assertThat(postJson("/manage/news/replyLibrary/generateVirtualReply", "{\"newsId\":" + newsId + ",\"startTime\":" + start
                + ",\"endTime\":" + (start + 3_600_000) + ",\"adminReplyLibraryCategoryList\":[{\"id\":" + categoryId + ",\"num\":2}]}")
                .getIntValue("code")).isZero();
        // two library replies of the category, each by a vest, waiting to be shown in the window
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT r.reply_content, r.type, r.status FROM news_reply r"
                + " JOIN virtual_user v ON v.id = r.user_id WHERE r.news_id = ?", newsId);
        assertThat(rows).hasSize(2).allSatisfy(row -> assertThat(row).containsEntry("type", 1).containsEntry("status", 0));
        assertThat(rows).extracting(row -> row.get("reply_content")).isSubsetOf("写得好", "支持", "不错");
        // Each generated reply is also written to user_reply, so that count is 2 as well.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM user_reply WHERE news_id = ?", Integer.class, newsId)).isEqualTo(2);
    }

    /** A news in the database and the search index, a vest and one virtual reply by it; answers the reply's id. */
    private long newsWithVirtualReply(long id, long vest) {
        // The row is inserted and then synced to the search index separately, because the reply
        // detail reads the news from the index.
        insertNews(id);
        postJson("/api/news/search/sync", "{\"id\":" + id + ",\"title\":\"n" + id + "\",\"content\":\"c\"}");
        jdbc.update("INSERT INTO virtual_user (id, type, nickname, head_img, sex, create_time) VALUES (?, 1, ?, 'h', 1, NOW())",
                vest, "v" + vest);
        long now = System.currentTimeMillis();
        // The window ends at the current time, so the single reply falls within the past hour.
        assertThat(postJson("/api/admin/news/reply/virtual", "{\"newsId\":" + id + ",\"startTime\":" + (now - 3_600_000)
                + ",\"endTime\":" + now + ",\"list\":[{\"content\":\"修好了\",\"virtualUserId\":" + vest + "}]}")
                .getIntValue("code")).isZero();
        // The list route takes GET query parameters. The reply is the only one on this fresh news,
        // so index 0 is the reply just added.
        JSONArray listed = get("/api/admin/news/reply/list?newsId=" + id + "&pageNum=1&pageSize=10").getJSONObject("result").getJSONArray("list");
        assertThat(listed).hasSize(1);
        assertThat(listed.getJSONObject(0).getIntValue("isVirtualUser")).isEqualTo(1);
        return listed.getJSONObject(0).getLongValue("id");
    }

    // Builds a two-level thread: the virtual reply is the root and a comment reply by the same
    // vest sits under it.
    @Test
    void virtualAndCommentRepliesAreAddedListedAndReadAsOneThreadWithTheirNews() throws InterruptedException {
        long id = newsId();
        long vest = newsId();
        long root = newsWithVirtualReply(id, vest);
        assertThat(post("/api/admin/news/reply/addCommentReply", "parentReplyId", String.valueOf(root), "replyContent", "同意",
                "newsId", String.valueOf(id), "virtualUserId", String.valueOf(vest), "virtualHeadImg", "h",
                "virtualNickName", "v", "replyTime", "2026-12-13 10:00:00").getIntValue("code")).isZero();
        // The child is found through root_id, which the comment route fills from parentReplyId;
        // queryForObject fails unless exactly one row matches.
        long child = jdbc.queryForObject("SELECT id FROM news_reply WHERE news_id = ? AND root_id = ?", Long.class, id, root);
        // allList counts the root and the child together, giving a total of 2.
        assertThat(get("/api/admin/news/reply/allList?newsId=" + id + "&pageNum=1&pageSize=10")
                .getJSONObject("result").getLongValue("total")).isEqualTo(2);
        // a news with no replies: an empty page
        assertThat(get("/api/admin/news/reply/allList?newsId=" + newsId() + "&pageNum=1&pageSize=10")
                .getJSONObject("result").getLongValue("total")).isZero();

        // the detail of a comment reply is its whole thread, with the news it hangs on (from the search index, synced async)
        JSONObject detail = null;
        // Polls every 200 ms, up to 20 times (about 4 seconds), until the detail carries the news.
        // If it never does, the title assertion below fails.
        for (int i = 0; i < 20 && (detail == null || detail.getJSONObject("news") == null); i++) {
            Thread.sleep(200);
            detail = get("/api/admin/news/reply/getReplyDetail?newsId=" + id + "&replyId=" + child).getJSONObject("result");
        }
        // Asking with the child's id returns the root reply, with the child as the only entry of
        // its list.
        assertThat(detail.getLongValue("id")).isEqualTo(root);
        assertThat(detail.getJSONArray("list")).hasSize(1);
        assertThat(detail.getJSONArray("list").getJSONObject(0).getString("replyContent")).isEqualTo("同意");
        assertThat(detail.getJSONObject("news").getString("title")).isEqualTo("n" + id);
    }

    @Test
    void replyStatusIsChangedAsAskedAndTheReplyDeleted() {
        long id = newsId();
        long reply = newsWithVirtualReply(id, newsId());
        String change = "{\"newsId\":" + id + ",\"replyId\":" + reply + ",\"optionType\":%d}";
        // optionType 9 is refused by message, while 2 is accepted and leaves the reply with status
        // 3.
        assertThat(postJson("/api/admin/news/reply/statusChange", String.format(change, 9)).getString("errorMsg")).isEqualTo("不支持的操作");
        assertThat(postJson("/api/admin/news/reply/statusChange", String.format(change, 2)).getIntValue("code")).isZero();
        assertThat(jdbc.queryForObject("SELECT status FROM news_reply WHERE id = ?", Integer.class, reply)).isEqualTo(3);

        // del reads its parameters from the query string, so post is called with no form pairs.
        assertThat(post("/api/admin/news/reply/del?replyId=" + reply + "&newsId=" + id).getIntValue("code")).isZero();
        // deleted by the console, not by its author
        assertThat(jdbc.queryForMap("SELECT delete_flag, status FROM news_reply WHERE id = ?", reply))
                .containsEntry("delete_flag", 1).containsEntry("status", 6);
        // The user_reply row with the same id is removed outright rather than flagged.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM user_reply WHERE id = ?", Integer.class, reply)).isZero();
    }

    /** An author with an account and a post of the author (status 1 shown, 2 under review), nationwide. */
    private void insertPost(long id, long author, String title, int status) {
        // INSERT IGNORE lets several posts share one author: the user and account rows are created
        // on the first call and skipped after that.
        jdbc.update("INSERT IGNORE INTO `user` (id, nickname, state) VALUES (?, ?, 1)", author, "a" + author);
        jdbc.update("INSERT IGNORE INTO user_account (id, user_id) VALUES (?, ?)", author, author);
        jdbc.update("INSERT INTO t_forum_post (id, user_id, title, status, post_type, publish_time, display_time, create_time)"
                + " VALUES (?, ?, ?, ?, 1, NOW(), NOW(), NOW())", id, author, title, status);
        jdbc.update("INSERT INTO t_forum_post_content (post_id, text_field, content) VALUES (?, ?, ?)", id, "t" + id, "<p>t" + id + "</p>");
        // Area code '0' is what makes the post nationwide, as described in the method's comment.
        jdbc.update("INSERT INTO t_forum_post_area_relation (post_id, area_code) VALUES (?, '0')", id);
    }

    @Test
    void postIsPooledRetimedNotifiedAtItsTimeAndCancelled() throws Exception {
        long author = newsId();
        long id = newsId();
        long pending = newsId();
        insertPost(id, author, "p" + id, 1);
        insertPost(pending, author, "q" + pending, 2);
        // The post with status 2 is refused with a message, and nothing is asserted about the pool
        // for it.
        assertThat(post("/api/admin/news/addNewsToMixRecommendPool", "id", String.valueOf(pending), "origin", "1")
                .getString("errorMsg")).isEqualTo("状态异常无法加入推荐库");

        // With optimizationNotice 1 and a far-off recommendTime, the route schedules a Quartz job
        // named after the post id in group optimizationNotice.
        assertThat(post("/api/admin/news/addNewsToMixRecommendPool", "id", String.valueOf(id), "origin", "1",
                "optimizationNotice", "1", "recommendTime", "2099/01/01 10:00:00").getIntValue("code")).isZero();
        assertThat(jdbc.queryForObject("SELECT is_recommend FROM t_forum_post WHERE id = ?", Integer.class, id)).isEqualTo(1);
        // The entry takes the author's nickname and user id from the user row inserted by
        // insertPost.
        assertThat(jdbc.queryForMap("SELECT origin, author, user_id, delivery_type FROM mixed_recommend_pool WHERE news_id = ?", id))
                .containsEntry("origin", "1").containsEntry("author", "a" + author).containsEntry("user_id", author)
                .containsEntry("delivery_type", 0);
        JobKey notice = JobKey.jobKey(String.valueOf(id), "optimizationNotice");
        assertThat(scheduler.checkExists(notice)).isTrue();
        post("/api/mixRecommand/updateMixRecommandWeight", "id", String.valueOf(id), "origin", "1", "weight", "30");
        assertThat(jdbc.queryForObject("SELECT weight FROM mixed_recommend_pool WHERE news_id = ?", Integer.class, id)).isEqualTo(30);

        // re-timed to a moment away, the notice runs then: the author's gold, a push, the entry's notice state 1 -> 2
        Queue pushes = amqpAdmin.declareQueue();
        amqpAdmin.declareBinding(BindingBuilder.bind(pushes).to(new TopicExchange("msg-single-push")).with("#"));
        // Sets the time two seconds ahead in the dashed format this route takes, unlike the
        // slashed format of the add route.
        String soon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 2000));
        post("/api/mixRecommand/updateRecommandTime", "id", String.valueOf(id), "recommendTime", soon);
        String state = "SELECT optimization_notice FROM mixed_recommend_pool WHERE news_id = ?";
        // Polls every 500 ms for up to a minute until the notice state is 2.
        for (int i = 0; i < 120 && jdbc.queryForObject(state, Integer.class, id) != 2; i++) {
            Thread.sleep(500);
        }
        assertThat(jdbc.queryForObject(state, Integer.class, id)).isEqualTo(2);
        // The account row was created by insertPost with only its ids, so 60 is the whole amount
        // credited by the notice.
        assertThat(jdbc.queryForObject("SELECT usable_gold FROM user_account WHERE user_id = ?", Integer.class, author)).isEqualTo(60);
        Message pushed = rabbitTemplate.receive(pushes.getName(), 10_000);
        // Skips pushes that do not name this post's title. A 10-second wait with nothing returns
        // null and ends the loop, which the assertion below then catches.
        while (pushed != null && !new String(pushed.getBody(), StandardCharsets.UTF_8).contains("p" + id)) {
            pushed = rabbitTemplate.receive(pushes.getName(), 10_000);
        }
        assertThat(pushed).isNotNull();
        assertThat(new String(pushed.getBody(), StandardCharsets.UTF_8)).contains("你发布的【p" + id + "】被选为优质头条");
        amqpAdmin.deleteQueue(pushes.getName());

        // cancelled: the entry, the post's flag and a notice still waiting are gone
        post("/api/mixRecommand/updateRecommandTime", "id", String.valueOf(id), "recommendTime", "2099-01-01 10:00:00");
        // After being re-timed far away, the job exists again, so the cancel below is shown to
        // remove a notice that is still waiting.
        assertThat(scheduler.checkExists(notice)).isTrue();
        post("/api/mixRecommand/cancelRecommendById", "id", String.valueOf(id), "origin", "1");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM mixed_recommend_pool WHERE news_id = ?", Integer.class, id)).isZero();
        assertThat(jdbc.queryForObject("SELECT is_recommend FROM t_forum_post WHERE id = ?", Integer.class, id)).isZero();
        assertThat(scheduler.checkExists(notice)).isFalse();
    }

    @Test
    void replyDetailOfAPostShowsThePostWithItsAuthor() {
        long author = newsId();
        long id = newsId();
        long reply = newsId();
        insertPost(id, author, "p" + id, 1);
        // A reply inserted with type 3 on the post's id makes the detail show the post under
        // forumPost.
        jdbc.update("INSERT INTO news_reply (id, news_id, type, user_id, reply_content, parent_id, root_id, status, add_time)"
                + " VALUES (?, ?, 3, ?, '好地方', 0, 0, 1, NOW())", reply, id, author);
        JSONObject detail = get("/api/admin/news/reply/getReplyDetail?newsId=" + id + "&replyId=" + reply).getJSONObject("result");
        assertThat(detail.getString("replyContent")).isEqualTo("好地方");
        JSONObject shown = detail.getJSONObject("forumPost");
        assertThat(shown.getLongValue("id")).isEqualTo(id);
        assertThat(shown.getString("userName")).isEqualTo("a" + author);
        assertThat(shown.getString("textField")).isEqualTo("t" + id);
        // The link URL is built from the post id.
        assertThat(shown.getString("linkUrl")).contains("id=" + id);
    }

    @Test
    void newsAddedWithAPublishTimeIsStoredUnpublishedWithThatTime() throws Exception {
        String title = "timed" + newsId();
        // Takes the current time rounded down to whole seconds plus one day, because the form
        // sends seconds only and the stored publish_time must equal it exactly.
        Date at = new Date(System.currentTimeMillis() / 1000 * 1000 + 86_400_000L);
        assertThat(post("/api/admin/news/add", "title", title, "kindId", "7", "author", "ed", "reviewStatus", "2", "top", "1",
                "hot", "1", "deliveryType", "0", "issueTime", "2026/12/13 10:00:00",
                "publishTime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(at), "content", "<p>定时</p>")
                .getIntValue("code")).isZero();
        // the sync service saves the news after its word dictionaries are loaded (minutes on the first save)
        List<Map<String, Object>> rows = List.of();
        for (int i = 0; i < 300 && rows.isEmpty(); i++) {
            Thread.sleep(1000);
            rows = jdbc.queryForList("SELECT id, status, publish_time FROM news WHERE title = ?", title);
        }
        assertThat(rows).hasSize(1);
        // A news with a publish time in the future is stored with status -1 until its time.
        assertThat(rows.get(0)).containsEntry("status", -1);
        assertThat(((Date) rows.get(0).get("publish_time")).getTime()).isEqualTo(at.getTime());
        // Removes the newsPublish job that the add route scheduled, so it does not fire a day
        // later in a scheduler that is still running.
        scheduler.deleteJob(JobKey.jobKey(String.valueOf(rows.get(0).get("id")), "newsPublish"));
    }
}
