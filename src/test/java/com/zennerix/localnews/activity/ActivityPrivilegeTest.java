package com.zennerix.localnews.activity;

import com.zennerix.localnews.activity.controller.MerchantController;
import com.zennerix.localnews.activity.controller.MovieController;
import com.zennerix.localnews.activity.controller.PrivilegeController;
import com.zennerix.localnews.activity.controller.VipController;
import com.zennerix.localnews.activity.service.impl.MerchantServiceImpl;
import com.zennerix.localnews.activity.service.impl.MovieServiceImpl;
import com.zennerix.localnews.activity.service.impl.PrivilegeParticipantServiceImpl;
import com.zennerix.localnews.activity.service.impl.PrivilegeServiceImpl;
import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.facade.SmsSupplyFeignService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.newidea.component.geo.service.GeoService;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.baomidou.mybatisplus.autoconfigure.MybatisPlusAutoConfiguration;
import com.github.pagehelper.autoconfigure.PageHelperAutoConfiguration;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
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
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.nullValue;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Privileges (api/privileges), vip movie tickets (api/movie), the deprecated merchant and vip endpoints with
 * their services, tables and Redis. The other parts' services (user info, location, SMS) are replaced at that
 * boundary.
 */
@SpringBootTest(classes = ActivityPrivilegeTest.PrivilegeConfig.class, properties =
        "mybatis-plus.mapper-locations=classpath*:mapper/activity/Privilege*.xml,classpath*:mapper/activity/Winner*.xml,"
                + "classpath*:mapper/activity/Commodity*.xml,classpath*:mapper/activity/Merchant*.xml")
@AutoConfigureMockMvc
class ActivityPrivilegeTest {

    @Configuration
    @ImportAutoConfiguration({PropertyPlaceholderAutoConfiguration.class, ConfigurationPropertiesAutoConfiguration.class,
            DataSourceAutoConfiguration.class, JdbcTemplateAutoConfiguration.class, MybatisPlusAutoConfiguration.class,
            PageHelperAutoConfiguration.class, RedisAutoConfiguration.class, JacksonAutoConfiguration.class,
            HttpMessageConvertersAutoConfiguration.class,
            DispatcherServletAutoConfiguration.class, WebMvcAutoConfiguration.class})
    @MapperScan(basePackages = "com.zennerix.localnews.activity.domain",
            annotationClass = org.apache.ibatis.annotations.Mapper.class)
    @Import({PrivilegeController.class, MovieController.class, MerchantController.class, VipController.class,
            PrivilegeServiceImpl.class, PrivilegeParticipantServiceImpl.class, MerchantServiceImpl.class,
            MovieServiceImpl.class, GeoService.class, RedisStringAdapter.class, DistributedLock.class,
            SequenceCreater.class, SpringContextHolder.class})
    static class PrivilegeConfig {
    }

    private static final long USER = 900_000_000_001L;

    private static final long INVITER = 900_000_000_002L;

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    @MockBean
    private UserIntegrationService userIntegrationService;

    @MockBean
    private LocationFacadeService locationFacadeService;

    @MockBean
    private SmsSupplyFeignService smsSupplyFeignService;

    @BeforeEach
    void setUp() {
        jdbc.update("delete from b_privilege_participant where privilege_id in (900001, 900002)");
        jdbc.update("delete from b_winner where user_id in (?, ?)", USER, INVITER);
        jdbc.update("delete from b_privilege where id in (900001, 900002)");
        jdbc.update("insert into b_privilege (id, title, status, global_flag, area_codes, enable, sort, start_time) values"
                + " (900001, '免费咖啡', 1, 0, 'A1', 1, 2, now()), (900002, '半价电影', 2, 0, 'A1', 1, 1, now())");
        UserInfoDTO user = new UserInfoDTO();
        user.setNickname("小王");
        when(userIntegrationService.getUserFromRedisDB(anyLong())).thenReturn(user);
        when(locationFacadeService.compareLocationCode("A1", Collections.singletonList("A1"))).thenReturn(true);
    }

