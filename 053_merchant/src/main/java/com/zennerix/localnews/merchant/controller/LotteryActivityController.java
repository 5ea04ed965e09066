/*
 * Serves the lottery activity endpoints under a versioned path, and every handler is a one-line
 * adapter. Spring binds query parameters (for GET) or a JSON body (for POST) into a parameter
 * object. The handler passes that object to one of eight injected services and wraps the result
 * with ResponseJson.ok. Listing and paging go through the list composite service, while detail,
 * joining, winners, draw calculation, phases, merchants and prizes each use their own service. No
 * state is held between requests apart from the final service references, so this class imposes no
 * order on calls.
 */
package com.zennerix.localnews.merchant.controller;

import com.zennerix.localnews.merchant.dto.activity.ActivityPrizeInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryCheckResultDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryJoinResultDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryParticipatorDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseCalculateDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseDetailDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseOverviewDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPosterInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotterySharePosterDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerAwardDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerCarouselDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerDialogDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerOverviewDTO;
import com.zennerix.localnews.merchant.dto.activity.MerchantGoodsListDTO;
import com.zennerix.localnews.merchant.dto.activity.MerchantLastPhaseDTO;
import com.zennerix.localnews.merchant.dto.activity.MerchantLotteryAwardDTO;
import com.zennerix.localnews.merchant.dto.activity.MerchantLotteryCountDTO;
import com.zennerix.localnews.merchant.param.activity.LotteryAwardAndPostParam;
import com.zennerix.localnews.merchant.param.activity.LotteryBasePageParam;
import com.zennerix.localnews.merchant.param.activity.LotteryBaseParam;
import com.zennerix.localnews.merchant.param.activity.LotteryMerchantFollowParam;
import com.zennerix.localnews.merchant.param.activity.LotteryMorePhaseParam;
import com.zennerix.localnews.merchant.param.activity.LotteryParam;
import com.zennerix.localnews.merchant.param.activity.LotteryParticipatorPageParam;
import com.zennerix.localnews.merchant.param.activity.LotteryPhaseDetailParam;
import com.zennerix.localnews.merchant.param.activity.LotteryPhaseJoinParam;
import com.zennerix.localnews.merchant.param.activity.LotteryPhasePosterDetailParam;
import com.zennerix.localnews.merchant.param.activity.LotteryPrizeCheckParam;
import com.zennerix.localnews.merchant.param.activity.LotteryPrizeParam;
import com.zennerix.localnews.merchant.param.activity.LotteryWinnerParam;
import com.zennerix.localnews.merchant.param.activity.MerchantLotteryAwardCountParam;
import com.zennerix.localnews.merchant.param.activity.MerchantLotteryAwardPageParam;
import com.zennerix.localnews.merchant.service.lottery.LotteryDetailCompositeService;
import com.zennerix.localnews.merchant.service.lottery.LotteryDrawService;
import com.zennerix.localnews.merchant.service.lottery.LotteryListCompositeService;
import com.zennerix.localnews.merchant.service.lottery.LotteryMerchantService;
import com.zennerix.localnews.merchant.service.lottery.LotteryParticipatorService;
import com.zennerix.localnews.merchant.service.lottery.LotteryPhaseService;
import com.zennerix.localnews.merchant.service.lottery.LotteryPrizeService;
import com.zennerix.localnews.merchant.service.lottery.LotteryWinnerService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 夺宝活动
 */
@Api(tags = "11-15 夺宝活动相关接口")
@RestController
@RequestMapping("{version}/merchant/activity/lottery")
public class LotteryActivityController {

    /**
     * Backs twelve of the endpoints: carousel, the paged underway, recent, participant, recommend,
     * joined and won lists, history, winner list, merchant award list and count, and
     * historyPublish.
     */
    private final LotteryListCompositeService lotteryListCompositeService;
    private final LotteryDetailCompositeService lotteryDetailCompositeService;
    private final LotteryParticipatorService lotteryParticipatorService;
    /**
     * Used by four endpoints: acquire, flaunt, poster and award.
     */
    private final LotteryWinnerService lotteryWinnerService;
    private final LotteryDrawService lotteryDrawService;
    private final LotteryPhaseService lotteryPhaseService;
    /**
     * Used by hasLottery, followMerchant and getMerchantGoods.
     */
    private final LotteryMerchantService lotteryMerchantService;
    /**
     * Used by the prize check and the prize info lookup.
     */
    private final LotteryPrizeService lotteryPrizeService;

