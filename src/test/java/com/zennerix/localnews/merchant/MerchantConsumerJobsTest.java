/*
 * Checks that the merchant part's consumers and jobs change the database and Redis as expected
 * when driven through the running program. Seed links BOSS to SHOP as a member, inserts BOSS's
 * user row and drops that user's cached info, so any lookup of the user reads the fresh row. Each
 * test then sends an event, a RabbitMQ message or a facade request, or it runs a job directly.
 * Asynchronous effects are polled with await, which retries a read until it returns the expected
 * value or about ten seconds pass.
 */
package com.zennerix.localnews.merchant;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.google.common.eventbus.EventBus;
import com.xxl.job.core.biz.model.ReturnT;
import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.merchant.action.stream.MessageOutHandler;
import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.common.event.MessageDeleteForumDTO;
import com.zennerix.localnews.merchant.dto.goods.UserRecordDTO;
import com.zennerix.localnews.merchant.timer.FixMerchantLocationTask;
import com.zennerix.localnews.merchant.timer.MemberDayGoodsStatusOnOff;
import com.zennerix.localnews.user.event.RedundancyActionEvent;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import java.util.function.Supplier;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The merchant part's consumers through the running program (feign calls reach its own port): the RabbitMQ stream
 * listeners (user info changes, shares of news, deleted posts) fed by their producers, and the goods barrage's
 * listener of paid orders; the member-day and location tasks and the lottery backdoor, which ask the user and base
 * parts over feign.
 * Each context takes its own copy of the stream messages (anonymous groups), so test programs running side by side
 * don't take each other's messages.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "common.config.enableRequestSign=false", "ribbon.listOfServers=127.0.0.1:${local.server.port}",
        "spring.cloud.stream.bindings.shareInput.group=", "spring.cloud.stream.bindings.deleteForumInput.group=",
        "spring.cloud.stream.bindings.redundanyInput.group="})
@AutoConfigureMockMvc
class MerchantConsumerJobsTest {

    // Merchant id that the seeded member, counters, records and goods belong to.
    private static final long SHOP = 996001L;

    private static final long BOSS = 996101L;

    // Id of the shared and deleted post; POST + 1 is a second post used only in the deletion-order
    // check.
    private static final long POST = 996201L;

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    // Used only to drop BOSS's cached user info, so that the user row inserted in seed is what
    // gets read.
    @Autowired
    private RedisStringAdapter redisStringAdapter;

    // Posting a RedundancyActionEvent on this bus is how the user-info test sets off the change it
    // then polls for.
    @Autowired
    @Qualifier("userActionEventBus")
    private EventBus userActionEventBus;

    // Sends a raw message on an exchange, for a producer that this program does not bind.
    @Autowired
    private RabbitTemplate rabbitTemplate;

    // Producer of the post state messages that the deletion listener consumes.
    @Autowired
    private MessageOutHandler messageOutHandler;

    // Reads and clears the Redis sets that the barrage listener and the member-day task write to.
    @Autowired
    private RedisSetAdapter redisSetAdapter;

    @Autowired
    private MemberDayGoodsStatusOnOff memberDayGoodsStatusOnOff;

    @Autowired
    private FixMerchantLocationTask fixMerchantLocationTask;

    @BeforeEach
    void seed() {
        jdbc.update("DELETE FROM merchant_member WHERE merchant_id = ?", SHOP);
        jdbc.update("DELETE FROM merchant_member_counter WHERE merchant_id = ?", SHOP);
        jdbc.update("DELETE FROM merchant_action_record WHERE merchant_id = ?", SHOP);
        jdbc.update("DELETE FROM merchant_content_record WHERE relation_id IN (?, ?)", POST, POST + 1);
        jdbc.update("DELETE FROM `user` WHERE id = ?", BOSS);
        // The role 0 member row with delete_flag 0 ties BOSS to SHOP. The share test depends on it
        // to find the sharer's shop, and the user-info test expects its nick_name to change.
        jdbc.update("INSERT INTO merchant_member (merchant_id, user_id, role, nick_name, delete_flag) VALUES (?, ?, 0, '老板', 0)", SHOP, BOSS);
        jdbc.update("INSERT INTO `user` (id, nickname, head_img, state) VALUES (?, '面馆老板', 'boss.png', 1)", BOSS);
        // The key comes from the user package's RedisConfig, named in full because the merchant
        // RedisConfig is imported. Removing it makes later reads see the 面馆老板 nickname and
        // boss.png inserted above.
        redisStringAdapter.remove(com.zennerix.localnews.user.constant.RedisConfig.USER_CACHE_INFO.copy().appendKey(BOSS));
    }

