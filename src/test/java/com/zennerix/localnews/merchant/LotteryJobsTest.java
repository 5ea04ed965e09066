/*
 * Drives the merchant lottery and activity features end to end in a full Spring Boot context with
 * request signing turned off. Tests mix MockMvc calls on manage and user endpoints with direct
 * service calls, then read the tables through JdbcTemplate. Each lottery test builds its own award
 * and shelved lottery with saveAward and startLottery, moves phases through close, create, cancel
 * and resume, and checks status columns and the award's use_stock. The class is not transactional,
 * so rows stay in the shared database until clean() or a test's own deletes remove them.
 */
package com.zennerix.localnews.merchant;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryJoinResultDTO;
import com.zennerix.localnews.merchant.entity.lottery.ActivityPrizeEntity;
import com.zennerix.localnews.merchant.entity.lottery.LotteryWinnerEntity;
import com.zennerix.localnews.merchant.param.activity.LotteryPhaseJoinParam;
import com.zennerix.localnews.merchant.service.enums.LotteryJoinSourceEnum;
import com.zennerix.localnews.merchant.service.lottery.LotteryAwardService;
import com.zennerix.localnews.merchant.service.lottery.LotteryPhaseService;
import com.zennerix.localnews.merchant.service.lottery.LotteryPrizeService;
import com.zennerix.localnews.merchant.service.lottery.LotteryStatisticsService;
import com.zennerix.localnews.merchant.service.lottery.LotteryWinnerService;
import com.zennerix.localnews.merchant.service.lottery.context.LotteryJoinContext;
import com.zennerix.localnews.merchant.service.lottery.strategy.JoinStrategyManage;
import com.zennerix.localnews.merchant.service.lottery.event.LotteryJoinEvent;

import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Merchant lottery jobs through the web program's context against MariaDB/Redis: the manage side (awards, lottery
 * save and on/off shelf), the user side (lotteries under way), the statistics listener, and the phase and winner
 * rules the draw rests on.
 */
@SpringBootTest(classes = LocalnewsApplication.class, properties = "common.config.enableRequestSign=false")
@AutoConfigureMockMvc
class LotteryJobsTest {

    /**
     * Used both to save the award and to find its id again; because clean() deletes by this title
     * before each test, the lookup in saveAward sees one row.
     */
    private static final String AWARD_TITLE = "测试奖品-夺宝咖啡券";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private LotteryPhaseService lotteryPhaseService;

    @Autowired
    private LotteryAwardService lotteryAwardService;

    @Autowired
    private LotteryWinnerService lotteryWinnerService;

    @Autowired
    private LotteryStatisticsService lotteryStatisticsService;

    @Autowired
    private JoinStrategyManage joinStrategyManage;

    @Autowired
    private LotteryPrizeService lotteryPrizeService;

    @BeforeEach
    void clean() {
        // Phases go first because they are found through their lottery's title; deleting the
        // lotteries first would leave this subquery matching nothing and the phases behind.
        jdbc.update("DELETE FROM merchant_lottery_phase WHERE lottery_id IN (SELECT id FROM merchant_lottery WHERE title LIKE '测试夺宝%')");
        jdbc.update("DELETE FROM merchant_lottery WHERE title LIKE '测试夺宝%'");
        jdbc.update("DELETE FROM merchant_lottery_award WHERE title = ?", AWARD_TITLE);
    }

    /** Saves an award with the given stock over the manage endpoint and returns its id. */
    private long saveAward(int stock) throws Exception {
        // The body is built by concatenation, so the title must hold no quote; only the response
        // code is checked, and the new id is read back from the table instead.
        mvc.perform(post("/manage/merchant/activity/lottery/award/save").contentType(MediaType.APPLICATION_JSON)
                .content("{\"awardTitle\":\"" + AWARD_TITLE + "\",\"awardType\":2,\"stock\":" + stock + ",\"price\":18.5}"))
                .andExpect(jsonPath("$.code").value(0));
        // queryForObject needs exactly one matching row, which is why each test starts from
        // clean() and saves this award once.
        return jdbc.queryForObject("SELECT id FROM merchant_lottery_award WHERE title = ?", Long.class, AWARD_TITLE);
    }

