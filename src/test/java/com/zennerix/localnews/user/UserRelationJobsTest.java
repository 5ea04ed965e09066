/*
 * Runs the user service's relation and warm level features end to end: each test calls HTTP
 * endpoints through MockMvc and checks the JSON answers, rows read back through JdbcTemplate, a
 * Redis list or a Quartz job. The context starts on a random port with lazy beans, request signing
 * off and cron jobs off, and Ribbon's server list is set to this server's own port. setUp
 * recreates the fixed users A, B and C, clears their relation, cache and warm data, and reseeds
 * the warm levels and rules, so each test starts from the same state whatever order JUnit picks.
 * Tests seed any further rows themselves, deleting only rows tied to these ids or to reserved
 * 991xxx ids, apart from the tables they wipe whole.
 */
package com.zennerix.localnews.user;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.timer.InviteRelationshipTask;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * User jobs over the relations between users (invites, follows, fans) and the warm level rules.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.main.lazy-initialization=true", "ribbon.listOfServers=127.0.0.1:${local.server.port}",
        "common.config.enableRequestSign=false",
        "mybatis-plus.mapper-locations=classpath*:mapper/user/*.xml,classpath*:mapper/base/*.xml",
        "newidea.schedule.cron-jobs-enabled=false"
})
@AutoConfigureMockMvc
class UserRelationJobsTest {

    // Fixed ids for the three test users, set high so setUp can delete and reinsert them on every
    // run; A and B live in area 330100 and C in 110100, which the ranking and fan area checks
    // depend on.
    private static final long A = 991001L;

    private static final long B = 991002L;

    private static final long C = 991003L;

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    // The Quartz scheduler that holds the invite expiry jobs; the invite test fires one of them by
    // its key instead of waiting for its trigger.
    @Autowired
    private org.quartz.Scheduler scheduler;

    // Both adapters are used in setUp to drop each user's cached entries, so the service reads the
    // rows just inserted rather than values cached by an earlier run.
    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;

    @Autowired
    private RedisStringAdapter redisStringAdapter;

    // Plain Redis access for the message events list, whose key comes from the msg module's
    // RedisConfig and which is read back as raw JSON strings.
    @Autowired
    private org.springframework.data.redis.core.StringRedisTemplate stringRedisTemplate;

    /** Created eagerly in a real run; the warm handlers look their services up through it. */
    @Autowired
    private com.zennerix.newidea.component.tools.SpringContextHolder springContextHolder;

    // Called directly to save a user's hobbies; the test then checks the result through the HTTP
    // list endpoint.
    @Autowired
    private com.zennerix.localnews.user.service.UserHobbyService userHobbyService;

