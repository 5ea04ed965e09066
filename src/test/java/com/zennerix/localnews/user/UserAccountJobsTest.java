/*
 * Drives the money endpoints of the user service through MockMvc against the real database and
 * Redis, then reads the tables back with JdbcTemplate. Every test shares one user, which setUp
 * rebuilds before each test. That user gets an account holding 30 usable and 70 total gold, empty
 * cash and gold flows, and no withdrawal pop-up mark in Redis. As a result, each test starts from
 * known balances and can trace its expected numbers from those seed values plus the requests it
 * sends.
 */
package com.zennerix.localnews.user;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.entry;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.SpringContextHolder;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * User jobs over the money side of a user: cash flows, the amount and gold pages.
 */
@SpringBootTest(classes = LocalnewsApplication.class, properties = {
        "spring.main.lazy-initialization=true",
        "common.config.enableRequestSign=false", "user.config.open-activity-area-codes=992000",
        "mybatis-plus.mapper-locations=classpath*:mapper/user/*.xml,classpath*:mapper/base/*.xml,classpath*:mapper/payment/*.xml"
})
@AutoConfigureMockMvc
class UserAccountJobsTest {

    // Fixed id of the seeded payer. It is kept apart from the ids of the other test class so the
    // two classes never clear each other's rows.
    private static final long USER_ID = 992001L;

    // Sends the HTTP requests through the full web layer, including request handling, without
    // starting a server.
    @Autowired
    private MockMvc mockMvc;

    // Seeds rows before a call and reads them back afterwards, bypassing the service caches.
    @Autowired
    private JdbcTemplate jdbcTemplate;

    // Used only to clear the per-user withdrawal pop-up key, so the first account read of each
    // test sees the pop-up as not yet offered.
    @Autowired
    private RedisStringAdapter redisStringAdapter;

    /** Created eagerly in a real run; the account handlers look beans up through it. */
    @Autowired
    private SpringContextHolder springContextHolder;

    // Deletes, then re-inserts the user and account rows, so a row left by an earlier failed run
    // cannot break the primary key insert.
    @BeforeEach
    void setUp() {
        jdbcTemplate.update("DELETE FROM user WHERE id = ?", USER_ID);
        // State 1 marks the seeded user as a normal user row for the facades to find.
        jdbcTemplate.update("INSERT INTO user (id, nickname, state) VALUES (?, 'payer', 1)", USER_ID);
        jdbcTemplate.update("DELETE FROM user_account WHERE user_id = ?", USER_ID);
        // The account id is set equal to the user id. The 30 and 70 gold values are what
        // amountInfo and myGold are expected to echo back.
        jdbcTemplate.update("INSERT INTO user_account (id, user_id, usable_gold, total_gold) VALUES (?, ?, 30, 70)", USER_ID, USER_ID);
        // Both flow tables are emptied so the counts and sums asserted later come only from this
        // test's own calls.
        jdbcTemplate.update("DELETE FROM user_cash_flow WHERE user_id = ?", USER_ID);
        jdbcTemplate.update("DELETE FROM user_gold_flow WHERE user_id = ?", USER_ID);
        // Without this removal, the pop-up mark from an earlier test would make the first
        // getUserAccount answer differ.
        redisStringAdapter.remove(RedisConfig.USER_WITHDRAW_POP.copy().appendKey(USER_ID));
    }

