/*
 * Declares admin endpoints under api/admin/video for listing short videos, changing the status of
 * one or many, reading a detail and editing one. Each handler returns a fixed response built by
 * ResultUtil, and the class injects no service. The parameter types and the Swagger annotations
 * define the request shape that callers send.
 */
package com.zennerix.localnews.news.manage.controller.news;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.model.param.VideoParam;
import com.zennerix.localnews.news.model.param.VideoUpdateParam;
import com.zennerix.localnews.news.model.vo.AdminVideo;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-32 [管理]后台小视频管理接口", description = "包含上线、下线、编辑功能")
@RestController
@RequestMapping("api/admin/video")
public class AdminVideoController {


    /**
     * 获取分页列表
     */
    @ApiOperation(value = "1-32-1 小视频获取分页列表", notes = "获取小视频分页列表")
    @PostMapping(value = "/list")
    public Json<PageWarper<AdminVideo>> pageVideoList(VideoParam videoParam) {
        // Answers with a newly constructed, empty PageWarper whatever filters videoParam carries.
        return ResultUtil.genSuccessResult(new PageWarper<>());
    }

    /**
     * 小视频上下架
     */
    @ApiOperation("1-32-2 小视频上下架")
    @PostMapping("/upper")
    @ApiImplicitParams({
            // This is only a Swagger description: id and status are bound from request parameters,
            // with status as a Byte.
            @ApiImplicitParam(name = "id", value = "id", required = true),
            @ApiImplicitParam(name = "status", value = "状态", required = true),
    })
    public Json updateNewsStatusById(Long id, Byte status) {

        return ResultUtil.genSuccessMsg("更新成功");
    }

    /**
     * 小视频批量上下架
     */
    @ApiOperation("1-32-3 小视频批量上下架")
    @PostMapping("/batchUpper")
    @ApiImplicitParams({
            // ids is documented as a single comma-separated string and is bound into the method as
            // that one String.
            @ApiImplicitParam(name = "ids", value = "id字符串，以”,“分隔", required = true),
            @ApiImplicitParam(name = "status", value = "状态", required = true),
    })
    public Json updateNewsStatusByIds(String ids, Byte status) {
        return ResultUtil.genSuccessMsg("更新成功");
    }


    /**
     * 获取小视频详情
     */
    @ApiOperation(value = "1-32-4 小视频获取详情")
    @GetMapping(value = "/getNewsDetail")
    public Json<AdminVideo> getNewsDetail(Long id) {
        // Responds with a freshly constructed AdminVideo for any id.
        return ResultUtil.genSuccessResult(new AdminVideo());
    }

    /**
     * 小视频修改详情
     */
    @PostMapping("/update")
    @ApiOperation("1-32-5 小视频修改详情")
    public Json update(VideoUpdateParam param) {
        // Replies with the same fixed success message as the two status endpoints.
        return ResultUtil.genSuccessMsg("更新成功");
    }

}