    /** Waits up to ten seconds for the consumer's effect. */
    private <T> T await(Supplier<T> read, T expected) throws InterruptedException {
        // The first read is made before any sleep, so an effect that has already happened returns
        // at once. expected must not be null, because equals is called on it.
        T value = read.get();
        // At most 100 retries with 100 ms between them, about ten seconds in all. The last value
        // read is returned even if it never matched, so the caller's assertion reports what was
        // actually seen.
        for (int i = 0; i < 100 && !expected.equals(value); i++) {
            Thread.sleep(100);
            value = read.get();
        }
        return value;
    }

    @Test
    void userInfoChangeReachesTheMembersAndTheirRecords() throws Exception {
        // The counter row starts with an old name, so the awaited change proves that the consumer
        // rewrote it.
        jdbc.update("INSERT INTO merchant_member_counter (merchant_id, user_id, nick_name) VALUES (?, ?, '旧名')", SHOP, BOSS);
        // The first record has BOSS as belonger and actor '1', the second has belonger 1 and BOSS
        // (as a string) as actor. The head image is checked on the first and the actor nick name
        // on the second.
        jdbc.update("INSERT INTO merchant_action_record (merchant_id, belonger, actor, action_type) VALUES (?, ?, '1', 0), (?, 1, ?, 1)",
                SHOP, BOSS, SHOP, String.valueOf(BOSS));
        RedundancyActionEvent event = new RedundancyActionEvent();
        event.setUserId(BOSS);
        event.setNickName("新名字");
        event.setHeadImg("new.png");

        userActionEventBus.post(event);

        assertThat(await(() -> jdbc.queryForObject("SELECT nick_name FROM merchant_member WHERE user_id = ?", String.class, BOSS), "新名字"))
                .isEqualTo("新名字");
        assertThat(await(() -> jdbc.queryForObject("SELECT nick_name FROM merchant_member_counter WHERE user_id = ?", String.class, BOSS),
                "新名字")).isEqualTo("新名字");
        // The action-record reads are not polled: they are made only after both polled member
        // updates have been seen.
        assertThat(jdbc.queryForObject("SELECT belonger_head_img FROM merchant_action_record WHERE belonger = ?", String.class, BOSS))
                .isEqualTo("new.png");
        assertThat(jdbc.queryForObject("SELECT actor_nick_name FROM merchant_action_record WHERE actor = ?", String.class, String.valueOf(BOSS)))
                .isEqualTo("新名字");
    }

