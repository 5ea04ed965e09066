/*
 * Admin endpoints to save or update, page through, list in full and delete editor messages, each
 * delegating to EditorMessageService and wrapping the outcome with ResultUtil into a Json. The two
 * write routes turn the service's int result into a success or failure message, counting any value
 * above zero as success. The two read routes always report success and pass the service's data
 * through unchanged. Routes sit under manage/news/editMessage with no version segment.
 */
package com.zennerix.localnews.news.manage;

import com.zennerix.egg.common.utils.ResultUtil;
import com.zennerix.egg.common.vo.Json;
import com.zennerix.localnews.news.model.param.EditorMessageParam;
import com.zennerix.localnews.news.model.param.manage.IdParam;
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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 编辑寄语管理类
 *
 */
@Api(tags = "9-04 [管理]编辑寄语管理", description = "编辑寄语相关接口")
@RestController
@RequestMapping("manage/news/editMessage")
public class AdminEditorMessageController {

    private final EditorMessageService editorMessageService;

    @Autowired
    public AdminEditorMessageController(EditorMessageService editorMessageService) {
        this.editorMessageService = editorMessageService;
    }

    @ApiOperation(value = "9-04-1 编辑寄语新增或修改", notes = "编辑寄语新增或修改")
    @ApiImplicitParams({
            // These entries only document fields for Swagger; the real input is the JSON body
            // bound to EditorMessageParam, where the id entry says 0 or null means a new record.
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "id", value = "模板id,新增时传0或者 null", required = true),
            @ApiImplicitParam(name = "content", value = "寄语内容", required = true),
            @ApiImplicitParam(name = "templateName", value = "寄语名称", required = true)
    })
    @PostMapping("saveOrUpdate")
    public Json saveOrUpdateEditorMessage(@RequestBody EditorMessageParam editorMessageParam) {
        // A result of 1 gives 保存成功!, while 0 or any negative value gives 保存失败. An exception from
        // the service is not caught here and leaves the method.
        int result = editorMessageService.doSaveOrUpdateEditorMessage(editorMessageParam);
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
    @GetMapping("listAll")
    public Json<PageWarper<BasicEditorMessage>> listAll(PageParam pageParam) {
        // pageNum and pageSize bind from query parameters, and the service does the paging. An
        // empty page still comes back as success.
        PageWarper<BasicEditorMessage> result = editorMessageService.listPage(pageParam);
        return ResultUtil.genSuccessResult(result);
    }

    @ApiOperation(value = "9-04-3 根据id删除编辑寄语", notes = "删除编辑寄语")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "模板id", required = true)
    })
    @PostMapping("deleteById")
    public Json deleteById(@RequestBody IdParam param) {
        // Only the id is read from the body and passed straight to the service. A result of 0 or
        // less gives 删除失败 instead of an error.
        int result = editorMessageService.deleteById(param.getId());
        if (result > 0) {
            return ResultUtil.genSuccessResult("删除成功!");
        }
        return ResultUtil.genFailedResult("删除失败");
    }

    @ApiOperation(value = "9-04-4 获得编辑寄语列表不分页", notes = "编辑寄语列表")
    @GetMapping("getAll")
    public Json<List<BasicEditorMessage>> getAll() {
        // Returns every editor message in one unpaged list, reporting success even when the list
        // is empty.
        List<BasicEditorMessage> result = editorMessageService.listAll();
        return ResultUtil.genSuccessResult(result);
    }

}
