package com.zennerix.localnews.activity;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zennerix.LocalnewsApplication;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * The public welfare help activity (api/public/helpInfo) through the whole program: helps are counted per user or team
 * in MariaDB, limited per user, ranked by help value; user names come from the user part over its facade.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = {"server.port=18392", "spring.main.lazy-initialization=true", "common.config.enableRequestSign=false",
                "mybatis-plus.mapper-locations=classpath*:mapper/activity/*.xml,classpath*:mapper/user/*.xml,classpath*:mapper/base/*.xml",
                "activity.help.info.state=1", "activity.help.info.active-area=910100,910200",
                "activity.help.info.help-total-limit=2", "activity.help.info.help-point=2", "activity.help.info.help-rate=0.5",
                "activity.help.info.start-time=2020-01-01 00:00:00", "activity.help.info.default-team-img=team.png",
                "activity.help.info.home-window-url=http://h5/help"})
@AutoConfigureMockMvc
class ActivityHelpInfoTest {

    private static final long A = 930_000_000_001L;
    private static final long B = 930_000_000_002L;
    private static final String AREA = "910100";

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    @BeforeEach
    void setUp() {
        for (String table : new String[]{"b_help_info", "b_help_team_user", "b_help_record", "b_help_user_invite"}) {
            jdbc.update("delete from " + table);
        }
        jdbc.update("delete from user where id in (?, ?)", A, B);
        jdbc.update("insert into user (id, nickname, head_img, state) values (?, 'helperA', 'a.png', 1), (?, 'helperB', 'b.png', 1)", A, B);
    }

    private ResultActions help(long userId, int type, String teamName, Long inviteUserId) throws Exception {
        return mvc.perform(post("/api/public/helpInfo/help").param("areaCode", AREA).param("areaName", "测试区")
                .param("userId", String.valueOf(userId)).param("type", String.valueOf(type))
                .param("teamName", teamName == null ? "" : teamName)
                .param("inviteUserId", inviteUserId == null ? "" : String.valueOf(inviteUserId)));
    }

    @Test
    void personalHelpCountsForTheUserAndRanksAndCertifiesIt() throws Exception {
        help(A, 1, null, null).andExpect(status().isOk()).andExpect(jsonPath("$.result.success").value(true));
        mvc.perform(get("/api/public/helpInfo/getUserRank").param("userId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.name").value("helperA"))
                .andExpect(jsonPath("$.result.helpCount").value(2))
                .andExpect(jsonPath("$.result.rank").value(1));
        mvc.perform(get("/api/public/helpInfo/getUserCert").param("userId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.amount").value(1.0))
                .andExpect(jsonPath("$.result.rank").value(1));
        mvc.perform(get("/api/public/helpInfo/getIndexPageInfo").param("size", "5").param("userId", String.valueOf(A))
                        .param("pageType", "1"))
                .andExpect(jsonPath("$.result.totalHelpNum").value(1))
                .andExpect(jsonPath("$.result.userHelpNum").value(1))
                .andExpect(jsonPath("$.result.latestHelpers[0]").value("helperA"));
    }

    @Test
    void inviteHelpCreditsTheInviterAndTheRankingFollowsHelpValue() throws Exception {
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
        mvc.perform(post("/api/public/helpInfo/help").param("areaCode", "999999").param("userId", String.valueOf(A))
                .param("type", "1")).andExpect(jsonPath("$.result.success").value(false));
        help(A, 1, null, null).andExpect(jsonPath("$.result.success").value(true));
        help(A, 1, null, null).andExpect(jsonPath("$.result.success").value(true));
        help(A, 1, null, null).andExpect(jsonPath("$.result.success").value(false));
        assertThat(jdbc.queryForObject("select help_count from b_help_info where user_id = ?", Integer.class, A)).isEqualTo(4);
    }

    @Test
    void teamHelpJoinsMembersAndOnlyTheCreatorChangesTheImage() throws Exception {
        help(A, 2, "team-x", null).andExpect(jsonPath("$.result.success").value(true));
        help(B, 2, "team-x", null).andExpect(jsonPath("$.result.success").value(true));
        help(B, 2, "", null).andExpect(jsonPath("$.result.success").value(false));
        assertThat(jdbc.queryForObject("select help_count from b_help_info where type = 2 and name = 'team-x'", Integer.class))
                .isEqualTo(4);
        assertThat(jdbc.queryForObject("select count(*) from b_help_team_user", Integer.class)).isEqualTo(2);
        mvc.perform(post("/api/public/helpInfo/updateTeamImg").param("userId", String.valueOf(B)).param("teamImg", "new.png"))
                .andExpect(jsonPath("$.result.success").value(false));
        mvc.perform(post("/api/public/helpInfo/updateTeamImg").param("userId", String.valueOf(A)).param("teamImg", "new.png"))
                .andExpect(jsonPath("$.result.success").value(true));
        assertThat(jdbc.queryForObject("select img from b_help_info where type = 2", String.class)).isEqualTo("new.png");
    }

    @Test
    void windowShowsOnlyInActiveAreasUntilTheUserHelpedAndInviteIsKeptOnce() throws Exception {
        mvc.perform(get("/api/public/helpInfo/isActiveArea").param("areaCode", "910200")).andExpect(jsonPath("$.result").value(true));
        mvc.perform(get("/api/public/helpInfo/isActiveArea").param("areaCode", "910300")).andExpect(jsonPath("$.result").value(false));
        mvc.perform(get("/api/public/helpInfo/getHelpWindowInfo").param("areaCode", AREA).param("userId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.show").value(true)).andExpect(jsonPath("$.result.url").value("http://h5/help"));
        help(A, 1, null, null);
        mvc.perform(get("/api/public/helpInfo/getHelpWindowInfo").param("areaCode", AREA).param("userId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.show").value(false));
        mvc.perform(post("/api/public/helpInfo/createHelpUserInvite").param("userId", String.valueOf(B)).param("inviteUserId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.success").value(true));
        mvc.perform(post("/api/public/helpInfo/createHelpUserInvite").param("userId", String.valueOf(B)).param("inviteUserId", "5"))
                .andExpect(jsonPath("$.result.success").value(false));
        // a share image that is not base64 is refused before any post is made
        mvc.perform(post("/api/public/helpInfo/shareCreatePost").param("userId", String.valueOf(A)).param("areaCode", AREA)
                .param("base64Str", "data:image/png;base64,%%%")).andExpect(jsonPath("$.result.success").value(false));
    }
}