    @Test
    void sharedNewsIsRecordedForTheSharersShopAndADeletedPostMarksItsRecord() throws Exception {
        // the news part's share output is bound by nothing yet: its message is put on the exchange as it would send it
        MessageProperties json = new MessageProperties();
        // The JSON content type lets the listener read the body as JSON. The exchange and routing
        // key are both news.action.share.
        json.setContentType("application/json");
        rabbitTemplate.send("news.action.share", "news.action.share", new org.springframework.amqp.core.Message(
                ("{\"userId\":" + BOSS + ",\"action\":\"SHARE\",\"targetId\":" + POST + "}").getBytes(java.nio.charset.StandardCharsets.UTF_8), json));

        // the member's counter is the last record the listener writes
        assertThat(await(() -> jdbc.queryForObject("SELECT COALESCE(SUM(share_amount), 0) FROM merchant_member_counter WHERE merchant_id = ? AND user_id = ?",
                Long.class, SHOP, BOSS) > 0, true)).isTrue();
        // The share leaves a NEWS content record of the post under SHOP, and an action record with
        // action_type 0 and biz_id POST.
        assertThat(jdbc.queryForObject("SELECT relation_type FROM merchant_content_record WHERE relation_id = ? AND merchant_id = ? LIMIT 1",
                String.class, POST, SHOP)).isEqualTo("NEWS");
        assertThat(jdbc.queryForObject("SELECT action_type FROM merchant_action_record WHERE merchant_id = ? AND biz_id = ? LIMIT 1",
                Integer.class, SHOP, POST)).isZero();

        // messages of one channel come in order: the status 1 one, between two deletions, leaves the first post deleted
        jdbc.update("INSERT INTO merchant_content_record (merchant_id, belonger, relation_id, status) VALUES (?, ?, ?, 1)", SHOP, BOSS, POST + 1);
        messageOutHandler.sendMsg(forumState(POST, 0));
        messageOutHandler.sendMsg(forumState(POST, 1));
        messageOutHandler.sendMsg(forumState(POST + 1, 0));
        // Waiting on the last message sent is enough: by the ordering above, once POST + 1 reads
        // 0, the two earlier messages for POST have been handled too.
        assertThat(await(() -> jdbc.queryForObject("SELECT status FROM merchant_content_record WHERE relation_id = ?", Integer.class, POST + 1), 0))
                .isZero();
        // containsOnly(0) covers every record of POST, including the one the share made, so the
        // status 1 message in between left none of them at 1.
        assertThat(jdbc.queryForList("SELECT status FROM merchant_content_record WHERE relation_id = ?", Integer.class, POST)).containsOnly(0);
    }

    // Builds the message the deletion listener consumes; state is narrowed to a byte, as the
    // setter takes.
    private MessageDeleteForumDTO forumState(long postId, int state) {
        MessageDeleteForumDTO message = new MessageDeleteForumDTO();
        message.setId(postId);
        message.setStatus((byte) state);
        return message;
    }

    @Test
    void paidOrderPutsTheBuyerIntoTheBarrage() throws Exception {
        // Goods 996301 is seeded nowhere in this file; the buyer is BOSS. The route is only
        // required to answer 200, and its effect is polled afterwards.
        mvc.perform(post("/facade/merchant/goods/afterOrderPaySuccess").contentType(MediaType.APPLICATION_JSON)
                .content("{\"orderNo\":\"T996\",\"goodsId\":996301,\"merchantId\":" + SHOP + ",\"userId\":" + BOSS + "}"))
                .andExpect(status().isOk());

        // The barrage set holds UserRecordDTO entries, and a match needs both the buyer's id and
        // the nickname seeded for BOSS.
        assertThat(await(() -> redisSetAdapter.getAllMembers(RedisConfig.GOODS_ORDER_PAYMENT_SET, UserRecordDTO.class).stream()
                .anyMatch(r -> Long.valueOf(BOSS).equals(r.getUserId()) && "面馆老板".equals(r.getNickName())), true)).isTrue();
    }

