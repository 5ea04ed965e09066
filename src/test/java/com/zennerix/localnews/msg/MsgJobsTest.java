/*
 * Exercises the msg part of the MQ program. This covers the admin group-push routes over HTTP, the
 * batch-push listener fed through MessageProvider, the timed and interaction push tasks, and the
 * facade routes for pushes, tokens, user events, SMS codes and official accounts. It also covers
 * the news action listener. Fixture rows go straight in through JdbcTemplate under random ids, so
 * repeated runs don't collide. Effects are read back from tables, from Redis keys built from
 * RedisConfig, from captured console output, or by Mockito verification of the two mocked Feign
 * services. Asynchronous paths are checked with await, and one test starts a second web program in
 * the same JVM to produce a RocketMQ message that this program consumes.
 */
package com.zennerix.localnews.msg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.zennerix.LocalnewsApplication;
import com.zennerix.LocalnewsMQApplication;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.mq.produce.service.AliMqService;
import com.zennerix.localnews.msg.constant.RedisConfig;
import com.zennerix.localnews.msg.facade.NewsSyncFeignService;
import com.zennerix.localnews.msg.facade.UserRecommendFeignService;
import com.zennerix.localnews.msg.listener.NewsMessageListener;
import com.zennerix.localnews.msg.param.PushMessageBucket;
import com.zennerix.localnews.msg.param.PushMsgBuildParam;
import com.zennerix.localnews.msg.platform.impl.GetuiPushPlatform;
import com.zennerix.localnews.msg.service.MessageGroupCounterService;
import com.zennerix.localnews.msg.stream.MessageProvider;
import com.zennerix.localnews.msg.task.InteractionPushMessageTask;
import com.zennerix.localnews.msg.task.PushMessageTask;
import com.zennerix.localnews.msg.vo.MsgUserTokenBean;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.context.TypeExcludeFilter;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.type.classreading.MetadataReader;
import org.springframework.core.type.classreading.MetadataReaderFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Msg part jobs: the admin group push handlers, the stream push listener, the timed and the
 * interaction push tasks, and the news action consumers (fed through the ONS client on the RocketMQ stand-in;
 * the outside news/recommend calls mocked).
 */
@ExtendWith(OutputCaptureExtension.class)
@SpringBootTest(classes = LocalnewsMQApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"common.config.enableRequestSign=false", "ribbon.listOfServers=127.0.0.1:${local.server.port}",
                "message.config.ipLimitPerDay=100000", "aliyun.mq.newsActionConsumerId=GID_MSG_TEST_NEWS_ACTION"})
class MsgJobsTest {

    // Prefix shared by the admin group-push routes, used both by post and by the list and
    // statistics GET requests.
    private static final String BASE = "/api/admin/push/message";

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    @Autowired
    private MessageProvider messageProvider;

    @Autowired
    private MessageGroupCounterService messageGroupCounterService;

    @Autowired
    private PushMessageTask pushMessageTask;

    @Autowired
    private InteractionPushMessageTask interactionPushMessageTask;

    @Autowired
    private NewsMessageListener newsMessageListener;

    @Autowired
    private RedisStringAdapter redisStringAdapter;

    @Value("${aliyun.mq.topic}")
    private String topic;

    // Both Feign services are Mockito mocks in the context. The news action consumers' outgoing
    // calls are therefore recorded for verify and go nowhere else.
    @MockBean
    private NewsSyncFeignService newsSyncFeignService;

    @MockBean
    private UserRecommendFeignService userRecommendFeignService;

