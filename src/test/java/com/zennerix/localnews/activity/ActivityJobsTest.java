/*
 * End-to-end tests that drive the activity endpoints through MockMvc and check both the JSON
 * answers and the rows and Redis keys left behind. Before each test, setUp rebuilds every fixture:
 * users, vote options, privileges, the opened location, daily tasks and the eight-day sign
 * rewards. It also deletes cached user info and the Redis keys these flows use. Gold payments and
 * pushes are spied, so verify can count the real calls. Small helpers wrap help posts, votes,
 * participation and sign records, so each test reads as a sequence of calls and expectations.
 */
package com.zennerix.localnews.activity;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.activity.param.VoteParam;
import com.zennerix.localnews.activity.param.VotePinParam;
import com.zennerix.localnews.activity.task.SyncNotificationTask;
import com.zennerix.localnews.activity.task.SyncSignRankingTask;
import com.zennerix.localnews.activity.vote.VoteService;
import com.zennerix.localnews.integration.PushMsgIntegrationService;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.param.AccountGoldParam;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Collections;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * The activity jobs through the whole program listening on its port (Feign calls to the user, base and message parts
 * reach the program itself): the public welfare help activity (api/public/helpInfo), the vote plugin and vip facades,
 * privileges / movie tickets / the deprecated merchant and vip endpoints, the master/apprentice share endpoints, the task
 * centre (api/mission) and the daily sign-in with its ranking and notification tasks.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = {"server.port=18392", "spring.main.lazy-initialization=true", "common.config.enableRequestSign=false",
                "mybatis-plus.mapper-locations=classpath*:mapper/activity/*.xml,classpath*:mapper/user/*.xml,classpath*:mapper/base/*.xml,classpath*:mapper/message/*.xml",
                "activity.help.info.state=1", "activity.help.info.active-area=910100,910200",
                "activity.help.info.help-total-limit=2", "activity.help.info.help-point=2", "activity.help.info.help-rate=0.5",
                "activity.help.info.start-time=2020-01-01 00:00:00", "activity.help.info.default-team-img=team.png",
                "activity.help.info.home-window-url=http://h5/help", "news.config.gold-per-day=500",
                "activity.sign.rank-size=20", "activity.sign.open-demand-size=2", "activity.sign.open-min-requirement=3"})
@AutoConfigureMockMvc
class ActivityJobsTest {

    // A and B are the two help users. setUp inserts them into user, together with USER, INVITER
    // and SIGN_OTHER.
    private static final long A = 930_000_000_001L;
    private static final long B = 930_000_000_002L;
    // AREA is listed in activity.help.info.active-area, so help from it is accepted.
    private static final String AREA = "910100";
    // VOTE is the vote id; its two options use VOTE + 1 and VOTE + 2.
    private static final long VOTE = 900_000_001L;
    private static final long USER = 900_000_000_001L;
    private static final long INVITER = 900_000_000_002L;
    private static final long SIGN_OTHER = 900_000_000_011L;
    // SIGN_LOCATION starts with SIGN_AREA. setUp inserts it as an opened location, and the sign
    // records are written with SIGN_AREA.
    private static final String SIGN_AREA = "910400";
    private static final String SIGN_LOCATION = "910400000000";

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private StringRedisTemplate redis;
    @Autowired
    private VoteService voteService;
    @Autowired
    private SyncNotificationTask syncNotificationTask;
    @Autowired
    private SyncSignRankingTask syncSignRankingTask;
    // SpyBean wraps the real bean, so pushes still run while verify sees each call.
    @SpyBean
    private PushMsgIntegrationService pushMsgIntegrationService;
    /** The gold is paid by the user part over its facade (read here where the activity part hands it to Feign). */
    @SpyBean
    private UserAccountIntegrationService userAccountIntegrationService;
    /** Created eagerly in a real run; the vote and task services reach their beans through it. */
    @Autowired
    private com.zennerix.newidea.component.tools.SpringContextHolder springContextHolder;
    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;
    @Autowired
    private RedisStringAdapter redisStringAdapter;

