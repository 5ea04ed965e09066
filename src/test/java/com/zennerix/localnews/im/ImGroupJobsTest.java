/*
 * Runs the group chat's timed red packet tasks, group membership and the IM facade against the
 * whole application on a fixed port. Cron jobs are switched off, so a task runs only when a test
 * calls its executeLogic body by reflection. setUp empties the red packet tables and re-creates
 * the manager and assistant users whose ids the properties configure, evicting their cached user
 * info. Each test makes its own group through GroupService, seeds rows with JdbcTemplate, runs one
 * task and then checks table rows and the Redis keys under the RC prefix. MessageFacadeService is
 * a spy, so the push from the user remind task can be captured while the real call still runs.
 */
package com.zennerix.localnews.im;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.verify;

import cn.hutool.core.date.DatePattern;
import cn.hutool.core.date.DateUtil;

import com.zennerix.LocalnewsApplication;
import com.zennerix.egg.message.facade.service.IMFacadeService;
import com.zennerix.egg.message.facade.service.MessageFacadeService;
import com.zennerix.localnews.im.activity.RedpacketReceiveService;
import com.zennerix.localnews.im.constant.ImRedisKey;
import com.zennerix.localnews.im.constant.RedPacketRedisConstant;
import com.zennerix.localnews.im.entity.activity.RedpacketPlanDetailEntity;
import com.zennerix.localnews.im.enums.GroupMemberTypeEnum;
import com.zennerix.localnews.im.group.GroupMemberService;
import com.zennerix.localnews.im.group.GroupService;
import com.zennerix.localnews.im.param.group.SaveGroupParam;
import com.zennerix.localnews.im.task.ClearDirtyTask;
import com.zennerix.localnews.im.task.ScanRedpacketPlanTask;
import com.zennerix.localnews.im.task.ScanRedpacketRemindTask;
import com.zennerix.localnews.im.task.ScanRedpacketStatusTask;
import com.zennerix.localnews.im.task.ScanRedpacketUserRemindTask;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.apache.dubbo.config.ReferenceConfig;
import org.apache.dubbo.config.spring.ServiceBean;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ApplicationContext;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The group chat's timing red packet tasks and the IM facade (001) through the whole program: groups are made at the
 * RongCloud API stand-in the program serves (state in Redis), users come from the user part over Feign.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = {"server.port=18333", "newidea.schedule.cron-jobs-enabled=false",
                "message.im.group.manage-user-id=930000000031", "im.red-packet.chat-room-timing-red-packet-assistant-user-id=930000000032"})
class ImGroupJobsTest {

    // Prefix of the Redis keys where the RongCloud API served by the program keeps its groups,
    // members, messages, users and blocks; tests read these keys to see what the tasks sent.
    private static final String RC = "rongcloud:stand-in:";
    // Must equal message.im.group.manage-user-id in the properties above; the two are written
    // separately, so change them together.
    private static final long MANAGER = 930_000_000_031L;
    // Must equal the chat room timing red packet assistant user id in the properties; the status
    // task test expects announcements to come from this user.
    private static final long ASSISTANT = 930_000_000_032L;

    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private StringRedisTemplate redis;
    @Autowired
    private ApplicationContext context;
    @Autowired
    private GroupService groupService;
    @Autowired
    private GroupMemberService groupMemberService;
    @Autowired
    private RedpacketReceiveService redpacketReceiveService;
    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;
    @Autowired
    private RedisStringAdapter redisStringAdapter;
    @Autowired
    private ClearDirtyTask clearDirtyTask;
    @Autowired
    private ScanRedpacketPlanTask scanRedpacketPlanTask;
    @Autowired
    private ScanRedpacketStatusTask scanRedpacketStatusTask;
    @Autowired
    private ScanRedpacketRemindTask scanRedpacketRemindTask;
    @Autowired
    private ScanRedpacketUserRemindTask scanRedpacketUserRemindTask;
    // A spy keeps the real bean's behaviour, so sendPushMessage still reaches the push platform
    // and writes the device lines the user remind test waits for, while verify can capture its
    // argument.
    @SpyBean
    private MessageFacadeService messageFacadeService;

