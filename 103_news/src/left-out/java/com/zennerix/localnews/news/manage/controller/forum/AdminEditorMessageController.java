/*
 * Admin REST endpoints for editor messages: save or update, paged and unpaged listing, and delete
 * by id. Each method delegates to EditorMessageService. Save and delete turn the service's integer
 * result into a success or failure Json. The list methods always return success with the service's
 * data.
 */
package com.zennerix.localnews.news.manage.controller.forum;

import com.zennerix.egg.common.utils.ResultUtil;
import com.zennerix.egg.common.vo.Json;
import com.zennerix.localnews.news.model.param.EditorMessageParam;
import com.zennerix.localnews.news.model.vo.BasicEditorMessage;
import com.zennerix.localnews.news.post.EditorMessageService;
import com.zennerix.localnews.news.vo.PageWarper;
import com.zennerix.newidea.component.vo.PageParam;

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

@Api(tags = "9-04 [管理]编辑寄语管理", description = "编辑寄语相关接口")
@RestController
@RequestMapping(value = "manage/news/editMessage")
public class AdminEditorMessageController {

    /**
     * The only dependency, injected through the constructor and shared by every endpoint.
     */
    private final EditorMessageService editorMessageService;

    @Autowired
    public AdminEditorMessageController(EditorMessageService editorMessageService) {
        this.editorMessageService = editorMessageService;
    }

    @ApiOperation(value = "9-04-1 编辑寄语新增或修改", notes = "编辑寄语新增或修改")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "id", value = "模板id,新增时传0或者 null", required = true),
            @ApiImplicitParam(name = "content", value = "寄语内容", required = true),
            @ApiImplicitParam(name = "templateName", value = "寄语名称", required = true)
    })
    @PostMapping(value = "saveOrUpdate")
    public Json saveOrUpdateEditorMessage(EditorMessageParam editorMessageParam) {
        // The service returns an int and only a positive value counts as saved. For example, 1
        // yields the "保存成功!" success and 0 yields the "保存失败" failure. Per the parameter docs, an
        // id of 0 or null asks for a new record, and any other id updates that record.
        final int result = editorMessageService.doSaveOrUpdateEditorMessage(editorMessageParam);
        if (result > 0) {
            return ResultUtil.genSuccessResult("保存成功!");
        }
        return ResultUtil.genFailedResult("保存失败");
    }

    @ApiOperation(value = "9-04-2 分页展示编辑寄语列表 ", notes = " 分页展示编辑寄语列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pageNum", value = "当前是第几页", required = true),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true)
    })
    @GetMapping(value = "listAll")
    public Json<PageWarper<BasicEditorMessage>> listAll(PageParam pageParam) {
        // pageNum and pageSize are bound into PageParam from request parameters and passed
        // through, and the resulting page is wrapped as success.
        final PageWarper<BasicEditorMessage> result = editorMessageService.listPage(pageParam);
        return ResultUtil.genSuccessResult(result);
    }

    @ApiOperation(value = "9-04-3 根据id删除编辑寄语", notes = "删除编辑寄语")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "模板id", required = true)
    })
    @PostMapping(value = "deleteById")
    public Json deleteById(Long id) {
        // The same positive-means-success rule as saving: a result of 0, such as when no record
        // matched, becomes the "删除失败" failure.
        final int result = editorMessageService.deleteById(id);
        if (result > 0) {
            return ResultUtil.genSuccessResult("删除成功!");
        }
        return ResultUtil.genFailedResult("删除失败");
    }

    @ApiOperation(value = "9-04-4 获得编辑寄语列表不分页", notes = "编辑寄语列表")
    @GetMapping(value = "getAll")
    public Json<List<BasicEditorMessage>> getAll() {
        // No paging, so every record the service returns goes into one response.
        final List<BasicEditorMessage> result = editorMessageService.listAll();
        return ResultUtil.genSuccessResult(result);
    }
}