    @BeforeEach
    void setUp() {
        // Delete before insert, so a rerun after a failed run doesn't collide on these primary
        // keys.
        jdbcTemplate.update("DELETE FROM user WHERE id IN (?, ?, ?)", A, B, C);
        jdbcTemplate.update("INSERT INTO user (id, nickname, head_img, state, location_code) VALUES "
                + "(?, 'alice', 'a.png', 1, '330100'), (?, 'bob', 'b.png', 1, '330100'), (?, 'carol', 'c.png', 1, '110100')", A, B, C);
        // Invite history is cleared on both sides, as inviter and as invitee, since the tests bind
        // the three users to each other.
        jdbcTemplate.update("DELETE FROM user_invite_history WHERE user_id IN (?, ?, ?) OR invite_user_id IN (?, ?, ?)", A, B, C, A, B, C);
        jdbcTemplate.update("DELETE FROM user_follow WHERE user_id IN (?, ?, ?)", A, B, C);
        jdbcTemplate.update("DELETE FROM user_funs WHERE user_id IN (?, ?, ?)", A, B, C);
        jdbcTemplate.update("DELETE FROM user_warm_value_flow WHERE user_id IN (?, ?, ?)", A, B, C);
        // The level table is wiped whole and rebuilt: level 1 from 0, level 2 from 100 and level 3
        // from 300 warm value. The level tests trace their expected numbers against these
        // thresholds.
        jdbcTemplate.update("DELETE FROM user_warm_level");
        jdbcTemplate.update("INSERT INTO user_warm_level (level, min_value, level_url) VALUES (1, 0, 'l1'), (2, 100, 'l2'), (3, 300, 'l3')");
        jdbcTemplate.update("DELETE FROM user_warm_rule_detail");
        // Two adding rules and one deducting rule: REGISTER gives 50 with a cap of 50, COMMENT
        // gives 2 up to 20, and OPERATE_DEL_POST takes 10 with no cap (NULL). The warm tests
        // expect exactly these three rows.
        jdbcTemplate.update("INSERT INTO user_warm_rule_detail (type, warm_value, max_gain_value) VALUES "
                + "('REGISTER', 50, 50), ('COMMENT', 2, 20), ('OPERATE_DEL_POST', -10, NULL)");
        // Each string key is built from a copy of the shared RedisConfig key with the id appended;
        // the user info hash entry is removed with the id as its field.
        for (long id : new long[]{A, B, C}) {
            redisHashMapAdapter.remove(RedisConfig.USER_INFO, String.valueOf(id));
            redisStringAdapter.remove(RedisConfig.USER_CACHE_INFO.copy().appendKey(id));
            redisStringAdapter.remove(RedisConfig.USER_FOLLOW_LIST.copy().appendKey(id));
        }
    }

    @Test
    void bindingAnInviterKeepsOneRecordPerUserAndRanksTheInviters() throws Exception {
        // B is bound first to C and then to A; the info call below reports A, so the second bind
        // replaced the first.
        mockMvc.perform(get("/facade/user/invite/bindInviteUserId").param("userId", String.valueOf(B))
                .param("inviteUserId", String.valueOf(C))).andExpect(content().string("true"));
        // binding again changes the user's record instead of adding one
        mockMvc.perform(get("/facade/user/invite/bindInviteUserId").param("userId", String.valueOf(B))
                .param("inviteUserId", String.valueOf(A))).andExpect(content().string("true"));
        // A user can't be its own inviter, so this call answers false.
        mockMvc.perform(get("/facade/user/invite/bindInviteUserId").param("userId", String.valueOf(A))
                .param("inviteUserId", String.valueOf(A))).andExpect(content().string("false"));
        // C, who lives in 110100, is also bound to A, which gives A two invitees: B and C.
        mockMvc.perform(get("/facade/user/invite/bindInviteUserId").param("userId", String.valueOf(C))
                .param("inviteUserId", String.valueOf(A))).andExpect(content().string("true"));

        mockMvc.perform(get("/facade/user/invite/info").param("userId", String.valueOf(B)))
                .andExpect(jsonPath("$.inviteUserId").value(A))
                .andExpect(jsonPath("$.inviteUserNickname").value("alice"))
                .andExpect(jsonPath("$.state").value(0));
        // Length 2: A's two invitees, B and C.
        mockMvc.perform(get("/facade/user/invite/getInviteHistoryListByUid").param("userId", String.valueOf(A)))
                .andExpect(jsonPath("$.length()").value(2));
        // userIds is the black list. The unrelated id 1 leaves A in, ranked first with inviteNum
        // 2, a count that includes C although C lives outside 330100. The next call black-lists A
        // and expects an empty list, which also assumes no other inviter in 330100 exists in the
        // database.
        mockMvc.perform(get("/facade/user/invite/getOrderTen").param("num", "10").param("areaCode", "330100")
                .param("userIds", "1"))
                .andExpect(jsonPath("$[0].userId").value(A))
                .andExpect(jsonPath("$[0].inviteNum").value(2));
        // a black-listed inviter is left out of the ranking
        mockMvc.perform(get("/facade/user/invite/getOrderTen").param("num", "10").param("areaCode", "330100")
                .param("userIds", String.valueOf(A)))
                .andExpect(jsonPath("$.length()").value(0));
    }

