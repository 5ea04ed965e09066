package com.zennerix.localnews.im;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.baomidou.mybatisplus.autoconfigure.MybatisPlusAutoConfiguration;
import com.zennerix.localnews.im.facade.BizClientConfigFeignService;
import com.zennerix.localnews.im.facade.BizLogFeignService;
import com.zennerix.localnews.im.facade.ForumPostFeignService;
import com.zennerix.localnews.im.facade.LocationFeignService;
import com.zennerix.localnews.im.facade.MsgFeignService;
import com.zennerix.localnews.im.facade.NoteFeignService;
import com.zennerix.localnews.im.facade.QuartzManageService;
import com.zennerix.localnews.im.facade.UserAccountFeignService;
import com.zennerix.localnews.im.facade.UserFeignService;
import com.zennerix.localnews.im.service.PushMsgIntegService;
import com.zennerix.localnews.im.service.UserService;
import com.zennerix.localnews.im.task.ChatMonitorTask;
import com.zennerix.localnews.im.task.DingDingCronTask;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.context.ConfigurationPropertiesAutoConfiguration;
import org.springframework.boot.autoconfigure.context.PropertyPlaceholderAutoConfiguration;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.boot.autoconfigure.http.HttpMessageConvertersAutoConfiguration;
import org.springframework.boot.autoconfigure.jackson.JacksonAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.JdbcTemplateAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.DispatcherServletAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcAutoConfiguration;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MockMvc;

/**
 * IM jobs against the local MariaDB and Redis. Here the RongCloud SDK is pointed at a closed port
 * (im.rongcloud-api-url), so every SDK call fails as it would when RongCloud is unreachable (ImRongCloudTest
 * runs them against the RongCloud stand-in); calls to the other services (Feign) are mocked.
 */
@SpringBootTest(classes = ImJobsTest.ImConfig.class, properties = {
        "mybatis-plus.mapper-locations=classpath*:mapper/im/*.xml",
        "im.rongcloud-app-key=localkey", "im.rongcloud-app-secret=localsecret",
        "im.rongcloud-api-url=http://127.0.0.1:9", "im.monitor-num=1", "im.trigger-hour=23"})
@AutoConfigureMockMvc
class ImJobsTest {

    @Configuration
    @ImportAutoConfiguration({PropertyPlaceholderAutoConfiguration.class, ConfigurationPropertiesAutoConfiguration.class,
            DataSourceAutoConfiguration.class, JdbcTemplateAutoConfiguration.class, MybatisPlusAutoConfiguration.class,
            RedisAutoConfiguration.class, JacksonAutoConfiguration.class, HttpMessageConvertersAutoConfiguration.class,
            DispatcherServletAutoConfiguration.class, WebMvcAutoConfiguration.class})
    @MapperScan(basePackages = "com.zennerix.localnews.im.domain", annotationClass = org.apache.ibatis.annotations.Mapper.class)
    @ComponentScan({"com.zennerix.localnews.im", "com.zennerix.newidea.component.redis", "com.zennerix.newidea.component.uuid",
            "com.zennerix.newidea.component.tools", "com.zennerix.newidea.component.schedule"})
    static class ImConfig {
    }

    private static final long FROM = 910_000_000_001L;
    private static final long VIRTUAL = 910_000_000_002L;

    @MockBean
    private MsgFeignService msgFeignService;
    @MockBean
    private UserFeignService userFeignService;
    @MockBean
    private LocationFeignService locationFeignService;
    @MockBean
    private NoteFeignService noteFeignService;
    @MockBean
    private UserAccountFeignService userAccountFeignService;
    @MockBean
    private ForumPostFeignService forumPostFeignService;
    @MockBean
    private BizClientConfigFeignService bizClientConfigFeignService;
    @MockBean
    private BizLogFeignService bizLogFeignService;
    @MockBean
    private QuartzManageService quartzManageService;
    @MockBean
    private PushMsgIntegService pushMsgIntegService;
    /** The session service (035 UserServiceImpl) needs the user part's InfoCombineStateEnum; the session handler is not run here. */
    @MockBean
    private UserService userService;

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private DingDingCronTask dingDingCronTask;
    @Autowired
    private ChatMonitorTask chatMonitorTask;

