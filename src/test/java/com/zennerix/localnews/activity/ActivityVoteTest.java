package com.zennerix.localnews.activity;

import com.zennerix.localnews.activity.facade.controller.VipFacadeController;
import com.zennerix.localnews.activity.facade.controller.VoteFacadeController;
import com.zennerix.localnews.activity.param.VoteParam;
import com.zennerix.localnews.activity.param.VotePinParam;
import com.zennerix.localnews.activity.vote.VoteService;
import com.zennerix.localnews.activity.vote.impl.VoteServiceImpl;
import com.zennerix.localnews.activity.vote.strategy.impl.DayVoteStrategy;
import com.zennerix.localnews.activity.vote.strategy.impl.MaxVoteStrategy;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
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
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The vote-plugin facade (facade/activity/vote) and the vip facade with the vote service, its strategies,
 * the MyBatis mappers and the Redis adapters, against the local MariaDB and Redis.
 */
@SpringBootTest(classes = ActivityVoteTest.VoteConfig.class,
        properties = "mybatis-plus.mapper-locations=classpath*:mapper/activity/Vote*.xml")
@AutoConfigureMockMvc
class ActivityVoteTest {

    @Configuration
    @ImportAutoConfiguration({PropertyPlaceholderAutoConfiguration.class, ConfigurationPropertiesAutoConfiguration.class,
            DataSourceAutoConfiguration.class, JdbcTemplateAutoConfiguration.class, MybatisPlusAutoConfiguration.class,
            RedisAutoConfiguration.class, JacksonAutoConfiguration.class, HttpMessageConvertersAutoConfiguration.class,
            DispatcherServletAutoConfiguration.class, WebMvcAutoConfiguration.class})
    @MapperScan(basePackages = "com.zennerix.localnews.activity.domain",
            annotationClass = org.apache.ibatis.annotations.Mapper.class)
    @Import({VoteFacadeController.class, VipFacadeController.class, VoteServiceImpl.class, DayVoteStrategy.class,
            MaxVoteStrategy.class, RedisStringAdapter.class, RedisHashMapAdapter.class, SequenceCreater.class,
            SpringContextHolder.class})
    static class VoteConfig {
    }

    private static final long VOTE = 900_000_001L;

    private static final long USER = 900_000_000_001L;

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private StringRedisTemplate redis;

    @Autowired
    private VoteService voteService;

    @BeforeEach
    void setUp() {
        jdbc.update("delete from b_vote_choice_record where vote_id = ?", VOTE);
        jdbc.update("delete from b_vote_choice_count where vote_id = ?", VOTE);
        jdbc.update("delete from b_vote_options where vote_id = ?", VOTE);
        jdbc.update("delete from b_vote where id = ?", VOTE);
        jdbc.update("insert into b_vote_options (id, vote_id, text, sort) values (?, ?, '烧饼', 1), (?, ?, '馄饨', 2)",
                VOTE + 1, VOTE, VOTE + 2, VOTE);
        Set<String> keys = redis.keys("activity:vote:*");
        if (keys != null && !keys.isEmpty()) {
            redis.delete(keys);
        }
    }

    private void vote(String strategy, String start, String end) {
        jdbc.update("insert into b_vote (id, title, option_type, layout_type, vote_strategy, max_poll, start_time, end_time)"
                + " values (?, '最佳小吃', 'CHECKBOX', 'TEXT', ?, 1, " + start + ", " + end + ")", VOTE, strategy);
    }

    private String pin() {
        return "{\"userId\":" + USER + ",\"voteId\":" + VOTE + ",\"relationId\":7}";
    }

    private void choose(String optionIds) {
        VoteParam param = new VoteParam();
        param.setUserId(USER);
        param.setVoteId(VOTE);
        param.setRelationId(7L);
        param.setOptionIds(optionIds);
        voteService.execVote(param);
    }

    @Test
    void dailyVoteCountsChoicesAndOffersASharedSecondVote() throws Exception {
        vote("DAY", "date_sub(now(), interval 1 day)", "date_add(now(), interval 1 day)");
        mvc.perform(get("/facade/activity/vote").contentType(MediaType.APPLICATION_JSON).content(pin()))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.name", is("最佳小吃（多选）")))
                .andExpect(jsonPath("$.options", hasSize(2)))
                .andExpect(jsonPath("$.status", is("ENABLE")))
                .andExpect(jsonPath("$.action", is("VOTE")));

        choose(String.valueOf(VOTE + 2));

        mvc.perform(get("/facade/activity/vote").contentType(MediaType.APPLICATION_JSON).content(pin()))
                .andExpect(jsonPath("$.action", is("SHARE")))
                .andExpect(jsonPath("$.statusLabel", is("你已投票，点击分享可再投一次哦")))
                .andExpect(jsonPath("$.subTitle", is("今日还可再投1次")))
                .andExpect(jsonPath("$.options[1].checked", is(true)))
                .andExpect(jsonPath("$.options[1].total", is(1)))
                .andExpect(jsonPath("$.options[1].percent", is(100)))
                .andExpect(jsonPath("$.options[0].percent", is(0)));
        assertThat(jdbc.queryForObject("select total from b_vote_choice_count where vote_id = ? and option_id = ?",
                Integer.class, VOTE, VOTE + 2)).isEqualTo(1);
    }

    @Test
    void repeatedOptionIdsCountOnceAndTheTotalCapEndsVoting() throws Exception {
        vote("MAX", "date_sub(now(), interval 1 day)", "date_add(now(), interval 1 day)");
        choose((VOTE + 1) + "," + (VOTE + 1));
        assertThat(jdbc.queryForObject("select total from b_vote_choice_count where vote_id = ? and option_id = ?",
                Integer.class, VOTE, VOTE + 1)).isEqualTo(1);

        // after sharing (addTime) a second vote is allowed, and with it the total (max 1 + 1) is used up
        VotePinParam pin = new VotePinParam();
        pin.setUserId(USER);
        pin.setVoteId(VOTE);
        pin.setRelationId(7L);
        voteService.addTime(pin);
        choose(String.valueOf(VOTE + 2));
        mvc.perform(get("/facade/activity/vote").contentType(MediaType.APPLICATION_JSON).content(pin()))
                .andExpect(jsonPath("$.status", is("DISABLE")))
                .andExpect(jsonPath("$.statusLabel", is("你已投票")))
                .andExpect(jsonPath("$.options[0].percent", is(50)));
    }

    @Test
    void voteNotStartedYetIsDisabledWithItsStartTime() throws Exception {
        vote("DAY", "date_add(now(), interval 2 day)", "date_add(now(), interval 3 day)");
        mvc.perform(get("/facade/activity/vote").contentType(MediaType.APPLICATION_JSON).content(pin()))
                .andExpect(jsonPath("$.status", is("DISABLE")))
                .andExpect(jsonPath("$.notStart", is(true)))
                .andExpect(jsonPath("$.statusLabel", org.hamcrest.Matchers.startsWith("投票于")));
    }

    @Test
    void vipFacadeInviteCountIsAlwaysZero() throws Exception {
        mvc.perform(get("/facade/activity/vip/invitenum").param("userId", String.valueOf(USER)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", is(0)));
    }
}
