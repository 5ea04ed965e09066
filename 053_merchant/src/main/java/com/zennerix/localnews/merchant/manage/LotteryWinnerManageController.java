/*
 * Admin endpoints for lottery winning records: paging winners, reading the delivery details of one
 * won prize, and saving those details, all through LotteryPrizeService. Detail and save share
 * ActivityPrizeManageDTO, so a detail result can be filled in and posted back.
 */
package com.zennerix.localnews.merchant.manage;

import com.zennerix.localnews.merchant.dto.activity.ActivityPrizeManageDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerManageDTO;
import com.zennerix.localnews.merchant.param.activity.LotteryWinnerManagePageParam;
import com.zennerix.localnews.merchant.service.lottery.LotteryPrizeService;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/manage/merchant/activity/lottery/winner")
@Api(tags = "11-59 夺宝活动中奖信息管理")
public class LotteryWinnerManageController {

    private final LotteryPrizeService lotteryPrizeService;

    public LotteryWinnerManageController(LotteryPrizeService lotteryPrizeService) {
        this.lotteryPrizeService = lotteryPrizeService;
    }

    @ApiOperation("11-59-01 分页查询中奖信息")
    @GetMapping("query")
    public ResponseJson<PageWarper<LotteryWinnerManageDTO>> query(LotteryWinnerManagePageParam param) {
        // Paging filters are bound from query parameters, and the page wrapper from selectByPage
        // is returned as is.
        return ResponseJson.ok(lotteryPrizeService.selectByPage(param));
    }

    @ApiOperation("11-59-02 中奖奖品的发奖信息详情")
    @ApiImplicitParam(name = "prizeId", value = "中奖奖品ID")
    @GetMapping("detail")
    public ResponseJson<ActivityPrizeManageDTO> detail(@RequestParam("prizeId") Long prizeId) {
        // @RequestParam with no required=false makes prizeId mandatory, so Spring rejects a
        // request that omits it before this method runs.
        return ResponseJson.ok(lotteryPrizeService.getPrizeDetail(prizeId));
    }

    @ApiOperation("11-59-03 保存发奖信息")
    @PostMapping("save")
    public ResponseJson save(@RequestBody ActivityPrizeManageDTO param) {
        // save returns nothing, so an empty success reply is sent once it completes. An exception
        // from save propagates and no reply is built here.
        lotteryPrizeService.save(param);
        return ResponseJson.ok().build();
    }

}
