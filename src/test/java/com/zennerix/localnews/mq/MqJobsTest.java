/*
 * Runs the message program's services in a trimmed Spring context against MariaDB and Redis. MqApp
 * scans only the message and mq packages, leaves out the Elasticsearch auto-configurations and the
 * SmsController, and imports the MyBatis, MQ properties and Redis beans. The properties give the
 * tests their own topics and consumer ids and cap each phone at two messages a day. Messages sent
 * through AliMqService reach their listeners on another thread, so those tests poll with await.
 * The listener and the SMS service are also called directly. Random phone numbers and ids keep
 * reruns on a shared database and Redis from clashing.
 */
package com.zennerix.localnews.mq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.zennerix.localnews.message.config.PushMessageListener;
import com.zennerix.localnews.message.dto.PushMessage;
import com.zennerix.localnews.message.service.SmsFactory;
import com.zennerix.localnews.message.service.SmsSender;
import com.zennerix.localnews.mq.common.constant.AliMqMsgTagEnum;
import com.zennerix.localnews.mq.common.constant.AppConst;
import com.zennerix.localnews.mq.common.constant.MQConstant;
import com.zennerix.localnews.mq.common.constant.RedisConfig;
import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.localnews.mq.produce.service.AliMqService;
import com.zennerix.localnews.mq.produce.service.SmsSupplyService;
import com.zennerix.localnews.common.config.AliyunMqProperties;
import com.zennerix.localnews.config.MyBatisConfiguration;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.SpringContextHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.FilterType;
import org.springframework.context.annotation.Import;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * MQ program jobs: messages go through the ONS producer (RocketMQ stand-in) to the subscribed listeners;
 * the push message controller with its service and mapper (MariaDB).
 */
@SpringBootTest(classes = MqJobsTest.MqApp.class, properties = {
        "mybatis-plus.mapper-locations=classpath*:mapper/mq/*.xml",
        "aliyun.mq.topic=mqtest_topic", "aliyun.mq.consumerId=GID_mqtest",
        "aliyun.mq.pushTopic=mqtest_push", "aliyun.mq.pushConsumerId=GID_mqtest_push",
        "aliyun.mq.smsTopic=mqtest_sms", "aliyun.mq.smsConsumerId=GID_mqtest_sms",
        "message.config.phoneLimitPerDay=2", "message.config.ipLimitPerDay=50"})
@AutoConfigureMockMvc
class MqJobsTest {

    // Serves as the boot configuration for this test only, so none of the other beans that live in
    // the application's full context are loaded here.
    @SpringBootConfiguration
    @EnableAutoConfiguration(excludeName = {
            "org.springframework.boot.autoconfigure.data.elasticsearch.ElasticsearchDataAutoConfiguration",
            "org.springframework.boot.autoconfigure.data.elasticsearch.ElasticsearchRepositoriesAutoConfiguration",
            "org.springframework.boot.autoconfigure.data.elasticsearch.ReactiveElasticsearchRepositoriesAutoConfiguration"})
    @ComponentScan(basePackages = {"com.zennerix.localnews.message", "com.zennerix.localnews.mq.common",
            "com.zennerix.localnews.mq.consume", "com.zennerix.localnews.mq.produce"},
            excludeFilters = @ComponentScan.Filter(type = FilterType.REGEX, pattern = ".*\\.SmsController"))
    @Import({MyBatisConfiguration.class, AliyunMqProperties.class, SpringContextHolder.class, RedisStringAdapter.class})
    static class MqApp {
    }

    @Autowired
    private MockMvc mvc;

    @Autowired
    private AliMqService aliMqService;

    @Autowired
    private SmsSupplyService smsSupplyService;

    @Autowired
    private PushMessageListener pushMessageListener;

    @Autowired
    private RedisStringAdapter redisStringAdapter;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    // nextInt(89999999) gives 0 to 89999998, so the suffix runs from 10000000 to 99999998. It is
    // always eight digits, which makes an eleven-character number starting with 139.
    private static String randomPhone() {
        return "139" + (10000000 + ThreadLocalRandom.current().nextInt(89999999));
    }

