/*
 * Admin REST endpoints under api/admin/video for listing, publishing or withdrawing, viewing and
 * editing short videos, each mapped by Spring and described through Swagger annotations. Every
 * handler builds its reply through ResultUtil without calling a service or reading its bound
 * parameters, so each response is the same whatever the request holds.
 */
package com.zennerix.localnews.admin.controller.news;

import com.zennerix.localnews.admin.param.VideoParam;
import com.zennerix.localnews.admin.param.VideoUpdateParam;
import com.zennerix.localnews.admin.vo.Video;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 视频管理系统
 */
@Api(tags = "1-32 [管理]后台小视频管理接口", description = "包含上线、下线、编辑功能")
@RestController
@RequestMapping("api/admin/video")
public class AdminVideoController {

    @ApiOperation(value = "1-32-1 小视频获取分页列表", notes = "获取小视频分页列表")
    @PostMapping("/list")
    public Json<PageWarper<Video>> pageVideoList(VideoParam videoParam){
        // Answers with a freshly built, empty PageWarper wrapped as a success result, whatever the
        // VideoParam filter contains.
        return ResultUtil.genSuccessResult(new PageWarper<>());
    }

    @ApiOperation("1-32-2 小视频上下架")
    @PostMapping("/upper")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true)
            , @ApiImplicitParam(name = "status", value = "状态", required = true)
    })
    public Json updateNewsStatusById(Long id, Byte status){
        return ResultUtil.genSuccessMsg("更新成功");
    }

    @ApiOperation("1-32-3 小视频批量上下架")
    @PostMapping("/batchUpper")
    @ApiImplicitParams({
            // Swagger documents ids as one comma-separated string such as "3,7,9"; the handler
            // below receives it as that single unsplit string.
            @ApiImplicitParam(name = "ids", value = "id字符串，以”,“分隔", required = true)
            , @ApiImplicitParam(name = "status", value = "状态", required = true)
    })
    public Json updateNewsStatusByIds(String ids, Byte status){
        return ResultUtil.genSuccessMsg("更新成功");
    }

    @ApiOperation("1-32-4 小视频获取详情")
    @GetMapping("/getNewsDetail")
    public Json<Video> getNewsDetail(Long id){

        // A new default Video is returned for any id. The Long has no @RequestParam, so it is
        // optional, and a missing id arrives as null.
        return ResultUtil.genSuccessResult(new Video());

    }

    @ApiOperation("1-32-5 小视频修改详情")
    @PostMapping("/update")
    public Json update(VideoUpdateParam param) {
        return ResultUtil.genSuccessMsg("更新成功");
    }

}
