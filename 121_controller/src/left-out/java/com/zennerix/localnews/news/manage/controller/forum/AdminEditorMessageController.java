/*
 * Exposes admin HTTP endpoints under api/admin/editMessage to create or update, page through,
 * delete and list editor messages. Each endpoint hands its bound parameters to
 * AdminEditorMessageService and wraps the result in a Json envelope through ResultUtil. The two
 * write endpoints turn the service's integer result into success when it is above zero and into
 * failure otherwise. The two read endpoints always report success with whatever the service
 * returns. The controller keeps no state beyond the service it is given at construction.
 */
package com.zennerix.localnews.news.manage.controller.forum;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.model.param.AdminEditorMessageParam;
import com.zennerix.localnews.news.model.vo.AdminBasicEditorMessage;
import com.zennerix.localnews.news.service.AdminEditorMessageService;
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

@Api(tags = "1-53 [管理]编辑寄语管理", description = "编辑寄语相关接口")
@RestController
@RequestMapping("api/admin/editMessage")
public class AdminEditorMessageController {

    /**
     * Final and assigned once by constructor injection, so the controller never swaps its service
     * after Spring creates it.
     */
    private final AdminEditorMessageService adminEditorMessageService;

    @Autowired
    public AdminEditorMessageController(AdminEditorMessageService adminEditorMessageService) {
        this.adminEditorMessageService = adminEditorMessageService;
    }


    /**
     * 新增或更新寄语
     */
    @ApiOperation(value = "1-53-1 编辑寄语新增或修改", notes = "编辑寄语新增或修改")
    @ApiImplicitParams({
            // These annotations only document the parameters for Swagger; the argument has no
            // @RequestBody, so Spring fills AdminEditorMessageParam from request parameters.
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "id", value = "模板id,新增时传0或者 null", required = true),
            @ApiImplicitParam(name = "content", value = "寄语内容", required = true),
            @ApiImplicitParam(name = "templateName", value = "寄语名称", required = true),
    })
    @PostMapping(value = "saveOrUpdate")
    public Json saveOrUpdateEditorMessage(AdminEditorMessageParam editorMessageParam) {
        // Any result above zero counts as saved, so 0 or a negative value gives the failure
        // response; the service decides between insert and update, with id 0 or null documented as
        // new.
        int result = adminEditorMessageService.doSaveOrUpdateEditorMessage(editorMessageParam);
        if (result > 0) {
            return ResultUtil.genSuccessResult("保存成功!");
        }
        return ResultUtil.genFailedResult("保存失败");
    }


    /**
     * 列表展示
     */
    @ApiOperation(value = "1-53-2 分页展示编辑寄语列表 ", notes = " 分页展示编辑寄语列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pageNum", value = "当前是第几页", required = true),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true)
    })
    @GetMapping(value = "listAll")
    public Json<PageWarper<AdminBasicEditorMessage>> listAll(PageParam pageParam) {
        // pageNum and pageSize arrive through PageParam; the reply is success even when the page
        // holds no rows.
        PageWarper<AdminBasicEditorMessage> result = adminEditorMessageService.listPage(pageParam);
        return ResultUtil.genSuccessResult(result);
    }


    /**
     * 删除模板
     */
    @ApiOperation(value = "1-53-3 根据id删除编辑寄语", notes = "删除编辑寄语")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "模板id", required = true)
    })
    @PostMapping(value = "deleteById")
    public Json deleteById(Long id) {
        // id has no required flag at the Spring level, so an omitted id arrives as null and goes
        // to the service unchanged; a result of 0 yields the failure message.
        int result = adminEditorMessageService.deleteById(id);
        if (result > 0) {
            return ResultUtil.genSuccessResult("删除成功!");
        }
        return ResultUtil.genFailedResult("删除失败");
    }

    @ApiOperation(value = "1-53-4 获得编辑寄语列表不分页", notes = "编辑寄语列表")
    @GetMapping(value = "getAll")
    public Json<List<AdminBasicEditorMessage>> getAll() {

        // Unpaged counterpart of listAll that returns the service's full list in one success
        // response.
        List<AdminBasicEditorMessage> result = adminEditorMessageService.listAll();

        return ResultUtil.genSuccessResult(result);
    }
}