    @Test
    void memberDayTaskPutsDueGoodsOnSaleWithOneNoticeAndEndsExpiredOnes() throws Exception {
        jdbc.update("DELETE FROM merchant_info WHERE id = ?", SHOP);
        // This shop has coordinates and an area code, unlike the shop in the location test.
        jdbc.update("INSERT INTO merchant_info (id, user_id, merchant_name, area_code, lng, lat) VALUES (?, ?, '面馆', '339902', 120.1, 30.2)", SHOP, BOSS);
        // The parameters are id, merchant id, shelf_type, then the sale start and end as day
        // offsets from now. For example, -1 and 1 give a window from yesterday to tomorrow.
        String goods = "INSERT INTO merchant_goods (id, merchant_id, name, shelf_type, original_price, price, sell_start_date, sell_end_date)"
                + " VALUES (?, ?, '半价面', ?, 20, 10, NOW() + INTERVAL ? DAY, NOW() + INTERVAL ? DAY)";
        // The parameters are id, goods id and the relation status; ext_data carries baseSaleCount
        // 5.
        String relation = "INSERT INTO merchant_goods_category_relation (id, goods_id, type, status, ext_data) VALUES (?, ?, 1, ?, '{\"baseSaleCount\":5}')";
        long due = 996401L;
        long ended = 996402L;
        long offShelf = 996403L;
        long bySpec = 996404L;
        // Each goods id is also removed from the GOODS_WELFARE_PUSH set, so a member found later
        // was added by this run of the task.
        for (long id : new long[] {due, ended, offShelf, bySpec}) {
            jdbc.update("DELETE FROM merchant_goods WHERE id = ?", id);
            jdbc.update("DELETE FROM merchant_goods_category_relation WHERE id = ?", id);
            redisSetAdapter.remove(RedisConfig.GOODS_WELFARE_PUSH, id);
        }
        // due is on the shelf (1) and inside its window, with relation status 0, so the task
        // should turn it on.
        jdbc.update(goods, due, SHOP, 1, -1, 1);
        // ended closed yesterday and still has relation status 1, so the task should switch it
        // off.
        jdbc.update(goods, ended, SHOP, 1, -3, -1);
        // offShelf is inside its window but has shelf_type 0, so it must stay at status 0 and get
        // no notice.
        jdbc.update(goods, offShelf, SHOP, 0, -1, 1);
        jdbc.update(relation, due, due, 0);
        jdbc.update(relation, ended, ended, 1);
        jdbc.update(relation, offShelf, offShelf, 0);
        // a goods sold by spec: its notice shows the first spec's prices
        jdbc.update(goods, bySpec, SHOP, 1, -1, 1);
        // Its ext_data carries moreSpecs instead of baseSaleCount; its one spec row (sort 1,
        // prices 30 and 15, base_sell_num 7) is the one the notice shows.
        jdbc.update("INSERT INTO merchant_goods_category_relation (id, goods_id, type, status, ext_data) VALUES (?, ?, 1, 0, '{\"moreSpecs\":true}')",
                bySpec, bySpec);
        jdbc.update("DELETE FROM merchant_goods_specs WHERE goods_id = ?", bySpec);
        jdbc.update("INSERT INTO merchant_goods_specs (id, goods_id, sort, original_price, price, base_sell_num) VALUES (?, ?, 1, 30, 15, 7)", bySpec, bySpec);

        // The job is run directly with a null parameter, and it must return the success code.
        assertThat(memberDayGoodsStatusOnOff.run(null).getCode()).isEqualTo(ReturnT.SUCCESS_CODE);

        String status = "SELECT status FROM merchant_goods_category_relation WHERE id = ?";
        // Status 1 marks a relation the task put on sale, and 0 one it left off or ended.
        assertThat(jdbc.queryForObject(status, Integer.class, due)).isEqualTo(1);
        assertThat(jdbc.queryForObject(status, Integer.class, ended)).isZero();
        assertThat(jdbc.queryForObject(status, Integer.class, offShelf)).isZero();
        // the notice goes out on the delayed pool (2 seconds) and marks the goods as noticed
        assertThat(await(() -> redisSetAdapter.exists(RedisConfig.GOODS_WELFARE_PUSH, due), true)).isTrue();
        // Checked once, without polling, after due's notice has arrived, so a notice for offShelf
        // sent in the same run would already show.
        assertThat(redisSetAdapter.exists(RedisConfig.GOODS_WELFARE_PUSH, offShelf)).isFalse();
        assertThat(jdbc.queryForObject(status, Integer.class, bySpec)).isEqualTo(1);
        assertThat(await(() -> redisSetAdapter.exists(RedisConfig.GOODS_WELFARE_PUSH, bySpec), true)).isTrue();
    }