    // Polls every 100 ms, up to 100 times (about 10 s), and leaves early once the condition holds.
    // The final assertTrue evaluates it once more, so a condition first met on the last pass still
    // passes.
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean(), "condition not reached in 10s");
    }

    /** A user with a getui, a vivo and an oppo token, and a user whose only token has no push platform. */
    private long[] usersWithTokens() {
        // Random user in [1,000,000, 9,000,000). Token row ids are user*10 plus 0 to 3, so user
        // 1234567 gets ids 12345670 to 12345673 and the second user is 1234568. The first user
        // holds types 1, 5 and 6, and the second holds only type 3; the batch test reads its
        // counters by exactly these types.
        long user = ThreadLocalRandom.current().nextLong(1_000_000L, 9_000_000L);
        long id = user * 10;
        jdbcTemplate.update("INSERT INTO msg_user_token (id, user_id, token, type, platform, create_time) VALUES "
                + "(?, ?, 'cid-a', 1, 1, now()), (?, ?, 'regid-a', 5, 1, now()), (?, ?, 'oppo-a', 6, 1, now()), "
                + "(?, ?, 'tok-b', 3, 2, now())", id, user, id + 1, user, id + 3, user, id + 2, user + 1);
        return new long[]{user, user + 1};
    }

    // The random id lies in a range far above the token ids. The row has timing off, period 24,
    // user_total 0 and the caller's status (0, 2 or 3 in the tests below).
    private long groupMessage(int status) {
        long id = ThreadLocalRandom.current().nextLong(9_100_000_000L, 9_900_000_000L);
        jdbcTemplate.update("INSERT INTO msg_group_push (id, title, content, status, is_timing, period_time, user_total, "
                + "create_time, modify_time) VALUES (?, 'group title', 'group content', ?, 0, 24, 0, now(), now())", id, status);
        return id;
    }

    private int status(long id) {
        return jdbcTemplate.queryForObject("SELECT status FROM msg_group_push WHERE id = ?", Integer.class, id);
    }

    // Posts the form URL-encoded under BASE, with currentUserId 77 in a header, and parses the
    // reply body with fastjson.
    private JSONObject post(String path, MultiValueMap<String, String> form) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        headers.add("currentUserId", "77");
        return JSONObject.parseObject(rest.postForObject(BASE + path, new HttpEntity<>(form, headers), String.class));
    }

    // Builds a form from alternating key and value arguments. An odd count reads past the array's
    // end and throws, so every caller here passes whole pairs.
    private static MultiValueMap<String, String> form(String... pairs) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        return form;
    }

    @Test
    void adminSavesListsCancelsAndTestsAGroupMessage() {
        // The nanoTime suffix makes the title unique, so the list filter by title finds this row
        // at index 0.
        String title = "msg-test-" + System.nanoTime();
        long user = usersWithTokens()[0];
        JSONObject saved = post("/saveOrUpdatePushMessage", form("title", title, "content", "c", "timing", "0",
                "mute", "0", "vibrate", "1", "floatNotify", "0"));
        assertEquals(0, saved.getIntValue("code"), saved.toJSONString());

        // The new row is found by title because the save answer is only checked for code 0.
        JSONObject page = JSONObject.parseObject(rest.getForObject(BASE + "/list?title=" + title, String.class));
        JSONObject row = page.getJSONObject("result").getJSONArray("list").getJSONObject(0);
        assertEquals(title, row.getString("title"));
        assertEquals(0, row.getIntValue("status"));
        long id = row.getLongValue("id");

        JSONObject stats = JSONObject.parseObject(rest.getForObject(BASE + "/statistics?messageId=" + id, String.class));
        // Six rows are expected before anything was pushed, one zero row per app platform as the
        // message says.
        assertEquals(6, stats.getJSONArray("result").size(), "one zero row per app platform before any push");

        // The test push goes to the first user created above, who has three tokens.
        JSONObject tested = post("/test", form("id", String.valueOf(id), "userId", String.valueOf(user)));
        assertTrue(tested.getJSONObject("result").getBooleanValue("success"));

        // Status 4 cancels the message. Afterwards the row must hold 4, and the message's
        // black-list key in Redis must read "true".
        JSONObject cancelled = post("/updatePushMessage", form("id", String.valueOf(id), "status", "4"));
        assertEquals(0, cancelled.getIntValue("code"));
        assertEquals(4, status(id));
        assertEquals("true", stringRedisTemplate.opsForValue().get(RedisConfig.BLACK_MSG_ID.copy().appendKey(id).gen()));
    }

    @Test
    void adminRefusesUnknownStatusPastTimingAndMissingMessage() {
        // Status 9 is outside the accepted set, so the route answers code 400 with the error text
        // checked next.
        JSONObject badStatus = post("/updatePushMessage", form("id", "1", "status", "9"));
        assertEquals(400, badStatus.getIntValue("code"));
        assertEquals("变更状态不存在", badStatus.getString("errorMsg"));

        // A timed message whose push time lies in the past is refused. The time is sent in HTTP
        // date form.
        JSONObject past = post("/saveOrUpdatePushMessage", form("title", "t", "content", "c", "timing", "1",
                "pushTime", "Wed, 01 Jan 2020 00:00:00 GMT"));
        assertEquals("推送时间不能小于当前时间", past.getString("errorMsg"));

        // Immediate push of id 1 must report success false, with the "message does not exist" text
        // as the first entry of its messages.
        JSONObject missing = post("/immediate", form("id", "1"));
        assertFalse(missing.getJSONObject("result").getBooleanValue("success"));
        assertEquals("该消息不存在", missing.getJSONObject("result").getJSONArray("messages").getString(0));
    }

    @Test
    void batchPushListenerPushesEveryTokenCountsPerPlatformAndFinishesTheMessage() throws InterruptedException {
        long[] users = usersWithTokens();
        long id = groupMessage(2);
        // The counter rows are created before the bucket is pushed, because the await below waits
        // for four of them to have success + fail above zero.
        messageGroupCounterService.saveCounter(PushMessage.build().setMsgId(id));
        // One bucket holding both users as index 1 of total 1. It is also the last bucket, which
        // is what moves the message to status 3.
        messageProvider.batchPush(PushMessageBucket.builder().pushMsgId(id)
                .targetUserIds(Arrays.asList(users[0], users[1])).index(1).total(1).build());

        // Ordered by push_type, so list indexes 0 to 3 match types 1, 3, 5 and 6.
        String sql = "SELECT push_type, success, fail FROM msg_group_push_counter WHERE group_msg_id = ? AND push_type IN (1, 3, 5, 6) ORDER BY push_type";
        await(() -> jdbcTemplate.queryForList("SELECT 1 FROM msg_group_push_counter WHERE group_msg_id = ? AND success + fail > 0", id).size() == 4);
        List<Map<String, Object>> counters = jdbcTemplate.queryForList(sql, id);
        // Type 1, 5 and 6 each count one success. Type 3, the second user's token with no push
        // platform, counts one failure.
        assertEquals(Arrays.asList(1, 0), Arrays.asList(((Number) counters.get(0).get("success")).intValue(), ((Number) counters.get(0).get("fail")).intValue()));
        assertEquals(Arrays.asList(0, 1), Arrays.asList(((Number) counters.get(1).get("success")).intValue(), ((Number) counters.get(1).get("fail")).intValue()));
        assertEquals(Arrays.asList(1, 0), Arrays.asList(((Number) counters.get(2).get("success")).intValue(), ((Number) counters.get(2).get("fail")).intValue()));
        assertEquals(Arrays.asList(1, 0), Arrays.asList(((Number) counters.get(3).get("success")).intValue(), ((Number) counters.get(3).get("fail")).intValue()));
        assertEquals(3, status(id), "the last bucket marks the message as sent");
    }

    @Test
    void smsCodeIsSentThroughTheMsgServiceAndChecked() {
        // "139" plus eight random digits gives an eleven-digit phone that is new each run, so send
        // counts and daily limits start fresh.
        String phone = "139" + ThreadLocalRandom.current().nextInt(10_000_000, 99_999_999);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        JSONObject sent = JSONObject.parseObject(rest.postForObject("/api/sms/vcode",
                new HttpEntity<>(form("type", "1", "phone", phone), headers), String.class));
        assertEquals(0, sent.getIntValue("code"), sent.toJSONString());
        assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM sms WHERE phone = ?", Integer.class, phone));

        // Type 1 keeps its code under the MESSAGE_SMS key with "login:" plus the phone, so the
        // test reads the real code from Redis.
        String code = redisStringAdapter.get(RedisConfig.MESSAGE_SMS.copy().appendKey("login:" + phone), String.class);
        String check = "/api/sms/check?type={type}&phone={phone}&code={code}";
        assertEquals(0, JSONObject.parseObject(rest.getForObject(check, String.class, 1, phone, code)).getIntValue("code"));
        // After the successful check, a code with an extra digit and the right code under type 3
        // must both answer 400.
        assertEquals(400, JSONObject.parseObject(rest.getForObject(check, String.class, 1, phone, code + "0")).getIntValue("code"));
        assertEquals(400, JSONObject.parseObject(rest.getForObject(check, String.class, 3, phone, code)).getIntValue("code"));
    }

    @Test
    void smsCodeChecksOnceAndARefusedResendKeepsTheDeliveredCode() {
        String phone = "139" + ThreadLocalRandom.current().nextInt(10_000_000, 99_999_999);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        HttpEntity<MultiValueMap<String, String>> send = new HttpEntity<>(form("type", "1", "phone", phone), headers);
        String check = "/api/sms/check?type={type}&phone={phone}&code={code}";

        rest.postForObject("/api/sms/vcode", send, String.class);
        String first = redisStringAdapter.get(RedisConfig.MESSAGE_SMS.copy().appendKey("login:" + phone), String.class);
        assertEquals(0, JSONObject.parseObject(rest.getForObject(check, String.class, 1, phone, first)).getIntValue("code"));
        // Checking the same code twice: the first check answers 0 and the second answers 400.
        assertEquals(400, JSONObject.parseObject(rest.getForObject(check, String.class, 1, phone, first)).getIntValue("code"),
                "a checked code is used up");

        // A second send stores a new code, which is read before the limit counter is forced.
        rest.postForObject("/api/sms/vcode", send, String.class);
        String delivered = redisStringAdapter.get(RedisConfig.MESSAGE_SMS.copy().appendKey("login:" + phone), String.class);
        // Forcing the per-phone counter to 10 makes the next send answer 400. The test relies on
        // 10 being at or over the daily limit.
        stringRedisTemplate.opsForValue().set(RedisConfig.MESSAGE_SMS.copy().appendKey("limit:login:" + phone).gen(), "10");
        assertEquals(400, JSONObject.parseObject(rest.postForObject("/api/sms/vcode", send, String.class)).getIntValue("code"));
        assertEquals(0, JSONObject.parseObject(rest.getForObject(check, String.class, 1, phone, delivered)).getIntValue("code"),
                "the code sent before the daily limit still checks");
    }

    @Test
    void statisticsGiveNoOpenRateForAMessageThatReachedNobody() {
        long id = groupMessage(3);
        // user_total 2 with one counter row of 0 success and 2 failures means nobody was reached.
        // The ALL entry, at index 1 of the result, must then give openRate 0.0.
        jdbcTemplate.update("UPDATE msg_group_push SET user_total = 2 WHERE id = ?", id);
        jdbcTemplate.update("INSERT INTO msg_group_push_counter (id, group_msg_id, push_type, success, fail, callback) VALUES (?, ?, 1, 0, 2, 0)",
                id, id);
        JSONObject stats = JSONObject.parseObject(rest.getForObject(BASE + "/statistics?messageId=" + id, String.class));
        JSONObject all = stats.getJSONArray("result").getJSONObject(1);
        assertEquals("ALL", all.getString("pushPlatform"));
        assertEquals(0.0, all.getDoubleValue("openRate"));
    }

    // Posts a raw JSON string and returns the whole response, so callers can read either the
    // status or the body.
    private ResponseEntity<String> postJson(String path, String json) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.postForEntity(path, new HttpEntity<>(json, headers), String.class);
    }

    @Test
    void facadePushSendsEachListedUserAndCountsAGroupMessage() throws InterruptedException {
        long user = usersWithTokens()[0];
        long id = groupMessage(2);
        messageGroupCounterService.saveCounter(PushMessage.build().setMsgId(id));
        // userIds is sent as an array of strings, with payload type 1 and an empty extend.
        postJson("/facade/message/push", "{\"title\":\"t\",\"content\":\"c\",\"msgId\":" + id + ",\"userIds\":[\"" + user + "\"],"
                + "\"payloadInfo\":{\"type\":1,\"extend\":{}}}");
        // Only the listed user's three types (1, 5, 6) must reach success 1. Type 3 belongs to the
        // second user, who is not in the list.
        await(() -> jdbcTemplate.queryForObject("SELECT COUNT(*) FROM msg_group_push_counter WHERE group_msg_id = ? "
                + "AND push_type IN (1, 5, 6) AND success = 1", Integer.class, id) == 3);
    }

    @Test
    void userTokenFacadeKeepsOneTokenPerTypeAndSkipsIncompleteOnes() {
        long user = ThreadLocalRandom.current().nextLong(1_000_000L, 9_000_000L);
        String sql = "SELECT token FROM msg_user_token WHERE user_id = ?";
        // Two type 1 adds for one user leave only t2 stored. The type 5 add has no token and is
        // skipped, so exactly one row remains.
        postJson("/facade/msg/user/token/add", "{\"userId\":" + user + ",\"token\":\"t1\",\"type\":1,\"platform\":1}");
        postJson("/facade/msg/user/token/add", "{\"userId\":" + user + ",\"token\":\"t2\",\"type\":1,\"platform\":1}");
        postJson("/facade/msg/user/token/add", "{\"userId\":" + user + ",\"type\":5,\"platform\":1}");
        assertEquals(Arrays.asList("t2"), jdbcTemplate.queryForList(sql, String.class, user));
    }

    @Test
    void userEventIsQueuedForTheUserItNames() {
        long user = ThreadLocalRandom.current().nextLong(1_000_000L, 9_000_000L);
        // Type 200 with the user id inside extend. The event must land in that user's Redis list,
        // and the user id must join the has-event set.
        postJson("/facade/user/event/add", "{\"type\":200,\"extend\":{\"userId\":" + user + "}}");
        List<String> events = stringRedisTemplate.opsForList().range(RedisConfig.USER_EVENTS.copy().appendKey(user).gen(), 0, -1);
        assertEquals(200, JSONObject.parseObject(events.get(0)).getIntValue("type"));
        assertTrue(stringRedisTemplate.opsForSet().isMember(RedisConfig.HAS_EVENT_SET.gen(), String.valueOf(user)));
    }

    @Test
    void officialAccountPushFailsWhenWeChatCannotBeReachedOrTheMessageIsIncomplete() {
        // A complete message still fails because WeChat cannot be reached from the test. A message
        // with only the template fails as well.
        String message = "{\"wxMpTemplate\":\"LOTTERY\",\"userId\":1,\"oid\":\"o-1\",\"valueMap\":{\"first\":\"a\"}}";
        assertFalse(JSONObject.parseObject(postJson("/facade/officialAccount/push", message).getBody()).getBooleanValue("success"));
        JSONObject incomplete = JSONObject.parseObject(postJson("/facade/officialAccount/push", "{\"wxMpTemplate\":\"LOTTERY\"}").getBody());
        assertFalse(incomplete.getBooleanValue("success"));
    }

    @Test
    void timedPushSkipsAMessageThatIsNoLongerWaiting() {
        // Status 0 is the state that, by the assertion message, waits for confirmation.
        long id = groupMessage(0);
        PushMsgBuildParam param = new PushMsgBuildParam();
        param.setMessageId(id);
        param.setPushMessage(PushMessage.build("t", "c").setMsgId(id));
        // The timer callback runs directly and must leave the message at status 0, with nothing
        // pushed.
        pushMessageTask.callback(param);
        assertEquals(0, status(id), "a message waiting for confirmation is not pushed by its timer");
    }

    @Test
    void interactionTaskPushesUnreadInteractionCountsOnce(CapturedOutput output) throws InterruptedException {
        long user = usersWithTokens()[0];
        String key = RedisConfig.INTERACTION_NUM.gen();
        // One real user with unread count 3, plus a field that is not a number, both in the shared
        // interaction hash.
        stringRedisTemplate.opsForHash().put(key, String.valueOf(user), "3");
        stringRedisTemplate.opsForHash().put(key, "not-a-user", "2");
        // One run must remove both fields, including the unparsable one. The push text for count 3
        // may appear after the call returns, hence the await on captured output.
        interactionPushMessageTask.run(null);
        assertFalse(stringRedisTemplate.opsForHash().hasKey(key, String.valueOf(user)));
        assertFalse(stringRedisTemplate.opsForHash().hasKey(key, "not-a-user"));
        await(() -> output.getOut().contains("你有3条新的互动消息"));
    }

    private static Message onsMessage(String tag, String body) {
        // Wraps a UTF-8 body under the given tag for direct calls to the listener's consume.
        return new Message("topic", tag, body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void newsActionConsumersCountViewsAndForwardRecommendData() {
        // the web program (own consumer groups) produces; this MQ program's consumer receives it over RocketMQ
        long newsId = ThreadLocalRandom.current().nextLong(1_000_000L, 9_000_000L);
        // The second program subscribes under its own four groups. This program's news action
        // group therefore still gets its own copy of the view message.
        String[] groups = {"GID_WEB_TEST", "GID_WEB_TEST_PUSH", "GID_WEB_TEST_SMS", "GID_WEB_TEST_NEWS_ACTION"};
        try (ConfigurableApplicationContext web = new SpringApplicationBuilder(LocalnewsApplication.class)
                .initializers(context -> context.getBeanFactory().registerSingleton("skipTestClasses", new TypeExcludeFilter() {
                    @Override
                    public boolean match(MetadataReader reader, MetadataReaderFactory factory) {
                        return reader.getClassMetadata().getClassName().matches(".*Test(\\$.*)?");
                    }
                })).run("--server.port=0", "--spring.jmx.enabled=false",
                        // Archaius is global: the second program must not uninstall it when closed
                        "--spring.autoconfigure.exclude=org.mybatis.spring.boot.autoconfigure.MybatisAutoConfiguration,"
                                + "org.springframework.cloud.netflix.archaius.ArchaiusAutoConfiguration",
                        "--aliyun.mq.consumerId=" + groups[0],
                        "--aliyun.mq.pushConsumerId=" + groups[1], "--aliyun.mq.smsConsumerId=" + groups[2],
                        "--aliyun.mq.newsActionConsumerId=" + groups[3],
                        // Quartz keys a store's connections by scheduler name in the whole JVM: the second program's own
                        "--spring.quartz.scheduler-name=webTestScheduler", "--newidea.schedule.cron-jobs-enabled=false")) {
            // Sends a view message for the random news id through the second program's producer
            // bean.
            web.getBean("produceAliMqService", AliMqService.class).send(new Message(topic, "view", ("{\"news_id\":\"" + newsId + "\"}").getBytes(StandardCharsets.UTF_8)));
            // Waits up to 20 s for this program's consumer to report one view and one active view
            // for that id through the mocked sync service.
            verify(newsSyncFeignService, timeout(20000).atLeastOnce()).updateStatistic(argThat(stats -> stats.stream().anyMatch(view ->
                    view.getNewsId() == newsId && view.getViews() == 1 && view.getActiveViews() == 1)));
        }


        // The position message is consumed directly and must be committed. userId, latitude and
        // area code are forwarded, while sex is expected to arrive null.
        assertEquals(Action.CommitMessage, newsMessageListener.consume(onsMessage("user_recommend_position",
                "{\"userId\":5,\"latitude\":30.5,\"longitude\":114.3,\"currentAreaCode\":\"420100\",\"sex\":1}"), new ConsumeContext()));
        verify(userRecommendFeignService, atLeastOnce()).updateUserPosition(argThat(position -> Arrays.asList(5L, 30.5, "420100", null)
                .equals(Arrays.asList(position.getUserId(), position.getLatitude(), position.getCurrentAreaCode(), position.getSex()))));
    }

    @Test
    void newsActionConsumersAskForRedeliveryOfBadOrUnknownMessages() {
        // An empty comment body, a blank behavior body and an unknown tag all ask for redelivery,
        // and neither mocked service is called.
        assertEquals(Action.ReconsumeLater, newsMessageListener.consume(onsMessage("comment", "{}"), new ConsumeContext()));
        assertEquals(Action.ReconsumeLater, newsMessageListener.consume(onsMessage("user_recommend_behavior", " "), new ConsumeContext()));
        assertEquals(Action.ReconsumeLater, newsMessageListener.consume(onsMessage("unknown_tag", "{}"), new ConsumeContext()));
        verify(newsSyncFeignService, never()).updateStatistic(any());
        verify(userRecommendFeignService, never()).updateUserBehavior(any());
    }

    /** Most producers (news likes and replies, coupons, market orders) add no extend to the payload. */
    @Test
    void getuiPushesAMessageWhoseProducerAddedNoExtend(@Autowired GetuiPushPlatform getui) {
        // The payload is built from POST_LIKE alone, with no extend set.
        PushMessage message = PushMessage.build("收到新的点赞", "liker赞了你的帖子");
        message.setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.POST_LIKE));
        MsgUserTokenBean token = new MsgUserTokenBean();
        token.setUserId(1L);
        token.setToken("cid-no-extend");
        token.setType((byte) 1);
        token.setPlatform((byte) 1);
        List<Boolean> results = new ArrayList<>();
        // The callback records whether getui reported success. One true is asserted right after
        // push, so the callback has run by the time push returns.
        getui.push(message, token, (m, t, response) -> results.add(response.isSuccess()));
        assertEquals(Arrays.asList(true), results);
    }
}