    @Test
    void inviteRecordIsAddedOnceAndItsCashCountsAsBounty() throws Exception {
        // Clears A's earlier records, so the first add below creates a new record and returns its
        // positive id.
        jdbcTemplate.update("DELETE FROM user_invite_record WHERE user_id = ?", A);
        // The response body is the new record's id as plain text; it's reused below to match the
        // cash update and to poll the row.
        String id = mockMvc.perform(post("/facade/user/invite/addInviteRecord").param("userId", String.valueOf(A))
                .param("invitedUserId", String.valueOf(B)).param("type", "NEWS"))
                .andReturn().getResponse().getContentAsString();
        org.assertj.core.api.Assertions.assertThat(Long.parseLong(id)).isPositive();
        // a valid record for the pair exists: no second one
        mockMvc.perform(post("/facade/user/invite/addInviteRecord").param("userId", String.valueOf(A))
                .param("invitedUserId", String.valueOf(B)).param("type", "NEWS")).andExpect(content().string("0"));
        // The cash update answers with the id of the record it changed, which is the one just
        // created.
        mockMvc.perform(post("/facade/user/invite/updateInviteCash").param("userId", String.valueOf(A))
                .param("invitedUserId", String.valueOf(B)).param("cash", "1.50")).andExpect(content().string(id));
        // After the cash update the record reads ACCEPT_INVITE, and the invitee's nickname comes
        // from the user table.
        mockMvc.perform(get("/facade/user/invite/getInviteRecordByInvitedUser").param("userId", String.valueOf(A))
                .param("invitedUserId", String.valueOf(B)))
                .andExpect(jsonPath("$.invitedUserName").value("bob"))
                .andExpect(jsonPath("$.inviteState").value("ACCEPT_INVITE"));
        // Cash 1.50 shows as 1.5 in A's bounty view, as one entry in the list.
        mockMvc.perform(get("/api/user/invite/record").param("userId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.availableCash").value(1.5))
                .andExpect(jsonPath("$.result.availableCashList.length()").value(1));
        // the expiry task added with the record, run now instead of a day later, makes the invite overdue
        org.quartz.JobKey expiry = org.quartz.JobKey.jobKey(InviteRelationshipTask.generateTaskName(A, B), "newidea");
        // The job key is the name InviteRelationshipTask.generateTaskName gives for the pair, in
        // group newidea. triggerJob returns at once and the job runs on a Quartz worker thread, so
        // the new state has to be awaited.
        scheduler.triggerJob(expiry);
        // Polls every 200 ms for up to 50 rounds, about 10 seconds; if the state never changes,
        // the assertion below fails and shows the last state read.
        for (int i = 0; i < 50 && !"OVERDUE_INVALID".equals(jdbcTemplate.queryForObject(
                "SELECT invite_state FROM user_invite_record WHERE id = ?", String.class, Long.parseLong(id))); i++) {
            Thread.sleep(200);
        }
        org.assertj.core.api.Assertions.assertThat(jdbcTemplate.queryForObject(
                "SELECT invite_state FROM user_invite_record WHERE id = ?", String.class, Long.parseLong(id)))
                .isEqualTo("OVERDUE_INVALID");
        // Removes the pair's job so it isn't left in the scheduler after the test.
        scheduler.deleteJob(expiry);
    }