    /** Saves a global lottery that started in the past and puts it on the shelf; returns its id. */
    private long startLottery(long awardId, String title) throws Exception {
        // targetNum 50 is the value later expected on the phase's target_num, and virtualFlag 1 is
        // what lets virtualJoin pass until the participation test clears virtual_flag; the start
        // time lies in the past.
        mvc.perform(post("/manage/merchant/lottery/save").contentType(MediaType.APPLICATION_JSON)
                .content("{\"title\":\"" + title + "\",\"awardId\":" + awardId + ",\"targetNum\":50,\"maxType\":1,"
                        + "\"maxTimes\":3,\"globalFlag\":1,\"actualFlag\":1,\"virtualFlag\":1,\"startTime\":\"2020-01-01 00:00:00\"}"))
                .andExpect(jsonPath("$.code").value(0));
        // Callers pass distinct titles that all share the prefix clean() deletes by, so this
        // lookup finds one row.
        long lotteryId = jdbc.queryForObject("SELECT id FROM merchant_lottery WHERE title = ?", Long.class, title);
        // Every test reads current_phase_id after this call and expects a phase already open with
        // one piece of stock held.
        changeShelf(lotteryId, true);
        return lotteryId;
    }

    /**
     * Shared by shelving and unshelving; enable false is what pauses a phase and is required
     * before a lottery can be removed.
     */
    private void changeShelf(long lotteryId, boolean enable) throws Exception {
        mvc.perform(post("/manage/merchant/lottery/change").contentType(MediaType.APPLICATION_JSON)
                .content("{\"lotteryId\":" + lotteryId + ",\"enable\":" + enable + "}"))
                .andExpect(jsonPath("$.code").value(0));
    }

    /**
     * Returns the whole row keyed by column name with JDBC-typed values, so tests compare numbers
     * with isEqualTo and cast ids to Long.
     */
    private Map<String, Object> lottery(long lotteryId) {
        return jdbc.queryForMap("SELECT * FROM merchant_lottery WHERE id = ?", lotteryId);
    }

    /**
     * Stock still free is stock minus use_stock: an award saved with 5 and one open phase shows
     * use_stock 1, and the lottery detail then reports stock 4.
     */
    private int useStock(long awardId) {
        return jdbc.queryForObject("SELECT use_stock FROM merchant_lottery_award WHERE id = ?", Integer.class, awardId);
    }

    @Test
    void manageSideAwardAndShelvedLotteryOpenTheFirstPhase() throws Exception {
        long awardId = saveAward(5);
        // The award detail reports the full stock of 5 before any lottery holds a piece.
        mvc.perform(get("/manage/merchant/activity/lottery/award/detail").param("awardId", String.valueOf(awardId)))
                .andExpect(jsonPath("$.result.awardTitle").value(AWARD_TITLE))
                .andExpect(jsonPath("$.result.stock").value(5));

        long lotteryId = startLottery(awardId, "测试夺宝-上架开期");
        Map<String, Object> lottery = lottery(lotteryId);
        // After shelving, the lottery is expected at status 1 on phase number 1, and the phase it
        // points to at status 1.
        assertThat(lottery.get("status")).isEqualTo(1);
        assertThat(lottery.get("current_phase_num")).isEqualTo(1);
        Map<String, Object> phase = jdbc.queryForMap("SELECT * FROM merchant_lottery_phase WHERE id = ?", lottery.get("current_phase_id"));
        assertThat(phase.get("status")).isEqualTo(1);
        assertThat(phase.get("target_num")).isEqualTo(50);
        // the open phase holds one piece of the award stock
        assertThat(useStock(awardId)).isEqualTo(1);
        // Lottery detail reports the remaining stock: 5 saved minus 1 held by the open phase gives
        // 4.
        mvc.perform(get("/manage/merchant/lottery/detail").param("lotteryId", String.valueOf(lotteryId)))
                .andExpect(jsonPath("$.result.awardTitle").value(AWARD_TITLE))
                .andExpect(jsonPath("$.result.stock").value(4));
    }

