/*
 * Provides admin endpoints under api/admin/tools for paging and viewing tools, saving, deleting,
 * switching their shelf status one at a time or in batches, and listing tooltip strategies, all
 * through AdminToolsService. The write endpoints turn the service's integer result into a Json: a
 * value above zero gives a success message and zero or less gives a failure message. Both status
 * endpoints go through the same list-based service call, so single and batch updates follow one
 * code path.
 */
package com.zennerix.localnews.admin.controller.base;

import com.zennerix.localnews.admin.dto.TooltipStrategyDTO;
import com.zennerix.localnews.admin.param.ToolsInfoParam;
import com.zennerix.localnews.admin.param.ToolsParam;
import com.zennerix.localnews.admin.service.base.AdminToolsService;
import com.zennerix.localnews.thirdparty.vo.Tools;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-10 [管理]工具管理", description = "工具管理的相关操作")
@RestController
@RequestMapping("api/admin/tools")
public class AdminToolsController {

    /**
     * Separator used to split the ids string in batch status updates.
     */
    private static final String COMMA = ",";

    @Resource
    private AdminToolsService adminToolsService;

    @ApiOperation(value = "1-10-1 获取工具列表", notes = "根据输入参数获取对应的工具数据")
    @GetMapping("/list")
    public Json<PageWarper<Tools>> getToolsList(ToolsParam toolsParam) {
        return ResultUtil.genSuccessResult(adminToolsService.getToolsList(toolsParam));
    }

    @ApiOperation(value = "1-10-2 获取工具详情", notes = "")
    @GetMapping("/detail")
    public Json<Tools> getToolsById(Long id) {
        // id is bound from the query string and is null when the parameter is absent; whatever the
        // service returns is wrapped as success.
        return ResultUtil.genSuccessResult(adminToolsService.getToolsById(id));
    }

    @ApiOperation(value = "1-10-3 工具批量上下架", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "id字符串，以”,“分隔", required = true),
            @ApiImplicitParam(name = "status", value = "状态", required = true)
    })
    @PostMapping("batchUpdateStatus")
    public Json updateToolsStatusByIds(String ids, Byte status) {
        // A blank ids string is rejected before any service call.
        if(StringUtils.isBlank(ids)){
            return ResultUtil.genFailedResult("工具id列表为空");
        }
        // Example: "3,7," splits into ["3","7"], because String.split drops trailing empty
        // entries, and "3, 7" keeps " 7" with its space. A result above zero counts as success, so
        // updating only some of the ids still reports success.
        if(adminToolsService.updateToolsStatusById(Arrays.asList(ids.split(COMMA)), status)>0){
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

    @ApiOperation(value = "1-10-4 工具上下架", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true),
            @ApiImplicitParam(name = "status", value = "状态", required = true)
    })
    @PostMapping("updateStatus")
    public Json updateToolsStatusById(String id, Byte status) {
        // The single id is wrapped in an immutable one-element list so that it reuses the batch
        // service method and the same above-zero rule.
        if(adminToolsService.updateToolsStatusById(Collections.singletonList(id), status)>0){
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

    @ApiOperation(value = "1-10-5 新增或编辑工具", notes = "")
    @PostMapping("saveOrUpdateTools")
    public Json saveOrUpdate(@RequestBody ToolsInfoParam toolsInfoParam) {
        // The service decides from the body whether to insert or update, and the success message
        // is the same in both cases.
        if(adminToolsService.saveOrUpdate(toolsInfoParam)>0){
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

    @ApiOperation(value = "1-10-6 删除工具", notes = "")
    @PostMapping("deleteTools")
    public Json deleteTools(Long id) {
        // When the service returns zero, for example because no row matched the id, the failure
        // message is returned.
        if(adminToolsService.deleteTools(id)>0){
            return ResultUtil.genSuccessMsg("删除成功");
        }
        return ResultUtil.genFailedResult("删除失败");
    }

    @ApiOperation(value = "1-10-7 获取所有工具提示语策略", notes = "")
    @PostMapping("/tooltip")
    public Json<List<TooltipStrategyDTO>> getAllTooltipStrategy() {
        // Takes no parameters and returns every strategy in one unpaged list.
        return ResultUtil.genSuccessResult(adminToolsService.getAllTooltipStrategy());
    }
}