    @BeforeEach
    void setUp() {
        // Whole tables are emptied, not just one group's rows, because the scan tasks read every
        // row; a row left by another test would change their counts and messages.
        for (String table : new String[]{"t_redpacket_plan", "t_redpacket_plan_detail", "t_redpacket_remind", "t_redpacket_remind_message"}) {
            jdbc.update("delete from " + table);
        }
        // Deleting before inserting lets reruns insert the same fixed ids without a duplicate key
        // error.
        jdbc.update("delete from user where id in (?, ?)", MANAGER, ASSISTANT);
        jdbc.update("insert into user (id, nickname, head_img, state) values (?, 'manager', 'http://img/m.png', 1), "
                + "(?, 'assistant', 'http://img/a.png', 1)", MANAGER, ASSISTANT);
        // User info is cached both in a hash and in a string key; without evicting both, the app
        // could serve a nickname from an earlier run, such as the one the facade test renames.
        for (long id : new long[]{MANAGER, ASSISTANT}) {
            redisHashMapAdapter.remove(RedisConfig.USER_INFO, String.valueOf(id));
            redisStringAdapter.remove(RedisConfig.USER_CACHE_INFO.copy().appendKey(id));
        }
    }

    /** A group made by the program: RongCloud group with the manager and the red packet assistant as members. */
    private long newGroup() {
        // A random id in [1e9, 9e9) keeps each test's group, its Redis keys and its
        // t_im_group_total row apart from other tests and earlier runs.
        long groupId = ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
        SaveGroupParam param = new SaveGroupParam();
        param.setGroupId(groupId);
        param.setName("group " + groupId);
        param.setMemberMaxNum(10);
        param.setEnable(true);
        param.setGlobalStatus(1);
        // With both virtual counts at zero, the facade test expects exactly the manager and the
        // assistant as members.
        param.setMinVirtualNum(0);
        param.setMaxVirtualNum(0);
        // Creates the group in the database and at the RongCloud API and adds the two configured
        // members; the test stops here if saving fails.
        assertThat(groupService.saveOrUpdate(param).isSuccess()).isTrue();
        return groupId;
    }

    // Inserts a plan detail row directly for the group, under plan 1 with share bounds 5 to 15;
    // the tests use status 1 for a packet waiting to open, 2 for an open one and 3 for a finished
    // one.
    private long newDetail(long groupId, int status, Date receiveTime, int grain) {
        long id = ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
        jdbc.update("insert into t_redpacket_plan_detail (id, plan_id, relation_id, total_grain, min_num, max_num, status, receive_time, create_time) "
                + "values (?, 1, ?, ?, 5, 15, ?, ?, NOW())", id, groupId, grain, status, receiveTime);
        return id;
    }

    private static Date minutesFromNow(int minutes) {
        // The multiply is done in long; a negative count gives a past time, so -25 * 60 = -1500
        // minutes is 25 hours ago.
        return new Date(System.currentTimeMillis() + minutes * 60_000L);
    }

    // Polls up to 50 times, 100 ms apart (about 5 s), while the status is still 2, because the
    // daily task may finish the packet after executeLogic returns; if time runs out, the 2 reaches
    // the caller's assertion.
    private Integer detailStatusWhenSettled(long id) throws InterruptedException {
        for (int i = 0; i < 50 && jdbc.queryForObject("select status from t_redpacket_plan_detail where id = ?", Integer.class, id) == 2; i++) {
            Thread.sleep(100);
        }
        return jdbc.queryForObject("select status from t_redpacket_plan_detail where id = ?", Integer.class, id);
    }

