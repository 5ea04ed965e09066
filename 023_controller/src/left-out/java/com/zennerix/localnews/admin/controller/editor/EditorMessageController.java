/*
 * Exposes admin endpoints under api/admin/editMessage for editor messages. Each handler passes its
 * bound input to the injected EditorMessageService and wraps the result into a Json response with
 * ResultUtil. The write handlers, saveOrUpdate and deleteById, get an int count back from the
 * service: a count above zero means success, and anything else means failure. The read handlers,
 * listAll and getAll, always report success and carry the service's page wrapper or list as the
 * payload.
 */
package com.zennerix.localnews.admin.controller.editor;

import com.zennerix.localnews.admin.param.EditorMessageParam;
import com.zennerix.localnews.admin.service.editor.EditorMessageService;
import com.zennerix.localnews.admin.vo.BasicEditorMessage;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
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
 * @Description: 编辑寄语控制器
 */
@Api(tags = "1-53 [管理]编辑寄语管理", description = "编辑寄语相关接口")
@RestController
@RequestMapping("api/admin/editMessage")
public class EditorMessageController {

    /**
     * Final and set once through constructor injection, so every request uses the same service
     * instance.
     */
    private final EditorMessageService editorMessageService;

    @Autowired
    public EditorMessageController(EditorMessageService editorMessageService) {
        this.editorMessageService = editorMessageService;
    }

    @ApiOperation(value = "1-53-1 编辑寄语新增或修改", notes = "编辑寄语新增或修改")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "id", value = "模板id,新增时传0或者 null", required = true),
            @ApiImplicitParam(name = "content", value = "寄语内容", required = true),
            @ApiImplicitParam(name = "templateName", value = "寄语名称", required = true)})
    @PostMapping(value = "saveOrUpdate")
    public Json saveOrUpdateEditorMessage(EditorMessageParam editorMessageParam) {
        // EditorMessageParam has no @RequestBody, so its fields bind from query or form
        // parameters. Per the parameter docs, an id of 0 or null means a new entry rather than an
        // update.
        int result = editorMessageService.doSaveOrUpdateEditorMessage(editorMessageParam);
        // Zero and negative counts both mean failure. For example, a returned 1 gives 保存成功! and a
        // returned 0 gives 保存失败.
        if (result > 0) {
            return ResultUtil.genSuccessResult("保存成功!");
        }
        return ResultUtil.genFailedResult("保存失败");
    }

    @ApiOperation(value = "1-53-2 分页展示编辑寄语列表 ", notes = " 分页展示编辑寄语列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pageNum", value = "当前是第几页", required = true),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true)})
    @GetMapping(value = "listAll")
    public Json<PageWarper<BasicEditorMessage>> listAll(PageParam pageParam) {
        // pageNum and pageSize bind into PageParam, and the service does the paging and builds the
        // PageWarper.
        PageWarper<BasicEditorMessage> result = editorMessageService.listPage(pageParam);
        return ResultUtil.genSuccessResult(result);
    }

    @ApiOperation(value = "1-53-3 根据id删除编辑寄语", notes = "删除编辑寄语")
    @ApiImplicitParams(@ApiImplicitParam(name = "id", value = "模板id", required = true))
    @PostMapping(value = "deleteById")
    public Json deleteById(Long id) {
        // Same rule as saving: any positive count is success, and 0 is failure.
        int result = editorMessageService.deleteById(id);
        if (result > 0) {
            return ResultUtil.genSuccessResult("删除成功!");
        }
        return ResultUtil.genFailedResult("删除失败");
    }

    @ApiOperation(value = "1-53-4 获得编辑寄语列表不分页", notes = "编辑寄语列表")
    @GetMapping(value = "getAll")
    public Json<List<BasicEditorMessage>>  getAll( ) {
        // Unpaged counterpart of listAll, so the response grows with the number of stored entries.
        List<BasicEditorMessage> result = editorMessageService.listAll();
        return ResultUtil.genSuccessResult(result);
    }
}
