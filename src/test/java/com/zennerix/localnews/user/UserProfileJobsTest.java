/*
 * Integration tests that boot the whole application against its database and Redis, drive its HTTP
 * endpoints through MockMvc, and check the JSON replies or the table rows through JdbcTemplate.
 * Before every test, setUp rewrites three fixed user rows and evicts their cached user info, so
 * each test starts from known nicknames, phones and area codes. Tests that need related rows
 * delete them by user id and then insert them, so a rerun does not fail on leftovers. Request
 * signing is switched off by property, so plain parameters reach the controllers unsigned.
 */
package com.zennerix.localnews.user;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.vip.UserVipService;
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
 * The user's own pages and lookups against MariaDB and Redis: personal center, phone lookups, counters, the
 * follow search, medal details and warm value flows.
 */
@SpringBootTest(classes = LocalnewsApplication.class, properties = {
        "spring.main.lazy-initialization=true",
        "common.config.enableRequestSign=false"
})
@AutoConfigureMockMvc
class UserProfileJobsTest {

    // Fixed ids shared by every test; setUp deletes and reinserts these rows, so any other data
    // stored under them is replaced.
    private static final long USER_ID = 990501L;

    // Shares USER_ID's location code, so area queries for 990501 count both of them.
    private static final long FRIEND_ID = 990502L;

    // Inserted with a NULL location code, so it falls outside every area count and area filter.
    private static final long OTHER_ID = 990503L;

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    // Used only to drop the cached user info in setUp.
    @Autowired
    private RedisStringAdapter redisStringAdapter;

    // Used to evict cached VIP state and to call code activation directly, without an endpoint.
    @Autowired
    private UserVipService userVipService;

    // looked up by the account handlers; created here under lazy initialisation
    @Autowired
    private com.zennerix.newidea.component.tools.SpringContextHolder springContextHolder;

    @BeforeEach
    void setUp() {
        // Deleting first makes the insert below repeatable even after an earlier run stopped
        // halfway.
        jdbcTemplate.update("DELETE FROM user WHERE id IN (?, ?, ?)", USER_ID, FRIEND_ID, OTHER_ID);
        // Three users with distinct phones; only the first two get area 990501.
        jdbcTemplate.update("INSERT INTO user (id, nickname, head_img, phone, state, location_code) VALUES "
                        + "(?, 'profile owner', 'http://img.test/p.png', '13900995011', 1, '990501'), "
                        + "(?, 'green apple', 'http://img.test/f.png', '13900995012', 1, '990501'), "
                        + "(?, 'red pear', 'http://img.test/o.png', '13900995013', 1, NULL)",
                USER_ID, FRIEND_ID, OTHER_ID);
        // Without this eviction, cached info left by earlier runs could serve old nicknames or
        // head images that no longer match the rows just inserted.
        for (long id : new long[]{USER_ID, FRIEND_ID, OTHER_ID}) {
            redisStringAdapter.remove(RedisConfig.USER_CACHE_INFO.copy().appendKey(id));
        }
    }