    @Test
    void dailyTaskFinishesPacketsOpenForADayAndCountsTheirGrainInTheGroup() throws Exception {
        long groupId = newGroup();
        // Opened 25 hours ago, so it is past the one-day limit; the recent detail, opened 60
        // minutes ago, is not.
        long old = newDetail(groupId, 2, minutesFromNow(-25 * 60), 100);
        long recent = newDetail(groupId, 2, minutesFromNow(-60), 50);
        RedpacketPlanDetailEntity oldDetail = new RedpacketPlanDetailEntity();
        oldDetail.setId(old);
        oldDetail.setTotalGrain(100);
        oldDetail.setMinNum(5);
        oldDetail.setMaxNum(15);
        // Builds the Redis receive queue for the old packet, so the test can show that finishing
        // the packet deletes every key that contains its id.
        redpacketReceiveService.createReceiveQueue(oldDetail);
        // Uses the detail id as the reminder's own id; the task is expected to delete reminders
        // for a packet it finishes.
        jdbc.update("insert into t_redpacket_remind_message (id, detail_id, relation_id, content, send_time) values (?, ?, ?, 'soon', NOW())",
                old, old, groupId);
        // A history key for 3 and the date three days back in yyyyMMdd form; the daily task is
        // expected to delete it.
        String history = ImRedisKey.HAS_HISTORY_KEY.copy().appendKey(3L)
                .appendKey(DatePattern.PURE_DATE_FORMAT.format(DateUtil.offsetDay(new Date(), -3))).gen();
        redis.opsForSet().add(history, "3");

        // Runs the task body directly, because the scheduler is disabled by
        // cron-jobs-enabled=false.
        ReflectionTestUtils.invokeMethod(clearDirtyTask, "executeLogic");

        assertThat(detailStatusWhenSettled(old)).isEqualTo(3);
        assertThat(jdbc.queryForObject("select finish_time from t_redpacket_plan_detail where id = ?", Date.class, old)).isNotNull();
        assertThat(redis.keys("*" + old + "*")).isEmpty();
        assertThat(jdbc.queryForObject("select count(*) from t_redpacket_remind_message where detail_id = ?", Integer.class, old)).isZero();
        // Only the old packet is counted: one packet with its 100 grains. The recent packet's 50
        // grains are not added.
        assertThat(jdbc.queryForMap("select red_package_num, grain_num from t_im_group_total where group_id = ?", groupId))
                .containsEntry("red_package_num", 1).containsEntry("grain_num", 100);
        // opened within the day: still open
        assertThat(jdbc.queryForObject("select status from t_redpacket_plan_detail where id = ?", Integer.class, recent)).isEqualTo(2);
        assertThat(redis.hasKey(history)).isFalse();
    }

    @Test
    void planTaskDropsTodaysPacketOfADuePlanOnceWithItsSharesAndReminders() {
        long groupId = newGroup();
        // The plan is due at the current hour and minute 59, so it counts as today's plan whenever
        // in the hour the test runs.
        Calendar now = Calendar.getInstance();
        long planId = 77L;
        jdbc.update("insert into t_redpacket_plan (id, relation_id, hour, minute, total_grain, min_num, max_num, current_times, max_times, enable, version) "
                + "values (?, ?, ?, 59, 100, 5, 15, 0, 0, 1, 0)", planId, groupId, now.get(Calendar.HOUR_OF_DAY));

        ReflectionTestUtils.invokeMethod(scanRedpacketPlanTask, "executeLogic");
        // The second run shows the task is idempotent: it must not make a second detail or raise
        // current_times and version again.
        ReflectionTestUtils.invokeMethod(scanRedpacketPlanTask, "executeLogic");

        List<Map<String, Object>> details = jdbc.queryForList("select * from t_redpacket_plan_detail where plan_id = ?", planId);
        assertThat(details).hasSize(1);
        Map<String, Object> detail = details.get(0);
        // times 1 is the first drop of the plan; relation_id carries the group and total_grain is
        // copied from the plan.
        assertThat(detail).containsEntry("relation_id", groupId).containsEntry("times", 1).containsEntry("total_grain", 100);
        assertThat(jdbc.queryForMap("select current_times, version from t_redpacket_plan where id = ?", planId))
                .containsEntry("current_times", 1).containsEntry("version", 1);
        // the shares to open are queued; the two notices before it opens are due
        List<String> shares = redis.opsForList().range(redis.keys("*" + detail.get("id") + "*").stream()
                .filter(key -> redis.type(key).code().equals("list")).findFirst().orElseThrow(IllegalStateException::new), 0, -1);
        // The queued shares are decimal strings that must add up to the plan's 100 grains.
        assertThat(shares.stream().mapToInt(Integer::parseInt).sum()).isEqualTo(100);
        assertThat(jdbc.queryForObject("select count(*) from t_redpacket_remind_message where detail_id = ?", Integer.class, detail.get("id")))
                .isEqualTo(2);
    }

    @Test
    void statusTaskOpensDuePacketsAndAnnouncesThemInTheGroup() {
        long groupId = newGroup();
        // Opening time one minute ago, so it is due; the other opens in 30 minutes and must stay
        // at status 1.
        long due = newDetail(groupId, 1, minutesFromNow(-1), 100);
        long later = newDetail(groupId, 1, minutesFromNow(30), 100);

        ReflectionTestUtils.invokeMethod(scanRedpacketStatusTask, "executeLogic");

        assertThat(jdbc.queryForObject("select status from t_redpacket_plan_detail where id = ?", Integer.class, due)).isEqualTo(2);
        assertThat(jdbc.queryForObject("select status from t_redpacket_plan_detail where id = ?", Integer.class, later)).isEqualTo(1);
        // Group messages are read from a list in Redis; exactly one means the packet not yet due
        // was not announced.
        List<String> messages = redis.opsForList().range(RC + "group:" + groupId + ":messages", 0, -1);
        assertThat(messages).hasSize(1);
        // The announcement is a custom LN:RedPacket message carrying the detail id, sent from the
        // configured assistant.
        assertThat(messages.get(0)).contains("LN:RedPacket").contains(String.valueOf(due)).contains("\"fromUserId\":\"" + ASSISTANT + "\"");
    }

