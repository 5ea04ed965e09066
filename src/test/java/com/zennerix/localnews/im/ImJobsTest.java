/*
 * Exercises the IM part end to end: each test drives HTTP routes through MockMvc or calls task,
 * service and callback beans directly, then checks the effect in MySQL through JdbcTemplate and in
 * the Redis keys under the RC prefix, where the RongCloud API served by the program keeps rooms,
 * blocks, users and message lists. setUp removes the rows and keys tied to the fixed area, user
 * and virtual-user IDs before every test, so tests don't depend on run order. DingTalk reports are
 * checked by capturing the text handed to the spied MsgIntegrationService.pushIMGroup. The report
 * tests rely on the properties im.monitor-num=1 and im.trigger-hour=23.
 */
package com.zennerix.localnews.im;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.im.constant.ImRedisKey;
import com.zennerix.localnews.im.integration.MsgIntegrationService;
import com.zennerix.localnews.im.param.CreateRedPacketTaskParam;
import com.zennerix.localnews.im.param.CreateTimingRedPacketPlanParam;
import com.zennerix.localnews.im.param.OpenRedPackageParam;
import com.zennerix.localnews.im.service.RedPacketBusinessService;
import com.zennerix.localnews.im.service.TimingRedPacketPlanService;
import com.zennerix.localnews.im.service.manage.ImChatRoomRedPacketService;
import com.zennerix.localnews.im.task.CreateRedPacketCallback;
import com.zennerix.localnews.im.task.ResetIMBlockCallback;
import com.zennerix.localnews.im.task.DingDingCronTask;
import com.zennerix.localnews.im.task.ChatRoomPreservationTask;
import com.zennerix.localnews.im.task.IMMessagePushTask;
import com.zennerix.localnews.im.task.SyncChatRoomChatRecordTask;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.schedule.LocalScheduler;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The IM jobs through the whole program listening on its port: the RongCloud server SDK is pointed
 * (im.rongcloud-api-url) at the RongCloud API stand-in the program serves, which keeps its state in Redis; Feign
 * calls to the other parts reach the program itself (ribbon.listOfServers). No controller serves the DingTalk
 * report route (/facade/message/dingtalk/im), so the reports are read where the IM part hands them to Feign.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = {"server.port=18391", "spring.main.lazy-initialization=true", "common.config.enableRequestSign=false",
                "im.monitor-num=1", "im.trigger-hour=23",
                "mybatis-plus.mapper-locations=classpath*:mapper/im/*.xml,classpath*:mapper/user/*.xml,classpath*:mapper/base/*.xml"})
@AutoConfigureMockMvc
class ImJobsTest {

    // Redis key prefix of the RongCloud API the program serves; tests read its chatroom, block,
    // user and private message keys by appending to it.
    private static final String RC = "rongcloud:stand-in:";
    // Area code that doubles as the chat room ID and as the red packet target ID, so setUp can
    // clear every room, plan and packet row by this one value.
    private static final String AREA = "910000000077";
    // Real-user ID used as sender, blocked user and push author; setUp clears its messages, blocks
    // and pushes.
    private static final long USER = 910_000_000_071L;
    // ID registered as a virtual user in the DingTalk test and used as the other side of private
    // chats elsewhere.
    private static final long VIRTUAL = 910_000_000_075L;

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private StringRedisTemplate redis;
    @Autowired
    private ChatRoomPreservationTask chatRoomPreservationTask;
    @Autowired
    private SyncChatRoomChatRecordTask syncChatRoomChatRecordTask;
    @Autowired
    private DingDingCronTask dingDingCronTask;
    @Autowired
    private IMMessagePushTask imMessagePushTask;
    // Lets tests check, by task name, whether a timed red packet job was registered or removed.
    @Autowired
    private LocalScheduler localScheduler;
    @Autowired
    private TimingRedPacketPlanService timingRedPacketPlanService;
    @Autowired
    private ImChatRoomRedPacketService imChatRoomRedPacketService;
    @Autowired
    private RedPacketBusinessService redPacketBusinessService;
    @Autowired
    private CreateRedPacketCallback createRedPacketCallback;
    @Autowired
    private ResetIMBlockCallback resetIMBlockCallback;
    // Wraps the real bean so its calls still happen while verify can capture the report text;
    // Spring Boot resets the spy after each test, so each verify sees only calls made during that
    // test.
    @SpyBean
    private MsgIntegrationService msgIntegrationService;
    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;
    @Autowired
    private RedisStringAdapter redisStringAdapter;
    /** Created eagerly in a real run; the red packet services reach MyBatis batches through it. */
    @Autowired
    private com.zennerix.newidea.component.tools.SpringContextHolder springContextHolder;