    @BeforeEach
    void setUp() {
        jdbc.update("delete from im_chat_message where from_user_id = ? or to_user_id = ?", FROM, FROM);
        jdbc.update("delete from im_virtual_user where user_id = ?", VIRTUAL);
        jdbc.update("delete from im_user_block where user_id = ?", FROM);
        jdbc.update("delete from im_chatroom where area_code = ?", "910000000000");
        jdbc.update("delete from im_private_chat_push_content where t_im_private_chat_push_id in (select id from im_private_chat_push where from_user_id = ?)", FROM);
        jdbc.update("delete from im_private_chat_push where from_user_id = ?", FROM);
    }

    @Test
    void dingDingTaskReportsMessagesToVirtualUsers() {
        jdbc.update("insert into im_virtual_user (user_id, nick_name) values (?, ?)", VIRTUAL, "马甲A");
        jdbc.update("insert into im_chat_message (from_user_id, to_user_id, channel_type, msg_timestamp) values (?, ?, 'PERSON', now())",
                FROM, VIRTUAL);
        dingDingCronTask.run(null);
        ArgumentCaptor<String> content = ArgumentCaptor.forClass(String.class);
        verify(msgFeignService).pushIMGroup(content.capture());
        assertThat(content.getValue()).contains("马甲A(" + VIRTUAL + ")");
    }

    @Test
    void chatMonitorCountsSendersAndListsFrequentOnes() {
        for (int i = 0; i < 2; i++) {
            jdbc.update("insert into im_chat_message (from_user_id, to_user_id, channel_type, msg_timestamp) values (?, ?, 'PERSON', now())",
                    FROM, VIRTUAL + i);
        }
        ReflectionTestUtils.invokeMethod(chatMonitorTask, "executeLogic");
        ArgumentCaptor<String> content = ArgumentCaptor.forClass(String.class);
        verify(msgFeignService).pushIMGroup(content.capture());
        assertThat(content.getValue()).contains("[" + FROM + "]");
    }