    // Checks the condition up to 100 times, sleeping 100 ms between checks, which is about 10
    // seconds. It then asserts once more, so a condition that becomes true during the last sleep
    // still passes.
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean(), "condition not reached in 10s");
    }

    @Test
    void newsRecommendedMessageCountsEachRecommendedNews() throws InterruptedException {
        // A random id range keeps rows from earlier runs from being counted.
        long first = ThreadLocalRandom.current().nextLong(1_000_000_000L, 2_000_000_000L);
        long second = first + 1;
        // Counts are seeded at 0 and 3. After one message each should rise by one, to 1 and 4.
        jdbcTemplate.update("INSERT INTO news_statistics (news_id, recommends) VALUES (?, 0), (?, 3)", first, second);
        Message message = aliMqService.createMessage(MQConstant.TAG.NEWS_RECOMMENDED, MQConstant.TAG.NEWS_RECOMMENDED);
        message.putUserProperties(MQConstant.NEWS_KEY.USER_ID, "7");
        message.putUserProperties(MQConstant.NEWS_KEY.REMENDED_IDS, first + "," + second);
        aliMqService.send(message);

        String sql = "SELECT recommends FROM news_statistics WHERE news_id = ?";
        // The listener updates the rows asynchronously, so the test waits on the second count and
        // then reads the first one once.
        await(() -> jdbcTemplate.queryForObject(sql, Integer.class, second) == 4);
        assertEquals(1, jdbcTemplate.queryForObject(sql, Integer.class, first));
    }

    @Test
    void customSmsIsDeliveredThroughTheSmsTopic() throws InterruptedException {
        // The capture sender is called on the consumer's thread while the test thread polls the
        // list, which is why a copy-on-write list is used.
        List<String> sent = new CopyOnWriteArrayList<>();
        SmsSender capture = (mobile, content) -> {
            sent.add(mobile + "|" + content);
            return new String[]{"1", content};
        };
        // register hands back the sender it replaced. The finally block puts that sender back, so
        // later tests do not send through the capture.
        SmsSender previous = SmsFactory.register(AppConst.Sms.SHIYUAN, capture);
        try {
            String phone = randomPhone();
            assertTrue(smsSupplyService.sendSmsByCustomize(phone, "您的订单已发货").getState());
            await(() -> sent.contains(phone + "|您的订单已发货"));
            // Exactly one sms row is expected for this random phone.
            assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM sms WHERE phone = ?", Integer.class, phone));
        } finally {
            SmsFactory.register(AppConst.Sms.SHIYUAN, previous);
        }
    }

    @Test
    void pushMessageBodyIsReadBackByTheListenerAndUnknownTagsAreRetried() {
        // A PUSH-tagged message is committed. The same body under the SMS tag is answered with
        // ReconsumeLater, which makes the broker redeliver it.
        Message push = aliMqService.createMessage(AliMqMsgTagEnum.PUSH, PushMessage.build("标题", "内容", 42L));
        assertEquals(Action.CommitMessage, pushMessageListener.consume(push, new ConsumeContext()));

        Message other = aliMqService.createMessage(AliMqMsgTagEnum.SMS, PushMessage.build("标题", "内容", 42L));
        assertEquals(Action.ReconsumeLater, pushMessageListener.consume(other, new ConsumeContext()));
    }

    @Test
    void verificationCodeIsCheckedAgainstTheLastCodeSent() {
        String phone = randomPhone();
        assertTrue(smsSupplyService.sendSmsByVCodeTemplate(phone, SmsTemplateEnum.LOGIN, "10.0.0.1").getState());
        // Reads the code the service stored under the template's prefix plus the phone, here
        // login:<phone>.
        String code = redisStringAdapter.get(RedisConfig.MESSAGE_SMS.copy().appendKey("login:" + phone), String.class);

        assertTrue(smsSupplyService.verifySmsCode(phone, code, SmsTemplateEnum.LOGIN));
        // A code with a digit appended fails, and so does the correct code checked against another
        // template. The stored code therefore matches only exactly and only for its template.
        assertFalse(smsSupplyService.verifySmsCode(phone, code + "0", SmsTemplateEnum.LOGIN));
        assertFalse(smsSupplyService.verifySmsCode(phone, code, SmsTemplateEnum.REGISTER));
    }

    @Test
    void phoneDailyLimitStopsFurtherTemplateSms() {
        String phone = randomPhone();
        // phoneLimitPerDay is 2, so the third send to the same phone is refused. A fresh phone
        // still succeeds, which shows the cap applies per phone.
        assertTrue(smsSupplyService.sendSmsByTemplate(phone, SmsTemplateEnum.AWAKE, null, "u1").getState());
        assertTrue(smsSupplyService.sendSmsByTemplate(phone, SmsTemplateEnum.AWAKE, null, "u2").getState());
        assertFalse(smsSupplyService.sendSmsByTemplate(phone, SmsTemplateEnum.AWAKE, null, "u3").getState());
        assertTrue(smsSupplyService.sendSmsByTemplate(randomPhone(), SmsTemplateEnum.AWAKE, null, "u4").getState());
    }

    @Test
    void checkedPushMessageIsMarkedReadForThatUserOnly() throws Exception {
        // Both users get a row for the same random message id, so the test can show that only user
        // 77 changes.
        long messageId = ThreadLocalRandom.current().nextLong(1_000_000_000L, 2_000_000_000L);
        jdbcTemplate.update("INSERT INTO push_message_relation_user (message_id, user_id) VALUES (?, 77), (?, 78)",
                messageId, messageId);
        // The response must have body code 0. Afterwards only user 77's row has checked = 1, and
        // user 78's row stays at 0.
        mvc.perform(post("/api/public/push/message/checked").param("userId", "77").param("messageId", String.valueOf(messageId)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(0));
        String sql = "SELECT checked FROM push_message_relation_user WHERE message_id = ? AND user_id = ?";
        assertEquals(1, jdbcTemplate.queryForObject(sql, Integer.class, messageId, 77));
        assertEquals(0, jdbcTemplate.queryForObject(sql, Integer.class, messageId, 78));
    }
}
