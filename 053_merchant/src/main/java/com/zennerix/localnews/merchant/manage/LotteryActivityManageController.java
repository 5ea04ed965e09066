/*
 * Admin endpoints for treasure-hunt lottery activities: paging, status change, removal, detail
 * lookup and create-or-update, all handled by LotteryService. Read endpoints wrap the service
 * result in ResponseJson.ok. The write endpoints pass the service's return value to
 * ResponseJson.build, so that value decides the reply. Listing takes query parameters, and writes
 * take JSON bodies.
 */
package com.zennerix.localnews.merchant.manage;

import com.zennerix.localnews.merchant.dto.activity.LotteryDetailDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryOverviewDTO;
import com.zennerix.localnews.merchant.param.activity.LotteryChangeStatusParam;
import com.zennerix.localnews.merchant.param.activity.LotteryManageParam;
import com.zennerix.localnews.merchant.param.activity.LotteryRemoveParam;
import com.zennerix.localnews.merchant.service.enums.LotteryStatusEnum;
import com.zennerix.localnews.merchant.service.lottery.LotteryService;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/manage/merchant/lottery")
@Api(tags = "11-56 夺宝活动相关管理接口")
public class LotteryActivityManageController {

    private final LotteryService lotteryService;

    @Autowired
    public LotteryActivityManageController(LotteryService lotteryService) {
        this.lotteryService = lotteryService;
    }

    @GetMapping("query")
    @ApiOperation("11-56-01 分页查询夺宝活动信息")
    public ResponseJson<PageWarper<LotteryOverviewDTO>> query(LotteryManageParam param) {
        return ResponseJson.ok(lotteryService.query(param));
    }

    @ApiOperation("11-56-02 变更活动的上下架状态")
    @PostMapping("change")
    public ResponseJson changeStatus(@RequestBody LotteryChangeStatusParam param) {
        // This endpoint always passes LotteryStatusEnum.OFFLINE as the second argument, whatever
        // the body holds. How it combines with the param is decided inside changeStatus.
        return ResponseJson.build(lotteryService.changeStatus(param, LotteryStatusEnum.OFFLINE));
    }

    @ApiOperation(value = "11-56-03 删除活动",
            notes = "已上架的活动不支持删除")
    @PostMapping("remove")
    public ResponseJson remove(@RequestBody LotteryRemoveParam param) {
        // Nothing here checks the listed state named in the operation notes. The reply comes
        // entirely from the result of remove.
        return ResponseJson.build(lotteryService.remove(param));
    }

    @ApiOperation("11-56-04 获取活动详情")
    @GetMapping("detail")
    public ResponseJson<LotteryDetailDTO> detail(Long lotteryId) {
        // lotteryId is bound from the query parameter of the same name and is null when omitted.
        // It is passed on unchecked.
        return ResponseJson.ok(lotteryService.get(lotteryId));
    }

    @ApiOperation("11-56-05 新增或更新活动详情")
    @PostMapping("save")
    public ResponseJson save(@RequestBody LotteryDetailDTO lotteryDetail) {
        // Save accepts the same DTO type that detail returns, so a detail result can be edited and
        // posted back. saveOrUpdate alone chooses between insert and update.
        return ResponseJson.build(lotteryService.saveOrUpdate(lotteryDetail));
    }
}