    @Test
    void postPassGivesNoInviteAwardOutsideTheActivityAreas() throws Exception {
        // Resets B's award to a single row naming A as inviter in area 330100, with status 1 and
        // no post.
        jdbcTemplate.update("DELETE FROM user_award_invite WHERE user_id = ?", B);
        jdbcTemplate.update("INSERT INTO user_award_invite (id, user_id, invite_user_id, area_code, status, create_time) "
                + "VALUES (991201, ?, ?, '330100', 1, NOW())", B, A);
        // The call answers 200 either way, so the award is checked in the table instead.
        mockMvc.perform(post("/facade/user/activity/postPass").contentType(MediaType.APPLICATION_JSON)
                .content("{\"userId\":" + B + ",\"postId\":77}")).andExpect(status().isOk());
        // post_id stays NULL because 330100 is not one of the activity areas; the test depends on
        // that configuration.
        org.assertj.core.api.Assertions.assertThat(jdbcTemplate.queryForObject(
                "SELECT post_id FROM user_award_invite WHERE id = 991201", Long.class)).isNull();
    }

    @Test
    void onlyATalentCanTemporarilyBindAnOrdinaryUser() throws Exception {
        // Clears the temporary bindings where B or C is the bound user.
        jdbcTemplate.update("DELETE FROM user_talent_invite_record WHERE user_id IN (?, ?)", B, C);
        // One statement makes A a level 2 talent and sets B and C to 0 through the CASE.
        jdbcTemplate.update("UPDATE user SET talent_level = CASE id WHEN ? THEN 2 ELSE 0 END WHERE id IN (?, ?, ?)", A, A, B, C);
        String bind = "{\"inviteUserId\":%d,\"invitedUserId\":%d,\"type\":\"SHARE\"}";
        // an ordinary user can't bind another one
        mockMvc.perform(post("/v1/user/temp/invite/bind").contentType(MediaType.APPLICATION_JSON)
                .content(String.format(bind, C, B))).andExpect(status().isOk());
        // C is an ordinary user, so the bind above is refused without an error: the response is
        // still 200, and only the missing bindTalentUserId shows the refusal.
        mockMvc.perform(get("/facade/user/talent/getBindInfo").param("userId", String.valueOf(B)))
                .andExpect(jsonPath("$.bindTalentUserId").doesNotExist());
        // A is a level 2 talent and can bind B; the bind info then reports A and A's talent level.
        mockMvc.perform(post("/v1/user/temp/invite/bind").contentType(MediaType.APPLICATION_JSON)
                .content(String.format(bind, A, B))).andExpect(status().isOk());
        mockMvc.perform(get("/facade/user/talent/getBindInfo").param("userId", String.valueOf(B)))
                .andExpect(jsonPath("$.bindTalentUserId").value(A))
                .andExpect(jsonPath("$.talentLevel").value(2));
    }

    @Test
    void homePagesShowVisitorsToTheOwnerAndTheFollowToTheVisitor() throws Exception {
        // Two visits to A, B's two hours ago and C's one hour ago; the head images are expected
        // oldest first, b.png before c.png.
        jdbcTemplate.update("DELETE FROM user_visit WHERE user_id = ?", A);
        jdbcTemplate.update("INSERT INTO user_visit (user_id, visit_user_id, visit_time, visit_user_head_img) VALUES "
                + "(?, ?, NOW() - INTERVAL 2 HOUR, 'b.png'), (?, ?, NOW() - INTERVAL 1 HOUR, 'c.png')", A, B, A, C);
        mockMvc.perform(get("/api/user/homePage/oneself").param("userId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.nickname").value("alice"))
                .andExpect(jsonPath("$.result.allInterviewNum").value(2))
                .andExpect(jsonPath("$.result.interviewHeadImgs[0]").value("b.png"))
                .andExpect(jsonPath("$.result.interviewHeadImgs[1]").value("c.png"));
        // B follows A (type 0); the visitor pages then show isAttention true for B and false for
        // C, who doesn't follow A.
        mockMvc.perform(post("/facade/user/follow").contentType(MediaType.APPLICATION_JSON)
                .content("{\"fromUserId\":" + B + ",\"toUserId\":" + A + ",\"type\":0}")).andExpect(content().string("true"));
        mockMvc.perform(get("/api/user/homePage/customer").param("userId", String.valueOf(B)).param("targetUserId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.nickname").value("alice"))
                .andExpect(jsonPath("$.result.isAttention").value(true));
        mockMvc.perform(get("/api/user/homePage/customer").param("userId", String.valueOf(C)).param("targetUserId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.isAttention").value(false));
    }

