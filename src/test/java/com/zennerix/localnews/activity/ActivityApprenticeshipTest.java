package com.zennerix.localnews.activity;

import com.zennerix.localnews.activity.controller.ApprenticeshipController;
import com.zennerix.localnews.activity.service.impl.InviteRelationServiceImpl;
import com.zennerix.localnews.base.service.ShortLinkService;
import com.zennerix.localnews.integration.feign.SmsSupplyFeignService;
import com.zennerix.localnews.user.account.UserAmountService;
import com.zennerix.localnews.user.account.UserRewardStatService;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.service.UserService;
import com.zennerix.localnews.user.vo.UserAmount;
import com.baomidou.mybatisplus.autoconfigure.MybatisPlusAutoConfiguration;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.context.PropertyPlaceholderAutoConfiguration;
import org.springframework.boot.autoconfigure.http.HttpMessageConvertersAutoConfiguration;
import org.springframework.boot.autoconfigure.jackson.JacksonAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.DispatcherServletAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcAutoConfiguration;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.is;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * The master/apprentice share endpoints (api/apprenticeship) with the invite-relation service. The user
 * part's services (user info, amounts) and the short-link/SMS services are replaced at that boundary.
 */
@SpringBootTest(classes = ActivityApprenticeshipTest.ApprenticeshipConfig.class,
        properties = "mybatis-plus.mapper-locations=classpath*:mapper/activity/InviteRelation*.xml")
@AutoConfigureMockMvc
class ActivityApprenticeshipTest {

    @Configuration
    @ImportAutoConfiguration({PropertyPlaceholderAutoConfiguration.class, DataSourceAutoConfiguration.class,
            MybatisPlusAutoConfiguration.class, JacksonAutoConfiguration.class,
            HttpMessageConvertersAutoConfiguration.class, DispatcherServletAutoConfiguration.class,
            WebMvcAutoConfiguration.class})
    @MapperScan(basePackages = "com.zennerix.localnews.activity.domain",
            annotationClass = org.apache.ibatis.annotations.Mapper.class)
    @Import({ApprenticeshipController.class, InviteRelationServiceImpl.class})
    static class ApprenticeshipConfig {
    }

    private static final long USER = 900_000_000_001L;

    @Autowired
    private MockMvc mvc;

    @MockBean
    private UserService userService;

    @MockBean
    private UserAmountService userAmountService;

    @MockBean
    private UserRewardStatService userRewardStatService;

    @MockBean
    private ShortLinkService shortLinkService;

    @MockBean
    private SmsSupplyFeignService smsSupplyFeignService;

    @BeforeEach
    void setUp() {
        UserAmount amount = new UserAmount();
        amount.setTotalRmbBalance(new BigDecimal("12.50"));
        when(userAmountService.findAmountByUserId(USER)).thenReturn(amount);
        when(shortLinkService.getRegisterShortUrl(any())).thenReturn("http://t.cn/abc");
    }

    @Test
    void apprenticeShareCarriesTheUsersEarningsAndRegisterLink() throws Exception {
        mvc.perform(post("/api/apprenticeship/getShareApprenticeMessage").param("userId", String.valueOf(USER)))
                .andExpect(jsonPath("$.result.content", is("我已经在本地万事通赚了12.50元了，赶快和我一起赚取零花钱吧")))
                .andExpect(jsonPath("$.result.sortUrl", is("http://t.cn/abc")));
    }

    @Test
    void apprenticeInfoNeedsAKnownUserAndShowsIncomeOnlyForTheMasterPage() throws Exception {
        mvc.perform(post("/api/apprenticeship/getApprenticeInfo").param("userId", String.valueOf(USER)).param("type", "1"))
                .andExpect(jsonPath("$.code", is(400)))
                .andExpect(jsonPath("$.errorMsg", is("缺失参数")));

        UserInfoDTO user = new UserInfoDTO();
        user.setNickname("小王");
        user.setHeadImg("http://img/1.png");
        when(userService.getUserFromRedisDB(USER)).thenReturn(user);
        mvc.perform(post("/api/apprenticeship/getApprenticeInfo").param("userId", String.valueOf(USER)).param("type", "1"))
                .andExpect(jsonPath("$.result.nickName", is("小王")))
                .andExpect(jsonPath("$.result.income", is(12.50)))
                .andExpect(jsonPath("$.result.reward", is(0.5)));
        mvc.perform(post("/api/apprenticeship/getApprenticeInfo").param("userId", String.valueOf(USER)).param("type", "2"))
                .andExpect(jsonPath("$.result.headImg", org.hamcrest.Matchers.nullValue()))
                .andExpect(jsonPath("$.result.reward", is(1)));
    }
}