    // Walks one user's cash through two bookings and one refused booking, then checks the flow
    // list, the type filter, the pop-up and the amount page.
    @Test
    void addedCashIsBookedAsAFlowAndTheBountyOpensWithdrawal() throws Exception {
        // The template takes the amount and the flow type. The cash type is sent exactly as
        // spelled, because the enum constant is matched by its name.
        String cash = "{\"userId\":" + USER_ID + ",\"addTotal\":false,\"cash\":%s,\"cashType\":\"DRAWABLEL_CASH\",\"cashFlowType\":\"%s\"}";
        // Before any bounty exists, the withdrawal pop-up is off.
        mockMvc.perform(get("/facade/user/account/getUserAccount").param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.enablePopWithdraw").value(false));
        // A positive bounty of 5.00 is booked and answers true.
        mockMvc.perform(post("/facade/user/account/addCash").contentType(MediaType.APPLICATION_JSON)
                .content(String.format(cash, "5.00", "SELF_BOUNTY"))).andExpect(content().string("true"));
        // A negative amount is accepted: the withdrawal takes 2.00 back and is booked as its own
        // flow.
        mockMvc.perform(post("/facade/user/account/addCash").contentType(MediaType.APPLICATION_JSON)
                .content(String.format(cash, "-2.00", "WITHDRAWAL"))).andExpect(content().string("true"));
        // a zero amount is refused and books nothing
        mockMvc.perform(post("/facade/user/account/addCash").contentType(MediaType.APPLICATION_JSON)
                .content(String.format(cash, "0", "OTHER"))).andExpect(content().string("false"));

        // Two flows are expected, the bounty and the withdrawal. The refused zero amount adds no
        // row.
        mockMvc.perform(get("/facade/user/account/getCashFlow").param("userId", String.valueOf(USER_ID))
                .param("pageNum", "1").param("pageSize", "10"))
                .andExpect(jsonPath("$.total").value(2));
        // With type 1, only the bounty flow comes back, so the filter separates income-type flows
        // from the withdrawal.
        mockMvc.perform(get("/facade/user/account/getCashFlow").param("userId", String.valueOf(USER_ID))
                .param("pageNum", "1").param("pageSize", "10").param("type", "1"))
                .andExpect(jsonPath("$.list.length()").value(1))
                .andExpect(jsonPath("$.list[0].type").value("SELF_BOUNTY"));
        // After the bounty, the first account read turns the pop-up on.
        mockMvc.perform(get("/facade/user/account/getUserAccount").param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.enablePopWithdraw").value(true));
        // the withdrawal pop-up is offered once
        mockMvc.perform(get("/facade/user/account/getUserAccount").param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.enablePopWithdraw").value(false));

        // The cash balance is 5 - 2 = 3.0. The two gold figures are the 30 usable and 70 total
        // seeded in setUp, because no gold call has been made.
        mockMvc.perform(post("/api/amount/amountInfo").param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.result.rmbBalance").value(3.0))
                .andExpect(jsonPath("$.result.jbBalance").value(30))
                .andExpect(jsonPath("$.result.totalJbBalance").value(70));
    }

    // An invited friend passes two posts, yet the inviter is paid a single time. The payout is
    // counted as drawable, total and settled cash at once.
    @Test
    void aFriendsPassedPostPaysTheInviterOnceAsSettledDrawableCash() throws Exception {
        // The friend id is next to the payer's, and only its invite row is created, with no user
        // row of its own.
        long friend = USER_ID + 1;
        // Clears the friend's invite record and the inviter's earnings rows so the single-payment
        // checks count only this run.
        jdbcTemplate.update("DELETE FROM user_award_invite WHERE user_id = ?", friend);
        jdbcTemplate.update("DELETE FROM user_earnings WHERE user_id = ?", USER_ID);
        // Status 1 and area 992000 match the area listed in open-activity-area-codes in the test
        // properties. Without that match the invite would not be in an active area.
        jdbcTemplate.update("INSERT INTO user_award_invite (id, user_id, invite_user_id, area_code, status, create_time) "
                + "VALUES (?, ?, ?, '992000', 1, NOW())", friend, friend, USER_ID);
        // Posts 7 and 8 both pass. The assertions below expect 1.00 in total, so the second pass
        // must add nothing.
        for (int postId : new int[]{7, 8}) {
            mockMvc.perform(post("/facade/user/activity/postPass").contentType(MediaType.APPLICATION_JSON)
                    .content("{\"userId\":" + friend + ",\"postId\":" + postId + "}")).andExpect(status().isOk());
        }
        // containsOnly checks exactly these three columns. Each holds 1.00, because one award
        // lands in all three pots.
        assertThat(jdbcTemplate.queryForMap("SELECT drawable_cash, total_cash, settled_cash FROM user_account WHERE user_id = ?",
                USER_ID)).containsOnly(entry("drawable_cash", new BigDecimal("1.00")), entry("total_cash", new BigDecimal("1.00")),
                entry("settled_cash", new BigDecimal("1.00")));
        // A single INVITE_POST_AWARD_CASH flow confirms that the second post pass booked nothing.
        assertThat(jdbcTemplate.queryForList("SELECT type FROM user_cash_flow WHERE user_id = ?", String.class, USER_ID))
                .containsExactly("INVITE_POST_AWARD_CASH");
        // the income list shows it settled (status 2)
        assertThat(jdbcTemplate.queryForList("SELECT status FROM user_earnings WHERE user_id = ? AND earnings_type = 52",
                Integer.class, USER_ID)).containsExactly(2);
    }

    // Starts with 5 in temporary cash and runs a chain of conversions, then a paid withdrawal.
    // Each pot is checked at the end.
    @Test
    void conversionsMoveCashBetweenThePotsAndAPaidWithdrawalIsCounted() throws Exception {
        // Zeroes the other pots so the end state follows from the 5 temporary cash alone.
        jdbcTemplate.update("UPDATE user_account SET temp_cash = 5, stabilize_cash = 0, drawable_cash = 0, withdrawal_cash = 0 "
                + "WHERE user_id = ?", USER_ID);
        // The cash type sent stays TEMP_CASH for every step. The convertType field decides the
        // source and target pots.
        String convert = "{\"userId\":" + USER_ID + ",\"cash\":%s,\"cashType\":\"TEMP_CASH\",\"convertType\":\"%s\","
                + "\"cashFlowType\":\"OTHER\"}";
        // Each step holds the amount, the conversion and the expected answer. Traced: temp 5→2 and
        // stabilize 3; stabilize 3→0 and drawable 3; temp 2→0 and drawable 5; drawable 5→4 and
        // withdrawal 1. The last step asks for 1 from an empty temporary pot.
        for (String[] step : new String[][]{{"3", "TEMP_TO_STABILIZE", "true"}, {"3", "STABILIZE_TO_DRAWABLE", "true"},
                {"2", "TEMP_TO_DRAWABLE", "true"}, {"1", "DRAWABLE_TO_WITHDRAWAL", "true"},
                // the source pot holds less than asked: nothing moves
                {"1", "TEMP_TO_STABILIZE", "false"}}) {
            // The answer body is the plain boolean result of the transfer.
            mockMvc.perform(post("/facade/user/account/transferCash").contentType(MediaType.APPLICATION_JSON)
                    .content(String.format(convert, step[0], step[1]))).andExpect(content().string(step[2]));
        }
        // withdrawState 3 with amount 2 records a paid withdrawal. Withdrawal cash goes from 1 to
        // 3, and drawable cash stays at 4.
        mockMvc.perform(post("/facade/user/account/update").param("userId", String.valueOf(USER_ID)).param("amount", "2")
                .param("withdrawState", "3")).andExpect(status().isOk());
        // Pots are read as two-decimal BigDecimal values, so the expected values carry the scale
        // as well, for example 4.00.
        assertThat(jdbcTemplate.queryForMap("SELECT temp_cash, stabilize_cash, drawable_cash, withdrawal_cash FROM user_account "
                + "WHERE user_id = ?", USER_ID)).containsEntry("temp_cash", new BigDecimal("0.00"))
                .containsEntry("stabilize_cash", new BigDecimal("0.00")).containsEntry("drawable_cash", new BigDecimal("4.00"))
                .containsEntry("withdrawal_cash", new BigDecimal("3.00"));
        // Four rows are expected: one for each successful transfer. The refused transfer adds
        // none, and neither does the withdrawal update.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM user_cash_flow WHERE user_id = ?", Integer.class, USER_ID))
                .isEqualTo(4);
    }

    // Books one gold gain and one gold spend through the pay-flow facade, then checks the balance
    // and the per-reward-type detail list.
    @Test
    void payFlowsMoveTheUsableGoldAndListTodaysFlowsOfARewardType() throws Exception {
        // Clears earlier pay flows so the detail list holds only today's two rows from this test.
        jdbcTemplate.update("DELETE FROM pay_flow WHERE user_id = ?", USER_ID);
        // Both flows share the type 3 and relation "n1". Only the reward type and the remark
        // differ between them.
        String flow = "{\"userId\":" + USER_ID + ",\"type\":3,\"rewardType\":%d,\"relationId\":\"n1\",\"remark\":\"%s\"}";
        // isAttribute true adds the 15 gold to usable gold.
        mockMvc.perform(post("/facade/user/payflow/update").param("gold", "15").param("isAttribute", "true")
                .contentType(MediaType.APPLICATION_JSON).content(String.format(flow, 10, "read"))).andExpect(status().isOk());
        // isAttribute false takes the 5 gold away.
        mockMvc.perform(post("/facade/user/payflow/update").param("gold", "5").param("isAttribute", "false")
                .contentType(MediaType.APPLICATION_JSON).content(String.format(flow, 11, "taken"))).andExpect(status().isOk());
        // Usable gold is 30 + 15 - 5 = 40.
        mockMvc.perform(get("/facade/account/balance").param("userId", String.valueOf(USER_ID))).andExpect(content().string("40"));
        // rewardTypeGold 10 picks only the first flow. Its amount 15 and remark "read" come back
        // as amount and content.
        mockMvc.perform(get("/facade/user/payflow/detail").param("userId", String.valueOf(USER_ID)).param("rewardTypeGold", "10"))
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].amount").value(15))
                .andExpect(jsonPath("$[0].content").value("read"));
    }

    // Needs no seeded data beyond setUp. Two withdrawal options are expected, and the second is
    // worth 10.
    @Test
    void withdrawListOffersThePaymentOptions() throws Exception {
        mockMvc.perform(get("/api/user/withdraw/list").param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.result.withdrawConfigDTOList.length()").value(2))
                .andExpect(jsonPath("$.result.withdrawConfigDTOList[1].amount").value(10));
    }

    // Seeds four gold flows around day boundaries to show which ones count as yesterday and which
    // as today.
    @Test
    void goldPageCountsYesterdaysGainsAndListsTodaysFlows() throws Exception {
        // Yesterday holds +12 and -4, the +8 row lies two days back, and +5 is today. The -4 is
        // left out of the 12 expected below, so only gains are added up.
        jdbcTemplate.update("INSERT INTO user_gold_flow (user_id, amount, content, create_time) VALUES "
                + "(?, 12, 'y1', CURDATE() - INTERVAL 1 DAY + INTERVAL 1 HOUR), (?, -4, 'y2', CURDATE() - INTERVAL 1 DAY + INTERVAL 2 HOUR), "
                + "(?, 8, 'old', CURDATE() - INTERVAL 2 DAY), (?, 5, 'today', NOW())", USER_ID, USER_ID, USER_ID, USER_ID);
        // totalGold reports the 30 usable gold from setUp, not a sum of flows. The flow list holds
        // only today's single row.
        mockMvc.perform(post("/api/index/myGold").param("userId", String.valueOf(USER_ID)))
                .andExpect(jsonPath("$.result.totalGold").value(30))
                .andExpect(jsonPath("$.result.goldYesterday").value(12))
                .andExpect(jsonPath("$.result.goldFlows.length()").value(1))
                .andExpect(jsonPath("$.result.goldFlows[0].content").value("today"));
    }
}