    /**
     * The controller cannot be built unless Spring supplies every service. The assignments below
     * do not follow the parameter order, so when adding a service, check that its field is
     * assigned the argument of its own type.
     */
    @Autowired
    public LotteryActivityController(LotteryListCompositeService lotteryListCompositeService,
                                     LotteryParticipatorService lotteryParticipatorService,
                                     LotteryPhaseService lotteryPhaseService,
                                     LotteryWinnerService lotteryWinnerService,
                                     LotteryDrawService lotteryDrawService,
                                     LotteryMerchantService lotteryMerchantService,
                                     LotteryPrizeService lotteryPrizeService,
                                     LotteryDetailCompositeService lotteryDetailCompositeService) {
        this.lotteryListCompositeService = lotteryListCompositeService;
        this.lotteryParticipatorService = lotteryParticipatorService;
        this.lotteryWinnerService = lotteryWinnerService;
        this.lotteryPhaseService = lotteryPhaseService;
        this.lotteryDrawService = lotteryDrawService;
        this.lotteryMerchantService = lotteryMerchantService;
        this.lotteryDetailCompositeService = lotteryDetailCompositeService;
        this.lotteryPrizeService = lotteryPrizeService;
    }

    /**
     * The parameter object has no annotation, so Spring fills its fields from query parameters of
     * the same names. Fields with no matching parameter keep whatever value the object starts
     * with.
     */
    @GetMapping("carousel")
    @ApiOperation(value = "11-15-01 [v1]获取夺宝活动的轮播信息【弹幕】", notes = "包括中奖人员总数")
    @ApiVersion(1)
    public ResponseJson<LotteryWinnerCarouselDTO> carousel(LotteryBaseParam param) {
        return ResponseJson.ok(lotteryListCompositeService.lotteryCarousel(param));
    }

    /**
     * Shares its parameter and result types with recent and myJoinPhase; the three differ only in
     * which list method of the composite service they call.
     */
    @GetMapping("underway")
    @ApiOperation("11-15-02 [v1]分页进行中的夺宝活动【正在开奖】")
    @ApiVersion(1)
    public ResponseJson<PageWarper<LotteryPhaseOverviewDTO>> underway(LotteryBasePageParam param) {
        return ResponseJson.ok(lotteryListCompositeService.underwayList(param));
    }

    @GetMapping("recent")
    @ApiOperation("11-15-03 [v1]分页获取近期开奖的夺宝活动【近期结果】")
    @ApiVersion(1)
    public ResponseJson<PageWarper<LotteryPhaseOverviewDTO>> recent(LotteryBasePageParam param) {
        return ResponseJson.ok(lotteryListCompositeService.recentList(param));
    }

    /**
     * Takes the same parameter type that calculate passes to the draw service, so a client can
     * reuse one set of query values for both requests.
     */
    @ApiOperation("11-15-04 [v1]获取活动期数详情【活动详情】")
    @ApiVersion(1)
    @GetMapping("detail")
    public ResponseJson<LotteryPhaseDetailDTO> detail(LotteryPhaseDetailParam param){
        return ResponseJson.ok(lotteryDetailCompositeService.getLotteryDetail(param));
    }

    /**
     * Returns pages of participant DTOs wrapped in PageWarper, bound from the participator page
     * parameter.
     */
    @ApiOperation("11-15-05 [v1]分页获取活动期数的参与人员记录【本期参与记录】")
    @ApiVersion(1)
    @GetMapping("join/history")
    public ResponseJson<PageWarper<LotteryParticipatorDTO>> joinRecord(LotteryParticipatorPageParam param){
        return ResponseJson.ok(lotteryListCompositeService.joinRecordList(param));
    }

    /**
     * The body is read as JSON into the join parameter, so a missing or malformed body fails
     * before join is called. The method itself only ever builds a success wrapper, so the only way
     * it ends any other way is an exception thrown during the call.
     */
    @ApiOperation(value = "11-15-06 [v1]参与夺宝活动",notes = "如果返回编码不等于200，则根据返回结果中的业务状态码进行对应的处理")
    @ApiVersion(1)
    @PostMapping("join")
    public ResponseJson<LotteryJoinResultDTO> join(@RequestBody LotteryPhaseJoinParam param){
        return ResponseJson.ok(lotteryParticipatorService.join(param));
    }

    /**
     * Shares LotteryPhaseOverviewDTO pages with the other list endpoints but binds its own
     * more-phase parameter type.
     */
    @ApiOperation("11-15-07 [v1]夺宝活动的相关活动推荐（更多夺宝）站外用")
    @ApiVersion(1)
    @GetMapping("recommend")
    public ResponseJson<PageWarper<LotteryPhaseOverviewDTO>> recommend(LotteryMorePhaseParam param){
        return ResponseJson.ok(lotteryListCompositeService.recommendList(param));
    }

