/*
 * Exposes one hidden endpoint for manually inserting virtual lottery data. It binds a
 * LotteryAddVirtualParam from the request, passes it to LotteryParticipatorService.addVirtual, and
 * replies with a fixed completion message.
 */
package com.zennerix.localnews.merchant.controller.backdoor;

import com.zennerix.localnews.merchant.param.activity.LotteryAddVirtualParam;
import com.zennerix.localnews.merchant.service.lottery.LotteryParticipatorService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * 商家活动后端手动插入数据
 * 手动插入虚拟数据
 */
@Api(hidden = true)
@RestController
@RequestMapping("{version}/merchant/public/backdoor/lottery")
public class LotteryActivityTestController {

    private final LotteryParticipatorService lotteryParticipatorService;

    @Autowired
    public LotteryActivityTestController(LotteryParticipatorService lotteryParticipatorService) {
        this.lotteryParticipatorService = lotteryParticipatorService;
    }

    @RequestMapping("add")
    @ApiVersion(1)
    public ResponseJson<String> add(LotteryAddVirtualParam param) {
        // Any exception from addVirtual leaves the method, so the fixed message is sent only after
        // the insert returns normally.
        lotteryParticipatorService.addVirtual(param);
        return ResponseJson.ok("操作完成");
    }
}