    @Test
    void remindTaskSendsDueNoticesToTheGroupAndDropsThem() {
        long groupId = newGroup();
        // Fixed ids 1 and 2 are safe because setUp empties this table; one reminder is due now and
        // the other in five minutes.
        jdbc.update("insert into t_redpacket_remind_message (id, detail_id, relation_id, content, send_time) values "
                + "(1, 9, ?, 'opens in 60 seconds', ?), (2, 9, ?, 'not yet', ?)", groupId, new Date(), groupId, minutesFromNow(5));

        ReflectionTestUtils.invokeMethod(scanRedpacketRemindTask, "executeLogic");

        List<String> messages = redis.opsForList().range(RC + "group:" + groupId + ":messages", 0, -1);
        assertThat(messages).hasSize(1);
        assertThat(messages.get(0)).contains("RC:TxtMsg").contains("opens in 60 seconds");
        // Only the sent reminder is deleted; the one not yet due stays for a later run.
        assertThat(jdbc.queryForList("select id from t_redpacket_remind_message", Long.class)).containsExactly(2L);
    }

    @Test
    @ExtendWith(OutputCaptureExtension.class)
    void userRemindTaskPushesTheGroupsSubscribersOncePacketIsAboutToOpen(CapturedOutput output) throws InterruptedException {
        long groupId = newGroup();
        // Opens in 3 minutes; the other packet opens in 8, and Mockito's verify below expects
        // exactly one push.
        long soon = newDetail(groupId, 1, minutesFromNow(3), 500);
        newDetail(groupId, 1, minutesFromNow(8), 500);
        long first = ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
        // Consecutive random ids keep the subscribers new on each run; each gets a token prefixed
        // with cid-, which the push platform logs as clientId.
        long second = first + 1;
        jdbc.update("insert into user (id, state) values (?, 1), (?, 1)", first, second);
        jdbc.update("insert into msg_user_token (id, user_id, token, type, platform, create_time) values (?, ?, ?, 1, 1, NOW()), "
                + "(?, ?, ?, 1, 1, NOW())", first, first, "cid-" + first, second, second, "cid-" + second);
        jdbc.update("insert into t_redpacket_remind (id, user_id, group_id, create_time) values (1, ?, ?, NOW()), (2, ?, ?, NOW())",
                first, groupId, second, groupId);
        // Removes the task's lock key, so a lock left behind by an earlier run cannot stop this
        // run.
        redis.delete(RedPacketRedisConstant.REDPACKET_USER_REMIND_LOCK.gen());

        ReflectionTestUtils.invokeMethod(scanRedpacketUserRemindTask, "executeLogic");

        ArgumentCaptor<PushMessage> push = ArgumentCaptor.forClass(PushMessage.class);
        // verify without a count means exactly one call, so both subscribers must share one push.
        verify(messageFacadeService).sendPushMessage(push.capture());
        assertThat(push.getValue().getContent()).startsWith("500g");
        // The userIds rule parameter must name both subscribers of the group.
        assertThat((List<Object>) push.getValue().getPushReceiveScope().getRuleParam().get("userIds")).containsExactlyInAnyOrder(first, second);
        assertThat(push.getValue().getPayloadInfo().getProtocol()).contains(String.valueOf(groupId));
        assertThat(redis.keys("*" + soon + "*")).isNotEmpty();
        // the push platform (getui stand-in) sends the reminder to each subscriber's device
        String firstDevice = "clientId='cid-" + first + "'";
        String secondDevice = "clientId='cid-" + second + "'";
        // Delivery to devices shows up in the log output later; polls up to 100 times, 100 ms
        // apart (about 10 s), until both client ids appear.
        for (int i = 0; i < 100 && !(output.getAll().contains(firstDevice) && output.getAll().contains(secondDevice)); i++) {
            Thread.sleep(100);
        }
        assertThat(output.getAll()).contains(firstDevice).contains(secondDevice);
    }