    private String participate(long userId, long privilegeId, long inviteUserId, String areaCode) throws Exception {
        return mvc.perform(post("/api/privileges/participate").param("userId", String.valueOf(userId))
                        .param("privilegeId", String.valueOf(privilegeId)).param("inviteUserId", String.valueOf(inviteUserId))
                        .param("areaCode", areaCode).param("platform", "1"))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    @Test
    void participationFollowsTheStatusInviterAndAreaRules() throws Exception {
        assertThat(participate(USER, 900009, INVITER, "A1")).contains("活动不存在");
        assertThat(participate(USER, 900002, INVITER, "A1")).contains("活动已结束");
        assertThat(participate(USER, 900001, USER, "A1")).contains("不能邀请自己");
        assertThat(participate(USER, 900001, INVITER, "B2")).contains("不能跨地域参加活动").contains("\"type\":2");
        assertThat(participate(USER, 900001, INVITER, "A1")).contains("\"type\":0");
        assertThat(participate(USER, 900001, INVITER, "A1")).contains("已经参加过");

        mvc.perform(get("/api/privileges/detail").param("id", "900001").param("userId", String.valueOf(USER)))
                .andExpect(jsonPath("$.result.participated", is(true)))
                .andExpect(jsonPath("$.result.participantNum", is(1)))
                .andExpect(jsonPath("$.result.areaCodeList[0]", is("A1")));
        mvc.perform(get("/api/privileges/invitees").param("userId", String.valueOf(INVITER)).param("privilegeId", "900001"))
                .andExpect(jsonPath("$.result.list", hasSize(1)))
                .andExpect(jsonPath("$.result.list[0].nickname", is("小王")));
    }

    @Test
    void listsShowTheAreaPrivilegesAndRecommendOnlyOtherRunningOnes() throws Exception {
        mvc.perform(get("/api/privileges").param("areaCode", "A1").param("pageSize", "1"))
                .andExpect(jsonPath("$.result.total", is(2)))
                .andExpect(jsonPath("$.result.list", hasSize(1)))
                .andExpect(jsonPath("$.result.list[0].title", is("免费咖啡")));
        mvc.perform(get("/api/privileges/recommend").param("areaCode", "A1").param("privilegeId", "900002"))
                .andExpect(jsonPath("$.result.list", hasSize(1)));
        mvc.perform(get("/api/privileges/recommend").param("areaCode", "A1").param("privilegeId", "900001"))
                .andExpect(jsonPath("$.result.list", hasSize(0)));
    }

    @Test
    void winnersSeeOnlyTheirOwnCodeAndNotOnTheOutsidePage() throws Exception {
        jdbc.update("insert into b_winner (id, user_id, privilege_id, commodity_code, add_time) values"
                + " (900001, ?, 900001, 'C1', now()), (900002, ?, 900001, 'C2', now())", USER, INVITER);
        mvc.perform(get("/api/privileges/result").param("privilegeId", "900001").param("userId", String.valueOf(USER))
                        .param("platform", "1"))
                .andExpect(jsonPath("$.result", hasSize(2)))
                .andExpect(jsonPath("$.result[?(@.userId == " + USER + ")].commodityCode", is(Collections.singletonList("C1"))))
                .andExpect(jsonPath("$.result[?(@.userId == " + INVITER + ")].commodityCode",
                        is(Collections.singletonList(null))));
        mvc.perform(get("/api/privileges/result").param("privilegeId", "900001").param("userId", String.valueOf(USER))
                        .param("platform", "3"))
                .andExpect(jsonPath("$.result[0].commodityCode", nullValue()));
    }

    @Test
    void merchantSignUpNeedsTheRightSmsCode() throws Exception {
        jdbc.update("delete from b_merchant where phone = '13800009999'");
        mvc.perform(post("/api/privileges/merchant").param("name", "老王面馆").param("phone", "13800009999")
                        .param("code", "1234").param("platform", "3"))
                .andExpect(jsonPath("$.errorMsg", is("验证码错误")));
        when(smsSupplyFeignService.verifySmsCode("13800009999", "1234", SmsTemplateEnum.NORMAL_V_CODE)).thenReturn(true);
        mvc.perform(post("/api/privileges/merchant").param("name", "老王面馆").param("phone", "13800009999")
                        .param("code", "1234").param("platform", "3"))
                .andExpect(jsonPath("$.result", is("成功")));
        assertThat(jdbc.queryForObject("select count(*) from b_merchant where phone = '13800009999' and status = 0",
                Integer.class)).isEqualTo(1);
    }

    @Test
    void movieTicketPromptAndNoticeFollowTheWinnerRecord() throws Exception {
        jdbc.update("delete from b_commodity_code where commodity_id = 900001");
        jdbc.update("delete from b_commodity where id = 900001");
        mvc.perform(get("/api/movie/prompt/" + USER)).andExpect(jsonPath("$.result", is(false)));

        jdbc.update("insert into b_commodity (id, name, category) values (900001, '电影票', 1)");
        jdbc.update("insert into b_commodity_code (commodity_id, code) values (900001, 'M900001')");
        jdbc.update("insert into b_winner (id, user_id, commodity_code, add_time, popup) values (900003, ?, 'M900001', now(), 1)", USER);
        mvc.perform(get("/api/movie/prompt/" + USER)).andExpect(jsonPath("$.result", is(true)));

        mvc.perform(post("/api/movie/notice").param("userId", String.valueOf(USER))).andExpect(status().isOk());
        assertThat(jdbc.queryForObject("select popup from b_winner where id = 900003", Integer.class)).isZero();
    }

    @Test
    void deprecatedVipAndMerchantEndpointsAnswerFixedValues() throws Exception {
        mvc.perform(get("/api/vip/invite/success").param("userId", String.valueOf(USER)))
                .andExpect(jsonPath("$.code", is(400)))
                .andExpect(jsonPath("$.errorMsg", is("您未绑定微信,请退出账号后重新登录")));
        mvc.perform(get("/3.0.0/activity/public/merchant/merchantListInfo"))
                .andExpect(status().isOk());
    }
}
