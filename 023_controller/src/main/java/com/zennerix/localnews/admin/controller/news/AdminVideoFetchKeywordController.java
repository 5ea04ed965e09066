/*
 * Admin endpoints under api/admin/video/keyword that list, add and remove short-video fetch
 * keywords, all through the constructor-injected AdminVideoFetchKeywordService. Listing packs the
 * page number and size into a PageParam and returns the service's PageWarper as a success result.
 * Saving and deleting call the service and then return a bare success result, so a failure reaches
 * the client only as an exception thrown by the service.
 */
package com.zennerix.localnews.admin.controller.news;

import com.zennerix.localnews.admin.service.news.AdminVideoFetchKeywordService;
import com.zennerix.localnews.sync.vo.local.VideoFetchKeyword;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.vo.PageParam;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 抓取小视频关键词管理
 */
@Api(tags = "1-23 小视频关键词管理", description = "小视频关键词管理")
@RestController
@RequestMapping("api/admin")
public class AdminVideoFetchKeywordController {

    private AdminVideoFetchKeywordService adminVideoFetchKeywordService;

    /**
     * With constructor injection, the service is present as soon as the controller exists, and a
     * test can pass a substitute directly.
     */
    @Autowired
    public AdminVideoFetchKeywordController(AdminVideoFetchKeywordService adminVideoFetchKeywordService) {
        this.adminVideoFetchKeywordService = adminVideoFetchKeywordService;
    }

    @PostMapping("/video/keyword/list")
    @ApiOperation(value = "1-23-01 小视频拉取关键字列表", notes = "小视频拉取关键字列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pageNum", value = "分页当前页", required = true),
            @ApiImplicitParam(name = "pageSize", value = "分页大小", required = true),
    })
    public Json<PageWarper<VideoFetchKeyword>> pageKeywordList(
            @RequestParam("pageNum") Integer pageNum,
            @RequestParam("pageSize") Integer pageSize) {
        // Both values come from required request parameters, so Spring rejects a request missing
        // either one before this runs. They are copied unchanged: for example, pageNum=2 and
        // pageSize=20 ask the service for page 2 with size 20.
        PageParam pageParam = new PageParam();
        pageParam.setPageNum(pageNum);
        pageParam.setPageSize(pageSize);
        PageWarper<VideoFetchKeyword> pageInfo = adminVideoFetchKeywordService.pageList(pageParam);
        return ResultUtil.genSuccessResult(pageInfo);
    }

    @PostMapping("/video/keyword/save")
    @ApiOperation(value = "1-23-02 新增小视频关键字", notes = "新增小视频关键字")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "关键词", required = true)
    })
    public Json save(@RequestParam("name") String name) {
        // The name is passed as received, with no trimming, blank check or duplicate check done
        // here.
        adminVideoFetchKeywordService.insert(name);
        return ResultUtil.genSuccessResult();
    }

    @PostMapping("/video/keyword/delete")
    @ApiOperation(value = "1-23-03 删除小视频关键字", notes = "删除小视频关键字")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "关键词", required = true)
    })
    public Json delete(@RequestParam("id") Long id) {
        // Binds the required id request parameter and reports success once the service call
        // returns without throwing.
        adminVideoFetchKeywordService.delete(id);
        return ResultUtil.genSuccessResult();
    }

}
