package com.zennerix.localnews.activity;

import com.zennerix.localnews.activity.common.config.SignProperties;
import com.zennerix.localnews.activity.controller.DailySignController;
import com.zennerix.localnews.activity.facade.controller.SignFacadeController;
import com.zennerix.localnews.activity.service.impl.SignConfigServiceImpl;
import com.zennerix.localnews.activity.service.impl.SignServiceImpl;
import com.zennerix.localnews.activity.service.sign.impl.DailySignServiceImpl;
import com.zennerix.localnews.activity.task.SyncNotificationTask;
import com.zennerix.localnews.activity.task.SyncSignRankingTask;
import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.common.vo.Location;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.facade.PushMsgSupplyFeignService;
import com.zennerix.localnews.integration.PushMsgIntegrationService;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.integration.UserMedalIntegrationService;
import com.zennerix.localnews.integration.UserWarmIntegrationService;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.param.AccountGoldParam;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.redis.RedisZSetAdapter;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.google.code.shardbatis.plugin.ShardPlugin;

import java.time.LocalDate;
import java.util.Collections;
import java.util.Properties;
import java.util.Set;

import org.apache.ibatis.plugin.Interceptor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Autowired;
import com.baomidou.mybatisplus.autoconfigure.MybatisPlusAutoConfiguration;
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
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Daily sign-in (api/sign/public), the sign facade and the two sign tasks with the activity services, the
 * sharded sign-record tables and Redis. The other parts' services they call (user account, user info, warmth,
 * medals, location, push) are replaced at that boundary.
 */
@SpringBootTest(classes = ActivitySignTest.SignConfig.class, properties = {
        "mybatis-plus.mapper-locations=classpath*:mapper/activity/Sign*.xml",
        "activity.sign.rank-size=20", "activity.sign.open-demand-size=2", "activity.sign.open-min-requirement=3"})
@AutoConfigureMockMvc
class ActivitySignTest {

    @Configuration
    @ImportAutoConfiguration({PropertyPlaceholderAutoConfiguration.class, ConfigurationPropertiesAutoConfiguration.class,
            DataSourceAutoConfiguration.class, JdbcTemplateAutoConfiguration.class, MybatisPlusAutoConfiguration.class,
            RedisAutoConfiguration.class, JacksonAutoConfiguration.class, HttpMessageConvertersAutoConfiguration.class,
            DispatcherServletAutoConfiguration.class, WebMvcAutoConfiguration.class})
    @MapperScan(basePackages = "com.zennerix.localnews.activity.domain",
            annotationClass = org.apache.ibatis.annotations.Mapper.class)
    @Import({DailySignController.class, SignFacadeController.class, DailySignServiceImpl.class, SignServiceImpl.class,
            SignConfigServiceImpl.class, SyncNotificationTask.class, SyncSignRankingTask.class,
            PushMsgIntegrationService.class, SignProperties.class, RedisStringAdapter.class, RedisZSetAdapter.class,
            RedisSetAdapter.class, DistributedLock.class, SpringContextHolder.class})
    static class SignConfig {

        /** The table-sharding plugin, as the program's MyBatis configuration registers it. */
        @Bean
        public Interceptor shardPlugin() {
            Properties properties = new Properties();
            properties.setProperty("shardingConfig", "sharding_config.xml");
            ShardPlugin shardPlugin = new ShardPlugin();
            shardPlugin.setProperties(properties);
            return shardPlugin;
        }
    }

    private static final long USER = 900_000_000_001L;

    private static final long OTHER = 900_000_000_011L;

    private static final String AREA = "330100";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private StringRedisTemplate redis;

    @Autowired
    private SyncNotificationTask syncNotificationTask;

    @Autowired
    private SyncSignRankingTask syncSignRankingTask;

    @MockBean
    private UserAccountIntegrationService userAccountIntegrationService;

    @MockBean
    private UserIntegrationService userIntegrationService;

    @MockBean
    private UserWarmIntegrationService userWarmIntegrationService;

