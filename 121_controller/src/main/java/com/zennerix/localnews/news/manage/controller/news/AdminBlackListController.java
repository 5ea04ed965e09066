/*
 * Lets admins put news items or videos on a blacklist, and take news items off it, under
 * api/admin/black. Each handler forwards the id and optional remark to AdminNewsBlackService or
 * AdminVideoService and then returns a plain success result. The services' outcomes are not
 * inspected, so the response is a success whenever the call returns normally. Only news has a
 * removal endpoint here.
 */
package com.zennerix.localnews.news.manage.controller.news;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.service.AdminNewsBlackService;
import com.zennerix.localnews.news.service.AdminVideoService;
import com.zennerix.newidea.component.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = {"1-22 新闻（视频）黑名单管理"}, description = "新闻（视频）黑名单管理的相关操作")
@RestController
@RequestMapping("api/admin")
public class AdminBlackListController extends BaseController {

    // Both services arrive through the @Autowired constructor and are not reassigned afterwards.
    private AdminNewsBlackService adminNewsBlackService;

    private AdminVideoService adminVideoService;

    @Autowired
    public AdminBlackListController(AdminNewsBlackService adminNewsBlackService, AdminVideoService adminVideoService) {
        this.adminNewsBlackService = adminNewsBlackService;
        this.adminVideoService = adminVideoService;
    }

    @PostMapping("/black/news/add")
    @ApiOperation(value = "1-22-03  新增新闻黑名单", notes = "新增新闻黑名单")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "id", value = "新闻id", required = true),
        @ApiImplicitParam(name = "remark", value = "备注")
    })
    public Json addNewsBlack(Long id,String remark){
        // The Swagger required flag is documentation only, so Spring does not enforce id here. An
        // omitted remark arrives as null.
        adminNewsBlackService.addNewsBlack(id,remark);
        return ResultUtil.genSuccessResult();
    }

    @PostMapping("/black/news/delete")
    @ApiOperation(value = "1-22-07  新增新闻黑名单", notes = "删除新闻黑名单(新闻上架)")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "id", value = "新闻id", required = true)
    })
    public Json delNewsBlack(Long id){
        // Takes only the id; no remark is recorded when the block is lifted.
        adminNewsBlackService.delNewsBlack(id);
        return ResultUtil.genSuccessResult();
    }

    @PostMapping("/black/video/add")
    @ApiOperation(value = "1-22-06 新增视频黑名单", notes = "新增视频黑名单")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "id", value = "新闻id", required = true),
        @ApiImplicitParam(name = "remark", value = "备注")
    })
    public Json addVideoBlack(Long id,String remark){
        // Routed to AdminVideoService rather than AdminNewsBlackService, so video blacklisting
        // behaviour lives in the video service.
        adminVideoService.addVideoBlack(id,remark);
        return ResultUtil.genSuccessResult();
    }
}
