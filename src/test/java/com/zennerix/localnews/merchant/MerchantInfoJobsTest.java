/*
 * Drives the merchant shop info routes end to end and checks the rows, Redis entries and answer
 * codes they leave. The setup clears everything the tests create or change for the fixed shop,
 * boss, applicant and fan, then inserts one shelved shop in a fixed area and category and deletes
 * its cached Redis keys. Routes are called through MockMvc, and most answers are checked on the
 * body's code or result. Direct JdbcTemplate and Redis reads confirm what was stored. Steps the
 * program does in the background are read through the await helper. A few tests call the member
 * counter service and the click report task directly instead of a route.
 */
package com.zennerix.localnews.merchant;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.xxl.job.core.biz.model.ReturnT;
import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.merchant.service.count.MerchantMemberCounterService;
import com.zennerix.localnews.merchant.timer.MerchantClickReportTask;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Map;
import java.util.function.Supplier;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * Merchant shop info jobs through the web program's context against MariaDB/Redis: the shop's own entry, auth and
 * info routes ({version}/merchant/info), the user side list, detail and collect routes ({version}/merchant/work), the
 * manage side (/manage/merchant/info) with its audit, remark, advert and shop-adding rules, and the center and store
 * routes. It runs on a port, so the Feign calls of these jobs (the user part's users and invites) reach the program.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "common.config.enableRequestSign=false", "ribbon.listOfServers=127.0.0.1:${local.server.port}"})
@AutoConfigureMockMvc
class MerchantInfoJobsTest {

    // The seeded shop's id, which the setup deletes and reinserts on every run.
    private static final long SHOP = 995001L;

    // Owner of the seeded shop in merchant_info.user_id.
    private static final long BOSS = 995101L;

    // A user with no shop at the start, used by the entry and manage-add tests to create one.
    private static final long APPLICANT = 995102L;

    // A user who collects the shop, is invited by an applicant, and becomes the new owner in the
    // rebinding test.
    private static final long FAN = 995103L;

    // The seeded shop's area_code, also the suffix of the area's list cache key and of the
    // industry goods count hash.
    private static final String AREA = "339901";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private StringRedisTemplate redis;

    @Autowired
    private MerchantMemberCounterService merchantMemberCounterService;

    @Autowired
    private MerchantClickReportTask merchantClickReportTask;

    // Deletes run before the insert and also match mobiles starting 1380099 and the test area.
    // This removes the shops the entry and manage-add tests create with mobiles 13800990002 to
    // 13800990005, so those tests can create them again. The seeded shop is on the shelf with
    // qualification_status 1 and open_type 0. It has two head pictures and sits at longitude
    // 120.1, latitude 30.2.
    @BeforeEach
    void seedShop() {
        jdbc.update("DELETE FROM merchant_member WHERE user_id IN (?, ?, ?)", BOSS, APPLICANT, FAN);
        jdbc.update("DELETE FROM merchant_info WHERE id = ? OR user_id IN (?, ?) OR mobile LIKE '1380099%' OR area_code = ?", SHOP, BOSS, APPLICANT, AREA);
        jdbc.update("DELETE FROM merchant_auth_info WHERE merchant_id = ?", SHOP);
        jdbc.update("DELETE FROM merchant_operation_log WHERE merchant_id = ?", SHOP);
        jdbc.update("DELETE FROM merchant_collect WHERE user_id = ?", FAN);
        jdbc.update("DELETE FROM merchant_activity WHERE merchant_id = ?", SHOP);
        jdbc.update("DELETE FROM merchant_user_promotion_account WHERE merchant_id = ?", SHOP);
        jdbc.update("DELETE FROM merchant_user_promotion_flow WHERE merchant_id = ?", SHOP);
        jdbc.update("DELETE FROM merchant_bm WHERE merchant_id = ?", SHOP);
        jdbc.update("DELETE FROM merchant_goods WHERE merchant_id = ?", SHOP);
        jdbc.update("DELETE FROM merchant_category WHERE id = 9951");
        jdbc.update("INSERT INTO merchant_category (id, cat_name) VALUES (9951, '面馆')");
        jdbc.update("INSERT INTO merchant_info (id, user_id, merchant_name, short_name, area_code, category_id, mobile, is_shelf, "
                + "qualification_status, open_type, des, head_pics, lng, lat) VALUES (?, ?, '青石面馆', '面馆', ?, 9951, '13800990001', 1, 1, 0, '手擀面', 'a.png,b.png', 120.1, 30.2)",
                SHOP, BOSS, AREA);
        // Cached shop, info, collect list, account and area list entries are deleted, so each test
        // reads from the reseeded rows rather than from a cache filled by an earlier test.
        redis.delete("merchant:merchantIdKey:" + SHOP);
        redis.delete("merchant:merchantCollectListKey:" + FAN);
        redis.opsForHash().delete("merchant:merchantAccountKey", String.valueOf(SHOP));
        redis.delete("merchant:merchantInfoCache:" + SHOP);
        redis.delete("merchant:merchantListWorkKey:" + AREA + ":0");
    }

    // Unlike a status-checking helper, this returns the ResultActions, so callers can assert the
    // body's code (0 accepted, 400 refused) or result.
    private ResultActions postJson(String url, String json) throws Exception {
        return mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /** Waits up to ten seconds for what an asynchronous step of the job writes. */
    private <T> T await(Supplier<T> read, T expected) throws InterruptedException {
        // Reads once before sleeping, so a value that is already there returns at once. It sleeps
        // at most 100 times for 100 ms each. The last value read is returned even if it never
        // matched, so the caller's assertion reports what was actually found.
        T value = read.get();
        for (int i = 0; i < 100 && !expected.equals(value); i++) {
            Thread.sleep(100);
            value = read.get();
        }
        return value;
    }

    // The whole shop row as a column-name map, read again on each call so it reflects the latest
    // route.
    private Map<String, Object> shop() {
        return jdbc.queryForMap("SELECT * FROM merchant_info WHERE id = ?", SHOP);
    }

    // The applicant enters with mobile 13800990002, which creates a shop and a member row with
    // role 0. The FAN user with the same mobile is refused with 400, and the applicant with a
    // second mobile is refused too.
    @Test
    void applicantEntersOnceAndTheMobileOrUserCannotEnterTwice() throws Exception {
        postJson("/v1/merchant/info/intoApply", "{\"userId\":" + APPLICANT + ",\"mobile\":\"13800990002\"}")
                .andExpect(jsonPath("$.code").value(0));
        Long merchantId = jdbc.queryForObject("SELECT id FROM merchant_info WHERE user_id = ?", Long.class, APPLICANT);
        mvc.perform(get("/v1/merchant/info/getIntoInfo").param("merchantId", String.valueOf(merchantId)))
                .andExpect(jsonPath("$.result.userId").value(APPLICANT))
                .andExpect(jsonPath("$.result.mobile").value("13800990002"));
        assertThat(jdbc.queryForObject("SELECT role FROM merchant_member WHERE user_id = ?", Integer.class, APPLICANT)).isZero();
        postJson("/v1/merchant/info/intoApply", "{\"userId\":" + FAN + ",\"mobile\":\"13800990002\"}")
                .andExpect(jsonPath("$.code").value(400));
        postJson("/v1/merchant/info/intoApply", "{\"userId\":" + APPLICANT + ",\"mobile\":\"13800990003\"}")
                .andExpect(jsonPath("$.code").value(400));
    }

    // Before entry, the user part's invite table holds one row in which the applicant invited FAN.
    // After entry, the shop's promotion account reaches 20, and the invite is copied into the
    // merchant invite history with FAN as the invited user. The user part still has its single
    // row.
    @Test
    void entryCopiesTheApplicantsInvitesIntoTheShopsPromotionAccount() throws Exception {
        // an applicant of its own: an applicant can enter only once in two seconds
        long applicant = APPLICANT + 10;
        jdbc.update("DELETE FROM merchant_info WHERE user_id = ?", applicant);
        jdbc.update("DELETE FROM merchant_member WHERE user_id = ?", applicant);
        jdbc.update("DELETE FROM user_invite_history WHERE invite_user_id = ?", applicant);
        jdbc.update("DELETE FROM merchant_user_invite_history WHERE invite_user_id = ?", applicant);
        // The id applicant times 10 gives the invite row a fixed id of its own that the user-keyed
        // delete above also clears.
        jdbc.update("INSERT INTO user_invite_history (id, user_id, invite_user_id, type, create_time) VALUES (?, ?, ?, 'PERSONAL_HOMEPAGE', NOW())",
                applicant * 10, FAN, applicant);
        postJson("/v1/merchant/info/intoApply", "{\"userId\":" + applicant + ",\"mobile\":\"13800990005\"}")
                .andExpect(jsonPath("$.code").value(0));
        Long merchantId = jdbc.queryForObject("SELECT id FROM merchant_info WHERE user_id = ?", Long.class, applicant);
        // COALESCE of MAX yields 0 while no account row exists yet, so the awaited read returns 0
        // instead of a null whose intValue would throw.
        String cash = "SELECT COALESCE(MAX(able_promotion_cash), 0) FROM merchant_user_promotion_account WHERE merchant_id = " + merchantId;
        // The account is filled after the entry answers, so the value is polled until it reaches
        // 20 or ten seconds pass.
        assertThat(await(() -> jdbc.queryForObject(cash, BigDecimal.class).intValue(), 20)).isEqualTo(20);
        assertThat(jdbc.queryForList("SELECT user_id FROM merchant_user_invite_history WHERE invite_user_id = ?", Long.class, applicant))
                .containsExactly(FAN);
        // the user part keeps its own record only
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM user_invite_history WHERE invite_user_id = ?", Integer.class, applicant)).isEqualTo(1);
    }

    // The shop starts off the shelf and unqualified, with a promotion account at version 0.
    // authApply sets status 1 and a last auth time. The manage auth view then shows the papers.
    // Approving with status 2 sets shop and auth row to 2 and puts the shop on the shelf. It also
    // logs operation types 0 then 2 and pays the reward, which moves the account version to 1.
    @Test
    void handedInPapersWaitForAuditAndApprovalPutsTheShopOnTheShelf() throws Exception {
        jdbc.update("UPDATE merchant_info SET is_shelf = 0, qualification_status = 0 WHERE id = ?", SHOP);
        jdbc.update("INSERT INTO merchant_user_promotion_account (merchant_id, total_promotion_cash, able_promotion_cash, version) VALUES (?, 0, 0, 0)", SHOP);
        postJson("/v1/merchant/info/authApply", "{\"merchantId\":" + SHOP + ",\"merchantName\":\"青石面馆\",\"categoryId\":9951,"
                + "\"type\":1,\"licensePic\":\"license.png\"}").andExpect(jsonPath("$.code").value(0));
        assertThat(shop().get("qualification_status")).isEqualTo(1);
        assertThat(shop().get("last_auth_time")).isNotNull();
        mvc.perform(get("/manage/merchant/info/getAuthInfo").param("merchantId", String.valueOf(SHOP)))
                .andExpect(jsonPath("$.result.licensePic").value("license.png"))
                .andExpect(jsonPath("$.result.qualificationStatus").value(1))
                .andExpect(jsonPath("$.result.merchantName").value("青石面馆"));
        Long authId = jdbc.queryForObject("SELECT id FROM merchant_auth_info WHERE merchant_id = ?", Long.class, SHOP);

        postJson("/manage/merchant/info/auditAuthInfo", "{\"id\":" + authId + ",\"merchantId\":" + SHOP
                + ",\"qualificationStatus\":2,\"auditUserId\":1}").andExpect(jsonPath("$.result").value(true));
        Map<String, Object> shop = shop();
        assertThat(shop.get("qualification_status")).isEqualTo(2);
        // Compared as text, so the check holds whether the driver returns is_shelf as a string or
        // as a number.
        assertThat(String.valueOf(shop.get("is_shelf"))).isEqualTo("1");
        assertThat(jdbc.queryForObject("SELECT qualification_status FROM merchant_auth_info WHERE id = ?", Integer.class, authId)).isEqualTo(2);
        assertThat(jdbc.queryForList("SELECT type FROM merchant_operation_log WHERE merchant_id = ? ORDER BY id", Integer.class, SHOP))
                .containsExactly(0, 2);
        // the approval pays the qualification reward into the promotion account, with its flow row
        assertThat(jdbc.queryForObject("SELECT version FROM merchant_user_promotion_account WHERE merchant_id = ?", Integer.class, SHOP)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT type FROM merchant_user_promotion_flow WHERE merchant_id = ?", String.class, SHOP))
                .isEqualTo("QUALIFICATION_SUCCESS");
    }

    // Saving sets the short name, turns settlement_status to 1 and stores the compact time 0930 as
    // an hour with 09:30. The business info reports isInCenter 0 until clickCenter, then 1, while
    // isVip stays 0. The info and status routes then answer normally.
    @Test
    void shopSavesItsInfoAndTheCenterVisitShowsInTheBusinessInfo() throws Exception {
        postJson("/v1/merchant/info/saveMerchantInfo", "{\"merchantId\":" + SHOP + ",\"userId\":" + BOSS + ",\"shortName\":\"老街\","
                + "\"des\":\"只做手擀面\",\"openType\":1,\"openTime\":\"0930\",\"closeTime\":\"2100\"}")
                .andExpect(jsonPath("$.code").value(0));
        Map<String, Object> shop = shop();
        assertThat(shop.get("short_name")).isEqualTo("老街");
        assertThat(shop.get("settlement_status")).isEqualTo(1);
        assertThat(shop.get("open_time").toString()).contains("09:30");

        mvc.perform(get("/v1/merchant/info/getBusinessInfo").param("merchantId", String.valueOf(SHOP)))
                .andExpect(jsonPath("$.result.isInCenter").value(0));
        postJson("/v1/merchant/info/clickCenter", "{\"merchantId\":" + SHOP + "}").andExpect(jsonPath("$.result").value(true));
        mvc.perform(get("/v1/merchant/info/getBusinessInfo").param("merchantId", String.valueOf(SHOP)))
                .andExpect(jsonPath("$.result.isInCenter").value(1))
                .andExpect(jsonPath("$.result.isVip").value(0));
        mvc.perform(get("/v1/merchant/info/getMerchantInfo").param("merchantId", String.valueOf(SHOP)))
                .andExpect(jsonPath("$.result.merchantName").value("青石面馆"));
        mvc.perform(get("/v1/merchant/info/status").param("userId", String.valueOf(BOSS)).param("areaCode", AREA))
                .andExpect(jsonPath("$.code").value(0));
    }

    // With the user's position given, both list versions include the shop, and v1 puts it first.
    // The detail shows the category name, a fixed work-time text for the seeded open_type 0, and
    // hasCollected 0. Collecting with type 1 lists the shop with the first head picture a.png and
    // status 1 and flips hasCollected to 1. Type 0 empties the list, and a call without type
    // answers false.
    @Test
    void shelvedShopIsListedWithItsDetailAndTheCollectToggles() throws Exception {
        mvc.perform(get("/v1/merchant/work/merchantListInfo").param("areaCode", AREA).param("longitude", "120.1").param("latitude", "30.2"))
                .andExpect(jsonPath("$.result.list[0].merchantId").value(SHOP));
        mvc.perform(get("/v2/merchant/work/merchantListInfo").param("areaCode", AREA).param("longitude", "120.1").param("latitude", "30.2"))
                .andExpect(jsonPath("$.code").value(0));
        mvc.perform(get("/v1/merchant/work/merchantDetailInfo").param("merchantId", String.valueOf(SHOP)).param("userId", String.valueOf(FAN)))
                .andExpect(jsonPath("$.result.workTime").value("全天"))
                .andExpect(jsonPath("$.result.categoryName").value("面馆"))
                .andExpect(jsonPath("$.result.hasCollected").value(0));

        postJson("/v1/merchant/work/collectMerchant", "{\"userId\":" + FAN + ",\"merchantId\":" + SHOP + ",\"type\":1}")
                .andExpect(jsonPath("$.result").value(true));
        mvc.perform(get("/v1/merchant/work/merchantCollectInfo").param("userId", String.valueOf(FAN)))
                .andExpect(jsonPath("$.result.list[0].merchantId").value(SHOP))
                .andExpect(jsonPath("$.result.list[0].imgUrl").value("a.png"))
                .andExpect(jsonPath("$.result.list[0].status").value(1));
        mvc.perform(get("/v1/merchant/work/merchantDetailInfo").param("merchantId", String.valueOf(SHOP)).param("userId", String.valueOf(FAN)))
                .andExpect(jsonPath("$.result.hasCollected").value(1));
        postJson("/v1/merchant/work/collectMerchant", "{\"userId\":" + FAN + ",\"merchantId\":" + SHOP + ",\"type\":0}");
        mvc.perform(get("/v1/merchant/work/merchantCollectInfo").param("userId", String.valueOf(FAN)))
                .andExpect(jsonPath("$.result.list").isEmpty());
        postJson("/v1/merchant/work/collectMerchant", "{\"userId\":" + FAN + ",\"merchantId\":" + SHOP + "}")
                .andExpect(jsonPath("$.result").value(false));
    }

    @Test
    void listWithoutTheUsersPositionStillListsTheShop() throws Exception {
        // Without longitude and latitude the shop must still be listed first, so the list cannot
        // depend on a distance being computed.
        mvc.perform(get("/v1/merchant/work/merchantListInfo").param("areaCode", AREA))
                .andExpect(jsonPath("$.result.list[0].merchantId").value(SHOP));
    }

    // The area's cached list is filled by hand with a shop id 1 that has no toVipDate and the
    // seeded shop with one. The answer must put the seeded shop first.
    @Test
    void listWithoutTheUsersPositionPutsTheVipShopBeforeAShopWithoutVip() throws Exception {
        redis.opsForList().leftPushAll("merchant:merchantListWorkKey:" + AREA + ":0", "{\"merchantId\":1}",
                "{\"merchantId\":" + SHOP + ",\"toVipDate\":1600000000000}");
        mvc.perform(get("/v1/merchant/work/merchantListInfo").param("areaCode", AREA))
                .andExpect(jsonPath("$.result.list[0].merchantId").value(SHOP));
    }

    // open_type 1 with hours stored as datetimes, of which only the time part counts. Both the
    // detail and the v2 list render the range as 08:00-20:00.
    @Test
    void detailAndListShowTheShopNameAndItsOpeningHours() throws Exception {
        jdbc.update("UPDATE merchant_info SET open_type = 1, open_time = '1970-01-01 08:00:00', close_time = '1970-01-01 20:00:00' WHERE id = ?", SHOP);
        mvc.perform(get("/v1/merchant/work/merchantDetailInfo").param("merchantId", String.valueOf(SHOP)))
                .andExpect(jsonPath("$.result.merchantName").value("青石面馆"))
                .andExpect(jsonPath("$.result.workTime").value("08:00-20:00"));
        mvc.perform(get("/v2/merchant/work/merchantListInfo").param("areaCode", AREA).param("longitude", "120.1").param("latitude", "30.2"))
                .andExpect(jsonPath("$.result.list[0].workTime").value("08:00-20:00"));
    }

    // The manage list finds the shop by a partial name and reports advert status 0 and zero goods,
    // since the setup deleted its goods and activities. A remark sent as query parameters is
    // stored on the row, a shorter name prefix still matches, and the manage info shows the seeded
    // short name.
    @Test
    void manageSideListsRemarksAndMatchesShops() throws Exception {
        postJson("/manage/merchant/info/getMerchantList", "{\"merchantName\":\"青石面\"}")
                .andExpect(jsonPath("$.result.list[0].id").value(SHOP))
                .andExpect(jsonPath("$.result.list[0].merchantAdvertStatus").value(0))
                .andExpect(jsonPath("$.result.list[0].goodsNum").value(0));
        mvc.perform(get("/manage/merchant/info/addMerchantRemark").param("merchantId", String.valueOf(SHOP)).param("remark", "回访过"))
                .andExpect(jsonPath("$.result").value(true));
        assertThat(shop().get("remark")).isEqualTo("回访过");
        mvc.perform(get("/manage/merchant/info/matchMerchantInfo").param("merchantName", "青石"))
                .andExpect(jsonPath("$.result[0].id").value(SHOP));
        mvc.perform(get("/manage/merchant/info/getMerchantInfo").param("merchantId", String.valueOf(SHOP)))
                .andExpect(jsonPath("$.result.shortName").value("面馆"));
        mvc.perform(get("/manage/merchant/info/merchantTeam").param("id", String.valueOf(SHOP)))
                .andExpect(jsonPath("$.code").value(0));
    }

    // Saving without an id creates one activity row. Saving with that id and status 0 changes the
    // same row, so the count stays 1. The manage list then shows advert status 2 for the shop.
    @Test
    void advertIsCreatedOnceAndThenTakenOffTheShelf() throws Exception {
        postJson("/manage/merchant/info/merchantAdvertSave", "{\"merchantId\":" + SHOP + ",\"status\":1}")
                .andExpect(jsonPath("$.result").value(true));
        Long advertId = jdbc.queryForObject("SELECT id FROM merchant_activity WHERE merchant_id = ?", Long.class, SHOP);
        mvc.perform(get("/manage/merchant/info/merchantAdvertDetail").param("merchantId", String.valueOf(SHOP)))
                .andExpect(jsonPath("$.result.status").value(1));
        postJson("/manage/merchant/info/merchantAdvertSave", "{\"id\":" + advertId + ",\"merchantId\":" + SHOP + ",\"status\":0}");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM merchant_activity WHERE merchant_id = ?", Integer.class, SHOP)).isEqualTo(1);
        postJson("/manage/merchant/info/getMerchantList", "{\"merchantId\":" + SHOP + "}")
                .andExpect(jsonPath("$.result.list[0].merchantAdvertStatus").value(2));
    }

    // The add uses cityCode 330100 as the stored area_code rather than countyCode and stores
    // 0800/2000 as times. A second add for the same user is refused. Rebinding the seeded shop to
    // the applicant, who now owns a shop, is refused. Saving it with its own boss and a new name
    // is accepted.
    @Test
    void manageAddsAShopForAUserWithoutOneAndRebindsTheOwner() throws Exception {
        String add = "{\"merchantName\":\"新开茶铺\",\"categoryId\":9951,\"shortName\":\"茶铺\",\"manageName\":\"张三\",\"mobile\":\"13800990004\","
                + "\"provinceCode\":\"330000\",\"cityCode\":\"330100\",\"countyCode\":\"" + AREA + "\",\"address\":\"新街1号\",\"headPics\":\"h.png\","
                + "\"openType\":1,\"openTime\":\"0800\",\"closeTime\":\"2000\",\"userId\":" + APPLICANT + "}";
        postJson("/manage/merchant/info/insertMerchantInfo", add).andExpect(jsonPath("$.code").value(0));
        Map<String, Object> added = jdbc.queryForMap("SELECT merchant_name, area_code, open_time, close_time FROM merchant_info WHERE user_id = ?", APPLICANT);
        assertThat(added.get("merchant_name")).isEqualTo("新开茶铺");
        assertThat(added.get("area_code")).isEqualTo("330100");
        assertThat(added.get("open_time").toString() + added.get("close_time")).contains("08:00", "20:00");
        postJson("/manage/merchant/info/insertMerchantInfo", add).andExpect(jsonPath("$.code").value(400));

        postJson("/manage/merchant/info/saveMerchantInfo", "{\"merchantId\":" + SHOP + ",\"userId\":" + APPLICANT + ",\"merchantName\":\"青石面馆\"}")
                .andExpect(jsonPath("$.code").value(400));
        postJson("/manage/merchant/info/saveMerchantInfo", "{\"merchantId\":" + SHOP + ",\"userId\":" + BOSS + ",\"merchantName\":\"青石面馆总店\",\"isShelf\":1}")
                .andExpect(jsonPath("$.code").value(0));
        assertThat(shop().get("merchant_name")).isEqualTo("青石面馆总店");
    }

    // Goods id SHOP times 10 is on the shelf with a category relation and an area relation, and
    // the shop is approved. Saving with FAN as owner and isShelf 1 moves the boss's counter row to
    // FAN, with FAN's nickname taken from the user row. Saving with isShelf 2 takes the goods off
    // the shelf (shelf_type 0). The area's count for category 9951 is later rewritten to 0.
    @Test
    void manageRebindsTheOwnerWithItsCounterAndTakesTheShopsGoodsOffWithTheShop() throws Exception {
        long goods = SHOP * 10;
        jdbc.update("DELETE FROM `user` WHERE id = ?", FAN);
        jdbc.update("INSERT INTO `user` (id, nickname, head_img, state) VALUES (?, '新老板', 'fan.png', 1)", FAN);
        jdbc.update("DELETE FROM merchant_member_counter WHERE user_id IN (?, ?)", BOSS, FAN);
        jdbc.update("INSERT INTO merchant_member_counter (merchant_id, user_id, relation, share_amount) VALUES (?, ?, 1, 7)", SHOP, BOSS);
        jdbc.update("DELETE FROM merchant_goods_category_relation WHERE goods_id = ?", goods);
        jdbc.update("DELETE FROM merchant_goods_area_relation WHERE goods_id = ?", goods);
        jdbc.update("INSERT INTO merchant_goods (id, merchant_id, name, qualification_status, shelf_type, num, version) VALUES (?, ?, '手擀面', 2, 1, 3, 0)", goods, SHOP);
        jdbc.update("INSERT INTO merchant_goods_category_relation (id, goods_id, type) VALUES (?, ?, 1)", goods, goods);
        jdbc.update("INSERT INTO merchant_goods_area_relation (id, goods_id, area_code) VALUES (?, ?, ?)", goods, goods, AREA);
        jdbc.update("UPDATE merchant_info SET qualification_status = 2 WHERE id = ?", SHOP);
        String counts = "merchant:industryMemberGoodsCount:" + AREA;
        // The count hash is deleted first, so a 0 read later must have been written by this save.
        redis.delete(counts);

        String save = "{\"merchantId\":" + SHOP + ",\"userId\":" + FAN + ",\"merchantName\":\"青石面馆\",\"isShelf\":%d}";
        postJson("/manage/merchant/info/saveMerchantInfo", String.format(save, 1)).andExpect(jsonPath("$.code").value(0));
        assertThat(jdbc.queryForList("SELECT user_id FROM merchant_member_counter WHERE user_id IN (?, ?)", Long.class, BOSS, FAN)).containsExactly(FAN);
        assertThat(jdbc.queryForObject("SELECT nick_name FROM merchant_member_counter WHERE user_id = ?", String.class, FAN)).isEqualTo("新老板");

        postJson("/manage/merchant/info/saveMerchantInfo", String.format(save, 2)).andExpect(jsonPath("$.code").value(0));
        assertThat(jdbc.queryForObject("SELECT shelf_type FROM merchant_goods WHERE id = ?", Integer.class, goods)).isZero();
        // the area's count of activity goods of the shop's category is made again: none is left on the shelf
        assertThat(await(() -> String.valueOf(redis.opsForHash().get(counts, "9951")), "0")).isEqualTo("0");
    }

    @Test
    void centerAndStoreRoutesAnswer() throws Exception {
        // Both routes are checked only for an accepted answer; editing the shop as its own admin
        // answers true.
        mvc.perform(get("/v1/merchant/center/getActivityQrCode").param("areaCode", AREA)).andExpect(jsonPath("$.code").value(0));
        postJson("/manage/merchant/store/editMerchantAdmin", "{\"currMerchantId\":" + SHOP + ",\"targetMerchantId\":" + SHOP + "}")
                .andExpect(jsonPath("$.result").value(true));
    }

    // The bm category list must include 9951. Two edits with channel order 2 and then 3 leave one
    // merchant_bm row, which shows order 3 and the category name. While the channel window is
    // open, the category channel lists the shop with its des as shortDesc. Moving the window's end
    // into the past empties that channel.
    @Test
    void bmPutsTheShopOnTopOfItsCategoryChannelWhileTheWindowIsOpen() throws Exception {
        mvc.perform(get("/manage/merchant/bm/category"))
                .andExpect(jsonPath("$.result[?(@.id == 9951)].catName").value("面馆"));
        // A template for channelOrder and channelEndTime only; the start time and bianMinOrder
        // stay the same in every edit.
        String edit = "{\"merchantId\":" + SHOP + ",\"bianMinOrder\":1,\"channelOrder\":%d,\"channelStartTime\":\"2020-01-01T00:00:00.000+00:00\","
                + "\"channelEndTime\":\"%s\"}";
        postJson("/manage/merchant/bm/edit", String.format(edit, 2, "2099-01-01T00:00:00.000+00:00")).andExpect(jsonPath("$.result").value(true));
        postJson("/manage/merchant/bm/edit", String.format(edit, 3, "2099-01-01T00:00:00.000+00:00")).andExpect(jsonPath("$.result").value(true));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM merchant_bm WHERE merchant_id = ?", Integer.class, SHOP)).isEqualTo(1);
        mvc.perform(get("/manage/merchant/bm/merchants").param("pageSize", "100"))
                .andExpect(jsonPath("$.result.list[?(@.merchantId == " + SHOP + ")].channelOrder").value(3))
                .andExpect(jsonPath("$.result.list[?(@.merchantId == " + SHOP + ")].categoryName").value("面馆"));
        mvc.perform(get("/v1/merchant/work/merchantCategoryListInfo").param("categoryId", "9951").param("areaCode", AREA))
                .andExpect(jsonPath("$.result[0].merchantId").value(SHOP))
                .andExpect(jsonPath("$.result[0].shortDesc").value("手擀面"));

        postJson("/manage/merchant/bm/edit", String.format(edit, 3, "2021-01-01T00:00:00.000+00:00"));
        mvc.perform(get("/v1/merchant/work/merchantCategoryListInfo").param("categoryId", "9951").param("areaCode", AREA))
                .andExpect(jsonPath("$.result").isEmpty());
    }

    // A member row for the boss is inserted and the boss is queued for a sync push. Running the
    // task with a null parameter must return SUCCESS_CODE and leave the queue empty.
    @Test
    void clickReportTaskPushesTheQueuedMembersAndEmptiesTheQueue() throws Exception {
        jdbc.update("INSERT INTO merchant_member (merchant_id, user_id, role, delete_flag) VALUES (?, ?, 0, 0)", SHOP, BOSS);
        merchantMemberCounterService.addSyncPushRedis(BOSS);
        assertThat(merchantMemberCounterService.getAllSyncPushList()).extracting("userId").contains(BOSS);
        assertThat(merchantClickReportTask.run(null).getCode()).isEqualTo(ReturnT.SUCCESS_CODE);
        assertThat(merchantMemberCounterService.getAllSyncPushList()).isEmpty();
    }

    // BOSS plus SHOP equals SHOP plus BOSS, so a counter keyed on the sum would let the swapped
    // pair read the first pair's counts. The swapped pair must read zero click and view counters
    // while the first pair reads a positive click count.
    @Test
    void userCountersOfTwoPairsWithTheSameIdSumStayApart() {
        // the boss at the shop, and the swapped pair: user SHOP at merchant BOSS, whose ids add up the same
        merchantMemberCounterService.addClickCounter(BOSS, SHOP, "x", 0);
        merchantMemberCounterService.addViewCounter(BOSS, SHOP, 0);
        assertThat(merchantMemberCounterService.sizeClickCounter(BOSS, SHOP, 0)).isPositive();
        assertThat(merchantMemberCounterService.sizeClickCounter(SHOP, BOSS, 0)).isZero();
        assertThat(merchantMemberCounterService.sizeViewCounter(SHOP, BOSS, 0)).isZero();
    }

    // Row 0 is a header, row 1 binds the cook to the shop, row 2 is never created, and row 3 holds
    // the waiter with no shop cell. After the upload, both users must be members of the shop, so
    // reading continues past the gap and takes the shop for the row that omits it.
    @Test
    void batchBindingReadsTheEmployeesPastABlankRow() throws Exception {
        // employees of their own: the other cases keep the user part's cache of theirs
        long cook = APPLICANT + 20;
        long waiter = APPLICANT + 21;
        jdbc.update("DELETE FROM merchant_member WHERE user_id IN (?, ?)", cook, waiter);
        byte[] excel;
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet();
            Row title = sheet.createRow(0);
            title.createCell(0).setCellValue("员工ID");
            title.createCell(1).setCellValue("商户ID");
            Row first = sheet.createRow(1);
            // Ids are written as numeric cells; values of this size are held exactly by the double
            // a cell stores.
            first.createCell(0).setCellValue(cook);
            first.createCell(1).setCellValue(SHOP);
            // row 2 is left blank; the last employee comes after it, without the shop column
            sheet.createRow(3).createCell(0).setCellValue(waiter);
            workbook.write(out);
            excel = out.toByteArray();
        }

        // The workbook is sent as the multipart part named multipartFile.
        mvc.perform(multipart("/manage/merchant/info/bindBatch")
                .file(new MockMultipartFile("multipartFile", "staff.xlsx", "application/vnd.ms-excel", excel)))
                .andExpect(jsonPath("$.result").value(true));

        assertThat(jdbc.queryForList("SELECT user_id FROM merchant_member WHERE merchant_id = ? AND user_id IN (?, ?) ORDER BY user_id",
                Long.class, SHOP, cook, waiter)).containsExactly(cook, waiter);
    }
}
