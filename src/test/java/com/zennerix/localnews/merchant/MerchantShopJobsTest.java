/*
 * Runs scheduled merchant jobs and merchant facade endpoints against the real database and Redis,
 * then checks both table rows and cache keys. Every test starts from setUp, which rebuilds two
 * shops that have identical cash flows but different privilege windows, so any difference in
 * outcome between them comes from the privilege check. Row ids are derived from the shop id (shop
 * * 10 + n, sometimes times ten again), so a test can delete and reinsert its own rows on a shared
 * database without touching other data. Jobs are called directly through run(null) and judged by
 * their return code and side effects. Facades go through MockMvc, with request signing turned off
 * by the test property.
 */
package com.zennerix.localnews.merchant;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.xxl.job.core.biz.model.ReturnT;
import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.coupon.timer.CouponAlmostExpiredTask;
import com.zennerix.localnews.merchant.coupon.timer.MerchantCouponErrorStatusTask;
import com.zennerix.localnews.merchant.domain.MerchantActionRecordMapper;
import com.zennerix.localnews.merchant.domain.coupon.MerchantCouponReceiveRecordMapper;
import com.zennerix.localnews.merchant.dto.MerchantWeekReportDTO;
import com.zennerix.localnews.merchant.dto.account.BossTodayAccountDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserCouponReminderDTO;
import com.zennerix.localnews.merchant.dto.goods.UserRecordDTO;
import com.zennerix.localnews.merchant.param.account.MerchantBossTodayCountParam;
import com.zennerix.localnews.merchant.service.account.boss.BossAccountCacheService;
import com.zennerix.localnews.merchant.service.account.boss.BossAccountService;
import com.zennerix.localnews.merchant.timer.FixUserInviteHistoryTitleTask;
import com.zennerix.localnews.merchant.timer.GoodsBarrageClearTask;
import com.zennerix.localnews.merchant.timer.ManagementTodayTask;
import com.zennerix.localnews.merchant.timer.MerchantBoosWeekReportTask;
import com.zennerix.localnews.merchant.timer.MerchantStaffWeekReportTask;
import com.zennerix.localnews.merchants.dto.MerchantUserDTO;
import com.zennerix.localnews.merchants.timer.MerchantUserCacheRefreshTask;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import com.zennerix.newidea.component.redis.KeyGenerator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Merchant shop jobs through the web program's context against MariaDB/Redis: the 057 daily report and boss account,
 * the 078 shop cache refresh, the 064 coupon status repair task and the 056 member, earnings and member-day facades.
 */
@SpringBootTest(classes = LocalnewsApplication.class, properties = "common.config.enableRequestSign=false")
@AutoConfigureMockMvc
class MerchantShopJobsTest {

    /**
     * Gets a privilege row whose window covers now and a promotion account holding 8.80. Its owner
     * is user 990211, which is the shop id plus 10.
     */
    private static final long VIP_SHOP = 990201L;

    /**
     * Has the same cash flows as VIP_SHOP, but its privilege window ended 30 days ago. This lets
     * the tests check which jobs skip a shop that has no current privilege.
     */
    private static final long PLAIN_SHOP = 990202L;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private ManagementTodayTask managementTodayTask;

    @Autowired
    private BossAccountService bossAccountService;

    @Autowired
    private BossAccountCacheService bossAccountCacheService;

    @Autowired
    private RedisStringAdapter redisStringAdapter;

    @Autowired
    private MerchantUserCacheRefreshTask merchantUserCacheRefreshTask;

    @Autowired
    private MockMvc mvc;

    @Autowired
    private MerchantCouponErrorStatusTask merchantCouponErrorStatusTask;

    @Autowired
    private CouponAlmostExpiredTask couponAlmostExpiredTask;

    @Autowired
    private GoodsBarrageClearTask goodsBarrageClearTask;

    @Autowired
    private FixUserInviteHistoryTitleTask fixUserInviteHistoryTitleTask;

    @Autowired
    private MerchantActionRecordMapper merchantActionRecordMapper;

    @Autowired
    private MerchantBoosWeekReportTask merchantBoosWeekReportTask;

    @Autowired
    private MerchantStaffWeekReportTask merchantStaffWeekReportTask;

