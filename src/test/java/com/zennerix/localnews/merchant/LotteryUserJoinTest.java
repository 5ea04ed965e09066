/*
 * Drives the lottery join route against the running program and checks the rows it leaves behind.
 * Before each test, seed clears earlier rows, inserts one user holding 15 gold, and creates an
 * award and then a lottery through the manage routes. It then enables the lottery and reads its
 * current phase id, which join posts. Each test posts joins for one platform and compares each
 * joinResult with the participator rows, the phase count and the user's gold.
 */
package com.zennerix.localnews.merchant;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennerix.LocalnewsApplication;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * Real users' lottery joins through the join route, with the user and gold account reached over feign on the
 * program's own port (app joins: newbie free joins, then gold; web joins: once a day), and the sponsor's goods list.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "common.config.enableRequestSign=false", "ribbon.listOfServers=127.0.0.1:${local.server.port}"})
@AutoConfigureMockMvc
class LotteryUserJoinTest {

    // Every lottery row this test makes carries this title, so seed can find it again and delete
    // the one left by an earlier run.
    private static final String TITLE = "测试夺宝-用户参与";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    /** A new user id each run, so no join count of an earlier run is left in Redis. */
    private final long user = 9_350_000_000L + System.currentTimeMillis() % 1_000_000_000L;

    // Set by seed before every test and read by join; each test gets a freshly enabled lottery, so
    // the id differs between tests.
    private Long phaseId;

    @BeforeEach
    void seed() throws Exception {
        // Clears user and account rows of earlier runs in this id range, so that a user id can be
        // inserted again.
        jdbc.update("DELETE FROM `user` WHERE id BETWEEN 9350000000 AND 9359999999");
        jdbc.update("DELETE FROM user_account WHERE user_id BETWEEN 9350000000 AND 9359999999");
        jdbc.update("DELETE FROM merchant_lottery WHERE title = ?", TITLE);
        jdbc.update("INSERT INTO `user` (id, nickname, state, create_time) VALUES (?, '夺宝新人', 1, NOW())", user);
        // The account id is the user id itself. 15 gold pays for exactly one join at expendGold 10
        // (15 - 10 = 5), and 5 is too little for a second.
        jdbc.update("INSERT INTO user_account (id, user_id, usable_gold) VALUES (?, ?, 15)", user, user);
        // Award rows with this title are never deleted here, so several may exist after repeated
        // runs; MAX(id) picks the one just saved.
        postJson("/manage/merchant/activity/lottery/award/save", "{\"awardTitle\":\"" + TITLE + "\",\"awardType\":2,\"stock\":5,\"price\":1}");
        Long awardId = jdbc.queryForObject("SELECT MAX(id) FROM merchant_lottery_award WHERE title = ?", Long.class, TITLE);
        // A past startTime, targetNum 50 and maxTimes 5 leave room for every join the tests make.
        // expendGold 10 is the price the gold assertions count on.
        postJson("/manage/merchant/lottery/save", "{\"title\":\"" + TITLE + "\",\"awardId\":" + awardId + ",\"targetNum\":50,\"maxType\":1,"
                + "\"maxTimes\":5,\"expendGold\":10,\"globalFlag\":1,\"actualFlag\":1,\"virtualFlag\":1,\"startTime\":\"2020-01-01 00:00:00\"}");
        Long lotteryId = jdbc.queryForObject("SELECT id FROM merchant_lottery WHERE title = ?", Long.class, TITLE);
        // current_phase_id is read only after the enable call; the joins post this phase id.
        postJson("/manage/merchant/lottery/change", "{\"lotteryId\":" + lotteryId + ",\"enable\":true}");
        phaseId = jdbc.queryForObject("SELECT current_phase_id FROM merchant_lottery WHERE id = ?", Long.class, lotteryId);
    }

    private ResultActions postJson(String url, String json) throws Exception {
        // Every request made through this helper must answer with code 0, so a failing seed step
        // stops the test at that step.
        return mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(json)).andExpect(jsonPath("$.code").value(0));
    }

    // Per the class comment, platform 1 is an app join and 3 a web join. The body is built by
    // concatenation from phaseId and user.
    private ResultActions join(int platform) throws Exception {
        return postJson("/v1/merchant/activity/lottery/join", "{\"phaseId\":" + phaseId + ",\"userId\":" + user + ",\"platform\":" + platform + "}");
    }

    @Test
    void appNewbieJoinsFreeTwiceThenPaysGoldUntilItLacks() throws Exception {
        // The first two app joins are free, so gold stays 15. The third takes 10 (15 -> 5). The
        // fourth finds 5 < 10 and returns joinResult 3 without a participator row. That leaves
        // three rows, all with source 1, and current_num 3.
        join(1).andExpect(jsonPath("$.result.joinResult").value(1)).andExpect(jsonPath("$.result.code").value("10000001"));
        join(1).andExpect(jsonPath("$.result.joinResult").value(1));
        assertThat(jdbc.queryForObject("SELECT usable_gold FROM user_account WHERE user_id = ?", Integer.class, user)).isEqualTo(15);
        join(1).andExpect(jsonPath("$.result.joinResult").value(1));
        assertThat(jdbc.queryForObject("SELECT usable_gold FROM user_account WHERE user_id = ?", Integer.class, user)).isEqualTo(5);
        join(1).andExpect(jsonPath("$.result.joinResult").value(3));
        assertThat(jdbc.queryForList("SELECT source FROM merchant_lottery_participator WHERE phase_id = ?", Integer.class, phaseId))
                .containsExactly(1, 1, 1);
        assertThat(jdbc.queryForObject("SELECT current_num FROM merchant_lottery_phase WHERE id = ?", Integer.class, phaseId)).isEqualTo(3);
    }

    @Test
    void webUserJoinsOnceADay() throws Exception {
        // A second web join on the same day returns joinResult 2 and writes no row, so only the
        // first join's row, with source 2, is left.
        join(3).andExpect(jsonPath("$.result.joinResult").value(1));
        join(3).andExpect(jsonPath("$.result.joinResult").value(2));
        assertThat(jdbc.queryForList("SELECT source FROM merchant_lottery_participator WHERE phase_id = ?", Integer.class, phaseId))
                .containsExactly(2);
    }

    @Test
    void sponsorGoodsListsOnlyTheShelvedAuditedGoods() throws Exception {
        // Of the three goods, only 935201 has both qualification_status 2 and shelf_type 1. 935202
        // is off the shelf (0) and 935203 has status 1, so the list holds one entry.
        jdbc.update("DELETE FROM merchant_goods WHERE merchant_id = 935101");
        jdbc.update("INSERT INTO merchant_goods (id, merchant_id, name, qualification_status, shelf_type, sort, price) VALUES "
                + "(935201, 935101, '龙井', 2, 1, 1, 18.00), (935202, 935101, '下架茶', 2, 0, 2, 9.00), (935203, 935101, '待审茶', 1, 1, 3, 9.00)");
        mvc.perform(get("/v1/merchant/activity/lottery/getMerchantGoods").param("merchantId", "935101"))
                .andExpect(jsonPath("$.result.length()").value(1))
                .andExpect(jsonPath("$.result[0].goodsId").value(935201))
                .andExpect(jsonPath("$.result[0].name").value("龙井"));
    }
}
