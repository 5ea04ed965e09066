/*
 * Runs DingTalk alert paths end to end inside one program on a fixed port, then checks what the
 * robot endpoint stored in Redis. Each scene token has its own Redis list. The last test instead
 * writes a follow message and reads it back through UserMessageService. Every test first clears
 * the four scene lists, so equality checks see only that test's deliveries. The first test polls
 * because its alert travels through a stream. The others assert right after the call, so they rely
 * on the push being stored by the time the call returns.
 */
package com.zennerix.localnews.msg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.msg.facade.DingtalkFacadeService;
import com.zennerix.localnews.msg.param.MessageListParam;
import com.zennerix.localnews.msg.service.UserMessageService;
import com.zennerix.localnews.msg.vo.UserMessageBean;
import com.zennerix.localnews.quartz.integration.DingtalkPushService;
import com.zennerix.localnews.quartz.timer.IMMessagePushTask;
import com.zennerix.localnews.stub.dingtalk.DingtalkRobotStandIn;
import com.zennerix.localnews.user.integration.MessageUserIntegrationService;

import java.util.List;

import javax.annotation.Resource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * DingTalk alerts from the base, quartz and IM parts reach the robot of their scene (the robot stand-in the program
 * serves on its own port, which application.yml points every scene at); a user-part message reaches the message center.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = {"server.port=18393", "common.config.enableRequestSign=false"})
class MsgDingtalkJobsTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private StringRedisTemplate redis;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private DingtalkPushService quartzDingtalkPushService;

    @Resource(name = "quartzIMMessagePushTask")
    private IMMessagePushTask quartzIMMessagePushTask;

    @Autowired
    private DingtalkFacadeService dingtalkFacadeService;

    @Resource(name = "userMessageUserIntegrationService")
    private MessageUserIntegrationService messageUserIntegrationService;

    @Autowired
    private UserMessageService userMessageService;

    // Runs before every test. Deleting each scene's list lets the exact List.of(...) comparisons
    // below see only messages pushed by the current test.
    @BeforeEach
    void clearRobots() {
        for (String token : new String[]{"ops", "news", "im", "mct"}) {
            redis.delete(DingtalkRobotStandIn.KEY + token);
        }
    }

    // Reads a scene's whole list, since the range 0 to -1 covers every element. A key that was
    // never written comes back empty, and the polling loop below treats that as nothing received
    // yet.
    private List<String> received(String token) {
        return redis.opsForList().range(DingtalkRobotStandIn.KEY + token, 0, -1);
    }

    @Test
    void missingLandingDomainAlertGoesThroughTheStreamToTheDefaultRobot() throws InterruptedException {
        // The answer of this request is ignored. Only its side effect counts: an alert that goes
        // through the stream to the ops robot.
        rest.getForObject("/facade/base/domain/getViewSceneBaseUrl?viewScene=CONTENT_VIEW&appId=dingtalk-test", String.class);
        // Polls up to 100 times at 100 ms, about 10 s, and stops as soon as the ops list has any
        // entry. If the expected text is missing, the assertion message prints the whole list.
        for (int i = 0; i < 100 && received("ops").isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertTrue(received("ops").stream().anyMatch(text -> text.contains("获取不到可用的落地页域名")), "ops robot: " + received("ops"));
    }

    @Test
    void quartzAlertReachesTheNewsRobot() {
        // The quartz push service sends to the news scene, so its text must arrive unchanged and
        // as the only entry of that list.
        quartzDingtalkPushService.push("【新闻监控】测试告警");
        assertEquals(List.of("【新闻监控】测试告警"), received("news"));
    }

    @Test
    void imMonitorTaskAlertReachesTheImRobot() {
        // The method is called by reflection by its name, which runs one pass of the IM monitor
        // without waiting for its schedule. Exactly one summary message must follow.
        ReflectionTestUtils.invokeMethod(quartzIMMessagePushTask, "service");
        assertEquals(1, received("im").size());
        assertTrue(received("im").get(0).contains("私聊情况汇总"), received("im").get(0));
    }

    @Test
    void emptyContentIsRefusedByTheRobotAndKeptNowhere() {
        // The empty message is pushed first. Had it been stored, the list below would hold two
        // entries instead of one.
        dingtalkFacadeService.pushDingtalk(DingtalkMessage.builder().content("").scene("mct").build());
        dingtalkFacadeService.pushDingtalk(DingtalkMessage.builder().content("有新的商户申请入驻：测试").scene("mct").build());
        assertEquals(List.of("有新的商户申请入驻：测试"), received("mct"));
    }

    @Test
    void followMessageOfTheUserPartIsReadBackFromTheMessageCenter() {
        // The user id is fixed, so rows left by earlier runs are deleted first to keep the count
        // of exactly one true.
        long userId = 910_000_028_001L;
        jdbc.update("delete from message where user_id = ?", userId);
        messageUserIntegrationService.addFollowMessage(userId);
        MessageListParam param = new MessageListParam();
        param.setUserId(userId);
        // No second argument is passed. The page's list must hold the single follow row with the
        // title, content, type "1" and status byte 0 asserted below.
        List<UserMessageBean> messages = userMessageService.listMessage(param, null).getList();
        assertEquals(1, messages.size());
        assertEquals("新增关注", messages.get(0).getTitle());
        assertEquals("有新的用户关注了你", messages.get(0).getContent());
        assertEquals("1", messages.get(0).getMsgType());
        assertEquals(Byte.valueOf((byte) 0), messages.get(0).getStatus());
    }
}
