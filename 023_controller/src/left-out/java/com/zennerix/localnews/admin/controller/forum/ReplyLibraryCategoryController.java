/*
 * Provides admin create, read, update and delete endpoints for reply-library categories under
 * api/admin/replyLibraryCategory. Each handler passes the bound request object or id straight to
 * ReplyLibraryCategoryService. Every handler wraps whatever the service returns in a success Json,
 * whatever the row count. Callers must inspect the payload to tell whether a write changed
 * anything.
 */
package com.zennerix.localnews.admin.controller.forum;

import com.zennerix.localnews.admin.param.ReplyLibraryCategoryParam;
import com.zennerix.localnews.admin.service.forum.ReplyLibraryCategoryService;
import com.zennerix.localnews.admin.vo.ReplyLibraryCategory;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.controller.BaseController;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 评论库类别
 */
@Api(tags = "1-47 [管理]评论库类别管理", description = "评论库类别管理")
@RestController
@RequestMapping("api/admin/replyLibraryCategory")
public class ReplyLibraryCategoryController extends BaseController{

    @Resource
    private ReplyLibraryCategoryService replyLibraryCategoryService;

    @ApiOperation(value = "1-47-1 获取评论库类别列表")
    @GetMapping("list")
    public Json<PageWarper<ReplyLibraryCategory>> getList(ReplyLibraryCategoryParam param){
        // ReplyLibraryCategoryParam carries the query values, and the service builds the returned
        // PageWarper.
        return ResultUtil.genSuccessResult(replyLibraryCategoryService.getList(param));
    }

    @ApiOperation(value = "1-47-2 获取评论库类别详情")
    @GetMapping("detail")
    public Json<ReplyLibraryCategory> selectByPrimaryKey(Long id) {
        // The service's lookup result for id is passed through as the payload unchanged.
        return ResultUtil.genSuccessResult(replyLibraryCategoryService.selectByPrimaryKey(id));
    }

    @ApiOperation(value = "1-47-3 新增评论库类别")
    @PostMapping("insert")
    public Json insert(ReplyLibraryCategory replyLibraryCategory) {
        // The service's return value becomes the payload, not a fixed message.
        return ResultUtil.genSuccessResult(replyLibraryCategoryService.insert(replyLibraryCategory));
    }

    @ApiOperation(value = "1-47-4 编辑评论库类别")
    @PostMapping("updateByPrimaryKey")
    public Json updateByPrimaryKey(ReplyLibraryCategory record) {
        // Every field of record binds from request parameters; the service decides what happens to
        // fields left unset.
        return ResultUtil.genSuccessResult(replyLibraryCategoryService.updateByPrimaryKey(record));
    }

    @ApiOperation(value = "1-47-5 删除评论库类别")
    @PostMapping("deleteByPrimaryKey")
    public Json deleteByPrimaryKey(Long id) {
        return ResultUtil.genSuccessResult(replyLibraryCategoryService.deleteByPrimaryKey(id));
    }
}
