package com.zennerix.localnews.activity;

import com.zennerix.localnews.activity.controller.MissionController;
import com.zennerix.localnews.activity.service.impl.MissionServiceImpl;
import com.zennerix.localnews.activity.strategy.TaskStrategyContext;
import com.zennerix.localnews.activity.strategy.newbieConcreteStrategy.AppletCollectTaskStrategy;
import com.zennerix.localnews.activity.strategy.newbieConcreteStrategy.LoginFirstTaskStrategy;
import com.zennerix.localnews.activity.strategy.newbieConcreteStrategy.PostFirstIntivationStrategy;
import com.zennerix.localnews.base.service.AppVersionSupplyService;
import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.common.config.NewsProperties;
import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.facade.PushMsgSupplyFeignService;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.integration.UserAuthIntegrationService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.param.AccountGoldParam;
import com.zennerix.localnews.thirdparty.service.AdvertService;
import com.zennerix.localnews.thirdparty.service.WxMpFacadeService;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.baomidou.mybatisplus.autoconfigure.MybatisPlusAutoConfiguration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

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
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * The task centre (api/mission) with the mission service, the newbie-task strategies, the task tables and
 * Redis. The other parts' services it calls (user account and info, location, adverts, app version, WeChat,
 * push) are replaced at that boundary.
 */
@SpringBootTest(classes = ActivityMissionTest.MissionConfig.class, properties = {
        "mybatis-plus.mapper-locations=classpath*:mapper/activity/*Task*.xml", "news.config.gold-per-day=500"})
@AutoConfigureMockMvc
class ActivityMissionTest {

    @Configuration
    @ImportAutoConfiguration({PropertyPlaceholderAutoConfiguration.class, ConfigurationPropertiesAutoConfiguration.class,
            DataSourceAutoConfiguration.class, JdbcTemplateAutoConfiguration.class, MybatisPlusAutoConfiguration.class,
            RedisAutoConfiguration.class, JacksonAutoConfiguration.class, HttpMessageConvertersAutoConfiguration.class,
            DispatcherServletAutoConfiguration.class, WebMvcAutoConfiguration.class})
    @MapperScan(basePackages = "com.zennerix.localnews.activity.domain",
            annotationClass = org.apache.ibatis.annotations.Mapper.class)
    @Import({MissionController.class, MissionServiceImpl.class, TaskStrategyContext.class, LoginFirstTaskStrategy.class,
            AppletCollectTaskStrategy.class, PostFirstIntivationStrategy.class, NewsProperties.class,
            RedisStringAdapter.class, RedisHashMapAdapter.class, DistributedLock.class, SequenceCreater.class,
            SpringContextHolder.class})
    static class MissionConfig {
    }

    private static final long USER = 900_000_000_001L;

    private static final String AREA = "330100";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private StringRedisTemplate redis;

    @MockBean
    private UserAccountIntegrationService userAccountIntegrationService;

    @MockBean
    private UserIntegrationService userIntegrationService;

    @MockBean
    private UserAuthIntegrationService userAuthIntegrationService;

    @MockBean
    private LocationFacadeService locationFacadeService;

    @MockBean
    private AdvertService advertService;

    @MockBean
    private AppVersionSupplyService appVersionSupplyService;

    @MockBean
    private WxMpFacadeService wxMpFacadeService;

    @MockBean
    private PushMsgSupplyFeignService pushMsgSupplyFeignService;

    @BeforeEach
    void setUp() {
        jdbc.update("delete from b_novice_task_record where user_id = ?", USER);
        jdbc.update("delete from b_daily_task");
        jdbc.update("insert into b_daily_task (id, name, type, task_type, reward, number, sort, state, area_code, applet_type) values"
                + " (900001, '首次登录', 1, 1, 50, 1, 1, 1, null, 'APP'),"
                + " (900004, '收藏小程序', 1, 4, 30, 1, 2, 1, null, 'APP'),"
                + " (900011, '阅读新闻', 2, 11, 5, 3, 3, 1, null, 'APP'),"
                + " (900012, '分享新闻', 2, 12, 5, 2, 4, 1, '110100', 'APP')");
        Set<String> keys = redis.keys("*" + USER + "*");
        if (keys != null && !keys.isEmpty()) {
            redis.delete(keys);
        }
        when(userAccountIntegrationService.getUserUsableGold(anyLong())).thenReturn(100);
        LocationDetailDTO location = new LocationDetailDTO();
        location.setCode(AREA);
        location.setName("杭州市");
        location.setEnableCommunityContent(1);
        when(locationFacadeService.getLocationDetailByCode(AREA)).thenReturn(location);
        when(appVersionSupplyService.isHighVersion(anyString(), anyString())).thenReturn(1);
    }

    @Test
    void newbieTaskPaysItsRewardOnlyOnce() throws Exception {
        mvc.perform(post("/api/mission/comple").param("userId", String.valueOf(USER)).param("taskName", "TASK_FIRST_LOGIN"))
                .andExpect(jsonPath("$.result.goldNum", is(50)))
                .andExpect(jsonPath("$.result.taskName", is("首次登录")));
        mvc.perform(post("/api/mission/comple").param("userId", String.valueOf(USER)).param("taskName", "TASK_FIRST_LOGIN"))
                .andExpect(jsonPath("$.result.goldNum", is(0)));

        ArgumentCaptor<AccountGoldParam> gold = ArgumentCaptor.forClass(AccountGoldParam.class);
        verify(userAccountIntegrationService, times(1)).addGold(gold.capture());
        assertThat(gold.getValue().getGold()).isEqualTo(50);
        assertThat(gold.getValue().getGoldFlowType()).isEqualTo("TASK_FIRST_LOGIN");

        mvc.perform(post("/api/mission/comple").param("userId", String.valueOf(USER)).param("taskName", "NO_SUCH_TASK"))
                .andExpect(jsonPath("$.errorMsg", is("任务不存在")));
    }

    @Test
    void appletSceneCompletesItsTaskAndAsksForThePopUpOnce() throws Exception {
        mvc.perform(post("/api/mission/sceneTask").param("userId", String.valueOf(USER)).param("scene", "1104"))
                .andExpect(jsonPath("$.result.popUpWindowFlag", is(true)))
                .andExpect(jsonPath("$.result.taskReward", is(30)));
        mvc.perform(post("/api/mission/sceneTask").param("userId", String.valueOf(USER)).param("scene", "1104"))
                .andExpect(jsonPath("$.result.taskReward", is(0)));
    }

    @Test
    void listShowsTheAreaTasksWithTheirProgress() throws Exception {
        jdbc.update("insert into b_novice_task_record (task_id, user_id, state) values (900004, ?, 1)", USER);
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        redis.opsForValue().set("news:readnews:" + USER + day, "3");

        mvc.perform(post("/api/mission/listMission").param("userId", String.valueOf(USER)).param("areaCode", AREA)
                        .param("platform", "1"))
                // the first-login task is never shown; the share task is for another area
                .andExpect(jsonPath("$.result.newbieTaskList", hasSize(1)))
                .andExpect(jsonPath("$.result.newbieTaskList[0].completed", is(true)))
                .andExpect(jsonPath("$.result.dailyTaskList", hasSize(1)))
                .andExpect(jsonPath("$.result.dailyTaskList[0].completedNum", is(3)))
                .andExpect(jsonPath("$.result.dailyTaskList[0].completed", is(true)))
                .andExpect(jsonPath("$.result.totalGold", is(500)));
    }
}
