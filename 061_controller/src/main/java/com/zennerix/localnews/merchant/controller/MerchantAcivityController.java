/*
 * Serves one version-1 GET endpoint for the share-advert activity. It fills the parameter object
 * from query parameters, passes it to the activity service and wraps the service's result in a
 * success response. The controller holds no state of its own.
 */
package com.zennerix.localnews.merchant.controller;

import com.zennerix.localnews.merchant.dto.activity.ActivityAdvertInfoDTO;
import com.zennerix.localnews.merchant.param.activity.ActivityAdvertParam;
import com.zennerix.localnews.merchant.service.activity.ActivityService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "11-81 分享广告活动出券")
@RestController
@RequestMapping("{version}/merchant/activity")
public class MerchantAcivityController {

    @Autowired
    ActivityService activityService;

    @GetMapping("/advertUp")
    @ApiOperation(value = "11-81-1 [v1]分享广告后获取活动出券",
            notes = "分享广告后获取活动出券")
    @ApiVersion(1)
    public ResponseJson<ActivityAdvertInfoDTO> advertUp(ActivityAdvertParam param){
        // The service result is wrapped with ResponseJson.ok without any check, so this method
        // never builds an error response itself.
        return ResponseJson.ok(activityService.activityAdvertUp(param));
    }
}