    /**
     * Returns a plain list with no page wrapper. historyPublish takes the same LotteryParam but
     * returns a PageWarper.
     */
    @ApiOperation("11-15-08 [v1]夺宝活动的近期开奖历史（往期中奖）站外用")
    @ApiVersion(1)
    @GetMapping("history")
    public ResponseJson<List<LotteryPhaseOverviewDTO>> history(LotteryParam param){
        return ResponseJson.ok(lotteryListCompositeService.historyList(param));
    }

    /**
     * Whatever the winner service returns, including an empty result, is wrapped unchanged; this
     * method adds no check of its own.
     */
    @ApiOperation(value = "11-15-09 [v1]获取用户是否中奖的信息",notes = "用于在多个页面显示弹窗,如果为空则说明无中奖信息")
    @ApiVersion(1)
    @GetMapping("acquire")
    public ResponseJson<LotteryWinnerDialogDTO> acquire(LotteryBaseParam param){
        return ResponseJson.ok(lotteryWinnerService.getUserWinnerDialogInfo(param));
    }

    @ApiOperation("11-15-10 [v1]领奖并发帖")
    @ApiVersion(1)
    @PostMapping("flaunt")
    public ResponseJson flaunt(@RequestBody LotteryAwardAndPostParam param){
        // awardAndPost returns nothing, so success is reported by the builder below only if this
        // call completes without throwing.
        lotteryWinnerService.awardAndPost(param);
        return ResponseJson.ok().build();
    }

    /**
     * Takes the same LotteryWinnerParam as award but calls a different winner-service method, so
     * the two endpoints return different DTO types.
     */
    @ApiOperation("11-15-11 [v1]获取中奖人员分享的海报信息【炫耀海报】")
    @ApiVersion(1)
    @GetMapping("poster")
    public ResponseJson<LotteryPosterInfoDTO> winnerPoster(LotteryWinnerParam param){
        return ResponseJson.ok(lotteryWinnerService.getWinnerPosterInfo(param));
    }

    @ApiOperation(value = "11-15-12 [v1]获取奖品信息【中奖记录查看-查看奖品】",notes = "用于用于查看自己的奖品信息，根据不同的类型进行展示")
    @ApiVersion(1)
    @GetMapping("award")
    public ResponseJson<LotteryWinnerAwardDTO> award(LotteryWinnerParam param){
        return ResponseJson.ok(lotteryWinnerService.getWinnerAwardInfo(param));
    }

    @ApiOperation("11-15-13 [v1]获取中奖计算过程")
    @ApiVersion(1)
    @GetMapping("calculate")
    public ResponseJson<LotteryPhaseCalculateDTO> calculate(LotteryPhaseDetailParam param){
        // This is the only endpoint that uses the draw service; the result is passed through as
        // the calculation DTO.
        return ResponseJson.ok(lotteryDrawService.get(param));
    }

    @ApiOperation("11-15-14 [v1]我参与的夺宝活动【我参与的】")
    @ApiVersion(1)
    @GetMapping("join/phase")
    public ResponseJson<PageWarper<LotteryPhaseOverviewDTO>> myJoinPhase(LotteryBasePageParam param){
        // Returns phases rather than winner records, unlike myWinnerPhase, which binds the same
        // page parameter but returns winner overview DTOs.
        return ResponseJson.ok(lotteryListCompositeService.myJoinPhaseList(param));
    }

    @ApiOperation("11-15-15 [v1]我中奖的夺宝活动【中奖记录】")
    @ApiVersion(1)
    @GetMapping("win/phase")
    public ResponseJson<PageWarper<LotteryWinnerOverviewDTO>> myWinnerPhase(LotteryBasePageParam param){
        return ResponseJson.ok(lotteryListCompositeService.myWinnerPhaseList(param));
    }

    /**
     * Binds the non-paged base parameter and returns a plain list, so no page wrapper or total
     * count comes back from this endpoint.
     */
    @ApiOperation("11-15-16 [v1]分页中奖用户列表【夺宝首页弹幕人数点击后弹窗】")
    @ApiVersion(1)
    @GetMapping("winner/list")
    public ResponseJson<List<LotteryWinnerInfoDTO>> queryWinnerByPage(LotteryBaseParam param) {
        return ResponseJson.ok(lotteryListCompositeService.queryWinnerList(param));
    }

    /**
     * The JSON body is required; if it is absent, the request fails before check runs, and the
     * check result DTO is returned as given.
     */
    @ApiOperation("11-15-17 [v1]夺宝中奖奖品核销")
    @ApiVersion(1)
    @PostMapping("prize/check")
    public ResponseJson<LotteryCheckResultDTO> check(@RequestBody LotteryPrizeCheckParam param) {
        return ResponseJson.ok(lotteryPrizeService.check(param));
    }