    @BeforeEach
    void setUp() {
        // The help tables are emptied completely, so rankings and totals count only this test's
        // help.
        for (String table : new String[]{"b_help_info", "b_help_team_user", "b_help_record", "b_help_user_invite"}) {
            jdbc.update("delete from " + table);
        }
        jdbc.update("delete from user where id in (?, ?)", A, B);
        // Users are deleted before they are inserted, so a row left by an earlier run cannot break
        // the insert.
        jdbc.update("insert into user (id, nickname, head_img, state) values (?, 'helperA', 'a.png', 1), (?, 'helperB', 'b.png', 1)", A, B);
        jdbc.update("delete from user where id in (?, ?, ?)", USER, INVITER, SIGN_OTHER);
        jdbc.update("delete from user_account where user_id in (?, ?)", USER, SIGN_OTHER);
        jdbc.update("insert into user (id, nickname, head_img, state) values (?, '小王', 'http://img/1.png', 1), (?, '老李', null, 1),"
                + " (?, '小张', 'http://img/2.png', 1)", USER, INVITER, SIGN_OTHER);
        // Cached user info for each test user is removed, so the services read the rows just
        // inserted.
        for (long id : new long[]{A, B, USER, INVITER, SIGN_OTHER}) {
            redisHashMapAdapter.remove(com.zennerix.localnews.user.constant.RedisConfig.USER_INFO, String.valueOf(id));
            redisStringAdapter.remove(com.zennerix.localnews.user.constant.RedisConfig.USER_CACHE_INFO.copy().appendKey(id));
        }
        jdbc.update("delete from b_vote_choice_record where vote_id = ?", VOTE);
        jdbc.update("delete from b_vote_choice_count where vote_id = ?", VOTE);
        jdbc.update("delete from b_vote_options where vote_id = ?", VOTE);
        jdbc.update("delete from b_vote where id = ?", VOTE);
        jdbc.update("insert into b_vote_options (id, vote_id, text, sort) values (?, ?, '烧饼', 1), (?, ?, '馄饨', 2)",
                VOTE + 1, VOTE, VOTE + 2, VOTE);
        // Vote state in Redis is removed by pattern; KEYS scans the whole database for it.
        Set<String> keys = redis.keys("activity:vote:*");
        if (keys != null && !keys.isEmpty()) {
            redis.delete(keys);
        }
        jdbc.update("delete from b_privilege_participant where privilege_id in (900001, 900002)");
        jdbc.update("delete from b_winner where user_id in (?, ?)", USER, INVITER);
        jdbc.update("delete from b_privilege where id in (900001, 900002)");
        // Privilege 900001 has status 1 and 900002 has status 2. Both are limited to area A1 and
        // have different sort values.
        jdbc.update("insert into b_privilege (id, title, status, global_flag, area_codes, enable, sort, start_time) values"
                + " (900001, '免费咖啡', 1, 0, 'A1', 1, 2, now()), (900002, '半价电影', 2, 0, 'A1', 1, 1, now())");
        // task centre and sign-in: the area is an opened location, the user holds 100 gold
        jdbc.update("delete from location where code = ?", SIGN_LOCATION);
        // The location starts with its sign board off (0), so the ranking tests can see the task
        // switch it on.
        jdbc.update("insert into location (code, name, level, enable_community_content, enable_sign_board, status) values (?, '测试市', 2, 1, 0, 1)",
                SIGN_LOCATION);
        // USER starts with 100 usable gold, the base of the gold sums below.
        jdbc.update("insert into user_account (id, user_id, total_cash, drawable_cash, usable_gold, total_gold) values (?, ?, 0, 0, 100, 100)", USER, USER);
        jdbc.update("delete from b_novice_task_record where user_id = ?", USER);
        jdbc.update("delete from b_daily_task");
        // Rewards are 50, 30, 5 and 5 and daily numbers are 1, 1, 3 and 2; only 900012 is tied to
        // an area, 110100.
        jdbc.update("insert into b_daily_task (id, name, type, task_type, reward, number, sort, state, area_code, applet_type) values"
                + " (900001, '首次登录', 1, 1, 50, 1, 1, 1, null, 'APP'),"
                + " (900004, '收藏小程序', 1, 4, 30, 1, 2, 1, null, 'APP'),"
                + " (900011, '阅读新闻', 2, 11, 5, 3, 3, 1, null, 'APP'),"
                + " (900012, '分享新闻', 2, 12, 5, 2, 4, 1, '110100', 'APP')");
        // Deletes every Redis key that contains USER's id and every sign key, so counts kept in
        // Redis start again from nothing.
        for (String pattern : new String[]{"*" + USER + "*", "activity:sign*"}) {
            Set<String> userKeys = redis.keys(pattern);
            if (userKeys != null && !userKeys.isEmpty()) {
                redis.delete(userKeys);
            }
        }
        jdbc.update("delete from b_sign_config");
        // Day d of the sign config pays d × 10 gold, from 10 on day 1 to 80 on day 8.
        for (int day = 1; day <= 8; day++) {
            jdbc.update("insert into b_sign_config (id, date, reward) values (?, ?, ?)", day, day, day * 10L);
        }
        // Only USER's and SIGN_OTHER's sign records are removed from b_sign_record_1.
        jdbc.update("delete from b_sign_record_1 where user_id in (?, ?)", USER, SIGN_OTHER);
    }

    // Posts one help for AREA. A null team name or inviter is sent as an empty parameter rather
    // than left out.
    private ResultActions help(long userId, int type, String teamName, Long inviteUserId) throws Exception {
        return mvc.perform(post("/api/public/helpInfo/help").param("areaCode", AREA).param("areaName", "测试区")
                .param("userId", String.valueOf(userId)).param("type", String.valueOf(type))
                .param("teamName", teamName == null ? "" : teamName)
                .param("inviteUserId", inviteUserId == null ? "" : String.valueOf(inviteUserId)));
    }

    @Test
    void personalHelpCountsForTheUserAndRanksAndCertifiesIt() throws Exception {
        // One personal help (type 1) gives a helpCount of 2, which is the help-point property.
        help(A, 1, null, null).andExpect(status().isOk()).andExpect(jsonPath("$.result.success").value(true));
        mvc.perform(get("/api/public/helpInfo/getUserRank").param("userId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.name").value("helperA"))
                .andExpect(jsonPath("$.result.helpCount").value(2))
                .andExpect(jsonPath("$.result.rank").value(1));
        // The expected amount, 1.0, equals helpCount 2 times help-rate 0.5.
        mvc.perform(get("/api/public/helpInfo/getUserCert").param("userId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.amount").value(1.0))
                .andExpect(jsonPath("$.result.rank").value(1));
        // totalHelpNum and userHelpNum count helps, not points, so each is 1.
        mvc.perform(get("/api/public/helpInfo/getIndexPageInfo").param("size", "5").param("userId", String.valueOf(A))
                        .param("pageType", "1"))
                .andExpect(jsonPath("$.result.totalHelpNum").value(1))
                .andExpect(jsonPath("$.result.userHelpNum").value(1))
                .andExpect(jsonPath("$.result.latestHelpers[0]").value("helperA"));
    }

