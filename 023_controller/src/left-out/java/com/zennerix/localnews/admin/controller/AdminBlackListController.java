/*
 * Serves admin endpoints under api/admin for blacklisting news and videos, and for paging through
 * videos by title and status. The two services are injected through the constructor and shared by
 * all handlers. News blacklist calls go to NewsService, and video calls go to VideoService. Each
 * handler passes its request values to one service call and wraps the outcome with ResultUtil. The
 * add and delete handlers return the plain success result as soon as their service call returns,
 * without looking at any value from it.
 */
package com.zennerix.localnews.admin.controller;

import com.zennerix.localnews.admin.param.NewsBlackParam;
import com.zennerix.localnews.admin.service.NewsService;
import com.zennerix.localnews.admin.service.VideoService;
import com.zennerix.localnews.admin.vo.Video;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.controller.BaseController;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-22 新闻（视频）黑名单管理", description = "新闻（视频）黑名单管理的相关操作")
@RestController
@RequestMapping("api/admin")
public class AdminBlackListController extends BaseController {
	
	/**
	 * Both fields are set only by the constructor below and are read by every handler.
	 */
	private NewsService newsService;
	private VideoService videoService;
	
	/**
	 * Spring resolves both service beans when it builds this controller, so a missing bean stops
	 * startup rather than failing at request time.
	 */
	@Autowired
	public AdminBlackListController(NewsService newsService, VideoService videoService) {
		this.newsService = newsService;
		this.videoService = videoService;
	}

	@PostMapping("/black/news/add")
	@ApiOperation(value = "1-22-03  新增新闻黑名单", notes = "新增新闻黑名单")
    @ApiImplicitParams({
    	@ApiImplicitParam(name = "id", value = "新闻id", required = true),
    	@ApiImplicitParam(name = "remark", value = "备注")
    })
    public Json addNewsBlack(Long id, String remark){
		newsService.addNewsBlack(id,remark);
		return ResultUtil.genSuccessResult();
    }
	
	@PostMapping("/black/news/delete")
	@ApiOperation(value = "1-22-07  新增新闻黑名单", notes = "删除新闻黑名单(新闻上架)")
    @ApiImplicitParams({
    	@ApiImplicitParam(name = "id", value = "新闻id", required = true)
    })
    public Json delNewsBlack(Long id){
		// Only the id is sent on, and the success result is returned whatever the service does
		// with an id that is not blacklisted.
		newsService.delNewsBlack(id);
		return ResultUtil.genSuccessResult();
    }
	
	@PostMapping("/video/list")
	@ApiOperation(value = "1-22-04 根据关键字获取视频分页列表", notes = "根据关键字获取视频分页列表")
	@ApiImplicitParams({
    	@ApiImplicitParam(name = "title", value = "标题"),
    	@ApiImplicitParam(name = "status", value = "状态 0：无效，1：有效"),
    	@ApiImplicitParam(name = "pageNum", value = "分页当前页", required = true),
    	@ApiImplicitParam(name = "pageSize", value = "分页大小", required = true)
    })
	public Json<PageWarper<Video>> pageVideoList(@RequestParam(value = "title", required = false)String title,
    		@RequestParam("status")Integer status,
    		@RequestParam("pageNum")Integer pageNum,
    		@RequestParam("pageSize")Integer pageSize){

		// The four request values are copied into one NewsBlackParam so the service gets paging
		// and filters together.
		NewsBlackParam param = new NewsBlackParam();
		param.setPageNum(pageNum);
		param.setPageSize(pageSize);
		// A blank title is turned into null, so only real text reaches the service as a filter;
		// for example "" or "  " becomes null, while "rain" is kept as is.
		param.setTitle(StringUtils.isBlank(title) ? null : title);
		param.setStatus(status);
		
		PageWarper<Video> pageInfo = videoService.findVideoByTitleAndStatus(param);
        return ResultUtil.genSuccessResult(pageInfo);
    }
	
	@PostMapping("/black/video/add")
	@ApiOperation(value = "1-22-06 新增视频黑名单", notes = "新增视频黑名单")
    @ApiImplicitParams({
    	@ApiImplicitParam(name = "id", value = "新闻id", required = true),
    	@ApiImplicitParam(name = "remark", value = "备注")
    })
    public Json addVideoBlack(Long id, String remark){
		// This mirrors addNewsBlack but goes to VideoService, and id is taken as the video to
		// blacklist.
		videoService.addVideoBlack(id,remark);
		return ResultUtil.genSuccessResult();
    }
}