    /**
     * Bound from query parameters like the other GET endpoints; the prize info DTO comes straight
     * from the prize service.
     */
    @ApiOperation("11-15-18 [v1]根据夺宝中奖核销码获取中奖信息")
    @ApiVersion(1)
    @GetMapping("prize/info")
    public ResponseJson<ActivityPrizeInfoDTO> getPrizeInfo(LotteryPrizeParam param){
        return ResponseJson.ok(lotteryPrizeService.getPrizeInfo(param));
    }

    /**
     * merchantId has no annotation and is a simple type, so Spring treats it as an optional
     * request parameter. If it is missing it arrives as null, and a non-numeric value fails
     * conversion before the service is called.
     */
    @ApiOperation(value = "11-15-19 [v1]商家是否有夺宝活动",notes = "如果商家存在夺宝活动则返回最快开奖的夺宝活动期数ID（按照百分比计算）,不存在返回null")
    @ApiImplicitParam(name = "merchantId", value = "商户ID")
    @ApiVersion(1)
    @GetMapping("exists")
    public ResponseJson<MerchantLastPhaseDTO> hasLottery(Long merchantId){
        // The service result is wrapped as is; no filtering or null handling happens here.
        return ResponseJson.ok(lotteryMerchantService.getMerchantHasProceedPhase(merchantId));
    }

    @ApiOperation(value = "11-15-20 [v1]分页获取不同状态的商家夺宝活动信息",notes = "已结束特殊处理，显示的是具体期数")
    @ApiVersion(1)
    @GetMapping("merchant/award")
    public ResponseJson<PageWarper<MerchantLotteryAwardDTO>> awardList(MerchantLotteryAwardPageParam param){
        // Pages of merchant award DTOs, bound from query parameters into the award page parameter.
        return ResponseJson.ok(lotteryListCompositeService.queryMerchantLotteryList(param));
    }

    @ApiOperation(value = "11-15-21 [v1]获取不同状态的商家夺宝活动的数量【夺宝吸粉tab】",notes = "展示在夺宝吸粉tab栏中")
    @ApiVersion(1)
    @GetMapping("merchant/award/count")
    public ResponseJson<List<MerchantLotteryCountDTO>> awardListCount(MerchantLotteryAwardCountParam param){
        // Returns a list of count DTOs rather than a page, bound from the count parameter.
        return ResponseJson.ok(lotteryListCompositeService.awardListCount(param));
    }

    @ApiOperation("11-15-22 [v1]获取已开奖所有活动记录【往期揭晓】")
    @ApiVersion(1)
    @GetMapping("historyPublish")
    public ResponseJson<PageWarper<LotteryPhaseOverviewDTO>> historyPublish(LotteryParam param){
        // Paged counterpart of history, taking the same LotteryParam type.
        return ResponseJson.ok(lotteryListCompositeService.historyPublishList(param));
    }

    @ApiOperation(value = "11-15-23 [v1]关注提供夺宝商品的商家",notes = "关注后通过商家账号给用户推送相关消息")
    @ApiVersion(1)
    @PostMapping("follow")
    public ResponseJson followMerchant(@RequestBody LotteryMerchantFollowParam param){
        // The success response is built as soon as execAsyncFollow returns; this method neither
        // waits for nor reports any further outcome.
        lotteryMerchantService.execAsyncFollow(param);
        return ResponseJson.ok().build();
    }

    @ApiOperation("11-15-24 [v1]获取分享夺宝海报信息【夺宝海报分享】")
    @ApiVersion(1)
    @GetMapping("sharePoster/info")
    public ResponseJson<LotterySharePosterDTO>getSharePosterInfo(LotteryPhasePosterDetailParam param){
        // This is the only endpoint that uses the phase service.
        return ResponseJson.ok(lotteryPhaseService.getSharePosterInfo(param));
    }

    @ApiOperation("11-15-25 [v1]获取夺宝详情页展示商家商品(商户id从11-15-04 [v1]获取，可能为空)")
    @ApiVersion(1)
    @GetMapping("getMerchantGoods")
    @ApiImplicitParam(name = "merchantId", value = "商户ID")
    public ResponseJson<List<MerchantGoodsListDTO>>getMerchantGoods(Long merchantId){
        // Bound like hasLottery, so a missing merchantId reaches getMerchantGoods as null; no
        // check is made here before the call.
        return ResponseJson.ok(lotteryMerchantService.getMerchantGoods(merchantId));
    }

}
