/*
 * Exposes versioned endpoints for the guide pop-up: one reports whether the pop-up should still be
 * shown, and one records that the user closed it. Both bind query values into a param object and
 * delegate to GuidePopService; the controller holds no state of its own.
 */
package com.zennerix.localnews.thirdparty.controller;

import com.zennerix.localnews.thirdparty.param.GuideCloseParam;
import com.zennerix.localnews.thirdparty.param.GuideStatusParam;
import com.zennerix.localnews.thirdparty.service.GuidePopService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "3-24 引导弹窗相关接口", description = "获取引导弹窗的开启状态、上报关闭等等")
@RestController
@RequestMapping("{version}/thirdparty/guidePop")
public class GuidePopController {

    private static final Logger log = LoggerFactory.getLogger(GuidePopController.class);

    private final GuidePopService guidePopService;

    @ApiOperation("3-24-1 [v1] 引导弹窗的开启状态  true: 未弹出，需要弹窗 false: 已弹出 不允许弹窗")
    @GetMapping("guideStatus")
    @ApiVersion(1)
    public ResponseJson<Boolean> guideStatus(GuideStatusParam param) {
        return ResponseJson.ok(guidePopService.guideStatus(param));
    }

    @ApiOperation("3-24-2 [v1] 引导弹窗关闭上报")
    @GetMapping("guideClose")
    @ApiVersion(1)
    public ResponseJson<Boolean> guideClose(GuideCloseParam param) {
        // The close call returns nothing, so the response is always true once it completes, and
        // any exception from the service propagates instead.
        guidePopService.guideClose(param);
        return ResponseJson.ok(true);
    }

    public GuidePopController(GuidePopService guidePopService) {
        this.guidePopService = guidePopService;
    }
}