    @Test
    void userBlockAddAndCancelChangeTheBlockList() throws Exception {
        mvc.perform(post("/user/block").param("userId", String.valueOf(FROM)).param("blockUserId", "5").param("status", "1"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.code").value(0));
        assertThat(jdbc.queryForObject("select count(*) from im_user_block where user_id = ? and block_user_id = 5",
                Integer.class, FROM)).isEqualTo(1);
        mvc.perform(post("/user/block").param("userId", String.valueOf(FROM)).param("blockUserId", "5").param("status", "0"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.code").value(0));
        assertThat(jdbc.queryForObject("select count(*) from im_user_block where user_id = ?", Integer.class, FROM)).isZero();
    }

    @Test
    void facadeChatRoomIsNotStoredWhenRongCloudFails() throws Exception {
        mvc.perform(post("/facade/im/createChatRoom").param("areaCode", "910000000000")
                        .param("assistantUserId", "1").param("areaName", "测试区"))
                .andExpect(status().isOk()).andExpect(content().string("false"));
        assertThat(jdbc.queryForObject("select count(*) from im_chatroom where area_code = '910000000000'", Integer.class)).isZero();
        mvc.perform(post("/facade/im/block").param("userId", String.valueOf(FROM)).param("minutes", "5"))
                .andExpect(status().isOk()).andExpect(content().string("false"));
    }

    @Test
    void privateChatPushIsCreatedAndOnlyAPendingOneCanBeCancelled() throws Exception {
        String body = "{\"title\":\"im-test-push\",\"fromUserId\":" + FROM + ",\"currentUserId\":1,\"pushScope\":1,"
                + "\"pushTarget\":\"1,2\",\"pushTime\":\"2030-01-01 10:00:00\",\"content\":[{\"type\":1,\"text\":\"hi\"}]}";
        mvc.perform(post("/manage/im/batchPrivateChatPush/create").contentType("application/json").content(body))
                .andExpect(status().isOk());
        Long id = jdbc.queryForObject("select id from im_private_chat_push where from_user_id = ?", Long.class, FROM);
        assertThat(jdbc.queryForObject("select text from im_private_chat_push_content where t_im_private_chat_push_id = ?",
                String.class, id)).isEqualTo("hi");
        // cancelling (changeType 2) needs status 1 (to push): refused while the push waits for confirmation
        statusChange(id, 2);
        assertThat(jdbc.queryForObject("select status from im_private_chat_push where id = ?", Integer.class, id)).isZero();
        statusChange(id, 1);
        assertThat(jdbc.queryForObject("select status from im_private_chat_push where id = ?", Integer.class, id)).isEqualTo(1);
        statusChange(id, 2);
        assertThat(jdbc.queryForObject("select status from im_private_chat_push where id = ?", Integer.class, id)).isZero();
    }

    private void statusChange(Long id, int changeType) throws Exception {
        mvc.perform(post("/manage/im/batchPrivateChatPush/statusChange").contentType("application/json")
                        .content("{\"id\":" + id + ",\"changeType\":" + changeType + "}"))
                .andExpect(status().isOk());
    }

    @Test
    void adminQueryWithSenderAndReceiverReturnsBothDirectionsNewestFirst() throws Exception {
        jdbc.update("insert into im_chat_message (msg_id, from_user_id, to_user_id, msg_type, brief_content, channel_type, msg_timestamp) "
                + "values ('im-t-1', ?, ?, 'RC:TxtMsg', 'ask', 'PERSON', now() - interval 1 minute)", FROM, VIRTUAL);
        jdbc.update("insert into im_chat_message (msg_id, from_user_id, to_user_id, msg_type, brief_content, channel_type, msg_timestamp) "
                + "values ('im-t-2', ?, ?, 'RC:TxtMsg', 'answer', 'PERSON', now())", VIRTUAL, FROM);
        mvc.perform(get("/api/im/query").param("sender", String.valueOf(FROM)).param("receiver", String.valueOf(VIRTUAL)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result.length()").value(2))
                .andExpect(jsonPath("$.result[0].content").value("answer"))
                .andExpect(jsonPath("$.result[1].content").value("ask"));
    }

    @Test
    void facadeRedPacketTaskNeedsAnExistingPlan() throws Exception {
        jdbc.update("delete from im_timing_red_packet_plan where id = 910000000009");
        mvc.perform(post("/facade/im/createRedPacketTask").contentType("application/json")
                        .content("{\"timingRedPacketPlanId\":910000000009}"))
                .andExpect(status().isOk()).andExpect(content().string("false"));
        jdbc.update("insert into im_timing_red_packet_plan (id, red_packet_name, red_packet_target_id, red_packet_type, timing_type, "
                + "sent_time, red_packet_total_amount, red_packet_total_num, status, delete_flag, create_time) "
                + "values (910000000009, 'test', '910000000000', 1, 1, '2030-01-01 10:00:00', 10, 5, 1, 0, now())");
        mvc.perform(post("/facade/im/createRedPacketTask").contentType("application/json")
                        .content("{\"timingRedPacketPlanId\":910000000009}"))
                .andExpect(status().isOk()).andExpect(content().string("true"));
        jdbc.update("delete from im_timing_red_packet_plan where id = 910000000009");
    }

    @Test
    void facadeChatRoomLookupReadsTheStoredRoom() throws Exception {
        jdbc.update("insert into im_chatroom (area_code, chat_room_id, chat_room_name, enable_chat_room, create_time) values (?, ?, ?, 1, now())",
                "910000000000", "910000000000", "测试区");
        mvc.perform(get("/facade/im/area/chatroom").param("areaCode", "910000000000"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.chatRoomName").value("测试区"));
    }
}