    // Clears state left by earlier runs rather than cleaning up afterwards, so a failed test
    // doesn't poison the next one.
    @BeforeEach
    void setUp() {
        jdbc.update("delete from im_chatroom where area_code = ?", AREA);
        // keys() expands the pattern to the room hash and its whitelist, gag and message keys,
        // which are then deleted together.
        redis.delete(redis.keys(RC + "chatroom:" + AREA + "*"));
        redis.delete(RC + "block:" + USER);
        redis.delete(RC + "private:" + USER + ":messages");
        // Distribute plans are removed before their red packets because the subquery finds them
        // through im_red_packet; reversed, the subquery would match nothing and the shares would
        // stay.
        jdbc.update("delete from im_red_packet_distribute_plan where red_packet_id in (select id from im_red_packet where target_id = ?)", AREA);
        jdbc.update("delete from im_red_packet where target_id = ?", AREA);
        jdbc.update("delete from im_timing_red_packet_plan where red_packet_target_id = ?", AREA);
        jdbc.update("delete from im_chat_message where from_user_id in (?, ?) or to_user_id in (?, ?)", USER, VIRTUAL, USER, VIRTUAL);
        jdbc.update("delete from im_virtual_user where user_id = ?", VIRTUAL);
        jdbc.update("delete from im_user_block where user_id = ?", USER);
        // Same order for pushes: contents are found through their parent push rows, so they go
        // first.
        jdbc.update("delete from im_private_chat_push_content where t_im_private_chat_push_id in (select id from im_private_chat_push where from_user_id = ?)", USER);
        jdbc.update("delete from im_private_chat_push where from_user_id = ?", USER);
    }

    // Creates the area's room with assistant 7 and expects "true"; tests that need an existing
    // room call it first.
    private void createRoom() throws Exception {
        mvc.perform(post("/facade/im/createChatRoom").param("areaCode", AREA).param("assistantUserId", "7")
                .param("areaName", "测试区")).andExpect(content().string("true"));
    }

    @Test
    void createChatRoomRegistersTheRoomAtRongCloudAndStoresItOnce() throws Exception {
        mvc.perform(post("/facade/im/createChatRoom").param("areaCode", AREA).param("assistantUserId", "7")
                        .param("areaName", "测试区"))
                .andExpect(status().isOk()).andExpect(content().string("true"));
        // The room hash holds the name sent as areaName, and keepalive "1" shows the room was
        // registered to be kept alive.
        assertThat(redis.opsForHash().get(RC + "chatroom:" + AREA, "name")).isEqualTo("测试区");
        assertThat(redis.opsForHash().get(RC + "chatroom:" + AREA, "keepalive")).isEqualTo("1");
        // The assistant ID is the only whitelist member after the first create.
        assertThat(redis.opsForSet().members(RC + "chatroom:" + AREA + ":whitelist")).containsExactly("7");
        assertThat(jdbc.queryForObject("select chat_room_name from im_chatroom where area_code = ?", String.class, AREA))
                .isEqualTo("测试区");
        // an area holds one room: a second create is refused before RongCloud is called
        mvc.perform(post("/facade/im/createChatRoom").param("areaCode", AREA).param("assistantUserId", "8")
                        .param("areaName", "other"))
                .andExpect(status().isOk()).andExpect(content().string("false"));
        // The refused second create named assistant 8, yet the whitelist still holds only 7,
        // showing RongCloud was not called again.
        assertThat(redis.opsForSet().members(RC + "chatroom:" + AREA + ":whitelist")).containsExactly("7");
    }

    @Test
    void userBlockIsHeldAtRongCloudUntilUnblocked() throws Exception {
        mvc.perform(post("/facade/im/block").param("userId", String.valueOf(USER)).param("minutes", "5"))
                .andExpect(status().isOk()).andExpect(content().string("true"));
        // getExpire returns seconds: a 5-minute block leaves at most 300, and at least 1 proves a
        // time limit was set.
        assertThat(redis.getExpire(RC + "block:" + USER)).isBetween(1L, 300L);
        mvc.perform(post("/facade/im/unblock").param("userId", String.valueOf(USER)))
                .andExpect(status().isOk()).andExpect(content().string("true"));
        // Unblocking deletes the block key outright rather than shortening it.
        assertThat(redis.hasKey(RC + "block:" + USER)).isFalse();
        // RongCloud refuses a block of no minutes: the failure reaches the caller as false
        mvc.perform(post("/facade/im/block").param("userId", String.valueOf(USER)).param("minutes", "0"))
                .andExpect(status().isOk()).andExpect(content().string("false"));
    }