    @Test
    void userSideListsThePhaseUnderWay() throws Exception {
        long lotteryId = startLottery(saveAward(5), "测试夺宝-进行中");
        Object phaseId = lottery(lotteryId).get("current_phase_id");
        // The JsonPath filter picks the entry for this phase, so other lotteries listed for area
        // 330100 do not disturb the match.
        mvc.perform(get("/v1/merchant/activity/lottery/underway").param("areaCode", "330100").param("userId", "1"))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.list[?(@.phaseId == " + phaseId + ")].title").value("测试夺宝-进行中"));
    }

    @Test
    void offShelfPausesThePhaseAndOnShelfResumesTheSameOne() throws Exception {
        long awardId = saveAward(5);
        long lotteryId = startLottery(awardId, "测试夺宝-下架恢复");
        Object phaseId = lottery(lotteryId).get("current_phase_id");

        // Unshelving is expected to set the lottery to status 6 and the phase to status 2 without
        // closing it.
        changeShelf(lotteryId, false);
        assertThat(lottery(lotteryId).get("status")).isEqualTo(6);
        assertThat(jdbc.queryForObject("SELECT status FROM merchant_lottery_phase WHERE id = ?", Integer.class, phaseId)).isEqualTo(2);

        // Reshelving must bring back the paused phase: same current_phase_id, phase back at status
        // 1, still one phase row, and use_stock still 1, so no second piece is taken.
        changeShelf(lotteryId, true);
        assertThat(lottery(lotteryId).get("current_phase_id")).isEqualTo(phaseId);
        assertThat(jdbc.queryForObject("SELECT status FROM merchant_lottery_phase WHERE id = ?", Integer.class, phaseId)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM merchant_lottery_phase WHERE lottery_id = ?", Integer.class, lotteryId)).isEqualTo(1);
        assertThat(useStock(awardId)).isEqualTo(1);
    }

    @Test
    void drawnPhaseClosesOnceAndNextPhasesStopWhenTheStockIsUsedUp() throws Exception {
        // With stock 2, the first phase takes one piece and one second phase can take the other.
        long awardId = saveAward(2);
        long lotteryId = startLottery(awardId, "测试夺宝-库存");
        Long first = (Long) lottery(lotteryId).get("current_phase_id");

        // A phase closes only once: the first close succeeds and repeating it on the same phase
        // fails.
        assertThat(lotteryPhaseService.close(lotteryId, first).isSuccess()).isTrue();
        assertThat(lotteryPhaseService.close(lotteryId, first).isSuccess()).isFalse();
        // Creating the next phase raises current_phase_num to 2 and use_stock to 2, and the new
        // phase links back to the first through last_phase_id.
        assertThat(lotteryPhaseService.create(lotteryId).isSuccess()).isTrue();
        assertThat(lottery(lotteryId).get("current_phase_num")).isEqualTo(2);
        assertThat(useStock(awardId)).isEqualTo(2);

        Long second = (Long) lottery(lotteryId).get("current_phase_id");
        assertThat(jdbc.queryForObject("SELECT last_phase_id FROM merchant_lottery_phase WHERE id = ?", Long.class, second)).isEqualTo(first);
        // Its result is not checked; the point is that with 2 of 2 pieces held, the next create
        // fails and the lottery ends at status 3 with enable 0.
        lotteryPhaseService.close(lotteryId, second);
        assertThat(lotteryPhaseService.create(lotteryId).isSuccess()).isFalse();
        Map<String, Object> lottery = lottery(lotteryId);
        assertThat(lottery.get("status")).isEqualTo(3);
        assertThat(lottery.get("enable")).isEqualTo(0);
    }

    @Test
    void aPhaseTakesNoStockPastTheAwardStock() throws Exception {
        // Stock 1 is fully held by the open phase, so asking changeStock for one more is refused
        // and use_stock stays at 1.
        long awardId = saveAward(1);
        startLottery(awardId, "测试夺宝-超卖");
        assertThat(lotteryAwardService.changeStock(awardId, 1).isSuccess()).isFalse();
        assertThat(useStock(awardId)).isEqualTo(1);
    }

    @Test
    void abandonedPhaseGivesItsStockBackAndOnlyOneWinnerIsKeptPerPhase() throws Exception {
        long awardId = saveAward(5);
        long lotteryId = startLottery(awardId, "测试夺宝-废弃");
        Long phaseId = (Long) lottery(lotteryId).get("current_phase_id");

        // Cancelling with true abandons the phase: its piece goes back, so use_stock drops from 1
        // to 0, and the lottery points at no phase.
        assertThat(lotteryPhaseService.cancel(lotteryId, phaseId, true).isSuccess()).isTrue();
        assertThat(useStock(awardId)).isEqualTo(0);
        assertThat(lottery(lotteryId).get("current_phase_id")).isNull();

        LotteryWinnerEntity winner = LotteryWinnerEntity.builder().lotteryId(lotteryId).phaseId(phaseId).awardId(awardId)
                .userId(7001L).code(10000051).status(0).createTime(new Date()).build();
        // Winner rows are outside clean(), so any left for this phase id are removed first, making
        // this save the first for the phase.
        jdbc.update("DELETE FROM merchant_lottery_winner WHERE phase_id = ?", phaseId);
        assertThat(lotteryWinnerService.saveWinner(winner).isSuccess()).isTrue();
        winner.setUserId(7002L);
        // A second winner for the same phase is refused even with another user id, so each phase
        // keeps one winner.
        assertThat(lotteryWinnerService.saveWinner(winner).isSuccess()).isFalse();
    }

    @Test
    void resumingAnAbandonedPhaseOpensANewPhaseInsteadOfReopeningIt() throws Exception {
        long awardId = saveAward(5);
        long lotteryId = startLottery(awardId, "测试夺宝-废弃后恢复");
        Long abandoned = (Long) lottery(lotteryId).get("current_phase_id");
        // Its result is not checked; it leaves use_stock at 0 and the phase abandoned before the
        // resume below.
        lotteryPhaseService.cancel(lotteryId, abandoned, true);

        // Resuming an abandoned phase leaves it at status 2 and opens a fresh phase instead, which
        // takes one piece: 0 after cancel plus 1 gives use_stock 1.
        assertThat(lotteryPhaseService.resume(lotteryId, abandoned).isSuccess()).isTrue();
        assertThat(jdbc.queryForObject("SELECT status FROM merchant_lottery_phase WHERE id = ?", Integer.class, abandoned)).isEqualTo(2);
        assertThat(lottery(lotteryId).get("current_phase_id")).isNotNull().isNotEqualTo(abandoned);
        assertThat(useStock(awardId)).isEqualTo(1);
    }

    @Test
    void statisticsListenerCountsJoinEvents() throws Exception {
        long lotteryId = startLottery(saveAward(5), "测试夺宝-统计");
        Long phaseId = (Long) lottery(lotteryId).get("current_phase_id");
        // Two join events are posted and counted by the listener off the test thread, so the
        // counter is polled instead of read once.
        lotteryStatisticsService.post(new LotteryJoinEvent(lotteryId, phaseId));
        lotteryStatisticsService.post(new LotteryJoinEvent(lotteryId, phaseId));
        // Starting at 0 makes the loop read at least once; it polls every 100 ms for up to 50
        // rounds, about five seconds, and stops as soon as join_num reaches 2.
        Integer joinNum = 0;
        for (int i = 0; i < 50 && joinNum < 2; i++) {
            Thread.sleep(100);
            joinNum = jdbc.queryForObject("SELECT join_num FROM merchant_lottery_counter WHERE phase_id = ?", Integer.class, phaseId);
        }
        assertThat(joinNum).isEqualTo(2);
    }

    private LotteryJoinResultDTO virtualJoin(Long phaseId, long userId) {
        // Only phase id and user id are set on the join parameters; the user info carries the same
        // id and a nickname derived from it.
        LotteryPhaseJoinParam param = new LotteryPhaseJoinParam();
        param.setPhaseId(phaseId);
        param.setUserId(userId);
        UserInfoDTO user = new UserInfoDTO();
        user.setId(userId);
        user.setNickname("马甲" + userId);
        // The join runs through the strategy manager as a VIRTUAL source with skipActualLimit
        // true, without going through any endpoint.
        return joinStrategyManage.execute(LotteryJoinContext.builder().param(param).userInfo(user)
                .joinSource(LotteryJoinSourceEnum.VIRTUAL).skipActualLimit(true).build());
    }

    @Test
    void virtualUsersJoinWithRunningCodesOnlyWhereTheLotteryAllowsThem() throws Exception {
        long lotteryId = startLottery(saveAward(5), "测试夺宝-参与");
        Long phaseId = (Long) lottery(lotteryId).get("current_phase_id");

        // Codes run in join order from the first: the first joiner gets 10000001 and the second
        // 10000002.
        LotteryJoinResultDTO first = virtualJoin(phaseId, 8001L);
        LotteryJoinResultDTO second = virtualJoin(phaseId, 8002L);
        assertThat(first.getSuccess()).isTrue();
        assertThat(first.getCode()).isEqualTo("10000001");
        assertThat(second.getCode()).isEqualTo("10000002");
        // Each join raises current_num by one and stores a participator row with user_type 2, so
        // both counts are expected at 2.
        assertThat(jdbc.queryForObject("SELECT current_num FROM merchant_lottery_phase WHERE id = ?", Integer.class, phaseId)).isEqualTo(2);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM merchant_lottery_participator WHERE phase_id = ? AND user_type = 2",
                Integer.class, phaseId)).isEqualTo(2);

