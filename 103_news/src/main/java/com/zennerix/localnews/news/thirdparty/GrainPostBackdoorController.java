/*
 * Provides a test route under backdoor/news/grain. It binds query parameters into
 * AddMockGrainParam, forwards them to GrainPostService.addMockGrant, and returns whatever
 * ResponseJson.build makes of the service's result.
 */
package com.zennerix.localnews.news.thirdparty;

import com.zennerix.localnews.news.activity.GrainPostService;
import com.zennerix.localnews.news.model.param.activity.AddMockGrainParam;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = {"9-01 [测试]开仓放粮帖子相关的后门操作"})
@RequestMapping(value = "backdoor/news/grain")
public class GrainPostBackdoorController {

    private GrainPostService grainPostService;

    public GrainPostBackdoorController(GrainPostService grainPostService) {
        this.grainPostService = grainPostService;
    }

    @GetMapping("add")
    @ApiOperation(value = "9-01-1 直接扣除开仓放粮的可领取数量")
    public ResponseJson addJoiner(AddMockGrainParam param) {
        // This GET handler changes data through addMockGrant, and the response status is decided
        // entirely by ResponseJson.build.
        return ResponseJson.build(grainPostService.addMockGrant(param));
    }


}
