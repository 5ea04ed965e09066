/*
 * Admin endpoints for activity sponsorship leads. One pages through the leads and one edits a
 * lead's remark, and both hand the work to ActivityTrackService with no checks of their own.
 * Paging filters come from query parameters, while the remark change is read from a JSON body.
 */
package com.zennerix.localnews.merchant.manage;

import com.zennerix.localnews.merchant.dto.activity.ActivityTrackOverviewDTO;
import com.zennerix.localnews.merchant.param.activity.ActivityTrackManageParam;
import com.zennerix.localnews.merchant.param.activity.ChangeTrackRemarkParam;
import com.zennerix.localnews.merchant.service.lottery.ActivityTrackService;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/manage/merchant/activity/track")
@Api(tags = "11-57 活动赞助收集管理接口")
public class ActivityTrackManageController {

    private final ActivityTrackService activityTrackService;

    public ActivityTrackManageController(ActivityTrackService activityTrackService) {
        this.activityTrackService = activityTrackService;
    }

    @ApiOperation("11-57-01 分页获取赞助线索信息")
    @GetMapping("query")
    public ResponseJson<PageWarper<ActivityTrackOverviewDTO>> query(ActivityTrackManageParam param) {
        // The page wrapper from queryByPage is returned unchanged inside the success envelope.
        return ResponseJson.ok(activityTrackService.queryByPage(param));
    }

    @ApiOperation("11-57-02 更新备注信息")
    @PostMapping("remark")
    public ResponseJson changeRemark(@RequestBody ChangeTrackRemarkParam param) {
        // modifyRemark gives back nothing, so success is reported with an empty body once it
        // returns. A thrown exception skips the reply.
        activityTrackService.modifyRemark(param);
        return ResponseJson.ok().build();
    }
}