    @Test
    void chatRoomMuteListsTheUserForAtMostThirtyDaysAndUnmuteClearsIt() throws Exception {
        mvc.perform(post("/facade/im/createChatRoom").param("areaCode", AREA).param("assistantUserId", "7")
                .param("areaName", "测试区")).andExpect(content().string("true"));
        mvc.perform(post("/facade/im/admin/block").contentType("application/json")
                        .content("{\"chatRoomId\":\"" + AREA + "\",\"targetUserId\":" + USER + ",\"minutes\":50000}"))
                .andExpect(status().isOk()).andExpect(content().string("true"));
        // The gag set scores each muted user by the end time in epoch milliseconds.
        Double until = redis.opsForZSet().score(RC + "chatroom:" + AREA + ":gag", String.valueOf(USER));
        // 50000 minutes is capped at 30 days, 43200 minutes; the lower bound of 43199 minutes
        // leaves room for the time between the request and this check.
        assertThat(until.longValue() - System.currentTimeMillis()).isBetween(43_199L * 60_000, 43_200L * 60_000);
        mvc.perform(get("/facade/im/queryChatRoomBlockUser").param("chatRoomId", AREA))
                .andExpect(status().isOk()).andExpect(jsonPath("$[0].userId").value(USER));
        // The /api route wraps its answer in a result object, unlike the /facade routes, which
        // return the bare value.
        mvc.perform(post("/api/im/unBlockChatRoomUser").param("chatRoomId", AREA).param("userId", String.valueOf(USER)))
                .andExpect(status().isOk()).andExpect(jsonPath("$.result").value(true));
        // An empty array after unmuting shows the query reads the gag list itself rather than a
        // separate copy.
        mvc.perform(get("/facade/im/queryChatRoomBlockUser").param("chatRoomId", AREA))
                .andExpect(status().isOk()).andExpect(jsonPath("$.length()").value(0));
        // a room RongCloud doesn't know can't mute anyone
        mvc.perform(post("/facade/im/admin/block").contentType("application/json")
                        .content("{\"chatRoomId\":\"910000000078\",\"targetUserId\":" + USER + ",\"minutes\":5}"))
                .andExpect(status().isOk()).andExpect(content().string("false"));
    }

    @Test
    void batchTextMessageReachesEveryTargetUser() throws Exception {
        mvc.perform(post("/facade/im/batch/message").contentType("application/json")
                        .content("{\"objectName\":\"RC:TxtMsg\",\"content\":\"hello\",\"fromUserId\":7,\"toUserId\":[" + USER + "]}"))
                .andExpect(status().isOk()).andExpect(content().string("true"));
        // Index 0 is the head of the user's private message list; the sender ID is stored as the
        // string "7".
        String sent = redis.opsForList().index(RC + "private:" + USER + ":messages", 0);
        assertThat(sent).contains("\"fromUserId\":\"7\"").contains("hello");
    }

