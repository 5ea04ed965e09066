/*
 * Serves a user's movie-ticket features under /api/movie by delegating to the injected
 * MovieService. The endpoints answer whether the ticket prompt should appear, return the ticket
 * detail, and record that the VIP-entry bubble was dismissed. The detail and notice endpoints
 * reject a missing user id with BAD_REQUEST before the service is reached. The prompt endpoint
 * relies on its path variable instead.
 */
package com.zennerix.localnews.activity.controller;

import com.zennerix.localnews.activity.dto.MovieDTO;
import com.zennerix.localnews.activity.param.MovieParam;
import com.zennerix.localnews.activity.service.MovieService;
import com.zennerix.localnews.common.annotation.TouTiaoAuth;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 电影票相关的接口
 */
@Api(tags = "2-10 电影票相关接口", description = "包括电影票的相关接口操作")
@RestController
@RequestMapping("/api/movie")
public class MovieController extends BaseController {

    @Autowired
    private MovieService movieService;

    @ApiOperation(value = "2-10-1 电影票提示", notes = "当用户获得电影票后且不过期，则在VIP详情中显示'您有一张电影票可以使用'，true为显示")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "id", value = "用户id", required = true)
    )
    @GetMapping("/prompt/{id}")
    public Json<Boolean> getMoviePrompt(@PathVariable Long id) {
        // The id comes from the path segment, so a request without it does not match this mapping
        // at all. The boolean from isHasMovie is wrapped unchanged.
        return Json.build(movieService.isHasMovie(id));
    }

    @ApiOperation(value = "2-10-2 电影票详情", notes = "当用户进入查看电影票详情时显示电影票的兑换码和商铺相关信息")
    @GetMapping("/detail")
    public Json<MovieDTO> getMovieDetail(MovieParam movieParam) {
        // Only userId is validated. Any other MovieParam fields may still reach the service as
        // null.
        if (null == movieParam.getUserId()) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "参数错误");
        }
        return Json.build(movieService.getMovieDetail(movieParam));
    }

    @ApiOperation(value = "2-10-3 查看右上角VIP小红点(电影票)", notes = "当用户获得电影票后，在右上角VIP入口位置出现气泡 2.气泡出现状态下，点击该入口后气泡消失，不再出现；若不点击，则一直存在")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "userId", value = "用户id", required = true)
    )
    @PostMapping("/notice")
    @TouTiaoAuth
    public Json updateMovieVipNotice(@RequestParam Long userId) {
        // This returns the same BAD_REQUEST response as the detail endpoint if a null userId gets
        // past parameter binding.
        if (null == userId) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "参数错误");
        }
        // The update finishes before the success reply, which carries no data.
        movieService.updateMovieVipNotice(userId);
        return ResultUtil.genSuccessResult();
    }
}