    @Autowired
    private RedisSetAdapter redisSetAdapter;

    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;

    @Autowired
    private MerchantCouponReceiveRecordMapper couponReceiveRecordMapper;

    @BeforeEach
    void setUp() {
        for (long shop : new long[] {VIP_SHOP, PLAIN_SHOP}) {
            jdbc.update("DELETE FROM merchant_info WHERE id = ?", shop);
            jdbc.update("DELETE FROM merchant_cash_flow WHERE merchant_id = ?", shop);
            jdbc.update("DELETE FROM merchant_prerogative_info WHERE merchant_id = ?", shop);
            jdbc.update("DELETE FROM merchant_account WHERE merchant_id = ?", shop);
            jdbc.update("INSERT INTO merchant_info (id, user_id, merchant_name) VALUES (?, ?, 'shop')", shop, shop + 10);
            // A today amount cached by an earlier run would otherwise be returned instead of a
            // figure recomputed from the rows inserted next.
            bossAccountCacheService.removeAccountTotal(shop);
            // today: two incomes and one expense; yesterday: one income
            flow(shop, 1, "12.34", "NOW()");
            flow(shop, 2, "0.16", "NOW()");
            flow(shop, 3, "5.00", "NOW()");
            // Flow ids are shop * 10 + n, so VIP_SHOP gets 9902011 to 9902014. The 100.00 row lies
            // outside today.
            flow(shop, 4, "100.00", "NOW() - INTERVAL 1 DAY");
        }
        // Moves the 5.00 flow (id shop * 10 + 3) to cash_flag 2. The expected today figure of
        // 12.50 is 12.34 + 0.16, so this row is not counted as income.
        jdbc.update("UPDATE merchant_cash_flow SET cash_flag = 2 WHERE id = ?", VIP_SHOP * 10 + 3);
        jdbc.update("UPDATE merchant_cash_flow SET cash_flag = 2 WHERE id = ?", PLAIN_SHOP * 10 + 3);
        // The privilege id reuses the shop id. Type 0 and status 1, with a window from yesterday
        // to 30 days ahead.
        jdbc.update("INSERT INTO merchant_prerogative_info (id, merchant_id, prerogative_type, status, start_time, end_time)"
                + " VALUES (?, ?, 0, 1, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 30 DAY)", VIP_SHOP, VIP_SHOP);
        jdbc.update("INSERT INTO merchant_prerogative_info (id, merchant_id, prerogative_type, status, start_time, end_time)"
                + " VALUES (?, ?, 0, 1, NOW() - INTERVAL 60 DAY, NOW() - INTERVAL 30 DAY)", PLAIN_SHOP, PLAIN_SHOP);
        // Only VIP_SHOP gets an account row, so it is the only shop with a promote money figure
        // (8.80).
        jdbc.update("INSERT INTO merchant_account (id, merchant_id, able_promotion_cash) VALUES (?, ?, 8.80)", VIP_SHOP, VIP_SHOP);
    }

    /**
     * Amount and time are joined into the SQL text instead of being bound. This lets time be an
     * expression that the database evaluates, such as NOW() - INTERVAL 1 DAY. Every flow starts
     * with cash_flag 1 and type CASH_PAYMENT.
     */
    private void flow(long shop, int n, String amount, String time) {
        jdbc.update("INSERT INTO merchant_cash_flow (id, merchant_id, type, amount, cash_flag, create_time) VALUES (?, ?, 'CASH_PAYMENT', "
                + amount + ", 1, " + time + ")", shop * 10 + n, shop);
    }

    /**
     * Returns the cached today amount as a string, or null when the job wrote nothing for that
     * shop.
     */
    private String todayCache(long shop) {
        return redisStringAdapter.getString(RedisConfig.MERCHANT_ACCOUNT_KEY.copy().appendKey("today").appendKey(shop));
    }

    @Test
    void managementTodayTaskReportsOnlyVipShopsWithTodaysIncome() {
        // The job parameter is not used here, so null is passed.
        ReturnT<String> result = managementTodayTask.run(null);

        assertThat(result.getCode()).isEqualTo(ReturnT.SUCCESS_CODE);
        // the VIP shop's day figures were computed (today's income only) and cached; the expired VIP shop was skipped
        assertThat(new BigDecimal(todayCache(VIP_SHOP))).isEqualByComparingTo("12.50");
        // A null value shows that no key was written for the shop whose privilege has expired,
        // even though it has the same income.
        assertThat(todayCache(PLAIN_SHOP)).isNull();
    }