    @Test
    void redPacketFromPlanIsStoredSplitIntoSharesAndAnnouncedInTheRoom() throws Exception {
        createRoom();
        // Plan for 5 packets totalling 10.00 with distribute type 1; the room was created without
        // timed red packets enabled.
        jdbc.update("insert into im_timing_red_packet_plan (id, red_packet_name, red_packet_target_id, red_packet_type, "
                + "red_packet_distribute_arithmetic_type, timing_type, sent_time, red_packet_total_amount, red_packet_total_num, "
                + "status, delete_flag, create_time) values (910000000071, '午间红包', ?, 1, 1, 1, now(), 10.00, 5, 1, 0, now())", AREA);
        // a room without timed red packets enabled refuses them
        mvc.perform(post("/im/redpackage/test/createRedPacketFromPlan").param("id", "910000000071"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.code").value(400));
        // Enabling timed red packets on the room row is what turns the 400 answer into 0 for the
        // same plan.
        jdbc.update("update im_chatroom set enable_timing_red_packet = 1 where area_code = ?", AREA);
        mvc.perform(post("/im/redpackage/test/createRedPacketFromPlan").param("id", "910000000071"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.code").value(0));
        // The created packet is found through the plan ID, proving it was linked to the plan it
        // came from.
        Long id = jdbc.queryForObject("select id from im_red_packet where target_id = ? and timing_red_packet_plan_id = 910000000071",
                Long.class, AREA);
        assertThat(jdbc.queryForObject("select count(*) from im_red_packet_distribute_plan where red_packet_id = ?", Integer.class, id))
                .isEqualTo(5);
        // isEqualByComparingTo ignores scale, so a sum of 10 or 10.000 also passes; the 5 shares
        // must add up to exactly the plan total.
        assertThat(jdbc.queryForObject("select sum(red_packet_amount) from im_red_packet_distribute_plan where red_packet_id = ?",
                BigDecimal.class, id)).isEqualByComparingTo("10.00");
        // The head of the room's message list carries the new packet's ID, which is how the
        // announcement is tied to the packet.
        assertThat(redis.opsForList().index(RC + "chatroom:" + AREA + ":messages", 0)).contains(String.valueOf(id));
    }

    @Test
    void openingAShareThatCannotBeCreditedIsReportedAsFailed() throws Exception {
        createRoom();
        jdbc.update("update im_chatroom set enable_timing_red_packet = 1 where area_code = ?", AREA);
        jdbc.update("insert into im_timing_red_packet_plan (id, red_packet_name, red_packet_target_id, red_packet_type, "
                + "red_packet_distribute_arithmetic_type, timing_type, sent_time, red_packet_total_amount, red_packet_total_num, "
                + "status, delete_flag, create_time) values (910000000073, 'open', ?, 1, 1, 1, now(), 10.00, 5, 1, 0, now())", AREA);
        mvc.perform(post("/im/redpackage/test/createRedPacketFromPlan").param("id", "910000000073"))
                .andExpect(jsonPath("$.code").value(0));
        OpenRedPackageParam open = new OpenRedPackageParam();
        open.setUserId(USER);
        // setUp cleared the area's packets, so this query finds only the one just created from the
        // plan.
        open.setRedPackageId(jdbc.queryForObject("select id from im_red_packet where target_id = ?", Long.class, AREA));
        // the user has no account to credit: the opening fails instead of showing the share as won
        jdbc.update("delete from user_account where user_id = ?", USER);
        // A null winnerPaid is the failed outcome: no share amount is returned for a user whose
        // account could not be credited.
        assertThat(redPacketBusinessService.openAndGetInfoIfSuccess(open).getWinnerPaid()).isNull();
    }

    @Test
    void consoleCreatesTheAreasChatRoomWithTheConfiguredAssistant() throws Exception {
        // insert ignore keeps the location row if an earlier run left it; the console looks up the
        // area by code to create its room.
        jdbc.update("insert ignore into location (code, name, level) values (?, '测试区', 3)", AREA);
        mvc.perform(post("/api/im/createChatRoom").param("areaCode", AREA)).andExpect(jsonPath("$.result").value(true));
        // The console call passes no assistant, yet the whitelist holds "1", the assistant the
        // program is configured with.
        assertThat(redis.opsForSet().members(RC + "chatroom:" + AREA + ":whitelist")).containsExactly("1");
    }

    @Test
    void preservationTaskSendsTheAssistantsHeartBeatIntoOpenRooms() throws Exception {
        createRoom();
        // run(null) returns a result whose code 200 marks success.
        assertThat(chatRoomPreservationTask.run(null).getCode()).isEqualTo(200);
        String sent = redis.opsForList().index(RC + "chatroom:" + AREA + ":messages", 0);
        // The heartbeat is sent from user 1, not from assistant 7 passed to createRoom.
        assertThat(sent).contains("LN:HeartBeat").contains("\"fromUserId\":\"1\"");
    }

    @Test
    void tokenIsRegisteredAtRongCloudOnceForAUserWithNameAndImage() throws Exception {
        // Two users: one with nickname and head image, one without an image, to cover both
        // outcomes of token registration.
        long named = 910_000_000_072L;
        long bare = 910_000_000_073L;
        // Deleting before inserting keeps reruns from failing on duplicate primary keys.
        jdbc.update("delete from user where id in (?, ?)", named, bare);
        jdbc.update("insert into user (id, nickname, head_img, state) values (?, 'imtester', 'http://img/a.png', 1), (?, 'bare', null, 1)",
                named, bare);
        // Clears the cached token and both user caches for each user so the token calls read the
        // database rows just inserted.
        for (long id : new long[]{named, bare}) {
            // The token hash is split by the last digit of the ID, for example 910000000072 % 10 =
            // 2, so the key must be built the same way to remove the entry.
            redisHashMapAdapter.remove(ImRedisKey.TOKEN.copy().appendKey(id % 10), String.valueOf(id));
            redisHashMapAdapter.remove(com.zennerix.localnews.user.constant.RedisConfig.USER_INFO, String.valueOf(id));
            redisStringAdapter.remove(com.zennerix.localnews.user.constant.RedisConfig.USER_CACHE_INFO.copy().appendKey(id));
        }
        // Pulls the token out of the response's result field to compare it with what RongCloud
        // stored and with the later cached answer.
        String token = com.jayway.jsonpath.JsonPath.read(mvc.perform(get("/user/token").param("userId", String.valueOf(named)))
                .andExpect(status().isOk()).andExpect(jsonPath("$.code").value(0))
                .andReturn().getResponse().getContentAsString(), "$.result");
        // RongCloud's user hash holds the same token and the nickname sent at registration.
        assertThat(redis.opsForHash().get(RC + "user:" + named, "token")).isEqualTo(token);
        assertThat(redis.opsForHash().get(RC + "user:" + named, "name")).isEqualTo("imtester");
        // the second call is answered from the cache: RongCloud would hand out a new token
        mvc.perform(get("/facade/im/token").param("userId", String.valueOf(named))).andExpect(content().string(token));
        // a changed nickname is handed on to RongCloud
        jdbc.update("update user set nickname = 'renamed' where id = ?", named);
        // Both user caches are cleared so sync reads the renamed row instead of the cached
        // nickname.
        redisHashMapAdapter.remove(com.zennerix.localnews.user.constant.RedisConfig.USER_INFO, String.valueOf(named));
        redisStringAdapter.remove(com.zennerix.localnews.user.constant.RedisConfig.USER_CACHE_INFO.copy().appendKey(named));
        mvc.perform(post("/facade/im/sync").param("userId", String.valueOf(named))).andExpect(content().string("true"));
        // Sync handed the new nickname to RongCloud's user hash without a new token request.
        assertThat(redis.opsForHash().get(RC + "user:" + named, "name")).isEqualTo("renamed");
        // a user without a head image gets no token
        mvc.perform(get("/user/token").param("userId", String.valueOf(bare))).andExpect(jsonPath("$.code").value(400));
        // The missing head image stops registration before RongCloud is called, so no user hash
        // exists.
        assertThat(redis.hasKey(RC + "user:" + bare)).isFalse();
    }

    @Test
    void chatRecordTaskCachesTheConfiguredRecordsForOpenRooms() throws Exception {
        createRoom();
        assertThat(syncChatRoomChatRecordTask.run(null).getCode()).isEqualTo(200);
        // With no chat records in the new room the task still caches an empty JSON array under the
        // room's recent-record key.
        assertThat(redisStringAdapter.get(ImRedisKey.CHATROOM_RECENT_RECORD.copy().appendKey(AREA), String.class))
                .isEqualTo("[]");
    }

    @Test
    void adminBlockHoldsTheUserUntilTheEndTimeAtRongCloudAndInTheBlockList() throws Exception {
        // End time two hours ahead in epoch milliseconds, as the admin block body expects.
        long end = System.currentTimeMillis() + 2 * 3600_000L;
        mvc.perform(post("/api/im/block").contentType("application/json")
                        .content("{\"userId\":" + USER + ",\"endTime\":" + end + "}"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.code").value(0));
        // The RongCloud block expires in seconds: 2 hours is 7200, and 118 minutes as the lower
        // bound allows for rounding and elapsed time.
        assertThat(redis.getExpire(RC + "block:" + USER)).isBetween(118 * 60L, 120 * 60L);
        // A non-empty end time shows the block was also written to the program's own block list.
        mvc.perform(get("/api/im/queryUserBlockEndTime").param("userId", String.valueOf(USER)))
                .andExpect(jsonPath("$.result").isNotEmpty());
        mvc.perform(post("/api/im/unblock").param("userId", String.valueOf(USER))).andExpect(jsonPath("$.code").value(0));
        assertThat(redis.hasKey(RC + "block:" + USER)).isFalse();
        // After unblocking, the end-time query returns no result field at all.
        mvc.perform(get("/api/im/queryUserBlockEndTime").param("userId", String.valueOf(USER)))
                .andExpect(jsonPath("$.result").doesNotExist());
    }

    @Test
    void redPacketNoticeIsSentToTheRoomOnlyForAConfiguredType() throws Exception {
        createRoom();
        jdbc.update("update im_chatroom set enable_timing_red_packet = 1 where area_code = ?", AREA);
        // Source user 8 is the plan's sender, so notices for this plan are expected from user 8.
        jdbc.update("insert into im_timing_red_packet_plan (id, red_packet_name, red_packet_target_id, red_packet_source_user_id, "
                + "red_packet_type, timing_type, sent_time, red_packet_total_amount, red_packet_total_num, status, delete_flag, create_time) "
                + "values (910000000072, 'notice', ?, 8, 1, 1, now(), 10.00, 5, 1, 0, now())", AREA);
        // Notice type 2 is configured and sends a countdown notice into the room.
        mvc.perform(post("/im/redpackage/test/sentNoticeMessageToChatRoom").param("timingRedPacketPlanId", "910000000072")
                .param("noticeType", "2")).andExpect(jsonPath("$.code").value(0));
        assertThat(redis.opsForList().index(RC + "chatroom:" + AREA + ":messages", 0))
                .contains("定时红包还有60秒到达").contains("\"fromUserId\":\"8\"");
        mvc.perform(post("/im/redpackage/test/sentNoticeMessageToChatRoom").param("timingRedPacketPlanId", "910000000072")
                .param("noticeType", "3")).andExpect(jsonPath("$.code").value(400));
        // The list still holds one message, so the refused type 3 sent nothing to the room.
        assertThat(redis.opsForList().size(RC + "chatroom:" + AREA + ":messages")).isEqualTo(1);
    }

    @Test
    void sessionStopsASenderWithoutReplyAfterTwoUnreadMessagesUntilTheTargetAnswers() throws Exception {
        // Target user with its own row so the session answer can include its nickname.
        long to = 910_000_000_074L;
        jdbc.update("delete from user where id = ?", to);
        jdbc.update("insert into user (id, nickname, head_img, state) values (?, 'target', 'http://img/t.png', 1)", to);
        jdbc.update("delete from im_chat_message where from_user_id = ? and to_user_id = ?", to, USER);
        // The target's unread hash records 2 unread messages from USER, which is the count at
        // which USER may no longer send.
        redisHashMapAdapter.put(ImRedisKey.UN_READ_MSG.copy().appendKey(to), String.valueOf(USER), 2L);
        mvc.perform(get("/user/session").param("fromUid", String.valueOf(USER)).param("toUid", String.valueOf(to)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result.allowSend").value(false))
                .andExpect(jsonPath("$.result.targetUser.nickname").value("target"));
        // A reply from the target to USER counts as an answer and lifts the limit even though the
        // unread count is still 2.
        jdbc.update("insert into im_chat_message (from_user_id, to_user_id, channel_type, msg_timestamp) values (?, ?, 'PERSON', now())",
                to, USER);
        mvc.perform(get("/user/session").param("fromUid", String.valueOf(USER)).param("toUid", String.valueOf(to)))
                .andExpect(jsonPath("$.result.allowSend").value(true))
                .andExpect(jsonPath("$.result.allowSendMedia").value(true));
        // Cleanup after the test: setUp doesn't reset the unread hash, so it must be removed here.
        jdbc.update("delete from im_chat_message where from_user_id = ? and to_user_id = ?", to, USER);
        redisHashMapAdapter.remove(ImRedisKey.UN_READ_MSG.copy().appendKey(to), String.valueOf(USER));
    }

    @Test
    void dingDingTaskReportsMessagesToVirtualUsers() {
        // Registers the receiver as a virtual user; only messages to such users are reported.
        jdbc.update("insert into im_virtual_user (user_id, nick_name) values (?, ?)", VIRTUAL, "马甲A");
        jdbc.update("insert into im_chat_message (from_user_id, to_user_id, channel_type, msg_timestamp) values (?, ?, 'PERSON', now())",
                USER, VIRTUAL);
        // run(null) reads the recent messages and hands one report to pushIMGroup.
        dingDingCronTask.run(null);
        ArgumentCaptor<String> content = ArgumentCaptor.forClass(String.class);
        // verify without a count demands exactly one pushIMGroup call, and the captor holds the
        // report text.
        verify(msgIntegrationService).pushIMGroup(content.capture());
        // The report names the virtual user with its ID in parentheses.
        assertThat(content.getValue()).contains("马甲A(" + VIRTUAL + ")");
    }

    @Test
    void chatMonitorCountsSendersAndListsFrequentOnes() {
        // Two messages from USER to two different receivers, 910000000076 and 910000000077.
        for (int i = 0; i < 2; i++) {
            // inside today's 0 to trigger-hour (23) window whatever the hour the test runs
            jdbc.update("insert into im_chat_message (from_user_id, to_user_id, channel_type, msg_timestamp) values (?, ?, 'PERSON', curdate() + interval 1 hour)",
                    USER, 910_000_000_076L + i);
        }
        imMessagePushTask.run(null);
        ArgumentCaptor<String> content = ArgumentCaptor.forClass(String.class);
        verify(msgIntegrationService).pushIMGroup(content.capture());
        // With im.monitor-num=1, two messages exceed the threshold, so USER is listed in brackets.
        assertThat(content.getValue()).contains("[" + USER + "]");
    }

    @Test
    void messagePushTaskCountsASingleSenderButListsOnlyThoseAboveTheMonitorNumber() {
        jdbc.update("insert into im_chat_message (from_user_id, to_user_id, channel_type, msg_timestamp) values (?, ?, 'PERSON', now())",
                USER, VIRTUAL);
        assertThat(imMessagePushTask.run(null).getCode()).isEqualTo(200);
        ArgumentCaptor<String> content = ArgumentCaptor.forClass(String.class);
        verify(msgIntegrationService).pushIMGroup(content.capture());
        // A single message is counted, but with a threshold of 1 it is not above it, so the
        // heading appears without USER in the list.
        assertThat(content.getValue()).contains("参与私聊数量超过1次以上的用户").doesNotContain("[" + USER + "]");
    }

    @Test
    void userBlockAddAndCancelChangeTheBlockList() throws Exception {
        // status 1 adds user 5 to USER's block list and status 0 removes it.
        mvc.perform(post("/user/block").param("userId", String.valueOf(USER)).param("blockUserId", "5").param("status", "1"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.code").value(0));
        assertThat(jdbc.queryForObject("select count(*) from im_user_block where user_id = ? and block_user_id = 5",
                Integer.class, USER)).isEqualTo(1);
        mvc.perform(post("/user/block").param("userId", String.valueOf(USER)).param("blockUserId", "5").param("status", "0"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.code").value(0));
        // Cancelling deletes the row rather than flagging it, so no row for USER remains.
        assertThat(jdbc.queryForObject("select count(*) from im_user_block where user_id = ?", Integer.class, USER)).isZero();
    }

    @Test
    void privateChatPushIsCreatedAndOnlyAPendingOneCanBeCancelled() throws Exception {
        // Push scheduled in the future with one text content item; it starts in status 0, waiting
        // for confirmation.
        String body = "{\"title\":\"im-test-push\",\"fromUserId\":" + USER + ",\"currentUserId\":1,\"pushScope\":1,"
                + "\"pushTarget\":\"1,2\",\"pushTime\":\"2030-01-01 10:00:00\",\"content\":[{\"type\":1,\"text\":\"hi\"}]}";
        mvc.perform(post("/manage/im/batchPrivateChatPush/create").contentType("application/json").content(body))
                .andExpect(status().isOk());
        // Only one push exists for USER because setUp removed earlier ones.
        Long id = jdbc.queryForObject("select id from im_private_chat_push where from_user_id = ?", Long.class, USER);
        assertThat(jdbc.queryForObject("select text from im_private_chat_push_content where t_im_private_chat_push_id = ?",
                String.class, id)).isEqualTo("hi");
        // cancelling (changeType 2) needs status 1 (to push): refused while the push waits for confirmation
        statusChange(id, 2);
        assertThat(jdbc.queryForObject("select status from im_private_chat_push where id = ?", Integer.class, id)).isZero();
        // changeType 1 confirms the push, moving it to status 1.
        statusChange(id, 1);
        assertThat(jdbc.queryForObject("select status from im_private_chat_push where id = ?", Integer.class, id)).isEqualTo(1);
        // From status 1, cancelling returns the push to status 0.
        statusChange(id, 2);
        assertThat(jdbc.queryForObject("select status from im_private_chat_push where id = ?", Integer.class, id)).isZero();
    }

    // Checks only the HTTP status; callers read the stored status to see whether the change was
    // applied.
    private void statusChange(Long id, int changeType) throws Exception {
        mvc.perform(post("/manage/im/batchPrivateChatPush/statusChange").contentType("application/json")
                        .content("{\"id\":" + id + ",\"changeType\":" + changeType + "}"))
                .andExpect(status().isOk());
    }

    @Test
    void adminQueryWithSenderAndReceiverReturnsBothDirectionsNewestFirst() throws Exception {
        // The question is one minute older than the answer, which fixes the expected order.
        jdbc.update("insert into im_chat_message (msg_id, from_user_id, to_user_id, msg_type, brief_content, channel_type, msg_timestamp) "
                + "values ('im-t-1', ?, ?, 'RC:TxtMsg', 'ask', 'PERSON', now() - interval 1 minute)", USER, VIRTUAL);
        jdbc.update("insert into im_chat_message (msg_id, from_user_id, to_user_id, msg_type, brief_content, channel_type, msg_timestamp) "
                + "values ('im-t-2', ?, ?, 'RC:TxtMsg', 'answer', 'PERSON', now())", VIRTUAL, USER);
        // Sender and receiver given as USER and VIRTUAL also return the reply sent the other way,
        // newest first: answer, then ask.
        mvc.perform(get("/api/im/query").param("sender", String.valueOf(USER)).param("receiver", String.valueOf(VIRTUAL)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result.length()").value(2))
                .andExpect(jsonPath("$.result[0].content").value("answer"))
                .andExpect(jsonPath("$.result[1].content").value("ask"));
    }

    @Test
    void facadeRedPacketTaskIsScheduledOnlyForAnExistingPlanAndRemovable() throws Exception {
        // Deleting the plan first makes the first create request meet a missing plan, which is
        // answered false.
        jdbc.update("delete from im_timing_red_packet_plan where id = 910000000009");
        mvc.perform(post("/facade/im/createRedPacketTask").contentType("application/json")
                        .content("{\"timingRedPacketPlanId\":910000000009}"))
                .andExpect(status().isOk()).andExpect(content().string("false"));
        jdbc.update("insert into im_timing_red_packet_plan (id, red_packet_name, red_packet_target_id, red_packet_type, timing_type, "
                + "sent_time, red_packet_total_amount, red_packet_total_num, status, delete_flag, create_time) "
                + "values (910000000009, 'test', ?, 1, 1, '2030-01-01 10:00:00', 10, 5, 1, 0, now())", AREA);
        mvc.perform(post("/facade/im/createRedPacketTask").contentType("application/json")
                        .content("{\"timingRedPacketPlanId\":910000000009}"))
                .andExpect(status().isOk()).andExpect(content().string("true"));
        // Task names end in the plan ID; creating a task also registers a notice task of type 2
        // for the same plan.
        assertThat(localScheduler.exists("CreateRedPacketTask_910000000009")).isTrue();
        assertThat(localScheduler.exists("RedPacketNoticeMsgTask_2_910000000009")).isTrue();
        mvc.perform(post("/facade/im/removeRedPacketTask").contentType("application/json")
                        .content("{\"timingRedPacketPlanId\":910000000009}"))
                .andExpect(status().isOk()).andExpect(content().string("true"));
        // Removal takes down the create task registered under the same name.
        assertThat(localScheduler.exists("CreateRedPacketTask_910000000009")).isFalse();
    }

    @Test
    void facadeChatRoomLookupReadsTheStoredRoom() throws Exception {
        createRoom();
        // The lookup returns the room row stored by createRoom, read here by its name.
        mvc.perform(get("/facade/im/area/chatroom").param("areaCode", AREA))
                .andExpect(status().isOk()).andExpect(jsonPath("$.chatRoomName").value("测试区"));
    }

    @Test
    void nearestTimingRedPacketPlanSkipsPlansWithoutASendTime() {
        String insert = "insert into im_timing_red_packet_plan (id, red_packet_name, red_packet_target_id, timing_type, sent_date, "
                + "sent_time, red_packet_total_amount, red_packet_total_num, status, delete_flag, create_time) "
                + "values (?, 'plan', ?, ?, ?, ?, 10.00, 5, 1, 0, now())";
        // Daily plan (timing type 1) without a send time, which the lookup must skip.
        jdbc.update(insert, 910000000081L, AREA, 1, null, null);
        jdbc.update(insert, 910000000082L, AREA, 1, null, new Date());
        // Plan 910000000082 is the only one with a send time, so it is chosen over 910000000081.
        assertThat(timingRedPacketPlanService.getChatRoomNearestTimingRedPacketPlan(AREA).getId()).isEqualTo(910000000082L);
        // A type 2 plan without a send date is skipped too, leaving the earlier answer unchanged.
        jdbc.update(insert, 910000000083L, AREA, 2, null, null);
        assertThat(timingRedPacketPlanService.getChatRoomNearestTimingRedPacketPlan(AREA).getId()).isEqualTo(910000000082L);
    }

    @Test
    void nearestTimingRedPacketPlanIsTheSoonerOfADailyAndAnAssignedPlan() {
        String insert = "insert into im_timing_red_packet_plan (id, red_packet_name, red_packet_target_id, timing_type, sent_date, "
                + "sent_time, red_packet_total_amount, red_packet_total_num, status, delete_flag, create_time) "
                + "values (?, 'plan', ?, ?, ?, ?, 10.00, 5, 1, 0, now())";
        long now = System.currentTimeMillis();
        // Daily plan due in one hour versus a type 2 plan assigned a date two days ahead.
        jdbc.update(insert, 910000000084L, AREA, 1, null, new Date(now + 3600_000L));
        jdbc.update(insert, 910000000085L, AREA, 2, new Date(now + 2 * 86400_000L), null);
        // The daily plan is due sooner, so 910000000084 is returned.
        assertThat(timingRedPacketPlanService.getChatRoomNearestTimingRedPacketPlan(AREA).getId()).isEqualTo(910000000084L);
    }

    @Test
    void timingRedPacketPlanNeedsAtLeastOneCentForEveryPacket() {
        CreateTimingRedPacketPlanParam param = new CreateTimingRedPacketPlanParam();
        param.setChatRoomId(AREA);
        param.setSentTime(new Date());
        param.setRedPacketTotalAmount(new BigDecimal("0.06"));
        param.setRedPacketTotalNum(10);
        // 0.06 over 10 packets gives 0.006 each, under one cent, so the plan is refused with 400.
        assertThat(imChatRoomRedPacketService.createTimingRedPacketPlan(param).getCode()).isEqualTo(400);
        // No row was written, so the check runs before anything is stored.
        assertThat(jdbc.queryForObject("select count(*) from im_timing_red_packet_plan where red_packet_target_id = ?",
                Integer.class, AREA)).isZero();
    }

    @Test
    void aFailedRedPacketTaskLeavesOtherTasksFailuresWithoutItsMessage() {
        CreateRedPacketTaskParam param = new CreateRedPacketTaskParam();
        param.setTimingRedPacketPlanId(910000000089L);
        // A plan ID with no row makes the callback fail with its missing-plan message.
        assertThat(createRedPacketCallback.callback(param).getMsg()).isEqualTo("定时红包计划不存在");
        // A later callback of another task reports a null message, so the earlier failure's text
        // does not carry over.
        assertThat(resetIMBlockCallback.callback(null).getMsg()).isNull();
    }
}