    @Test
    void aMemberAddedAgainIsCountedOnce() {
        long groupId = newGroup();
        // A fixed id, so the row is deleted and re-inserted and its cached info evicted, as setUp
        // does for the two configured users.
        long member = 930_000_000_033L;
        jdbc.update("delete from user where id = ?", member);
        jdbc.update("insert into user (id, nickname, head_img, state) values (?, 'member', 'http://img/u.png', 1)", member);
        redisHashMapAdapter.remove(RedisConfig.USER_INFO, String.valueOf(member));
        redisStringAdapter.remove(RedisConfig.USER_CACHE_INFO.copy().appendKey(member));
        for (int i = 0; i < 2; i++) {
            assertThat(groupMemberService.addMember(groupId, "group " + groupId, member, GroupMemberTypeEnum.NORMAL).isSuccess()).isTrue();
        }
        // 3 is the manager, the assistant and the new member counted once, though it was added
        // twice.
        assertThat(jdbc.queryForObject("select current_member_num from t_im_group_total where group_id = ?", Integer.class, groupId)).isEqualTo(3);
    }

    @Test
    void facadeOverDubboPassesANewNameToTheGroupMembersAndMutesOnlyWithAnEndTime() {
        long groupId = newGroup();
        // the group is made at RongCloud with its two members, and counted
        assertThat(redis.opsForSet().members(RC + "group:" + groupId + ":members"))
                .containsExactlyInAnyOrder(String.valueOf(MANAGER), String.valueOf(ASSISTANT));
        // The manager and the assistant are stored with user types 3 and 4.
        assertThat(jdbc.queryForList("select user_type from t_im_group_member where group_id = ? order by user_type", Integer.class, groupId))
                .containsExactly(3, 4);
        assertThat(jdbc.queryForObject("select current_member_num from t_im_group_total where group_id = ?", Integer.class, groupId)).isEqualTo(2);
        // Resets the RongCloud user name and removes any block left by an earlier run, so the
        // checks below start from a known state.
        redis.opsForHash().put(RC + "user:" + MANAGER, "name", "manager");
        redis.delete(RC + "block:" + MANAGER);
        // Finds the Dubbo ServiceBean that exports IMFacadeService and reads the port of its first
        // exported URL, since the test properties do not fix the Dubbo port.
        int port = context.getBeansOfType(ServiceBean.class).values().stream()
                .filter(bean -> IMFacadeService.class.getName().equals(bean.getInterface()))
                .findFirst().orElseThrow(IllegalStateException::new).getExportedUrls().get(0).getPort();
        ReferenceConfig<IMFacadeService> reference = new ReferenceConfig<>();
        reference.setInterface(IMFacadeService.class);
        // The version must match the exported service's version, or the direct call finds no
        // provider; the URL connects straight to this application.
        reference.setVersion("1.0.0");
        reference.setUrl("dubbo://127.0.0.1:" + port);
        try {
            IMFacadeService facade = reference.get();
            facade.syncUserInfo(MANAGER, "renamed", "http://img/new.png");
            assertThat(jdbc.queryForMap("select nick_name, head_img from t_im_group_member where group_id = ? and user_id = ?", groupId, MANAGER))
                    .containsEntry("nick_name", "renamed").containsEntry("head_img", "http://img/new.png");
            assertThat(redis.opsForHash().get(RC + "user:" + MANAGER, "name")).isEqualTo("renamed");
            // without a head image nothing changes
            facade.syncUserInfo(MANAGER, "again", null);
            assertThat(jdbc.queryForObject("select nick_name from t_im_group_member where group_id = ? and user_id = ?", String.class, groupId, MANAGER))
                    .isEqualTo("renamed");

            // Blocking without an end time fails and writes no block key.
            assertThat(facade.block(MANAGER, null).isSuccess()).isFalse();
            assertThat(redis.hasKey(RC + "block:" + MANAGER)).isFalse();
            assertThat(facade.block(MANAGER, minutesFromNow(10)).isSuccess()).isTrue();
            // The key holds the remaining minutes; an end 10 minutes ahead gives 10, or 9 once
            // time has passed or the count is rounded down.
            assertThat(Integer.parseInt(redis.opsForValue().get(RC + "block:" + MANAGER))).isBetween(9, 10);
            assertThat(facade.unblock(MANAGER).isSuccess()).isTrue();
            assertThat(redis.hasKey(RC + "block:" + MANAGER)).isFalse();
        } finally {
            // Releases the Dubbo reference even when an assertion above throws.
            reference.destroy();
        }
    }
}