    @Test
    void inviteHelpCreditsTheInviterAndTheRankingFollowsHelpValue() throws Exception {
        // A gets 2 points from its own help plus 2 when B helps with A as inviter, 4 in all, which
        // puts A ahead of B.
        help(A, 1, null, null);
        help(B, 3, null, A).andExpect(jsonPath("$.result.success").value(true));
        help(B, 1, null, null);
        mvc.perform(get("/api/public/helpInfo/getRankingList").param("type", "1").param("pageNum", "1").param("pageSize", "10"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result.list[0].userId").value(A))
                .andExpect(jsonPath("$.result.list[0].helpCount").value(4))
                .andExpect(jsonPath("$.result.list[1].userId").value(B))
                .andExpect(jsonPath("$.result.list[1].rank").value(2));
        // inviting oneself is refused
        help(A, 3, null, A).andExpect(jsonPath("$.result.success").value(false));
    }

    @Test
    void helpIsRefusedOutsideTheAreaAndBeyondTheUserLimit() throws Exception {
        // 999999 is not in active-area, so the help is refused.
        mvc.perform(post("/api/public/helpInfo/help").param("areaCode", "999999").param("userId", String.valueOf(A))
                .param("type", "1")).andExpect(jsonPath("$.result.success").value(false));
        help(A, 1, null, null).andExpect(jsonPath("$.result.success").value(true));
        help(A, 1, null, null).andExpect(jsonPath("$.result.success").value(true));
        // help-total-limit is 2, so the third help is refused and the count stays at 2 × 2 = 4.
        help(A, 1, null, null).andExpect(jsonPath("$.result.success").value(false));
        assertThat(jdbc.queryForObject("select help_count from b_help_info where user_id = ?", Integer.class, A)).isEqualTo(4);
    }

    @Test
    void teamHelpJoinsMembersAndOnlyTheCreatorChangesTheImage() throws Exception {
        // A creates team-x, B joins it by the same name, and a blank team name is refused.
        help(A, 2, "team-x", null).andExpect(jsonPath("$.result.success").value(true));
        help(B, 2, "team-x", null).andExpect(jsonPath("$.result.success").value(true));
        help(B, 2, "", null).andExpect(jsonPath("$.result.success").value(false));
        // The team row adds both members' points: 2 + 2 = 4.
        assertThat(jdbc.queryForObject("select help_count from b_help_info where type = 2 and name = 'team-x'", Integer.class))
                .isEqualTo(4);
        assertThat(jdbc.queryForObject("select count(*) from b_help_team_user", Integer.class)).isEqualTo(2);
        // B is a member but not the creator, so B's image change is refused.
        mvc.perform(post("/api/public/helpInfo/updateTeamImg").param("userId", String.valueOf(B)).param("teamImg", "new.png"))
                .andExpect(jsonPath("$.result.success").value(false));
        mvc.perform(post("/api/public/helpInfo/updateTeamImg").param("userId", String.valueOf(A)).param("teamImg", "new.png"))
                .andExpect(jsonPath("$.result.success").value(true));
        assertThat(jdbc.queryForObject("select img from b_help_info where type = 2", String.class)).isEqualTo("new.png");
    }

    @Test
    void windowShowsOnlyInActiveAreasUntilTheUserHelpedAndInviteIsKeptOnce() throws Exception {
        // 910200 is in active-area; 910300 is not.
        mvc.perform(get("/api/public/helpInfo/isActiveArea").param("areaCode", "910200")).andExpect(jsonPath("$.result").value(true));
        mvc.perform(get("/api/public/helpInfo/isActiveArea").param("areaCode", "910300")).andExpect(jsonPath("$.result").value(false));
        mvc.perform(get("/api/public/helpInfo/getHelpWindowInfo").param("areaCode", AREA).param("userId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.show").value(true)).andExpect(jsonPath("$.result.url").value("http://h5/help"));
        // After A's help the window is no longer shown to A.
        help(A, 1, null, null);
        mvc.perform(get("/api/public/helpInfo/getHelpWindowInfo").param("areaCode", AREA).param("userId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.show").value(false));
        mvc.perform(post("/api/public/helpInfo/createHelpUserInvite").param("userId", String.valueOf(B)).param("inviteUserId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.success").value(true));
        // An inviter id that setUp never inserted is refused.
        mvc.perform(post("/api/public/helpInfo/createHelpUserInvite").param("userId", String.valueOf(B)).param("inviteUserId", "5"))
                .andExpect(jsonPath("$.result.success").value(false));
        // a share image that is not base64 is refused before any post is made
        mvc.perform(post("/api/public/helpInfo/shareCreatePost").param("userId", String.valueOf(A)).param("areaCode", AREA)
                .param("base64Str", "data:image/png;base64,%%%")).andExpect(jsonPath("$.result.success").value(false));
    }

    // Inserts the vote with CHECKBOX options, max_poll 1 and the given strategy. start and end are
    // SQL expressions pasted into the statement.
    private void vote(String strategy, String start, String end) {
        jdbc.update("insert into b_vote (id, title, option_type, layout_type, vote_strategy, max_poll, start_time, end_time)"
                + " values (?, '最佳小吃', 'CHECKBOX', 'TEXT', ?, 1, " + start + ", " + end + ")", VOTE, strategy);
    }

    // JSON body for the facade: USER, VOTE and relation 7, the same relation that choose uses.
    private String pin() {
        return "{\"userId\":" + USER + ",\"voteId\":" + VOTE + ",\"relationId\":7}";
    }

    // Votes through the service directly, not through an endpoint.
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
        // Before any vote the action is VOTE, and the name is the title with a suffix added.
        mvc.perform(get("/facade/activity/vote").contentType(MediaType.APPLICATION_JSON).content(pin()))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.name", is("最佳小吃（多选）")))
                .andExpect(jsonPath("$.options", hasSize(2)))
                .andExpect(jsonPath("$.status", is("ENABLE")))
                .andExpect(jsonPath("$.action", is("VOTE")));

        // Votes for the second option, VOTE + 2.
        choose(String.valueOf(VOTE + 2));

        // After one vote under DAY the action becomes SHARE. options[1] is VOTE + 2 with 1 of 1
        // votes (100 percent); options[0] has 0 percent.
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
        // The same id given twice is counted once, so its total is 1.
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
        // Two votes, one per option, so each has 1 of 2 and options[0] shows 50 percent; the
        // status is DISABLE.
        mvc.perform(get("/facade/activity/vote").contentType(MediaType.APPLICATION_JSON).content(pin()))
                .andExpect(jsonPath("$.status", is("DISABLE")))
                .andExpect(jsonPath("$.statusLabel", is("你已投票")))
                .andExpect(jsonPath("$.options[0].percent", is(50)));
    }

    @Test
    void voteNotStartedYetIsDisabledWithItsStartTime() throws Exception {
        // The vote starts in two days, so it is disabled and marked as not started.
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
    // Returns the raw body as UTF-8 text so that messages can be matched as substrings.
    private String participate(long userId, long privilegeId, long inviteUserId, String areaCode) throws Exception {
        return mvc.perform(post("/api/privileges/participate").param("userId", String.valueOf(userId))
                        .param("privilegeId", String.valueOf(privilegeId)).param("inviteUserId", String.valueOf(inviteUserId))
                        .param("areaCode", areaCode).param("platform", "1"))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    @Test
    void participationFollowsTheStatusInviterAndAreaRules() throws Exception {
        // The checks run in order: an unknown privilege, privilege 900002 with status 2, an invite
        // of oneself, an area outside A1 (type 2), a success (type 0), and finally a repeat, which
        // is refused.
        assertThat(participate(USER, 900009, INVITER, "A1")).contains("活动不存在");
        assertThat(participate(USER, 900002, INVITER, "A1")).contains("活动已结束");
        assertThat(participate(USER, 900001, USER, "A1")).contains("不能邀请自己");
        assertThat(participate(USER, 900001, INVITER, "B2")).contains("不能跨地域参加活动").contains("\"type\":2");
        assertThat(participate(USER, 900001, INVITER, "A1")).contains("\"type\":0");
        assertThat(participate(USER, 900001, INVITER, "A1")).contains("已经参加过");

        // After the one successful join, the detail shows USER as joined and one participant.
        mvc.perform(get("/api/privileges/detail").param("id", "900001").param("userId", String.valueOf(USER)))
                .andExpect(jsonPath("$.result.participated", is(true)))
                .andExpect(jsonPath("$.result.participantNum", is(1)))
                .andExpect(jsonPath("$.result.areaCodeList[0]", is("A1")));
        // INVITER's invitee list holds one entry, with USER's nickname from setUp.
        mvc.perform(get("/api/privileges/invitees").param("userId", String.valueOf(INVITER)).param("privilegeId", "900001"))
                .andExpect(jsonPath("$.result.list", hasSize(1)))
                .andExpect(jsonPath("$.result.list[0].nickname", is("小王")));
    }

    @Test
    void listsShowTheAreaPrivilegesAndRecommendOnlyOtherRunningOnes() throws Exception {
        // Both A1 privileges count in total, but pageSize 1 returns only the first.
        mvc.perform(get("/api/privileges").param("areaCode", "A1").param("pageSize", "1"))
                .andExpect(jsonPath("$.result.total", is(2)))
                .andExpect(jsonPath("$.result.list", hasSize(1)))
                .andExpect(jsonPath("$.result.list[0].title", is("免费咖啡")));
        // Excluding 900002 leaves 900001, which has status 1. Excluding 900001 leaves nothing,
        // since 900002 has status 2.
        mvc.perform(get("/api/privileges/recommend").param("areaCode", "A1").param("privilegeId", "900002"))
                .andExpect(jsonPath("$.result.list", hasSize(1)));
        mvc.perform(get("/api/privileges/recommend").param("areaCode", "A1").param("privilegeId", "900001"))
                .andExpect(jsonPath("$.result.list", hasSize(0)));
    }

    @Test
    void winnersSeeOnlyTheirOwnCodeAndNotOnTheOutsidePage() throws Exception {
        // Both users won privilege 900001, each with their own code.
        jdbc.update("insert into b_winner (id, user_id, privilege_id, commodity_code, add_time) values"
                + " (900001, ?, 900001, 'C1', now()), (900002, ?, 900001, 'C2', now())", USER, INVITER);
        // On platform 1, USER sees code C1 and INVITER's entry has a null code.
        mvc.perform(get("/api/privileges/result").param("privilegeId", "900001").param("userId", String.valueOf(USER))
                        .param("platform", "1"))
                .andExpect(jsonPath("$.result", hasSize(2)))
                .andExpect(jsonPath("$.result[?(@.userId == " + USER + ")].commodityCode", is(Collections.singletonList("C1"))))
                .andExpect(jsonPath("$.result[?(@.userId == " + INVITER + ")].commodityCode",
                        is(Collections.singletonList(null))));
        // On platform 3 no code is shown, not even USER's own.
        mvc.perform(get("/api/privileges/result").param("privilegeId", "900001").param("userId", String.valueOf(USER))
                        .param("platform", "3"))
                .andExpect(jsonPath("$.result[0].commodityCode", nullValue()));
    }

    @Test
    void merchantSignUpNeedsTheRightSmsCode() throws Exception {
        jdbc.update("delete from b_merchant where phone = '13800009999'");
        // No code is stored yet, so the sign-up is refused.
        mvc.perform(post("/api/privileges/merchant").param("name", "老王面馆").param("phone", "13800009999")
                        .param("code", "1234").param("platform", "3"))
                .andExpect(jsonPath("$.errorMsg", is("验证码错误")));
        // Stores 1234 under the MESSAGE_SMS key built from the lower-cased NORMAL_V_CODE name and
        // the phone, which is where the check looks for it.
        redisStringAdapter.set(com.zennerix.localnews.msg.constant.RedisConfig.MESSAGE_SMS.copy()
                .appendKey(SmsTemplateEnum.NORMAL_V_CODE.name().toLowerCase() + ":13800009999"), "1234", 60);
        mvc.perform(post("/api/privileges/merchant").param("name", "老王面馆").param("phone", "13800009999")
                        .param("code", "1234").param("platform", "3"))
                .andExpect(jsonPath("$.result", is("成功")));
        // The merchant row is saved with status 0.
        assertThat(jdbc.queryForObject("select count(*) from b_merchant where phone = '13800009999' and status = 0",
                Integer.class)).isEqualTo(1);
    }

    @Test
    void movieTicketPromptAndNoticeFollowTheWinnerRecord() throws Exception {
        jdbc.update("delete from b_commodity_code where commodity_id = 900001");
        jdbc.update("delete from b_commodity where id = 900001");
        // With no winner record the prompt is false.
        mvc.perform(get("/api/movie/prompt/" + USER)).andExpect(jsonPath("$.result", is(false)));

        jdbc.update("insert into b_commodity (id, name, category) values (900001, '电影票', 1)");
        jdbc.update("insert into b_commodity_code (commodity_id, code) values (900001, 'M900001')");
        // A winner row with popup 1 for the ticket code turns the prompt on; the notice below then
        // clears popup to 0.
        jdbc.update("insert into b_winner (id, user_id, commodity_code, add_time, popup) values (900003, ?, 'M900001', now(), 1)", USER);
        mvc.perform(get("/api/movie/prompt/" + USER)).andExpect(jsonPath("$.result", is(true)));

        mvc.perform(post("/api/movie/notice").param("userId", String.valueOf(USER))).andExpect(status().isOk());
        assertThat(jdbc.queryForObject("select popup from b_winner where id = 900003", Integer.class)).isZero();
    }

    @Test
    void deprecatedVipAndMerchantEndpointsAnswerFixedValues() throws Exception {
        // The invite endpoint answers code 400 with a fixed message.
        mvc.perform(get("/api/vip/invite/success").param("userId", String.valueOf(USER)))
                .andExpect(jsonPath("$.code", is(400)))
                .andExpect(jsonPath("$.errorMsg", is("您未绑定微信,请退出账号后重新登录")));
        mvc.perform(get("/v1/activity/public/merchant/merchantListInfo"))
                .andExpect(status().isOk());
    }
    @Test
    void apprenticeShareCarriesTheUsersEarningsAndRegisterLink() throws Exception {
        // total_cash 12.50 must appear with two decimals in the share text.
        jdbc.update("update user_account set total_cash = 12.50 where user_id = ?", USER);
        mvc.perform(post("/api/apprenticeship/getShareApprenticeMessage").param("userId", String.valueOf(USER)))
                .andExpect(jsonPath("$.result.content", is("我已经在本地万事通赚了12.50元了，赶快和我一起赚取零花钱吧")))
                .andExpect(jsonPath("$.result.sortUrl").isNotEmpty());
    }

    @Test
    void apprenticeInfoNeedsAKnownUserAndShowsIncomeOnlyForTheMasterPage() throws Exception {
        // An id that is not in user gives code 400.
        mvc.perform(post("/api/apprenticeship/getApprenticeInfo").param("userId", "900000000009").param("type", "1"))
                .andExpect(jsonPath("$.code", is(400)))
                .andExpect(jsonPath("$.errorMsg", is("缺失参数")));
        jdbc.update("update user_account set total_cash = 12.50 where user_id = ?", USER);
        // Type 1 shows income 12.50 and reward 0.5; type 2 below has a null headImg and reward 1.
        mvc.perform(post("/api/apprenticeship/getApprenticeInfo").param("userId", String.valueOf(USER)).param("type", "1"))
                .andExpect(jsonPath("$.result.nickName", is("小王")))
                .andExpect(jsonPath("$.result.income", is(12.50)))
                .andExpect(jsonPath("$.result.reward", is(0.5)));
        mvc.perform(post("/api/apprenticeship/getApprenticeInfo").param("userId", String.valueOf(USER)).param("type", "2"))
                .andExpect(jsonPath("$.result.headImg", org.hamcrest.Matchers.nullValue()))
                .andExpect(jsonPath("$.result.reward", is(1)));
    }
    @Test
    void newbieTaskPaysItsRewardOnlyOnce() throws Exception {
        // TASK_FIRST_LOGIN pays task 900001's reward of 50 the first time and 0 on the repeat.
        mvc.perform(post("/api/mission/comple").param("userId", String.valueOf(USER)).param("taskName", "TASK_FIRST_LOGIN"))
                .andExpect(jsonPath("$.result.goldNum", is(50)))
                .andExpect(jsonPath("$.result.taskName", is("首次登录")));
        mvc.perform(post("/api/mission/comple").param("userId", String.valueOf(USER)).param("taskName", "TASK_FIRST_LOGIN"))
                .andExpect(jsonPath("$.result.goldNum", is(0)));

        ArgumentCaptor<AccountGoldParam> gold = ArgumentCaptor.forClass(AccountGoldParam.class);
        // addGold runs once, with 50 and the task name as flow type, so the repeat paid nothing.
        verify(userAccountIntegrationService, times(1)).addGold(gold.capture());
        assertThat(gold.getValue().getGold()).isEqualTo(50);
        assertThat(gold.getValue().getGoldFlowType()).isEqualTo("TASK_FIRST_LOGIN");

        mvc.perform(post("/api/mission/comple").param("userId", String.valueOf(USER)).param("taskName", "NO_SUCH_TASK"))
                .andExpect(jsonPath("$.errorMsg", is("任务不存在")));
    }

    @Test
    void appletSceneCompletesItsTaskAndAsksForThePopUpOnce() throws Exception {
        // Scene 1104 pays 30, which is task 900004's reward, and asks for the pop-up; the repeat
        // pays 0.
        mvc.perform(post("/api/mission/sceneTask").param("userId", String.valueOf(USER)).param("scene", "1104"))
                .andExpect(jsonPath("$.result.popUpWindowFlag", is(true)))
                .andExpect(jsonPath("$.result.taskReward", is(30)));
        mvc.perform(post("/api/mission/sceneTask").param("userId", String.valueOf(USER)).param("scene", "1104"))
                .andExpect(jsonPath("$.result.taskReward", is(0)));
    }

    @Test
    void profileTaskPaysOnceAndShareAndInviteTasksPayUpToTheirNumberADay() throws Exception {
        // Adds a newbie profile task paying 40 and a daily invite task paying 20, once a day.
        jdbc.update("insert into b_daily_task (id, name, type, task_type, reward, number, sort, state, applet_type) values"
                + " (900002, '完善个人资料', 1, 2, 40, 1, 3, 1, 'APP'), (900014, '邀请好友', 2, 14, 20, 1, 5, 1, 'APP')");
        // the user part's calls: the profile completed, a friend (here INVITER) registered with USER's invite code
        for (int gold : new int[]{40, 0}) {
            // The first round pays 40 and 20 (gold / 2); the second round pays 0 and 0.
            mvc.perform(post("/facade/mission/comple").param("userId", String.valueOf(USER)).param("taskName", "TASK_IMPROVE_INFO"))
                    .andExpect(jsonPath("$.goldNum", is(gold)));
            mvc.perform(post("/facade/mission/comple").param("userId", String.valueOf(USER)).param("taskName", "TASK_INVITED_FRIEND")
                    .param("relationId", String.valueOf(INVITER))).andExpect(jsonPath("$.goldNum", is(gold / 2)));
        }
        // the share task (5 gold, twice a day) from the mini program's scene 0002
        for (int gold : new int[]{5, 5, 0}) {
            // Share task 900012 allows 2 a day, so the three calls pay 5, 5 and then 0.
            mvc.perform(post("/api/mission/sceneTask").param("userId", String.valueOf(USER)).param("scene", "0002"))
                    .andExpect(jsonPath("$.result.taskReward", is(gold)));
        }
        // 100 + 40 + 20 + 5 + 5 = 170.
        assertThat(jdbc.queryForObject("select usable_gold from user_account where user_id = ?", Integer.class, USER))
                .isEqualTo(170);
        // gainGold 30 matches today's daily-task gold, 20 + 5 + 5. The finished profile task
        // leaves the newbie list, and the share task of area 110100 shows as completed.
        mvc.perform(post("/api/mission/listMission").param("userId", String.valueOf(USER)).param("areaCode", "110100")
                        .param("platform", "1"))
                .andExpect(jsonPath("$.result.gainGold", is(30)))
                .andExpect(jsonPath("$.result.newbieTaskList[?(@.name == '完善个人资料')]", hasSize(0)))
                .andExpect(jsonPath("$.result.dailyTaskList[?(@.name == '分享新闻')].completed",
                        is(Collections.singletonList(true))));
    }

    @Test
    void listWithoutAreaCodeShowsTheTasksOfTheUsersOwnCityWithTheirProgress() throws Exception {
        // USER gets SIGN_LOCATION as location and a creation time of now.
        jdbc.update("update user set location_code = ?, create_time = now() where id = ?", SIGN_LOCATION, USER);
        // Task 900004 is recorded as done, with state 1.
        jdbc.update("insert into b_novice_task_record (task_id, user_id, state) values (900004, ?, 1)", USER);
        jdbc.update("insert into b_daily_task (id, name, type, task_type, reward, number, sort, state, applet_type)"
                + " values (900003, '在本地圈发帖', 1, 3, 20, 1, 3, 1, 'APP')");
        // The read-news key is news:readnews: followed by the user id and the date as yyyyMMdd.
        // The value 3 meets task 900011's number of 3.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        redis.opsForValue().set("news:readnews:" + USER + day, "3");

        // The newbie list holds 900004, marked done, and 900003, whose name is changed for the
        // location. The daily list holds only 900011, and totalGold equals gold-per-day, 500.
        mvc.perform(post("/api/mission/listMission").param("userId", String.valueOf(USER)).param("platform", "1"))
                // the first-login task is never shown; the share task is for another area
                .andExpect(jsonPath("$.result.newbieTaskList", hasSize(2)))
                .andExpect(jsonPath("$.result.newbieTaskList[0].completed", is(true)))
                .andExpect(jsonPath("$.result.newbieTaskList[1].name", is("在测试圈发帖")))
                .andExpect(jsonPath("$.result.dailyTaskList", hasSize(1)))
                .andExpect(jsonPath("$.result.dailyTaskList[0].completedNum", is(3)))
                .andExpect(jsonPath("$.result.dailyTaskList[0].completed", is(true)))
                .andExpect(jsonPath("$.result.totalGold", is(500)));
    }

    @Test
    void listForAnAreaWithoutLocationStillShowsTheTasks() throws Exception {
        // Area 990100 has no location row.
        jdbc.update("insert into b_daily_task (id, name, type, task_type, reward, number, sort, state, applet_type)"
                + " values (900003, '在本地圈发帖', 1, 3, 20, 1, 3, 1, 'APP')");
        // without a location posting is off, so the first-post task counts as done and is not shown
        mvc.perform(post("/api/mission/listMission").param("userId", String.valueOf(USER)).param("areaCode", "990100")
                        .param("platform", "1"))
                .andExpect(jsonPath("$.result.newbieTaskList[*].name", is(Collections.singletonList("收藏小程序"))));
    }

    // Inserts a sign record daysAgo days back with the given streak day. The id is userId × 10 +
    // daysAgo; for example USER with 1 gives 9000000000011. It stays unique per user while daysAgo
    // is below 10.
    private void record(long userId, int daysAgo, int signDay) {
        jdbc.update("insert into b_sign_record_1 (id, user_id, sign_date, sign_day, sign_reward, fill_sign, area_code)"
                + " values (?, ?, date_sub(now(), interval ? day), ?, 0, 0, ?)", userId * 10 + daysAgo, userId, daysAgo, signDay, SIGN_AREA);
    }

    @Test
    void signsOnceADayPaysTheDayRewardAndShowsItInRecordAndCalendar() throws Exception {
        // The first sign-in succeeds; a second one on the same day is refused.
        mvc.perform(post("/api/sign/public").param("userId", String.valueOf(USER)).param("areaCode", SIGN_AREA))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.result", is(true)));
        mvc.perform(post("/api/sign/public").param("userId", String.valueOf(USER)).param("areaCode", SIGN_AREA))
                .andExpect(jsonPath("$.errorMsg", is("用户已签到")));

        ArgumentCaptor<AccountGoldParam> gold = ArgumentCaptor.forClass(AccountGoldParam.class);
        // addGold runs once, with 10 (the day-1 reward) and flow type SIGN_DAILY.
        verify(userAccountIntegrationService, times(1)).addGold(gold.capture());
        assertThat(gold.getValue().getGold()).isEqualTo(10);
        assertThat(gold.getValue().getGoldFlowType()).isEqualTo("SIGN_DAILY");

        // gold 20 equals the config's day-2 reward.
        mvc.perform(get("/api/sign/public/signRecord").param("userId", String.valueOf(USER)).param("areaCode", SIGN_AREA))
                .andExpect(jsonPath("$.result.todaySignState", is(true)))
                .andExpect(jsonPath("$.result.count", is(1)))
                .andExpect(jsonPath("$.result.gold", is(20)));
        String today = LocalDate.now().toString();
        // The calendar marks today's date as signed.
        mvc.perform(get("/api/sign/public/listSignRecord").param("userId", String.valueOf(USER)))
                .andExpect(jsonPath("$.result[?(@.signDate == '" + today + "')].signFlag",
                        is(Collections.singletonList(true))));
    }

    @Test
    void signingAfterYesterdayContinuesTheStreakAndDaySevenRewardRepeats() throws Exception {
        // Yesterday was streak day 9, so today's record becomes day 10.
        record(USER, 1, 9);
        mvc.perform(post("/api/sign/public").param("userId", String.valueOf(USER)).param("areaCode", SIGN_AREA))
                .andExpect(jsonPath("$.result", is(true)));
        assertThat(jdbc.queryForObject("select sign_day from b_sign_record_1 where user_id = ? and date(sign_date) = curdate()",
                Integer.class, USER)).isEqualTo(10);
        // the user part's sign medal takes the streak's day as the user's sign count
        assertThat(jdbc.queryForObject("select sign_count from user_medal_counter_info where user_id = ?", Long.class, USER))
                .isEqualTo(10L);
        // day 10 of a streak is paid the day-7 reward
        ArgumentCaptor<AccountGoldParam> gold = ArgumentCaptor.forClass(AccountGoldParam.class);
        // 70 is the config's day-7 reward, 7 × 10.
        verify(userAccountIntegrationService).addGold(gold.capture());
        assertThat(gold.getValue().getGold()).isEqualTo(70);
    }

    @Test
    void fillSignJoinsTheStreakBeforeYesterdayAndOnlyOnce() throws Exception {
        // Records exist for two days ago (day 3) and for today (day 1); yesterday is the gap the
        // fill closes.
        record(USER, 2, 3);
        record(USER, 0, 1);
        mvc.perform(post("/api/sign/public/fill").param("userId", String.valueOf(USER)).param("areaCode", SIGN_AREA))
                .andExpect(jsonPath("$.result", is(true)));
        // The filled day follows day 3, so it becomes day 4.
        assertThat(jdbc.queryForObject("select sign_day from b_sign_record_1 where user_id = ? and fill_sign = 1",
                Integer.class, USER)).isEqualTo(4);
        // today's sign-in moves up behind the filled day
        assertThat(jdbc.queryForObject("select sign_day from b_sign_record_1 where user_id = ? and date(sign_date) = curdate()",
                Integer.class, USER)).isEqualTo(5);

        // A second fill is refused.
        mvc.perform(post("/api/sign/public/fill").param("userId", String.valueOf(USER)).param("areaCode", SIGN_AREA))
                .andExpect(jsonPath("$.errorMsg", is("当前用户已补签")));
    }

    @Test
    void fillSignWithoutTodaysSignGivesTheMedalTheStreakUpToYesterday() throws Exception {
        // Only a record from two days ago exists, so the filled yesterday becomes day 4 and the
        // medal count follows it.
        record(USER, 2, 3);
        jdbc.update("delete from user_medal_counter_info where user_id = ?", USER);
        mvc.perform(post("/api/sign/public/fill").param("userId", String.valueOf(USER)).param("areaCode", SIGN_AREA))
                .andExpect(jsonPath("$.result", is(true)));
        assertThat(jdbc.queryForObject("select sign_day from b_sign_record_1 where user_id = ? and fill_sign = 1",
                Integer.class, USER)).isEqualTo(4);
        assertThat(jdbc.queryForObject("select sign_count from user_medal_counter_info where user_id = ?", Long.class, USER))
                .isEqualTo(4L);
    }

    @Test
    void facadeListsEightDaysWithTheGoldBalance() throws Exception {
        // Eight config days paying 10 to 80, and totalGold is USER's 100 from setUp.
        mvc.perform(get("/facade/activity/sign/list").param("userId", String.valueOf(USER)).param("platform", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.records", hasSize(8)))
                .andExpect(jsonPath("$.records[0].signReward", is(10)))
                .andExpect(jsonPath("$.records[7].signReward", is(80)))
                .andExpect(jsonPath("$.totalGold", is(100)));
    }

    @Test
    void rankingTaskOpensTheBoardOnceEnoughUsersSignedAndTheBoardRanksByStreak() throws Exception {
        // Both users signed yesterday, with streaks of 5 and 3. With open-demand-size 2 and
        // open-min-requirement 3, both streaks count, so the board opens.
        record(USER, 1, 5);
        record(SIGN_OTHER, 1, 3);
        assertThat(syncSignRankingTask.run(null).getCode()).isEqualTo(200);
        assertThat(jdbc.queryForObject("select enable_sign_board from location where code = ?", Integer.class, SIGN_LOCATION))
                .isEqualTo(1);
        // SIGN_OTHER ranks second behind the 5-day streak and shows its own count of 3.
        mvc.perform(get("/api/sign/public/ranking").param("userId", String.valueOf(SIGN_OTHER)).param("areaCode", SIGN_AREA))
                .andExpect(jsonPath("$.result.leaderBoardList", hasSize(2)))
                .andExpect(jsonPath("$.result.leaderBoardList[0].count", is(5)))
                .andExpect(jsonPath("$.result.ranking", is(2)))
                .andExpect(jsonPath("$.result.count", is(3)));
    }

    @Test
    void rankingTaskLeavesTheBoardClosedWhenTheStreaksAreTooShort() {
        // A streak of 2 is below 3, so only one user qualifies; the board stays closed and no
        // ranking key is written.
        record(USER, 1, 5);
        record(SIGN_OTHER, 1, 2);
        syncSignRankingTask.run(null);

        assertThat(jdbc.queryForObject("select enable_sign_board from location where code = ?", Integer.class, SIGN_LOCATION))
                .isZero();
        assertThat(redis.hasKey("activity:sign:ranking:" + SIGN_AREA)).isFalse();
    }

    @Test
    void notificationTaskRemindsOnlyUsersWhoSignedYesterdayButNotToday() {
        String today = LocalDate.now().toString();
        String yesterday = LocalDate.now().minusDays(1).toString();
        // USER and SIGN_OTHER signed yesterday but only SIGN_OTHER signed today, so only USER is
        // pushed.
        redis.opsForSet().add("activity:sign:notification:" + yesterday, String.valueOf(USER), String.valueOf(SIGN_OTHER));
        redis.opsForSet().add("activity:sign:notification:" + today, String.valueOf(SIGN_OTHER));

        assertThat(syncNotificationTask.run(null).getCode()).isEqualTo(200);

        ArgumentCaptor<PushMessage> message = ArgumentCaptor.forClass(PushMessage.class);
        // verify without times expects exactly one push, carrying only USER.
        verify(pushMsgIntegrationService).pushMsg(message.capture());
        assertThat(message.getValue().getUserIds()).containsExactly(String.valueOf(USER));
    }
}