    @MockBean
    private UserMedalIntegrationService userMedalIntegrationService;

    @MockBean
    private LocationFacadeService locationFacadeService;

    @MockBean
    private PushMsgSupplyFeignService pushMsgSupplyFeignService;

    @BeforeEach
    void setUp() {
        jdbc.update("delete from b_sign_config");
        for (int day = 1; day <= 8; day++) {
            jdbc.update("insert into b_sign_config (id, date, reward) values (?, ?, ?)", day, day, day * 10L);
        }
        jdbc.update("delete from b_sign_record_1 where user_id in (?, ?)", USER, OTHER);
        Set<String> keys = redis.keys("activity:sign*");
        if (keys != null && !keys.isEmpty()) {
            redis.delete(keys);
        }
        when(userAccountIntegrationService.getUserUsableGold(anyLong())).thenReturn(120);
        UserInfoDTO user = new UserInfoDTO();
        user.setNickname("小王");
        user.setHeadImg("http://img/1.png");
        when(userIntegrationService.getUserFromRedisDB(anyLong())).thenReturn(user);
    }

    private void record(long userId, int daysAgo, int signDay) {
        jdbc.update("insert into b_sign_record_1 (id, user_id, sign_date, sign_day, sign_reward, fill_sign, area_code)"
                + " values (?, ?, date_sub(now(), interval ? day), ?, 0, 0, ?)", userId * 10 + daysAgo, userId, daysAgo, signDay, AREA);
    }

    private LocationDetailDTO location(int enableSignBoard) {
        LocationDetailDTO location = new LocationDetailDTO();
        location.setCode(AREA);
        location.setEnableSignBoard(enableSignBoard);
        return location;
    }

    @Test
    void signsOnceADayPaysTheDayRewardAndShowsItInRecordAndCalendar() throws Exception {
        mvc.perform(post("/api/sign/public").param("userId", String.valueOf(USER)).param("areaCode", AREA))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result", is(true)));
        mvc.perform(post("/api/sign/public").param("userId", String.valueOf(USER)).param("areaCode", AREA))
                .andExpect(jsonPath("$.errorMsg", is("用户已签到")));

        ArgumentCaptor<AccountGoldParam> gold = ArgumentCaptor.forClass(AccountGoldParam.class);
        verify(userAccountIntegrationService, times(1)).addGold(gold.capture());
        assertThat(gold.getValue().getGold()).isEqualTo(10);
        assertThat(gold.getValue().getGoldFlowType()).isEqualTo("SIGN_DAILY");

        mvc.perform(get("/api/sign/public/signRecord").param("userId", String.valueOf(USER)).param("areaCode", AREA))
                .andExpect(jsonPath("$.result.todaySignState", is(true)))
                .andExpect(jsonPath("$.result.count", is(1)))
                .andExpect(jsonPath("$.result.gold", is(20)));
        String today = LocalDate.now().toString();
        mvc.perform(get("/api/sign/public/listSignRecord").param("userId", String.valueOf(USER)))
                .andExpect(jsonPath("$.result[?(@.signDate == '" + today + "')].signFlag",
                        is(Collections.singletonList(true))));
    }

    @Test
    void signingAfterYesterdayContinuesTheStreakAndDaySevenRewardRepeats() throws Exception {
        record(USER, 1, 9);
        mvc.perform(post("/api/sign/public").param("userId", String.valueOf(USER)).param("areaCode", AREA))
                .andExpect(jsonPath("$.result", is(true)));
        assertThat(jdbc.queryForObject("select sign_day from b_sign_record_1 where user_id = ? and date(sign_date) = curdate()",
                Integer.class, USER)).isEqualTo(10);
        ArgumentCaptor<AccountGoldParam> gold = ArgumentCaptor.forClass(AccountGoldParam.class);
        verify(userAccountIntegrationService).addGold(gold.capture());
        // day 10 of a streak is paid the day-7 reward
        assertThat(gold.getValue().getGold()).isEqualTo(70);
    }