    @Test
    void locationTaskLeavesAShopWhoseAreaHasNoCoordinates() {
        // The shop has an area code but no lng or lat, which leaves the task a value to fill in
        // from the area.
        jdbc.update("DELETE FROM merchant_info WHERE id = ?", SHOP);
        jdbc.update("INSERT INTO merchant_info (id, user_id, merchant_name, area_code) VALUES (?, ?, '面馆', '339902')", SHOP, BOSS);

        // The job is run directly, and it must succeed even when it finds nothing to fill.
        assertThat(fixMerchantLocationTask.run(null).getCode()).isEqualTo(ReturnT.SUCCESS_CODE);

        // the base part's opened locations carry no coordinates, so there is nothing to fill in
        assertThat(jdbc.queryForMap("SELECT lng, lat FROM merchant_info WHERE id = ?", SHOP)).containsOnly(
                org.assertj.core.api.Assertions.entry("lng", null), org.assertj.core.api.Assertions.entry("lat", null));
    }

    @Test
    void backdoorJoinsVirtualUsersToThePhase() throws Exception {
        // Clears the phase, lottery and award rows left by an earlier run under these titles
        // before the lottery is made again.
        jdbc.update("DELETE FROM merchant_lottery_phase WHERE lottery_id IN (SELECT id FROM merchant_lottery WHERE title = '测试夺宝-马甲')");
        jdbc.update("DELETE FROM merchant_lottery WHERE title = '测试夺宝-马甲'");
        jdbc.update("DELETE FROM merchant_lottery_award WHERE title = '测试奖品-马甲券'");
        for (long id = 996501L; id <= 996502L; id++) {
            jdbc.update("DELETE FROM `user` WHERE id = ?", id);
            jdbc.update("DELETE FROM virtual_user WHERE id = ?", id);
            // Two virtual users (996501, 996502), each with a user row and a virtual_user row of
            // type 1, are the pool the backdoor can draw from.
            jdbc.update("INSERT INTO `user` (id, nickname, head_img, state) VALUES (?, '马甲', 'v.png', 1)", id);
            jdbc.update("INSERT INTO virtual_user (id, type) VALUES (?, 1)", id);
        }
        // Unlike the join test's helper, these manage calls assert nothing about their answers;
        // the following queryForObject calls fail if a row is missing.
        mvc.perform(post("/manage/merchant/activity/lottery/award/save").contentType(MediaType.APPLICATION_JSON)
                .content("{\"awardTitle\":\"测试奖品-马甲券\",\"awardType\":2,\"stock\":5,\"price\":1}"));
        long awardId = jdbc.queryForObject("SELECT id FROM merchant_lottery_award WHERE title = '测试奖品-马甲券'", Long.class);
        // maxTimes 3 and no expendGold. The lottery starts in the past, so it is open as soon as
        // it is enabled.
        mvc.perform(post("/manage/merchant/lottery/save").contentType(MediaType.APPLICATION_JSON)
                .content("{\"title\":\"测试夺宝-马甲\",\"awardId\":" + awardId + ",\"targetNum\":50,\"maxType\":1,\"maxTimes\":3,"
                        + "\"globalFlag\":1,\"actualFlag\":1,\"virtualFlag\":1,\"startTime\":\"2020-01-01 00:00:00\"}"));
        long lotteryId = jdbc.queryForObject("SELECT id FROM merchant_lottery WHERE title = '测试夺宝-马甲'", Long.class);
        mvc.perform(post("/manage/merchant/lottery/change").contentType(MediaType.APPLICATION_JSON)
                .content("{\"lotteryId\":" + lotteryId + ",\"enable\":true}"));
        long phaseId = jdbc.queryForObject("SELECT current_phase_id FROM merchant_lottery WHERE id = ?", Long.class, lotteryId);

        // The backdoor is asked for two joins and must answer with its completion text.
        mvc.perform(get("/v1/merchant/public/backdoor/lottery/add").param("phaseId", String.valueOf(phaseId)).param("num", "2"))
                .andExpect(jsonPath("$.result").value("操作完成"));

        // Only one or more virtual joins (user_type 2) are required, not exactly the two asked
        // for.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM merchant_lottery_participator WHERE phase_id = ? AND user_type = 2",
                Integer.class, phaseId)).isPositive();
    }
}