    @Test
    void accountTodayKeepsTheCachedAmountUntilAnAccountActionClearsIt() {
        MerchantBossTodayCountParam param = new MerchantBossTodayCountParam();
        param.setMerchantId(VIP_SHOP);
        BossTodayAccountDTO first = bossAccountService.accountToday(param);
        assertThat(first.getTodayAmount()).isEqualByComparingTo("12.50");
        assertThat(first.getPromoteMoney()).isEqualByComparingTo("8.80");
        // Only checks that an order count is present, not its value.
        assertThat(first.getTodayOrders()).isNotNull();

        // Adds flow id 9902015 at the current time, with cash_flag 1.
        flow(VIP_SHOP, 5, "1.00", "NOW()");
        assertThat(bossAccountService.accountToday(param).getTodayAmount()).isEqualByComparingTo("12.50");

        bossAccountCacheService.removeAccountTotal(VIP_SHOP);
        assertThat(bossAccountService.accountToday(param).getTodayAmount()).isEqualByComparingTo("13.50");
    }

    @Test
    void merchantUserCacheRefreshTaskCachesEachShopUnderItsOwner() {
        // The shop's qualification_status is read back as merchantStatus 2 in the cached DTO.
        jdbc.update("UPDATE merchant_info SET qualification_status = 2 WHERE id = ?", VIP_SHOP);
        // The key is removed first, so the later read can only succeed if the task wrote the key.
        // The key is the owner's user id (990211), not the shop id.
        redisStringAdapter.remove(RedisConfig.MERCHANT_USER_CACHE_KEY.copy().appendKey(VIP_SHOP + 10));

        assertThat(merchantUserCacheRefreshTask.run(null).getCode()).isEqualTo(ReturnT.SUCCESS_CODE);

        MerchantUserDTO cached = redisStringAdapter.get(RedisConfig.MERCHANT_USER_CACHE_KEY.copy().appendKey(VIP_SHOP + 10),
                MerchantUserDTO.class);
        assertThat(cached.getMerchantId()).isEqualTo(VIP_SHOP);
        assertThat(cached.getMerchantStatus()).isEqualTo(2);
    }