    @Test
    void fillSignJoinsTheStreakBeforeYesterdayAndOnlyOnce() throws Exception {
        record(USER, 2, 3);
        record(USER, 0, 1);
        mvc.perform(post("/api/sign/public/fill").param("userId", String.valueOf(USER)).param("areaCode", AREA))
                .andExpect(jsonPath("$.result", is(true)));
        assertThat(jdbc.queryForObject("select sign_day from b_sign_record_1 where user_id = ? and fill_sign = 1",
                Integer.class, USER)).isEqualTo(4);
        // today's sign-in moves up behind the filled day
        assertThat(jdbc.queryForObject("select sign_day from b_sign_record_1 where user_id = ? and date(sign_date) = curdate()",
                Integer.class, USER)).isEqualTo(5);

        mvc.perform(post("/api/sign/public/fill").param("userId", String.valueOf(USER)).param("areaCode", AREA))
                .andExpect(jsonPath("$.errorMsg", is("当前用户已补签")));
    }

    @Test
    void facadeListsEightDaysWithTheGoldBalance() throws Exception {
        mvc.perform(get("/facade/activity/sign/list").param("userId", String.valueOf(USER)).param("platform", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.records", hasSize(8)))
                .andExpect(jsonPath("$.records[0].signReward", is(10)))
                .andExpect(jsonPath("$.records[7].signReward", is(80)))
                .andExpect(jsonPath("$.totalGold", is(120)));
    }

    @Test
    void rankingTaskOpensTheBoardOnceEnoughUsersSignedAndTheBoardRanksByStreak() throws Exception {
        record(USER, 1, 5);
        record(OTHER, 1, 3);
        when(locationFacadeService.getLocationDetailByCode(AREA)).thenReturn(location(0));

        assertThat(syncSignRankingTask.run(null).getCode()).isEqualTo(200);

        ArgumentCaptor<Location> opened = ArgumentCaptor.forClass(Location.class);
        verify(locationFacadeService).update(opened.capture());
        assertThat(opened.getValue().getEnableSignBoard()).isEqualTo(1);

        when(locationFacadeService.getLocationDetailByCode(AREA)).thenReturn(location(1));
        mvc.perform(get("/api/sign/public/ranking").param("userId", String.valueOf(OTHER)).param("areaCode", AREA))
                .andExpect(jsonPath("$.result.leaderBoardList", hasSize(2)))
                .andExpect(jsonPath("$.result.leaderBoardList[0].count", is(5)))
                .andExpect(jsonPath("$.result.ranking", is(2)))
                .andExpect(jsonPath("$.result.count", is(3)));
    }

    @Test
    void rankingTaskLeavesTheBoardClosedWhenTheStreaksAreTooShort() {
        record(USER, 1, 5);
        record(OTHER, 1, 2);
        when(locationFacadeService.getLocationDetailByCode(AREA)).thenReturn(location(0));

        syncSignRankingTask.run(null);

        verify(locationFacadeService, never()).update(any(Location.class));
        assertThat(redis.hasKey("activity:sign:ranking:" + AREA)).isFalse();
    }

    @Test
    void notificationTaskRemindsOnlyUsersWhoSignedYesterdayButNotToday() {
        String today = LocalDate.now().toString();
        String yesterday = LocalDate.now().minusDays(1).toString();
        redis.opsForSet().add("activity:sign:notification:" + yesterday, String.valueOf(USER), String.valueOf(OTHER));
        redis.opsForSet().add("activity:sign:notification:" + today, String.valueOf(OTHER));

        assertThat(syncNotificationTask.run(null).getCode()).isEqualTo(200);

        ArgumentCaptor<PushMessage> message = ArgumentCaptor.forClass(PushMessage.class);
        verify(pushMsgSupplyFeignService).pushMsg(message.capture());
        assertThat(message.getValue().getUserIds()).containsExactly(String.valueOf(USER));
    }
}
