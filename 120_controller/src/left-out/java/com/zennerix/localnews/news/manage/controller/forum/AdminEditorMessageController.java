/*
 * Exposes admin HTTP endpoints under api/admin/editMessage for editor messages: saving or updating
 * one, listing them by page or all at once, and deleting one by id. Each handler hands its bound
 * request parameters to the one injected AdminEditorMessageService and wraps the result in a Json
 * envelope built by ResultUtil. The two write handlers turn the service's integer result into a
 * success or failure message. The service reference is the only state, and the endpoints can be
 * called in any order.
 */
package com.zennerix.localnews.news.manage.controller.forum;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.model.param.AdminEditorMessageParam;
import com.zennerix.localnews.news.model.vo.AdminBasicEditorMessage;
import com.zennerix.localnews.news.post.AdminEditorMessageService;
import com.zennerix.newidea.component.vo.PageParam;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 编辑寄语相关接口
 */
@Api(tags = "1-53 [管理]编辑寄语管理", description = "编辑寄语相关接口")
@RestController
@RequestMapping("api/admin/editMessage")
public class AdminEditorMessageController {
    /**
     * Set once by the constructor and shared by every handler; the controller holds no other
     * state.
     */
    private final AdminEditorMessageService adminEditorMessageService;

    /**
     * Constructor injection lets Spring supply the service and lets the field stay final.
     */
    @Autowired
    public AdminEditorMessageController(AdminEditorMessageService adminEditorMessageService) {
        this.adminEditorMessageService = adminEditorMessageService;
    }

    /**
     * 编辑寄语新增或修改
     *
     * @param editorMessageParam
     * @return：json
     */
    @ApiOperation(value = "1-53-1 编辑寄语新增或修改", notes = "编辑寄语新增或修改")
    @ApiImplicitParams({
            // These annotations only document the parameters in Swagger. Because the method
            // parameter has no @RequestBody, the values are bound from request parameters into
            // AdminEditorMessageParam. An id of 0 or null marks a new record.
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "id", value = "模板id,新增时传0或者 null", required = true),
            @ApiImplicitParam(name = "content", value = "寄语内容", required = true),
            @ApiImplicitParam(name = "templateName", value = "寄语名称", required = true)
    })
    @PostMapping("saveOrUpdate")
    public Json saveOrUpdateEditorMessage(AdminEditorMessageParam editorMessageParam) {
        // Any positive result counts as saved. For example, a result of 1 gives "保存成功!", while 0
        // or a negative value gives the failure message. The service alone decides between insert
        // and update.
        int result = adminEditorMessageService.doSaveOrUpdateEditorMessage(editorMessageParam);
        if (result > 0) {
            return ResultUtil.genSuccessResult("保存成功!");
        }
        return ResultUtil.genFailedResult("保存失败");
    }


    /**
     * 分页展示编辑寄语列表
     *
     * @param pageParam:分页对象
     * @return：json
     */
    @ApiOperation(value = "1-53-2 分页展示编辑寄语列表 ", notes = " 分页展示编辑寄语列表")
    @ApiImplicitParams({
            // pageNum and pageSize are bound by name into the PageParam object passed to the
            // service.
            @ApiImplicitParam(name = "pageNum", value = "当前是第几页", required = true),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true)
    })
    @GetMapping("listAll")
    public Json<PageWarper<AdminBasicEditorMessage>> listAll(PageParam pageParam) {
        // The service's page wrapper is returned as is, inside a success envelope, with no check
        // for empty or null.
        PageWarper<AdminBasicEditorMessage> result = adminEditorMessageService.listPage(pageParam);
        return ResultUtil.genSuccessResult(result);
    }

    /**
     * 根据id删除编辑寄语
     *
     * @param id：模板id
     * @return：json
     */
    @ApiOperation(value = "1-53-3 根据id删除编辑寄语", notes = "删除编辑寄语")
    @ApiImplicitParams({
            // If the request omits id, the Long parameter is bound as null and still passed to the
            // service.
            @ApiImplicitParam(name = "id", value = "模板id", required = true)
    })
    @PostMapping("deleteById")
    public Json deleteById(Long id) {
        // As with save, a result of 0 or below is reported as a failure rather than thrown.
        int result = adminEditorMessageService.deleteById(id);
        if (result > 0) {
            return ResultUtil.genSuccessResult("删除成功!");
        }
        return ResultUtil.genFailedResult("删除失败");
    }

    /**
     * 不分页获得编辑寄语列表
     *
     * @return：json
     */
    @ApiOperation(value = "1-53-4 获得编辑寄语列表不分页", notes = "编辑寄语列表")
    @GetMapping("getAll")
    public Json<List<AdminBasicEditorMessage>> getAll() {
        // Returns the unpaged list from the service, which the caller receives in a single
        // response.
        List<AdminBasicEditorMessage> result = adminEditorMessageService.listAll();
        return ResultUtil.genSuccessResult(result);
    }


}
