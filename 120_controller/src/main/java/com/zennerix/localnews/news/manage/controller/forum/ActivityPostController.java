/*
 * Exposes one admin endpoint, under api/admin/post/activity, that returns activity posts one page
 * at a time. It binds query parameters into ActivityPostPageParam and passes them to the injected
 * ActivityPostService. The page it gets back is wrapped in a ResponseJson.
 */
package com.zennerix.localnews.news.manage.controller.forum;

import com.zennerix.localnews.news.activity.ActivityPostService;
import com.zennerix.localnews.news.model.dto.activity.ActivityPostItemDTO;
import com.zennerix.localnews.news.model.param.activity.ActivityPostPageParam;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import lombok.AllArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-43 [管理]活动帖子管理", description = "活动帖子管理")
@RestController
@RequestMapping("api/admin/post/activity")
@AllArgsConstructor
public class ActivityPostController {

    private ActivityPostService activityPostService;

    @ApiOperation("1-43-01 分页获取活动帖子列表")
    @GetMapping("query")
    public ResponseJson<PageWarper<ActivityPostItemDTO>> query(ActivityPostPageParam param) {
        // The page from queryByPage is returned unchanged inside a ResponseJson.ok envelope.
        return ResponseJson.ok(activityPostService.queryByPage(param));
    }
}
