/*
 * Exposes admin HTTP endpoints under api/admin/tools for paging and viewing tools, switching their
 * status one at a time or in batches, saving a tool with optional area codes, and deleting one.
 * Each handler binds request parameters, hands them to the injected AdminToolsService, and wraps
 * the outcome with ResultUtil. The write endpoints treat a service return value above zero as
 * success and anything else as failure. No state is kept between calls beyond the service
 * reference.
 */
package com.zennerix.localnews.admin.controller;

import com.zennerix.localnews.admin.dto.ToolsDTO;
import com.zennerix.localnews.admin.param.ToolsParam;
import com.zennerix.localnews.admin.service.AdminToolsService;
import com.zennerix.localnews.thirdparty.vo.Tools;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-10 [管理]工具管理", description = "工具管理的相关操作")
@RestController
@RequestMapping("api/admin/tools")
public class AdminToolsController {

    /**
     * Set once by the constructor, which Spring calls with the AdminToolsService bean.
     */
    private AdminToolsService adminToolsService;

    @Autowired
    public AdminToolsController(AdminToolsService adminToolsService){
        this.adminToolsService = adminToolsService;
    }

    @ApiOperation(value = "1-10-1 获取工具列表", notes = "根据输入参数获取对应的工具数据")
    @GetMapping("/list")
    public Json<PageWarper<ToolsDTO>> getToolsList(ToolsParam toolsParam) {
        // The ToolsParam fields are bound from query parameters, and the service's page is
        // returned unchanged inside a success result.
        return ResultUtil.genSuccessResult(adminToolsService.getToolsList(toolsParam));
    }

    @ApiOperation(value = "1-10-2 获取工具详情", notes = "")
    @GetMapping("/detail")
    public Json<ToolsDTO> getToolsById(Long id) {
        // id is a boxed Long, so it is null when the request omits it, and it is passed to the
        // service as is.
        return ResultUtil.genSuccessResult(adminToolsService.getToolsById(id));
    }


    @ApiOperation(value = "1-10-3 工具批量上下架", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "id字符串，以”,“分隔",required = true),
            @ApiImplicitParam(name = "status", value = "状态",required = true)
    })
    @PostMapping("batchUpdateStatus")
    public Json updateToolsStatusByIds(String ids, Byte status) {
        // Checked before splitting, so a blank ids value returns a failure result without calling
        // the service.
        if (StringUtils.isBlank(ids)) {
            return ResultUtil.genFailedResult("工具id列表为空");
        }
        // Elements are not trimmed: "3,7,12" gives "3","7","12", while "3, 7" passes " 7" with its
        // space. Java's split drops trailing empty strings, so "3,7," gives only "3","7".
        String[] id = ids.split(",");
        // A count of zero means no row changed, and it is reported as a failure, not as an error.
        if (adminToolsService.updateToolsStatusById(id, status) > 0) {
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

    @ApiOperation(value = "1-10-4 工具上下架", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id",required = true),
            @ApiImplicitParam(name = "status", value = "状态",required = true)
    })
    @PostMapping("updateStatus")
    public Json updateToolsStatusById(Long id, Byte status) {
        // Calls the service overload that takes a single Long, unlike the batch endpoint, which
        // passes a String array.
        if (adminToolsService.updateToolsStatusById(id, status) > 0) {
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

    @ApiOperation(value = "1-10-5 新增或编辑工具", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "areaCodes", value = "地区编码字符串,以“,”分隔")
    })
    @PostMapping("saveOrUpdateTools")
    public Json addAdvertDetail(Tools tools,@RequestParam(required = false) String areaCodes) {
        if (adminToolsService.addToolsDetail(tools,areaCodes) > 0) {
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

    @ApiOperation(value = "1-10-6 删除工具", notes = "")
    @PostMapping("deleteTools")
    public Json deleteTools(Long id) {
        // Returns the delete-failed message when the service reports zero affected rows.
        if(adminToolsService.deleteTools(id)>0){
            return ResultUtil.genSuccessMsg("删除成功");
        }
        return ResultUtil.genFailedResult("删除失败");
    }

}
