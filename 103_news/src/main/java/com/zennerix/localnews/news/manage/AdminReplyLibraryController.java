/*
 * Routes admin operations on a stored reply library: paged listing, lookup by id, batch insert,
 * edit, delete, lookup by category and a generation trigger. Each endpoint delegates to
 * AdminReplyLibraryService and wraps the service's return value with ResultUtil.genSuccessResult.
 * No endpoint inspects or transforms data itself, so every rule about input and results lives in
 * the service.
 */
package com.zennerix.localnews.news.manage;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.model.param.AdminReplyLibraryParam;
import com.zennerix.localnews.news.model.param.AdminReplyOriginalParam;
import com.zennerix.localnews.news.model.param.ReplyCategoryParam;
import com.zennerix.localnews.news.model.param.manage.IdParam;
import com.zennerix.localnews.news.model.vo.AdminReplyLibrary;
import com.zennerix.localnews.news.service.AdminReplyLibraryService;
import com.zennerix.localnews.news.vo.PageWarper;
import com.zennerix.newidea.component.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-07 [管理]评论库管理", description = "评论库管理")
@RestController
@RequestMapping("manage/news/replyLibrary")
public class AdminReplyLibraryController extends BaseController {

    @Resource
    private AdminReplyLibraryService adminReplyLibraryService;

    @ApiOperation(value = "9-07-1 获取评论列表")
    @GetMapping("list")
    public Json<PageWarper<AdminReplyLibrary>> getList(AdminReplyLibraryParam param) {
        return ResultUtil.genSuccessResult(adminReplyLibraryService.getList(param));
    }

    @ApiOperation(value = "9-07-2 获取评论详情")
    @GetMapping("detail")
    public Json<AdminReplyLibrary> selectByPrimaryKey(Long id) {
        // The id is bound from a plain request parameter, so a request without it passes null to
        // the service.
        return ResultUtil.genSuccessResult(adminReplyLibraryService.selectByPrimaryKey(id));
    }

    @ApiOperation(value = "9-07-3 批量新增评论")
    @PostMapping("batchInsert")
    public Json batchInsert(@RequestBody List<AdminReplyLibrary> adminReplyLibraryList) {
        return ResultUtil.genSuccessResult(adminReplyLibraryService.batchInsert(adminReplyLibraryList));
    }

    @ApiOperation(value = "9-07-4 编辑评论")
    @PostMapping("updateByPrimaryKey")
    public Json updateByPrimaryKey(@RequestBody AdminReplyLibrary adminReplyLibrary) {
        return ResultUtil.genSuccessResult(adminReplyLibraryService.updateByPrimaryKey(adminReplyLibrary));
    }

    @ApiOperation(value = "9-07-5 删除评论")
    @PostMapping("deleteByPrimaryKey")
    public Json deleteByPrimaryKey(@RequestBody IdParam param) {
        // Only the id field of the body is used. A body without an id passes null to the service.
        return ResultUtil.genSuccessResult(adminReplyLibraryService.deleteByPrimaryKey(param.getId()));
    }

    @ApiOperation(value = "9-07-6 模拟评论生成")
            @PostMapping("generateVirtualReply")
    public Json generateVirtualReply(@RequestBody AdminReplyOriginalParam param) {
        // generateVirtualReply returns nothing, so the response has no payload and reports success
        // whenever the call does not throw.
        adminReplyLibraryService.generateVirtualReply(param);
        return ResultUtil.genSuccessResult();
    }

    @ApiOperation(value = "9-07-7 根据评论类型获得获得虚拟评论")
    @PostMapping("getReplyByCategoryId")
    public Json<List<AdminReplyLibrary>> getReplyByCategoryId(@RequestBody ReplyCategoryParam param) {
        // This endpoint only reads data but is mapped as a POST, so the category criteria arrive
        // as a JSON body rather than as query parameters.
        return ResultUtil.genSuccessResult(adminReplyLibraryService.getReplyByCategoryId(param));
    }

}
