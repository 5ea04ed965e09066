/*
 * Offers a paged query over activity posts for the admin side, under the path
 * api/admin/post/activity. The single query method hands the bound page parameters to
 * ActivityPostService and wraps its page in a success response.
 */
package com.zennerix.localnews.news.deprecated;

import com.zennerix.localnews.news.activity.ActivityPostService;
import com.zennerix.localnews.news.model.dto.activity.ActivityPostItemDTO;
import com.zennerix.localnews.news.model.param.activity.ActivityPostPageParam;
import com.zennerix.localnews.news.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@Api(tags = "1-43 [管理]活动帖子管理", description = "活动帖子管理")
@Deprecated
@RequestMapping("api/admin/post/activity")
public class ActivityPostController {

    /**
     * Set once by the constructor and used only by query.
     */
    private ActivityPostService activityPostService;

    public ActivityPostController(ActivityPostService activityPostService) {
        this.activityPostService = activityPostService;
    }

    @ApiOperation("1-43-01 分页获取活动帖子列表")
    @GetMapping("query")
    public ResponseJson<PageWarper<ActivityPostItemDTO>> query(ActivityPostPageParam param) {
        // The paging and filter values arrive bound from request parameters into
        // ActivityPostPageParam; the service's PageWarper is returned as the response payload
        // unchanged.
        return ResponseJson.ok(activityPostService.queryByPage(param));
    }
}