    @Test
    void memberFacadeListsTheShopsActiveMembersOnly() throws Exception {
        // Two members are inserted: user 990211 active with role 0, and user 990212 with
        // delete_flag 1. The facade must return just the first, giving a length of 1.
        jdbc.update("DELETE FROM merchant_member WHERE merchant_id = ?", VIP_SHOP);
        jdbc.update("INSERT INTO merchant_member (merchant_id, user_id, role, delete_flag) VALUES (?, ?, 0, 0)", VIP_SHOP, VIP_SHOP + 10);
        jdbc.update("INSERT INTO merchant_member (merchant_id, user_id, role, delete_flag) VALUES (?, ?, 1, 1)", VIP_SHOP, VIP_SHOP + 11);

        mvc.perform(get("/facade/merchant/member/getRelationUserId").param("merchantId", String.valueOf(VIP_SHOP)))
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0]").value(VIP_SHOP + 10));
        // This is the reverse lookup from a user to the shop. The name 'shop' comes from the row
        // inserted in setUp.
        mvc.perform(get("/facade/merchant/member/getRelationMerchantInfo").param("userId", String.valueOf(VIP_SHOP + 10)))
                .andExpect(jsonPath("$.merchantId").value(VIP_SHOP))
                .andExpect(jsonPath("$.merchantName").value("shop"));
    }

    @Test
    void couponErrorStatusTaskExpiresOverdueCouponsAndTheirReceivedCopies() {
        // Coupon ids reuse shop * 10 + 1 and + 2 in a different table, so they do not collide with
        // the cash flow ids. Each receive record takes the same id as its coupon.
        long overdue = VIP_SHOP * 10 + 1;
        long running = VIP_SHOP * 10 + 2;
        jdbc.update("DELETE FROM merchant_coupon_receive_record WHERE coupon_master_id IN (?, ?)", overdue, running);
        jdbc.update("DELETE FROM merchant_coupon_info WHERE merchant_id = ?", VIP_SHOP);
        // One coupon ended an hour ago and one ends tomorrow. Both still have status 1, so only
        // the end time separates them.
        jdbc.update("INSERT INTO merchant_coupon_info (id, merchant_id, status, usable_end_time) VALUES (?, ?, 1, NOW() - INTERVAL 1 HOUR)",
                overdue, VIP_SHOP);
        jdbc.update("INSERT INTO merchant_coupon_info (id, merchant_id, status, usable_end_time) VALUES (?, ?, 1, NOW() + INTERVAL 1 DAY)",
                running, VIP_SHOP);
        jdbc.update("INSERT INTO merchant_coupon_receive_record (id, coupon_master_id, user_id, status) VALUES (?, ?, 1, 1)", overdue, overdue);
        jdbc.update("INSERT INTO merchant_coupon_receive_record (id, coupon_master_id, user_id, status) VALUES (?, ?, 1, 1)", running, running);
        // Seeds the overdue coupon's cache entry so the test can show that the task evicts it.
        redisStringAdapter.set(RedisConfig.COUPON_INFO_CACHE.copy().appendKey(overdue), "cached");

        assertThat(merchantCouponErrorStatusTask.run(null).getCode()).isEqualTo(ReturnT.SUCCESS_CODE);

        // The overdue coupon and its received copy both end with status 97. The running coupon and
        // its copy stay at 1.
        assertThat(jdbc.queryForObject("SELECT status FROM merchant_coupon_info WHERE id = ?", Integer.class, overdue)).isEqualTo(97);
        assertThat(jdbc.queryForObject("SELECT status FROM merchant_coupon_info WHERE id = ?", Integer.class, running)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT status FROM merchant_coupon_receive_record WHERE id = ?", Integer.class, overdue)).isEqualTo(97);
        assertThat(jdbc.queryForObject("SELECT status FROM merchant_coupon_receive_record WHERE id = ?", Integer.class, running)).isEqualTo(1);
        assertThat(redisStringAdapter.getString(RedisConfig.COUPON_INFO_CACHE.copy().appendKey(overdue))).isNull();
    }

    @Test
    void almostExpiredTaskFindsTheUsersWhoseUsableCouponsEndTomorrow() {
        // The tomorrow coupon ends at noon tomorrow (CURDATE() + 1 day + 12 hours). The later
        // coupon ends five days from today.
        long tomorrow = VIP_SHOP * 10 + 3;
        long later = VIP_SHOP * 10 + 4;
        long holder = 7301L;
        // Old records are removed by holder so that couponTotal counts only the rows inserted
        // below.
        jdbc.update("DELETE FROM merchant_coupon_receive_record WHERE user_id = ?", holder);
        jdbc.update("DELETE FROM merchant_coupon_info WHERE merchant_id = ?", VIP_SHOP);
        jdbc.update("INSERT INTO merchant_coupon_info (id, merchant_id, status, usable_end_time) VALUES (?, ?, 1, CURDATE() + INTERVAL 1 DAY + INTERVAL 12 HOUR)",
                tomorrow, VIP_SHOP);
        jdbc.update("INSERT INTO merchant_coupon_info (id, merchant_id, status, usable_end_time) VALUES (?, ?, 1, CURDATE() + INTERVAL 5 DAY)",
                later, VIP_SHOP);
        // two usable and one used copy of tomorrow's coupon, one usable copy of the later one
        jdbc.update("INSERT INTO merchant_coupon_receive_record (id, coupon_master_id, user_id, status) VALUES (?, ?, ?, 1), (?, ?, ?, 1), (?, ?, ?, 2), (?, ?, ?, 1)",
                tomorrow * 10 + 1, tomorrow, holder, tomorrow * 10 + 2, tomorrow, holder, tomorrow * 10 + 3, tomorrow, holder, later * 10, later, holder);

        // With the last argument 1, the holder appears once with couponTotal 2. That total is the
        // two status-1 copies of tomorrow's coupon; the status-2 copy and the later coupon are not
        // counted. With the last argument 0, the holder does not appear at all.
        assertThat(couponReceiveRecordMapper.getReminderUserCoupon(0, 100, 1, 1)).filteredOn(r -> r.getUserId() == holder)
                .extracting(UserCouponReminderDTO::getCouponTotal).containsExactly(2);
        assertThat(couponReceiveRecordMapper.getReminderUserCoupon(0, 100, 1, 0)).noneMatch(r -> r.getUserId() == holder);
        // The task itself is only checked for its return code.
        assertThat(couponAlmostExpiredTask.run(null).getCode()).isEqualTo(ReturnT.SUCCESS_CODE);
    }

    @Test
    void barrageClearTaskKeepsTheLatestFiftyViewersOfEachGoods() {
        // Goods id 9902015. Only the view set key is derived from it.
        long goodsId = VIP_SHOP * 10 + 5;
        jdbc.update("DELETE FROM merchant_goods WHERE id = ?", goodsId);
        jdbc.update("INSERT INTO merchant_goods (id, merchant_id, name) VALUES (?, ?, '手擀面')", goodsId, VIP_SHOP);
        KeyGenerator viewSet = RedisConfig.GOODS_VIEW_SET.copy().appendKey(goodsId);
        // Clears leftovers so the set holds exactly the 180 viewers added below.
        redisSetAdapter.remove(viewSet);
        List<UserRecordDTO> viewers = new ArrayList<>();
        // Creates 180 viewers with distinct user ids 1 to 180, so none of them collapse into one
        // set member.
        for (long user = 1; user <= 180; user++) {
            UserRecordDTO viewer = new UserRecordDTO();
            viewer.setUserId(user);
            viewers.add(viewer);
        }
        redisSetAdapter.add(viewSet, viewers);

        assertThat(goodsBarrageClearTask.run(null).getCode()).isEqualTo(ReturnT.SUCCESS_CODE);
        // After the task runs, 180 entries are reduced to 50. Only the size is checked, not which
        // viewers remain.
        assertThat(redisSetAdapter.size(viewSet)).isEqualTo(50L);
    }

    @Test
    void inviteTitleTaskFillsEmptyTitlesFromTheInviteType() {
        // Fixed ids are removed first so the insert cannot fail on a duplicate key when the test
        // is rerun.
        jdbc.update("DELETE FROM merchant_user_invite_history WHERE id IN (99730001, 99730002)");
        // One known type and one unknown type, both inserted without relation_title. The task must
        // fill both, and the unknown type gets the fallback text asserted below.
        jdbc.update("INSERT INTO merchant_user_invite_history (id, user_id, type) VALUES (99730001, 7401, 'PERSONAL_HOMEPAGE'), (99730002, 7402, 'NO_SUCH_TYPE')");

        assertThat(fixUserInviteHistoryTitleTask.run(null).getCode()).isEqualTo(ReturnT.SUCCESS_CODE);

        assertThat(jdbc.queryForObject("SELECT relation_title FROM merchant_user_invite_history WHERE id = 99730001", String.class)).isEqualTo("个人主页");
        assertThat(jdbc.queryForObject("SELECT relation_title FROM merchant_user_invite_history WHERE id = 99730002", String.class)).isEqualTo("未配置的类型");
    }

    @Test
    void weekReportsCountLastWeeksActionsPerShopAndPerMember() {
        jdbc.update("DELETE FROM merchant_action_record WHERE merchant_id = ?", VIP_SHOP);
        // member 1 shared twice and got a view this week; member 2's share is older than a week
        String insert = "INSERT INTO merchant_action_record (merchant_id, belonger, action_type, create_time) VALUES (?, ?, ?, %s)";
        jdbc.update(String.format(insert, "NOW() - INTERVAL 1 DAY"), VIP_SHOP, 7501L, 0);
        jdbc.update(String.format(insert, "NOW() - INTERVAL 2 DAY"), VIP_SHOP, 7501L, 0);
        jdbc.update(String.format(insert, "NOW() - INTERVAL 1 HOUR"), VIP_SHOP, 7501L, 1);
        jdbc.update(String.format(insert, "NOW() - INTERVAL 8 DAY"), VIP_SHOP, 7502L, 0);
        // The window starts seven days before now, computed in milliseconds with long arithmetic.
        // The 8-day-old row falls before it, and the other three fall inside it.
        Date begin = new Date(System.currentTimeMillis() - 7L * 24 * 3600 * 1000);

        // Report hash keys have the form shopId_actionType. That gives 990201_0 with a count of 2
        // (member 7501's two shares; 7502's share is outside the window) and 990201_1 with a count
        // of 1.
        assertThat(merchantActionRecordMapper.getReportList(begin, new Date())).filteredOn(r -> String.valueOf(r.getHashkey()).startsWith(VIP_SHOP + "_"))
                .extracting(MerchantWeekReportDTO::getHashkey, MerchantWeekReportDTO::getNum)
                .containsExactlyInAnyOrder(tuple(VIP_SHOP + "_0", 2L), tuple(VIP_SHOP + "_1", 1L));
        // Member 7502 is missing entirely because its only action lies before the window, so just
        // member 7501's two rows remain.
        assertThat(merchantActionRecordMapper.getEmployeeReportList(begin, new Date()))
                .filteredOn(r -> Long.valueOf(7501L).equals(r.getBelonger()) || Long.valueOf(7502L).equals(r.getBelonger()))
                .extracting(MerchantWeekReportDTO::getActionType, MerchantWeekReportDTO::getNum)
                .containsExactlyInAnyOrder(tuple(0, 2L), tuple(1, 1L));

        // The shop is set to qualification status 2 before the week-report tasks run. The tasks
        // are checked only for their return codes.
        jdbc.update("UPDATE merchant_info SET qualification_status = 2 WHERE id = ?", VIP_SHOP);
        assertThat(merchantBoosWeekReportTask.run(null).getCode()).isEqualTo(ReturnT.SUCCESS_CODE);
        assertThat(merchantStaffWeekReportTask.run(null).getCode()).isEqualTo(ReturnT.SUCCESS_CODE);
    }

    @Test
    void goodsFacadesAnswerTheCommissionAndTheMemberDayStoreCount() throws Exception {
        // Goods ids 9902016 and 9902017.
        long ordinary = VIP_SHOP * 10 + 6;
        long memberDay = VIP_SHOP * 10 + 7;
        for (long id : new long[] {ordinary, memberDay}) {
            jdbc.update("DELETE FROM merchant_goods WHERE id = ?", id);
            jdbc.update("DELETE FROM merchant_goods_category_relation WHERE goods_id = ?", id);
            // Deletes each goods field from the cached goods hash so the facades read the rows
            // inserted below.
            redisHashMapAdapter.remove(RedisConfig.MERCHANT_GOODS_KEY, new String[] {String.valueOf(id)});
        }
        // Ordinary goods: price 200, commission_type 0 and commission_rate 5. The facade answers a
        // totalCommission of 10.0, which is 200 × 5%.
        jdbc.update("INSERT INTO merchant_goods (id, merchant_id, name, price, vip_discount, commission_type, commission_rate, commission_amount)"
                + " VALUES (?, ?, '拉面', 200, 0, 0, 5, 0)", ordinary, VIP_SHOP);
        jdbc.update("INSERT INTO merchant_goods_category_relation (id, goods_id, type) VALUES (?, ?, 0)", ordinary, ordinary);
        // The member-day relation has type 1 and ext_data with moreStore true and a two-entry
        // storeList. For this goods getStoreNum answers 3, while the ordinary goods with a type 0
        // relation answers 0.
        jdbc.update("INSERT INTO merchant_goods_category_relation (id, goods_id, type, ext_data) VALUES (?, ?, 1, ?)", memberDay, memberDay,
                "{\"moreStore\":true,\"storeList\":[{},{}]}");
        jdbc.update("INSERT INTO merchant_goods (id, merchant_id, name, price) VALUES (?, ?, '半价面', 10)", memberDay, VIP_SHOP);
        jdbc.update("DELETE FROM merchant_goods_specs WHERE goods_id = ?", memberDay);
        // The spec's commissions (3 total, 0.5 team, 1.2 big talent) are what the facade returns,
        // not a figure derived from the goods price of 10.
        jdbc.update("INSERT INTO merchant_goods_specs (id, goods_id, goods_name, price, total_commission, team_commission, big_talent_commission)"
                + " VALUES (?, ?, '大份', 15, 3, 0.5, 1.2)", memberDay, memberDay);

        mvc.perform(get("/facade/merchant/earnings/getCommission").param("goodsId", String.valueOf(ordinary)).param("isVip", "false"))
                .andExpect(jsonPath("$.totalCommission").value(10.0));
        // a member-day goods sold by spec takes the spec's commissions
        mvc.perform(get("/facade/merchant/earnings/getCommission").param("goodsId", String.valueOf(memberDay))
                .param("specsId", String.valueOf(memberDay)).param("isVip", "false"))
                .andExpect(jsonPath("$.totalCommission").value(3.0)).andExpect(jsonPath("$.bigTalentCommission").value(1.2));
        mvc.perform(get("/facade/merchant/memberDay/getStoreNum").param("goodsId", String.valueOf(memberDay)))
                .andExpect(jsonPath("$").value(3));
        mvc.perform(get("/facade/merchant/memberDay/getStoreNum").param("goodsId", String.valueOf(ordinary)))
                .andExpect(jsonPath("$").value(0));
    }

    @Test
    void activityGoodsFacadeShowsTodaysMemberDayGoodsBeforeTheDiscountGroupOnes() throws Exception {
        // Goods ids 9902018 and 9902019 in area 339903, whose area relations are cleared before
        // each run.
        long memberDay = VIP_SHOP * 10 + 8;
        long discount = VIP_SHOP * 10 + 9;
        String area = "339903";
        // Both goods are inserted with shelf_type 1 and qualification_status 2. head_pics is a
        // comma-separated list, and the facade's img is its first entry (m1.png).
        String goods = "INSERT INTO merchant_goods (id, merchant_id, name, shelf_type, qualification_status, price, vip_discount, head_pics, create_time)"
                + " VALUES (?, ?, '面', 1, 2, ?, 0, ?, NOW())";
        for (long id : new long[] {memberDay, discount}) {
            jdbc.update("DELETE FROM merchant_goods WHERE id = ?", id);
            jdbc.update("DELETE FROM merchant_goods_category_relation WHERE goods_id = ?", id);
            jdbc.update("DELETE FROM merchant_goods_member_day WHERE goods_id = ?", id);
        }
        jdbc.update("DELETE FROM merchant_goods_area_relation WHERE area_code = ?", area);
        jdbc.update(goods, memberDay, VIP_SHOP, "9.90", "m1.png,m2.png");
        jdbc.update(goods, discount, VIP_SHOP, "20.00", "d.png");
        // The member-day relation has type 1 and status 1. The discount-group relation has type 2
        // and status 0. Relation ids equal the goods ids.
        jdbc.update("INSERT INTO merchant_goods_category_relation (id, goods_id, type, status) VALUES (?, ?, 1, 1), (?, ?, 2, 0)",
                memberDay, memberDay, discount, discount);
        jdbc.update("INSERT INTO merchant_goods_area_relation (id, goods_id, area_code) VALUES (?, ?, ?), (?, ?, ?)",
                memberDay, memberDay, area, discount, discount, area);
        // DAYOFWEEK returns 1 for Sunday through 7 for Saturday, so subtracting 1 makes today's
        // member day 0 to 6. On a Wednesday that is 4 - 1 = 3.
        jdbc.update("INSERT INTO merchant_goods_member_day (id, goods_id, week_count) VALUES (?, ?, DAYOFWEEK(NOW()) - 1)", memberDay, memberDay);

        mvc.perform(get("/facade/merchant/goods/activity/info").param("areaCode", area))
                .andExpect(jsonPath("$.img").value("m1.png")).andExpect(jsonPath("$.price").value(9.9));
        // once the member-day sale is over, the discount-group goods is shown
        jdbc.update("UPDATE merchant_goods_category_relation SET status = 0 WHERE id = ?", memberDay);
        mvc.perform(get("/facade/merchant/goods/activity/info").param("areaCode", area))
                .andExpect(jsonPath("$.img").value("d.png")).andExpect(jsonPath("$.price").value(20.0));
    }
}