    @Test
    void personalCenterShowsTheUserWithItsAccountAndVisits() throws Exception {
        // allInterviewNum is 0 because no visit rows exist for this freshly inserted user.
        mockMvc.perform(get("/api/user/getUserInfo").param("userId", String.valueOf(USER_ID)).param("platform", "1"))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.nickname").value("profile owner"))
                .andExpect(jsonPath("$.result.userCashGoldDTO").exists())
                .andExpect(jsonPath("$.result.allInterviewNum").value(0));
        // The head image URL comes back exactly as setUp stored it.
        mockMvc.perform(get("/api/user/userInfo/headimg").param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.result").value("http://img.test/p.png"));
    }

    @Test
    void usersAreFoundByPhoneByMaskedPhoneAndCountedByArea() throws Exception {
        // Facade endpoints reply with the bare object, not the code/result wrapper, hence $.userId
        // at the top level.
        mockMvc.perform(get("/facade/user/phoneUserInfo").param("phone", "13900995012"))
                .andExpect(jsonPath("$.userId").value(FRIEND_ID));
        // The masked form keeps the prefix and the last four digits, which among the fixture
        // phones fit only OTHER_ID's, and the length check makes sure no other fixture user slips
        // in.
        mockMvc.perform(get("/facade/user/sensitivePhoneUserInfo").param("sensitivePhone", "139****5013"))
                .andExpect(jsonPath("$[0].userId").value(OTHER_ID))
                .andExpect(jsonPath("$.length()").value(1));
        // Two users, not three: OTHER_ID's NULL location code keeps it out of the count.
        mockMvc.perform(get("/facade/user/getRegisterUserCount").param("areaCode", "990501"))
                .andExpect(jsonPath("$.userCount").value(2));
    }

    @Test
    void replyCounterGoesUpAndDownButNotBelowZeroAndRiskIsOffUntilMarked() throws Exception {
        // Every call must answer true. The checks below fix what this sequence of types leaves on
        // a user that started with neither counter set: a reply count of 1 and a post_num of 0.
        for (String type : new String[]{"3", "3", "4", "2"}) {
            mockMvc.perform(post("/facade/user/addPostReplyNum").param("userId", String.valueOf(USER_ID)).param("type", type))
                    .andExpect(content().string("true"));
        }
        mockMvc.perform(get("/facade/user/replyNumForUser").param("userId", String.valueOf(USER_ID)))
                .andExpect(content().string("1"));
        // post_num is read straight from the table, so this checks the stored column rather than a
        // value held in any response.
        assertThat(jdbcTemplate.queryForObject("SELECT post_num FROM user WHERE id = ?", Integer.class, USER_ID)).isZero();

        // A fresh row reads not risky.
        mockMvc.perform(get("/facade/user/risk").param("userId", String.valueOf(USER_ID))).andExpect(content().string("false"));
        // The flag is changed only in the table, so the following call must read it from there; a
        // stale cached flag would fail the check.
        jdbcTemplate.update("UPDATE user SET risk = 1 WHERE id = ?", USER_ID);
        mockMvc.perform(get("/facade/user/risk").param("userId", String.valueOf(USER_ID))).andExpect(content().string("true"));
    }

    @Test
    void followSearchListsOnlyFollowedUsersMatchingTheKeyword() throws Exception {
        // Clears USER_ID's follows, so only the two rows below exist.
        jdbcTemplate.update("DELETE FROM user_follow WHERE user_id = ?", USER_ID);
        // One follow row of type 0 to FRIEND_ID and one of type 1 to OTHER_ID.
        jdbcTemplate.update("INSERT INTO user_follow (id, user_id, followed_user_id, type, create_time) VALUES "
                + "(990511, ?, ?, 0, NOW()), (990512, ?, ?, 1, NOW())", USER_ID, FRIEND_ID, USER_ID, OTHER_ID);
        // Only FRIEND_ID is listed, so the type 1 row is left out of the follow list.
        mockMvc.perform(get("/v1/user/search/followList").param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.result.length()").value(1))
                .andExpect(jsonPath("$.result[0].userId").value(FRIEND_ID))
                .andExpect(jsonPath("$.result[0].nickname").value("green apple"));
        // "pear" matches OTHER_ID's nickname, yet the list is empty, because OTHER_ID is reached
        // only through the row that is already left out.
        mockMvc.perform(get("/v1/user/search/followList").param("userId", String.valueOf(USER_ID)).param("keyword", "pear"))
                .andExpect(jsonPath("$.result.length()").value(0));
    }

    @Test
    void medalDetailsShowTheUnlockedLevelsAndTheGrantedCustomMedal() throws Exception {
        // Removes the fixture medals and the user's medal grants, so the levels below are the only
        // ones present.
        jdbcTemplate.update("DELETE FROM user_medal_info WHERE id IN (990521, 990522, 990523)");
        jdbcTemplate.update("DELETE FROM user_medal_relation_info WHERE user_id = ?", USER_ID);
        // Two achievement levels under parent 990520, plus one custom medal that has an
        // explanation and a big image.
        jdbcTemplate.update("INSERT INTO user_medal_info (id, parent_id, name, category, level, img_url, medal_explain, big_img_url, status) VALUES "
                + "(990521, 990520, 'poster I', 'ACHIEVEMENT_MEDAL', 1, 'i1', NULL, NULL, 1), "
                + "(990522, 990520, 'poster II', 'ACHIEVEMENT_MEDAL', 2, 'i2', NULL, NULL, 1), "
                + "(990523, NULL, 'helper', 'CUSTOM_MEDAL', 1, 'c1', 'helped the town', 'c1-big', 1)");
        // The user holds level 1 and the custom medal, but not level 2.
        jdbcTemplate.update("INSERT INTO user_medal_relation_info (id, user_id, medal_id, medal_parent_id, create_time) VALUES "
                + "(990531, ?, 990521, 990520, NOW()), (990532, ?, 990523, NULL, NOW())", USER_ID, USER_ID);

        // With only level 1 held, currentLevel is 1, the first level is unlocked and the second
        // stays locked.
        mockMvc.perform(get("/v1/user/medal/getAchievementMedalDetail").param("medalParentId", "990520")
                        .param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.result.currentLevel").value(1))
                .andExpect(jsonPath("$.result.nickname").value("profile owner"))
                .andExpect(jsonPath("$.result.medalLevelList[0].unlock").value(true))
                .andExpect(jsonPath("$.result.medalLevelList[1].unlock").value(false));
        // The custom medal detail returns medal_explain, and big_img_url as displayIconUrl.
        mockMvc.perform(get("/v1/user/medal/getCustomMedalDetail").param("medalId", "990523")
                        .param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.result.medalExplain").value("helped the town"))
                .andExpect(jsonPath("$.result.displayIconUrl").value("c1-big"));
    }

    @Test
    void warmValueDetailsListTheUsersFlowsNewestFirst() throws Exception {
        jdbcTemplate.update("DELETE FROM user_warm_value_flow WHERE user_id = ?", USER_ID);
        // The older flow is +60 from a day ago and the newer one is -5 from now, so ordering by
        // time is what sets their positions.
        jdbcTemplate.update("INSERT INTO user_warm_value_flow (user_id, warm_value, type, remark, create_time) VALUES "
                + "(?, 60, 'REGISTER', 'registered', NOW() - INTERVAL 1 DAY), (?, -5, 'DELETE', 'post deleted', NOW())", USER_ID, USER_ID);
        // Newest first: index 0 is the deletion with its remark, and index 1 is the registration's
        // 60.
        mockMvc.perform(get("/v1/user/warmLevel/getWarmDetailByUser").param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.result.length()").value(2))
                .andExpect(jsonPath("$.result[0].detailStr").value("post deleted"))
                .andExpect(jsonPath("$.result[1].warmValue").value(60));
    }

    @Test
    void completenessSyncRecordsTheFilledInProfileParts() throws Exception {
        // FRIEND_ID gets sex, hometown, job and profile filled in, and its stored state is cleared
        // so the sync has to recompute it.
        jdbcTemplate.update("UPDATE user SET sex = 1, hometown_code = '110000', job_title = 'cook', personal_profile = 'hi', "
                + "info_complete_state = NULL WHERE id = ?", FRIEND_ID);
        // OTHER_ID keeps only the head image and nickname from setUp.
        jdbcTemplate.update("UPDATE user SET info_complete_state = NULL WHERE id = ?", OTHER_ID);
        // For FRIEND_ID, the bits 0, 1, 2, 4, 5 and 7 add up to 1 + 2 + 4 + 16 + 32 + 128 = 183.
        mockMvc.perform(get("/facade/user/personal-info/sync"));
        // bits: head image 0, nickname 1, sex 2, hometown 4, job 5, profile 7
        assertThat(jdbcTemplate.queryForObject("SELECT info_complete_state FROM user WHERE id = ?", Long.class, FRIEND_ID))
                .isEqualTo(183L);
        // Only bits 0 and 1 are set for OTHER_ID: 1 + 2 = 3.
        assertThat(jdbcTemplate.queryForObject("SELECT info_complete_state FROM user WHERE id = ?", Long.class, OTHER_ID))
                .isEqualTo(3L);
        // three of the nine parts (birthday, emotion, tags) are still missing
        mockMvc.perform(get("/facade/user/personal-info/complete").param("userId", String.valueOf(FRIEND_ID)))
                .andExpect(content().string("false"));
    }

    @Test
    void aUserWithoutPhoneBindsAFreePhone() throws Exception {
        String phone = "13900995014";
        // Clears the number from whichever user holds it, and clears OTHER_ID's own phone, so
        // OTHER_ID has no phone and the number is free.
        jdbcTemplate.update("UPDATE user SET phone = NULL WHERE phone = ? OR id = ?", phone, OTHER_ID);
        // A bind status of 1 is expected, followed by the number being stored on the row.
        mockMvc.perform(post("/api/user/bindUserPhone").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"userId\":" + OTHER_ID + ",\"phone\":\"" + phone + "\"}"))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.status").value(1));
        assertThat(jdbcTemplate.queryForObject("SELECT phone FROM user WHERE id = ?", String.class, OTHER_ID)).isEqualTo(phone);
    }

    @Test
    void tbkRelationAndIdLookupsFindTheUser() throws Exception {
        // Only FRIEND_ID is given a relation id and a talent level.
        jdbcTemplate.update("UPDATE user SET tbk_relation_id = 'rel-990502', talent_level = 2 WHERE id = ?", FRIEND_ID);
        // The lookup by relation id returns the user row itself, with no wrapper.
        mockMvc.perform(get("/facade/user/selectUserFromCacheByRelationId").param("relationId", "rel-990502"))
                .andExpect(jsonPath("$.id").value(FRIEND_ID))
                .andExpect(jsonPath("$.nickname").value("green apple"));
        // "x" matches no nickname, yet OTHER_ID comes back first, so the id alone is enough to
        // find the user here.
        mockMvc.perform(get("/facade/user/selectUserByIdName").param("userId", String.valueOf(OTHER_ID)).param("userName", "x"))
                .andExpect(jsonPath("$[0].nickname").value("red pear"));
        // Of the two users in area 990501, only FRIEND_ID was given a talent level, and it is the
        // single entry returned.
        mockMvc.perform(get("/facade/user/getUserTalentInfoList").param("areaCode", "990501"))
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].talentLevel").value(2));
    }

    @Test
    void vipBoughtByPaymentOpensTheVipWithACodeOfItsOwnAndASecondPaymentRenewsIt() throws Exception {
        // The cache is evicted right after the row is deleted; otherwise cached VIP state could
        // make the first purchase look like a renewal.
        jdbcTemplate.update("DELETE FROM user_vip WHERE user_id = ?", USER_ID);
        userVipService.removeCache(USER_ID);
        jdbcTemplate.update("DELETE FROM user_active_code WHERE user_id = ?", USER_ID);
        jdbcTemplate.update("DELETE FROM user_vip_history WHERE user_id = ?", USER_ID);
        // The same body is reused for the second payment, with only the order id swapped.
        String body = "{\"userId\":" + USER_ID + ",\"orderId\":\"order-990501\"}";
        mockMvc.perform(post("/facade/user/vip/open/buyVip").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(content().string("true"));
        // The VIP's card number must equal the card_no of an activation code row stored for this
        // user with the VIP's own code, which ties the VIP to a code made for it.
        java.util.Map<String, Object> vip = jdbcTemplate.queryForMap("SELECT status, card, active_code FROM user_vip WHERE user_id = ?", USER_ID);
        assertThat(((Number) vip.get("status")).intValue()).isEqualTo(1);
        assertThat(jdbcTemplate.queryForObject("SELECT card_no FROM user_active_code WHERE user_id = ? AND active_code = ?",
                String.class, USER_ID, vip.get("active_code"))).isEqualTo(vip.get("card"));
        // Exactly one history row is written for the first order.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM user_vip_history WHERE user_id = ? AND order_id = 'order-990501'",
                Integer.class, USER_ID)).isEqualTo(1);

        // a second payment renews the same VIP row
        mockMvc.perform(post("/facade/user/vip/open/buyVip").contentType(MediaType.APPLICATION_JSON)
                        .content(body.replace("order-990501", "order-990502")))
                .andExpect(content().string("true"));
        // The second order leaves a single VIP row, so it updates the row instead of adding one.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM user_vip WHERE user_id = ?", Integer.class, USER_ID)).isEqualTo(1);
        // The history row of the second order carries the renewal operation label.
        assertThat(jdbcTemplate.queryForObject("SELECT operation FROM user_vip_history WHERE user_id = ? AND order_id = 'order-990502'",
                String.class, USER_ID)).isEqualTo("重新开通VIP");
    }

    @Test
    void manualAndSignGiftVipsGetAnOperationsCodeWhichOpensAFriendsVipWithASubCode() throws Exception {
        // Clears the VIP rows, codes and cache of all three users, since each of them takes part
        // below.
        for (long id : new long[]{USER_ID, FRIEND_ID, OTHER_ID}) {
            jdbcTemplate.update("DELETE FROM user_vip WHERE user_id = ?", id);
            jdbcTemplate.update("DELETE FROM user_active_code WHERE user_id = ?", id);
            userVipService.removeCache(id);
        }
        // Manual activation finds the user by phone, which here is USER_ID's.
        mockMvc.perform(post("/facade/user/vip/manual/active").param("phoneNo", "13900995011"))
                .andExpect(jsonPath("$.success").value(true));
        mockMvc.perform(post("/facade/user/vip/sign/active").param("userId", String.valueOf(OTHER_ID)))
                .andExpect(jsonPath("$.success").value(true));
        // Ordered by user id, USER_ID's manual VIP is type 3 and OTHER_ID's sign gift is type 4.
        assertThat(jdbcTemplate.queryForList("SELECT type FROM user_vip WHERE user_id IN (?, ?) ORDER BY user_id", Integer.class,
                USER_ID, OTHER_ID)).containsExactly(3, 4);
        // The operations code is USER_ID's code with card_type 2 and 500 uses.
        String code = jdbcTemplate.queryForObject("SELECT active_code FROM user_active_code WHERE user_id = ? AND card_type = 2 "
                + "AND max_times = 500", String.class, USER_ID);

        // Activation is called on the service directly, with FRIEND_ID redeeming USER_ID's code on
        // platform 1.
        com.zennerix.localnews.user.param.VipActivationCodeParam byCode = new com.zennerix.localnews.user.param.VipActivationCodeParam();
        byCode.setUserId(FRIEND_ID);
        byCode.setCode(code);
        byCode.setPlatform(1);
        assertThat(userVipService.execActivationVipByCode(byCode, 0).getResult()).isEqualTo(1);
        // One redemption takes the remaining uses from 500 down to 499.
        assertThat(jdbcTemplate.queryForObject("SELECT max_times FROM user_active_code WHERE active_code = ?", Integer.class, code))
                .isEqualTo(499);
        // FRIEND_ID ends up with a code row of its own, of card_type 4: the sub code.
        assertThat(jdbcTemplate.queryForObject("SELECT card_type FROM user_active_code WHERE user_id = ?", Integer.class, FRIEND_ID))
                .isEqualTo(4);
    }

    @Test
    void pushReceiversAreTheUsersOfTheRuleAreasAndIds() throws Exception {
        // An area-only condition returns both users of 990501, listed in ascending id order.
        String byArea = "{\"pushReceiverRule\":\"CONDITION\",\"ruleParam\":{\"areaCodes\":[\"990501\"]},\"pageNum\":1,\"pageSize\":10}";
        mockMvc.perform(post("/facade/user/query/page").contentType(MediaType.APPLICATION_JSON).content(byArea))
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.list[0]").value(USER_ID))
                .andExpect(jsonPath("$.list[1]").value(FRIEND_ID));
        // With both areas and ids given, a user must satisfy both: OTHER_ID is outside the area,
        // so only FRIEND_ID remains.
        String byAreaAndId = "{\"pushReceiverRule\":\"CONDITION\",\"ruleParam\":{\"areaCodes\":[\"990501\"],\"userIds\":["
                + OTHER_ID + "," + FRIEND_ID + "]},\"pageNum\":1,\"pageSize\":10}";
        mockMvc.perform(post("/facade/user/query/page").contentType(MediaType.APPLICATION_JSON).content(byAreaAndId))
                .andExpect(jsonPath("$.total").value(1))
                .andExpect(jsonPath("$.list[0]").value(FRIEND_ID));
        // a group red packet reminder for a group no one subscribed to lists no user ids: it reaches no one
        String noIds = "{\"pushReceiverRule\":\"CONDITION\",\"ruleParam\":{\"userIds\":[]},\"pageNum\":1,\"pageSize\":10}";
        mockMvc.perform(post("/facade/user/query/page").contentType(MediaType.APPLICATION_JSON).content(noIds))
                .andExpect(jsonPath("$.total").value(0));
    }

    @Test
    void refreshTokenGivesANewTokenOnlyForTheStoredRefreshToken() throws Exception {
        // Stores a known refresh token and a known old token, so both checks below can compare
        // against them.
        jdbcTemplate.update("UPDATE user SET refreshtoken = 'refresh-990501', token = 'old' WHERE id = ?", USER_ID);
        // A refresh token that does not match gives code 401 inside the body.
        mockMvc.perform(post("/api/user/refreshToken").param("userId", String.valueOf(USER_ID)).param("refreshToken", "wrong"))
                .andExpect(jsonPath("$.code").value(401));
        mockMvc.perform(post("/api/user/refreshToken").param("userId", String.valueOf(USER_ID)).param("refreshToken", "refresh-990501"))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.id").value(USER_ID));
        // A successful refresh replaces the stored token.
        assertThat(jdbcTemplate.queryForObject("SELECT token FROM user WHERE id = ?", String.class, USER_ID)).isNotEqualTo("old");
    }

    @Test
    void batchExportSavesChannelCodesWithCardNumbersOfTheArea() throws Exception {
        // Clears the area's codes, so the distinct count below sees only this export.
        jdbcTemplate.update("DELETE FROM user_active_code WHERE area_code = '990501'");
        // The limit of 2 gives two codes, each with a card number that starts with the area code.
        mockMvc.perform(post("/facade/user/vip/batch/export").param("areaCode", "990501").param("limit", "2"))
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[0].cardNo").value(org.hamcrest.Matchers.startsWith("990501")));
        // Both exported codes are saved with card_type 3 and different card numbers.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(DISTINCT card_no) FROM user_active_code WHERE area_code = '990501' AND card_type = 3",
                Integer.class)).isEqualTo(2);
    }
}
