/*
 * Lets admins put news items or videos on a blacklist, or take a news item off it. Each handler
 * forwards the id, and for additions an optional remark, to NewsService or VideoService. A handler
 * returns an empty success Json once the service call returns. An exception from the service
 * propagates out of the handler instead.
 */
package com.zennerix.localnews.admin.controller.news;

import com.zennerix.localnews.admin.service.news.NewsService;
import com.zennerix.localnews.admin.service.news.VideoService;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-22 新闻（视频）黑名单管理", description = "新闻（视频）黑名单管理的相关操作")
@RestController
@RequestMapping("api/admin")
public class AdminBlackListController extends BaseController {

    /**
     * Set only by the constructor; the field is not final, but nothing in this class reassigns it.
     */
    private NewsService newsService;

    private VideoService videoService;

    @Autowired
    public AdminBlackListController(NewsService newsService, VideoService videoService) {
        this.newsService = newsService;
        this.videoService = videoService;
    }

    @PostMapping(value = "/black/news/add")
    @ApiOperation(value = "1-22-03  新增新闻黑名单", notes = "新增新闻黑名单")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "新闻id", required = true),
            @ApiImplicitParam(name = "remark", value = "备注")})
    public Json addNewsBlack(Long id, String remark) {
        // remark is not marked required, so it can arrive null when the parameter is omitted.
        newsService.addNewsBlack(id, remark);
        return ResultUtil.genSuccessResult();
    }

    @PostMapping(value = "/black/news/delete")
    @ApiOperation(value = "1-22-07  新增新闻黑名单", notes = "删除新闻黑名单(新闻上架)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "新闻id", required = true)})
    public Json delNewsBlack(Long id) {
        // Per the endpoint notes, removing a news item from the blacklist puts it back on shelf.
        newsService.delNewsBlack(id);
        return ResultUtil.genSuccessResult();
    }

    @PostMapping(value = "/black/video/add")
    @ApiOperation(value = "1-22-06 新增视频黑名单", notes = "新增视频黑名单")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "新闻id", required = true),
            @ApiImplicitParam(name = "remark", value = "备注")})
    public Json addVideoBlack(Long id, String remark) {
        // Same contract as the news variant, except the id and remark go to VideoService.
        videoService.addVideoBlack(id, remark);
        return ResultUtil.genSuccessResult();
    }


}
