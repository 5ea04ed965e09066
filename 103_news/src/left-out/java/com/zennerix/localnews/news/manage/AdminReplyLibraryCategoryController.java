/*
 * Admin CRUD endpoints for reply-library categories, each forwarding one call to
 * AdminReplyLibraryCategoryService and wrapping the returned value with
 * ResultUtil.genSuccessResult. Reads take query parameters (list filters, a detail id), while
 * writes take JSON bodies, and delete unpacks its id from an IdParam body. The service is
 * field-injected through @Resource, so it is set only when the class runs as a Spring bean.
 */
package com.zennerix.localnews.news.manage;

import com.zennerix.egg.common.utils.ResultUtil;
import com.zennerix.egg.common.vo.Json;
import com.zennerix.localnews.news.model.param.AdminReplyLibraryCategoryParam;
import com.zennerix.localnews.news.model.param.manage.IdParam;
import com.zennerix.localnews.news.model.vo.AdminReplyLibraryCategory;
import com.zennerix.localnews.news.service.AdminReplyLibraryCategoryService;
import com.zennerix.localnews.news.vo.PageWarper;
import com.zennerix.newidea.component.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-06 [管理]评论库类别管理", description = "评论库类别管理")
@RestController
@RequestMapping("manage/news/replyLibraryCategory")
public class AdminReplyLibraryCategoryController extends BaseController {

    @Resource
    private AdminReplyLibraryCategoryService adminReplyLibraryCategoryService;

    @ApiOperation("9-06-1 获取评论库类别列表")
    @GetMapping("list")
    public Json<PageWarper<AdminReplyLibraryCategory>> getList(AdminReplyLibraryCategoryParam param) {
        // Paging comes back inside the service's PageWarper, so page size and numbering rules live
        // in the service, not in this handler.
        return ResultUtil.genSuccessResult(adminReplyLibraryCategoryService.getList(param));
    }

    @ApiOperation("9-06-2 获取评论库类别详情")
    @GetMapping("detail")
    public Json<AdminReplyLibraryCategory> selectByPrimaryKey(Long id) {
        return ResultUtil.genSuccessResult(adminReplyLibraryCategoryService.selectByPrimaryKey(id));
    }

    @ApiOperation("9-06-3 新增评论库类别")
    @PostMapping("insert")
    public Json insert(@RequestBody AdminReplyLibraryCategory adminReplyLibraryCategory) {
        // Whatever insert returns is wrapped as a success result without being checked, so a
        // failed insert shows up differently only if the service throws.
        return ResultUtil.genSuccessResult(adminReplyLibraryCategoryService.insert(adminReplyLibraryCategory));
    }

    @ApiOperation("9-06-4 编辑评论库类别")
    @PostMapping("updateByPrimaryKey")
    public Json updateByPrimaryKey(@RequestBody AdminReplyLibraryCategory adminReplyLibraryCategory) {
        // Same pattern as insert: the body is passed whole, and the service's return value is
        // reported as success unchanged.
        return ResultUtil.genSuccessResult(adminReplyLibraryCategoryService.updateByPrimaryKey(adminReplyLibraryCategory));
    }

    @ApiOperation("9-06-5 删除评论库类别")
    @PostMapping("deleteByPrimaryKey")
    public Json deleteByPrimaryKey(@RequestBody IdParam param) {
        // Only the id from the JSON body reaches the service, which keeps delete a POST with a
        // body rather than a query parameter.
        return ResultUtil.genSuccessResult(adminReplyLibraryCategoryService.deleteByPrimaryKey(param.getId()));
    }
}