        // virtual_flag is changed straight in the table, and the next virtual join must then be
        // refused.
        jdbc.update("UPDATE merchant_lottery SET virtual_flag = 0 WHERE id = ?", lotteryId);
        assertThat(virtualJoin(phaseId, 8003L).getSuccess()).isFalse();
        // a closed phase takes nobody
        jdbc.update("UPDATE merchant_lottery SET virtual_flag = 1 WHERE id = ?", lotteryId);
        // The flag is restored first so the refusal below comes only from the closed phase, whose
        // join result is 4.
        lotteryPhaseService.close(lotteryId, phaseId);
        assertThat(virtualJoin(phaseId, 8004L).getJoinResult()).isEqualTo(4);
    }

    @Test
    void unicomApplicantTakesAFreeNumberOnlyOnce() throws Exception {
        // Earlier rows for these test numbers and this id card are cleared, so the two inserted
        // numbers are the only usable matches for the prefix.
        jdbc.update("DELETE FROM merchant_activity_unicom_phone WHERE phone_numb LIKE '1860099%'");
        jdbc.update("DELETE FROM merchant_activity_unicom_info WHERE id_card = '330102199001011234'");
        jdbc.update("INSERT INTO merchant_activity_unicom_phone (phone_numb, usable) VALUES ('18600991111', 1), ('18600992222', 1)");
        String body = "{\"userName\":\"张三\",\"idCard\":\"330102199001011234\",\"phone\":\"13800000000\",\"phoneNumb\":\"18600991111\"}";
        // The first application takes the chosen number and succeeds.
        mvc.perform(post("/v1/merchant/activity/unicom/collect").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.result.success").value(true));
        // The taken number no longer shows up for the prefix; only the other inserted number is
        // listed.
        mvc.perform(get("/v1/merchant/activity/unicom/phoneMatchList").param("matchPhone", "1860099"))
                .andExpect(jsonPath("$.result.list.length()").value(1))
                .andExpect(jsonPath("$.result.list[0]").value("18600992222"));
        // The same body sent again is refused, and one info row remains for the id card.
        mvc.perform(post("/v1/merchant/activity/unicom/collect").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.result.success").value(false));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM merchant_activity_unicom_info WHERE id_card = '330102199001011234'",
                Integer.class)).isEqualTo(1);
    }

    @Test
    void winnerSeesTheDialogRedeemsThePrizeOnceAndClaimsIt() throws Exception {
        long awardId = saveAward(5);
        long lotteryId = startLottery(awardId, "测试夺宝-领奖");
        Long phaseId = (Long) lottery(lotteryId).get("current_phase_id");
        long userId = 9001L;
        // Leftover winner rows for this user are cleared so the acquire endpoint can only find the
        // winner saved here.
        jdbc.update("DELETE FROM merchant_lottery_winner WHERE user_id = ?", userId);
        LotteryWinnerEntity winner = LotteryWinnerEntity.builder().lotteryId(lotteryId).phaseId(phaseId).awardId(awardId)
                .userId(userId).code(10000007).status(0).createTime(new Date()).build();
        lotteryWinnerService.saveWinner(winner);
        // The prize is linked to the winner through bizId, which needs the winner id that
        // saveWinner leaves on the entity.
        lotteryPrizeService.savePrizeInfo(ActivityPrizeEntity.builder().bizId(winner.getId()).type(2).status(0).createTime(new Date()).build());

        // The acquire endpoint returns the unclaimed win for the user, with the lottery title.
        mvc.perform(get("/v1/merchant/activity/lottery/acquire").param("userId", String.valueOf(userId)))
                .andExpect(jsonPath("$.result.winnerRecordId").value(winner.getId()))
                .andExpect(jsonPath("$.result.title").value("测试夺宝-领奖"));
        String check = "{\"winnerRecordId\":" + winner.getId() + "}";
        // The prize check succeeds once and fails when repeated with the same winner record.
        mvc.perform(post("/v1/merchant/activity/lottery/prize/check").contentType(MediaType.APPLICATION_JSON).content(check))
                .andExpect(jsonPath("$.result.success").value(true));
        mvc.perform(post("/v1/merchant/activity/lottery/prize/check").contentType(MediaType.APPLICATION_JSON).content(check))
                .andExpect(jsonPath("$.result.success").value(false));

        // Flaunting the win moves the winner row to status 1, after which acquire returns no
        // result for the user.
        mvc.perform(post("/v1/merchant/activity/lottery/flaunt").contentType(MediaType.APPLICATION_JSON)
                .content("{\"winnerRecordId\":" + winner.getId() + ",\"phaseId\":" + phaseId + "}"))
                .andExpect(jsonPath("$.code").value(0));
        assertThat(jdbc.queryForObject("SELECT status FROM merchant_lottery_winner WHERE id = ?", Integer.class, winner.getId())).isEqualTo(1);
        mvc.perform(get("/v1/merchant/activity/lottery/acquire").param("userId", String.valueOf(userId)))
                .andExpect(jsonPath("$.result").doesNotExist());
    }

    @Test
    void sponsorTrackIsListedAndTheRemarkSplitsItFromTheOpenOnes() throws Exception {
        // Track rows are outside clean(), so rows for this phone are removed to keep the queries
        // below to one row.
        jdbc.update("DELETE FROM merchant_activity_track WHERE track_phone = '13900009999'");
        mvc.perform(post("/v1/merchant/activity/track/add").contentType(MediaType.APPLICATION_JSON)
                .content("{\"trackName\":\"王老板\",\"trackPhone\":\"13900009999\",\"source\":1}"))
                .andExpect(jsonPath("$.code").value(0));
        Long trackId = jdbc.queryForObject("SELECT id FROM merchant_activity_track WHERE track_phone = '13900009999'", Long.class);
        // With hasRemark false the query lists tracks without a remark, which the new track is
        // until the remark is saved.
        mvc.perform(get("/manage/merchant/activity/track/query").param("trackPhone", "13900009999").param("hasRemark", "false"))
                .andExpect(jsonPath("$.result.list[0].trackName").value("王老板"));
        mvc.perform(post("/manage/merchant/activity/track/remark").contentType(MediaType.APPLICATION_JSON)
                .content("{\"trackId\":" + trackId + ",\"remark\":\"已联系\"}"))
                .andExpect(jsonPath("$.code").value(0));
        // Once remarked, the track leaves the hasRemark false list and appears under hasRemark
        // true with its remark.
        mvc.perform(get("/manage/merchant/activity/track/query").param("trackPhone", "13900009999").param("hasRemark", "false"))
                .andExpect(jsonPath("$.result.list.length()").value(0));
        mvc.perform(get("/manage/merchant/activity/track/query").param("trackPhone", "13900009999").param("hasRemark", "true"))
                .andExpect(jsonPath("$.result.list[0].remark").value("已联系"));
    }

    @Test
    void manageSideFindsTheLotteryAndTheAwardAndRemovesOnlyAnOffShelfLottery() throws Exception {
        long awardId = saveAward(5);
        long lotteryId = startLottery(awardId, "测试夺宝-删除");
        mvc.perform(get("/manage/merchant/lottery/query").param("lotteryId", String.valueOf(lotteryId)))
                .andExpect(jsonPath("$.result.list[0].title").value("测试夺宝-删除"))
                .andExpect(jsonPath("$.result.list[0].awardTitle").value(AWARD_TITLE));
        // The award list reports use_stock 1 for the award held by the open phase.
        mvc.perform(get("/manage/merchant/activity/lottery/award/query"))
                .andExpect(jsonPath("$.result.list[?(@.awardId == " + awardId + ")].useStock").value(1));
        // Matching on part of the award title finds it, and this endpoint reports the full stock
        // of 5, not the 4 left.
        mvc.perform(get("/manage/merchant/activity/lottery/award/match").param("awardTitle", "夺宝咖啡"))
                .andExpect(jsonPath("$.result[?(@.awardId == " + awardId + ")].stock").value(5));

        String remove = "{\"lotteryId\":" + lotteryId + ",\"currentUserId\":1}";
        // Removing a shelved lottery is rejected with code 400 and leaves delete_flag at 0.
        mvc.perform(post("/manage/merchant/lottery/remove").contentType(MediaType.APPLICATION_JSON).content(remove))
                .andExpect(jsonPath("$.code").value(400));
        assertThat(lottery(lotteryId).get("delete_flag")).isEqualTo(0);
        // After unshelving, the same request succeeds and the lottery is kept with delete_flag 1.
        changeShelf(lotteryId, false);
        mvc.perform(post("/manage/merchant/lottery/remove").contentType(MediaType.APPLICATION_JSON).content(remove))
                .andExpect(jsonPath("$.code").value(0));
        assertThat(lottery(lotteryId).get("delete_flag")).isEqualTo(1);
    }

    @Test
    void manageSideListsTheWinnerAndRecordsTheShipping() throws Exception {
        long awardId = saveAward(5);
        long lotteryId = startLottery(awardId, "测试夺宝-发奖");
        Long phaseId = (Long) lottery(lotteryId).get("current_phase_id");
        // Saved straight through the service with status 0, so a winner exists without running a
        // draw.
        LotteryWinnerEntity winner = LotteryWinnerEntity.builder().lotteryId(lotteryId).phaseId(phaseId).awardId(awardId)
                .userId(9101L).code(10000009).status(0).createTime(new Date()).build();
        lotteryWinnerService.saveWinner(winner);
        ActivityPrizeEntity prize = ActivityPrizeEntity.builder().bizId(winner.getId()).type(2).status(0).createTime(new Date()).build();
        lotteryPrizeService.savePrizeInfo(prize);

        // The winner list joins the winner to its prize, showing the prize id and the code as a
        // string.
        mvc.perform(get("/manage/merchant/activity/lottery/winner/query").param("lotteryId", String.valueOf(lotteryId)))
                .andExpect(jsonPath("$.result.list[0].prizeId").value(prize.getId()))
                .andExpect(jsonPath("$.result.list[0].winnerCode").value("10000009"));
        // The save targets the prize by its id and writes status 1 and the remark, which the
        // detail call then shows.
        mvc.perform(post("/manage/merchant/activity/lottery/winner/save").contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":" + prize.getId() + ",\"status\":1,\"remark\":\"顺丰已发\"}"))
                .andExpect(jsonPath("$.code").value(0));
        mvc.perform(get("/manage/merchant/activity/lottery/winner/detail").param("prizeId", String.valueOf(prize.getId())))
                .andExpect(jsonPath("$.result.status").value(1))
                .andExpect(jsonPath("$.result.remark").value("顺丰已发"))
                .andExpect(jsonPath("$.result.hashCode").value(prize.getHashCode()));
    }
}
