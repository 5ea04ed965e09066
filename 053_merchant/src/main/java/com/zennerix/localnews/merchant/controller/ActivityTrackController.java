/*
 * Accepts a JSON sponsorship submission by POST and passes it unchanged to the track service. The
 * caller gets back only an empty success acknowledgement, with no data from the service.
 */
package com.zennerix.localnews.merchant.controller;

import com.zennerix.localnews.merchant.param.activity.ActivityTrackParam;
import com.zennerix.localnews.merchant.service.lottery.ActivityTrackService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * ClassName: ActivityTrackController-赞助相关接口
 */
@Api(tags = "11-16 活动赞助相关接口")
@RestController
@RequestMapping("{version}/merchant/activity/track")
public class ActivityTrackController {

    /**
     * Only collaborator of this controller. It is set once by the constructor and cannot be
     * reassigned because it is final.
     */
    private final ActivityTrackService activityTrackService;

    public ActivityTrackController(ActivityTrackService activityTrackService) {
        this.activityTrackService = activityTrackService;
    }



    @PostMapping("add")
    @ApiOperation("11-16-01 [v1]提交赞助信息")
    @ApiVersion(1)
    public ResponseJson add(@RequestBody ActivityTrackParam param)
    {
        // Any exception from addTrack propagates out of this method, so the success response below
        // is built only after the call returns normally.
        activityTrackService.addTrack(param);
        return ResponseJson.ok().build();
    }

}