    @Test
    void anUploadedCoverIsShownOnceTheAuditPassesIt() throws Exception {
        // Removes A's covers so the listing below finds exactly one.
        jdbcTemplate.update("DELETE FROM user_cover WHERE user_id = ?", A);
        // The upload is accepted but stays pending (status 0), so A's own page shows that status
        // and no background image yet.
        mockMvc.perform(post("/api/user/homePage/updateCover").contentType(MediaType.APPLICATION_JSON)
                .content("{\"userId\":" + A + ",\"coverUrl\":\"cover-a.png\"}")).andExpect(jsonPath("$.result").value(true));
        mockMvc.perform(get("/api/user/homePage/oneself").param("userId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.coverDTO.status").value(0))
                .andExpect(jsonPath("$.result.backgroundImgUrl").doesNotExist());
        // A GET that carries a JSON body: the list filter goes in the body, not in parameters.
        String list = mockMvc.perform(get("/facade/homepage/getUserCoverList").contentType(MediaType.APPLICATION_JSON)
                .content("{\"userId\":" + A + ",\"status\":0,\"pageNum\":1,\"pageSize\":10}"))
                .andExpect(jsonPath("$.total").value(1))
                .andExpect(jsonPath("$.list[0].nickname").value("alice"))
                .andReturn().getResponse().getContentAsString();
        // The id is read as a Number because JsonPath may return an Integer or a Long depending on
        // its size; String.valueOf works for either.
        String id = String.valueOf(com.jayway.jsonpath.JsonPath.<Number>read(list, "$.list[0].id"));
        // Status 1 passes the audit; only after that does the visitor page show the cover as
        // background.
        mockMvc.perform(post("/api/admin/userCover/auditCover").contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":" + id + ",\"status\":1}")).andExpect(jsonPath("$.result.success").value(true));
        mockMvc.perform(get("/api/user/homePage/customer").param("userId", String.valueOf(B)).param("targetUserId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.backgroundImgUrl").value("cover-a.png"));
    }

    @Test
    void levelOpenFunctionsAreListedLowestLevelFirst() throws Exception {
        // Rows are inserted in level order 3, then 1, so an ascending result shows sorting rather
        // than insertion order.
        jdbcTemplate.update("DELETE FROM user_warm_equity_detail");
        jdbcTemplate.update("INSERT INTO user_warm_equity_detail (type, min_level, title) VALUES "
                + "('USER_COVER', 3, 'frame'), ('AT_OTHER_PEOPLE', 1, 'at')");
        mockMvc.perform(get("/v1/user/warmLevel/getLevelOpenFunctionList"))
                .andExpect(jsonPath("$.result[0].type").value("AT_OTHER_PEOPLE"))
                .andExpect(jsonPath("$.result[1].minLevel").value(3))
                .andExpect(jsonPath("$.result[1].title").value("frame"));
    }

    @Test
    void aReportOfAUserIsStoredForTheManagement() throws Exception {
        jdbcTemplate.update("DELETE FROM user_inform WHERE inform_user_id = ?", B);
        // The report is posted as form parameters and is expected in user_inform with status 0 and
        // its content.
        mockMvc.perform(post("/api/user/inform/submitInform").param("userId", String.valueOf(A))
                .param("informUserId", String.valueOf(B)).param("type", "1").param("content", "spam"))
                .andExpect(jsonPath("$.result").value(true));
        assertThat(jdbcTemplate.queryForObject("SELECT content FROM user_inform WHERE user_id = ? AND inform_user_id = ? AND status = 0",
                String.class, A, B)).isEqualTo("spam");
    }

    @Test
    void medalPagesShowTheTopLevelAndOnlyLiveCustomMedalsToOthers() throws Exception {
        // Medal rows use the reserved range 991500 to 991509; 991500 is only the parent id of the
        // achievement series and has no row of its own.
        jdbcTemplate.update("DELETE FROM user_medal_info WHERE id BETWEEN 991500 AND 991509");
        jdbcTemplate.update("DELETE FROM user_medal_relation_info WHERE user_id = ?", A);
        // An achievement series with levels 1 and 2, a custom medal that expires tomorrow and one
        // that expired yesterday.
        jdbcTemplate.update("INSERT INTO user_medal_info (id, parent_id, name, category, level, img_url, expired_time) VALUES "
                + "(991501, 991500, 'post-1', 'ACHIEVEMENT_MEDAL', 1, 'p1', NULL), (991502, 991500, 'post-2', 'ACHIEVEMENT_MEDAL', 2, 'p2', NULL), "
                + "(991503, NULL, 'live', 'CUSTOM_MEDAL', NULL, 'c1', NOW() + INTERVAL 1 DAY), "
                + "(991504, NULL, 'gone', 'CUSTOM_MEDAL', NULL, 'c2', NOW() - INTERVAL 1 DAY)");
        // A holds all four medals.
        jdbcTemplate.update("INSERT INTO user_medal_relation_info (id, user_id, medal_id, medal_parent_id, create_time) VALUES "
                + "(991511, ?, 991501, 991500, NOW()), (991512, ?, 991502, 991500, NOW()), (991513, ?, 991503, NULL, NOW()), "
                + "(991514, ?, 991504, NULL, NOW())", A, A, A, A);
        // medalNum 3: the two levels of the series count as one entry, shown at its top level 2,
        // plus both custom medals; the expired one is listed but flagged.
        mockMvc.perform(get("/v1/user/medal/getMyMedal").param("userId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.medalNum").value(3))
                .andExpect(jsonPath("$.result.achievementMedalList.length()").value(1))
                .andExpect(jsonPath("$.result.achievementMedalList[0].level").value(2))
                .andExpect(jsonPath("$.result.customMedalList.length()").value(2))
                .andExpect(jsonPath("$.result.customMedalList[?(@.medalName == 'gone')].expired").value(true));
        // Other users see only the live custom medal; the expired one is hidden from them.
        mockMvc.perform(get("/v1/user/medal/getOthersMedal").param("othersUserId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.customMedalList.length()").value(1))
                .andExpect(jsonPath("$.result.customMedalList[0].medalName").value("live"));

        // The wear list is saved twice, in opposite orders; the preview shows the second order,
        // with 991502 first, so each save replaces the one before it.
        mockMvc.perform(post("/v1/user/medal/saveWearMedal").contentType(MediaType.APPLICATION_JSON)
                .content("{\"userId\":" + A + ",\"medalId\":[991503,991502]}")).andExpect(status().isOk());
        mockMvc.perform(post("/v1/user/medal/saveWearMedal").contentType(MediaType.APPLICATION_JSON)
                .content("{\"userId\":" + A + ",\"medalId\":[991502,991503]}")).andExpect(status().isOk());
        mockMvc.perform(get("/v1/user/medal/getPreviewMedalInfo").param("userId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.selectedMedalList.length()").value(2))
                .andExpect(jsonPath("$.result.selectedMedalList[0].medalId").value(991502))
                .andExpect(jsonPath("$.result.myMedalList.length()").value(1));
        // A has no warm value booked, so A sits at level 1 (min 0); the worn medals come back in
        // saved order, with live second.
        mockMvc.perform(get("/facade/user/equityLevelMedal/getEquityLevelMedalList").param("userIdList", String.valueOf(A)))
                .andExpect(jsonPath("$[0].userEquityDTO.level").value(1))
                .andExpect(jsonPath("$[0].wearMedalDTOList[1].medalName").value("live"));
    }

    @Test
    void savedHobbiesAreMarkedInTheFullList() throws Exception {
        // Hobby names are removed first so each filter below matches exactly one row.
        jdbcTemplate.update("DELETE FROM hobby WHERE name IN ('h-cook', 'h-run')");
        jdbcTemplate.update("INSERT INTO hobby (name, sort_no) VALUES ('h-cook', 901), ('h-run', 902)");
        userHobbyService.saveUserHooby(A, new String[]{"h-run"});
        // A filter path yields a list, and Spring's value check unwraps a list of one item, so
        // each name must occur only once.
        mockMvc.perform(get("/api/user/hobby/list").param("userId", String.valueOf(A)))
                .andExpect(jsonPath("$.result[?(@.name == 'h-run')].isDefault").value(1))
                .andExpect(jsonPath("$.result[?(@.name == 'h-cook')].isDefault").value(0));
    }

    @Test
    void theFollowedUserGetsANewFanEvent() throws Exception {
        // The list is cleared so that index 0 below is the event of this follow.
        String events = com.zennerix.localnews.msg.constant.RedisConfig.USER_EVENTS.copy().appendKey(B).gen();
        stringRedisTemplate.delete(events);
        mockMvc.perform(post("/facade/user/follow").contentType(MediaType.APPLICATION_JSON)
                .content("{\"fromUserId\":" + A + ",\"toUserId\":" + B + ",\"type\":0}")).andExpect(content().string("true"));
        // If no event was written, index gives null, fastjson parses that to null, and the test
        // fails on the null event.
        com.alibaba.fastjson.JSONObject event = com.alibaba.fastjson.JSONObject.parseObject(stringRedisTemplate.opsForList().index(events, 0));
        assertThat(event.getIntValue("type")).isEqualTo(200);
        assertThat(event.getJSONObject("extend").getLongValue("followUserId")).isEqualTo(A);
    }

    @Test
    void followingBackMakesBothSidesMutualFansAndUnfollowUndoesIt() throws Exception {
        // In the follow body, type 0 follows and type 1 unfollows, as the calls below use it.
        String follow = "{\"fromUserId\":%d,\"toUserId\":%d,\"type\":%d}";
        mockMvc.perform(post("/facade/user/follow").contentType(MediaType.APPLICATION_JSON)
                .content(String.format(follow, A, B, 0))).andExpect(content().string("true"));
        mockMvc.perform(get("/facade/user/isFollow").param("fromUserId", String.valueOf(A)).param("toUserId", String.valueOf(B)))
                .andExpect(content().string("true"));
        // When B follows back, both fan rows turn to type 2; two rows are expected, one for each
        // side.
        mockMvc.perform(post("/facade/user/follow").contentType(MediaType.APPLICATION_JSON)
                .content(String.format(follow, B, A, 0))).andExpect(content().string("true"));
        org.assertj.core.api.Assertions.assertThat(jdbcTemplate.queryForList(
                "SELECT type FROM user_funs WHERE user_id IN (?, ?)", Integer.class, A, B)).containsExactly(2, 2);
        // B's fans list A, along with A's area code.
        mockMvc.perform(get("/facade/user/getUserFuns").param("userIdList", String.valueOf(B)))
                .andExpect(jsonPath("$[0].funsUserId").value(A))
                .andExpect(jsonPath("$[0].funsAreaCode").value("330100"));

        // A unfollows B: isFollow turns false and B's fan list becomes empty.
        mockMvc.perform(post("/facade/user/follow").contentType(MediaType.APPLICATION_JSON)
                .content(String.format(follow, A, B, 1))).andExpect(content().string("true"));
        mockMvc.perform(get("/facade/user/isFollow").param("fromUserId", String.valueOf(A)).param("toUserId", String.valueOf(B)))
                .andExpect(content().string("false"));
        mockMvc.perform(get("/facade/user/getUserFuns").param("userIdList", String.valueOf(B)))
                .andExpect(jsonPath("$.length()").value(0));
        // A's fan row goes back to type 0 instead of being removed, and exactly one row must
        // remain; A keeps fan_num 1 because B still follows A.
        org.assertj.core.api.Assertions.assertThat(jdbcTemplate.queryForObject(
                "SELECT type FROM user_funs WHERE user_id = ?", Integer.class, A)).isEqualTo(0);
        org.assertj.core.api.Assertions.assertThat(jdbcTemplate.queryForObject(
                "SELECT fan_num FROM user WHERE id = ?", Integer.class, A)).isEqualTo(1);
    }

    @Test
    void registerWarmValueIsGivenOnlyOnce() throws Exception {
        // The register guard key is removed with no id appended, so the first call below makes the
        // first register booking.
        redisStringAdapter.remove(RedisConfig.USER_REGISTER_WARM.copy());
        String register = "{\"userId\":" + A + ",\"warmRuleEnum\":\"REGISTER\"}";
        // Both register calls answer true, but only one flow row of 50 is booked.
        for (int i = 0; i < 2; i++) {
            mockMvc.perform(post("/facade/user/warm/updateWarm").contentType(MediaType.APPLICATION_JSON).content(register))
                    .andExpect(content().string("true"));
        }
        org.assertj.core.api.Assertions.assertThat(jdbcTemplate.queryForList(
                "SELECT warm_value FROM user_warm_value_flow WHERE user_id = ?", Integer.class, A)).containsExactly(50);
    }

    @Test
    void warmRulesSplitIntoAddingAndDeductingAndLevelsFollowTheValue() throws Exception {
        // The add list holds REGISTER and COMMENT, shown with a sign; the deduction list holds
        // only OPERATE_DEL_POST, shown as -10.
        mockMvc.perform(get("/v1/user/warmLevel/getWarmValueAddInfo"))
                .andExpect(jsonPath("$.result.length()").value(2))
                .andExpect(jsonPath("$.result[0].warmValue").value("+50"));
        mockMvc.perform(get("/v1/user/warmLevel/getWarmValueDeductionInfo"))
                .andExpect(jsonPath("$.result.length()").value(1))
                .andExpect(jsonPath("$.result[0].warmValue").value("-10"));

        // no value given: the rule's value is booked
        mockMvc.perform(get("/v1/user/warmLevel/mockWarmAddOrDec").param("userId", String.valueOf(A))
                .param("warmRuleEnum", "REGISTER")).andExpect(jsonPath("$.result").value(true));
        // A value of 60 with no rule is booked as given, for a total of 50 + 60 = 110.
        mockMvc.perform(get("/v1/user/warmLevel/mockWarmAddOrDec").param("userId", String.valueOf(A))
                .param("warmValue", "60")).andExpect(jsonPath("$.result").value(true));
        // With 110, level 2 (from 100) is the current level and 300 is the next threshold, while
        // level 3 is not reached; the pop data then gives level 2 and its url l2.
        mockMvc.perform(get("/v1/user/warmLevel/getUserLevelList").param("userId", String.valueOf(A)))
                .andExpect(jsonPath("$.result.length()").value(3))
                .andExpect(jsonPath("$.result[1].levelStatus").value(1))
                .andExpect(jsonPath("$.result[1].nextWarmValue").value(300))
                .andExpect(jsonPath("$.result[2].levelStatus").value(0))
                .andExpect(jsonPath("$.result[2].currWarmValue").value(110));
        mockMvc.perform(get("/facade/user/equityLevelMedal/getUserLevelPopData").param("userId", String.valueOf(A)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.level").value(2))
                .andExpect(jsonPath("$.levelUrl").value("l2"));
    }
}
