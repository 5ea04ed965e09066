/*
 * Exposes admin HTTP endpoints under api/admin/replyLibraryCategory for listing, reading, adding,
 * editing and deleting reply-library categories. Each handler passes its bound request parameters
 * straight to AdminReplyLibraryCategoryService and wraps whatever the service returns with
 * ResultUtil.genSuccessResult. The controller keeps no state of its own and does no validation.
 * Reads use GET and writes use POST.
 */
package com.zennerix.localnews.news.manage.controller.forum;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.model.param.AdminReplyLibraryCategoryParam;
import com.zennerix.localnews.news.model.vo.AdminReplyLibraryCategory;
import com.zennerix.localnews.news.service.AdminReplyLibraryCategoryService;
import com.zennerix.newidea.component.controller.BaseController;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = {"1-47 [管理]评论库类别管理"}, description = "评论库类别管理")
@RestController
@RequestMapping("api/admin/replyLibraryCategory")
public class AdminReplyLibraryCategoryController extends BaseController {

    // Injected by Spring through @Resource; it is the only collaborator, and every endpoint
    // delegates to it.
    @Resource
    private AdminReplyLibraryCategoryService adminReplyLibraryCategoryService;

    @ApiOperation(value = "1-47-1 获取评论库类别列表")
    @GetMapping("list")
    public Json<PageWarper<AdminReplyLibraryCategory>> getList(AdminReplyLibraryCategoryParam param) {
        // The param object is bound from query parameters, and paging and filtering are left
        // entirely to the service; the resulting page comes back inside the success wrapper.
        return ResultUtil.genSuccessResult(adminReplyLibraryCategoryService.getList(param));
    }

    @ApiOperation(value = "1-47-2 获取评论库类别详情")
    @GetMapping("detail")
    public Json<AdminReplyLibraryCategory> selectByPrimaryKey(Long id) {
        return ResultUtil.genSuccessResult(adminReplyLibraryCategoryService.selectByPrimaryKey(id));
    }

    @ApiOperation(value = "1-47-3 新增评论库类别")
    @PostMapping(value = "insert")
    public Json insert(AdminReplyLibraryCategory adminReplyLibraryCategory) {
        // The returned value is not examined, so the controller itself never builds a failure
        // result here; the response is a success whenever the service call returns normally.
        return ResultUtil.genSuccessResult(adminReplyLibraryCategoryService.insert(adminReplyLibraryCategory));
    }

    @ApiOperation(value = "1-47-4 编辑评论库类别")
    @PostMapping("updateByPrimaryKey")
    public Json updateByPrimaryKey(AdminReplyLibraryCategory adminReplyLibraryCategory) {
        // As with insert, the service result is wrapped unexamined.
        return ResultUtil.genSuccessResult(adminReplyLibraryCategoryService.updateByPrimaryKey(adminReplyLibraryCategory));
    }

    @ApiOperation(value = "1-47-5 删除评论库类别")
    @PostMapping("deleteByPrimaryKey")
    public Json deleteByPrimaryKey(Long id) {
        // id is bound from a request parameter without @RequestParam, so a missing id arrives as
        // null and is handed to the service as is.
        return ResultUtil.genSuccessResult(adminReplyLibraryCategoryService.deleteByPrimaryKey(id));
    }

}
