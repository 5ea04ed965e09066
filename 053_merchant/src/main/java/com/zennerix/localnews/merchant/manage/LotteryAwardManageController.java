/*
 * Admin endpoints for lottery prizes: paged listing, detail by id, create-or-update, and fuzzy
 * search by title, each handed to LotteryAwardService. Detail and search both return
 * LotteryAwardDetailDTO, the same type save accepts, so a fetched prize can be edited and sent
 * back.
 */
package com.zennerix.localnews.merchant.manage;

import com.zennerix.localnews.merchant.dto.activity.LotteryAwardDetailDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryAwardOverviewDTO;
import com.zennerix.localnews.merchant.param.activity.LotteryAwardManagePageParam;
import com.zennerix.localnews.merchant.service.lottery.LotteryAwardService;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/manage/merchant/activity/lottery/award")
@Api(tags = "11-58 夺宝活动奖品管理")
public class LotteryAwardManageController {

    private final LotteryAwardService lotteryAwardService;

    @Autowired
    public LotteryAwardManageController(LotteryAwardService lotteryAwardService) {
        this.lotteryAwardService = lotteryAwardService;
    }

    @ApiOperation("11-58-01 分页查询奖品信息")
    @GetMapping("query")
    public ResponseJson<PageWarper<LotteryAwardOverviewDTO>> query(LotteryAwardManagePageParam param) {
        // Paging filters are bound from query parameters, and the service's page wrapper is
        // returned unchanged.
        return ResponseJson.ok(lotteryAwardService.query(param));
    }

    @ApiOperation("11-58-02 获取奖品详情")
    @GetMapping("detail")
    public ResponseJson<LotteryAwardDetailDTO> detail(Long awardId) {
        // awardId comes from the query string, is null when absent, and is forwarded unchecked.
        return ResponseJson.ok(lotteryAwardService.get(awardId));
    }

    @ApiOperation(value = "11-58-03 新增或更新奖品信息",
            notes = "根据awardId是否有值判断")
    @PostMapping("save")
    public ResponseJson save(@RequestBody LotteryAwardDetailDTO param) {
        // Per the operation notes, whether this inserts or updates depends on whether awardId is
        // set. The service's return value goes to ResponseJson.build to form the reply.
        return ResponseJson.build(lotteryAwardService.saveOrUpdate(param));
    }

    @ApiOperation(value = "11-58-04 模糊匹配奖品通过奖品标题")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "awardTitle", value = "奖品标题", required = true)
    )
    @GetMapping("match")
    public ResponseJson<List<LotteryAwardDetailDTO>> matchAwardByTitle(@Param("awardTitle") String awardTitle) {
        // Spring MVC binds awardTitle from the query parameter of that name. The required flag in
        // the Swagger annotation only documents it and makes Spring reject nothing, so a request
        // without a title reaches searchAward with null.
        return ResponseJson.ok(lotteryAwardService.searchAward(awardTitle));
    }
}
