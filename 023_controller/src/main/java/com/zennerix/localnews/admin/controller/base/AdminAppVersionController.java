/*
 * Spring REST controller under api/admin/appversion for listing, viewing, saving and changing the
 * status of app versions. Each handler hands its request parameters to AdminAppVersionService and
 * wraps the outcome in a Json envelope built by ResultUtil. The three write endpoints treat a
 * service result above zero as success and anything else as failure.
 */
package com.zennerix.localnews.admin.controller.base;

import com.zennerix.localnews.common.dto.AppVersionDTO;
import com.zennerix.localnews.admin.param.AppVersionParam;
import com.zennerix.localnews.admin.service.base.AdminAppVersionService;
import com.zennerix.localnews.common.vo.AppVersion;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.controller.BaseController;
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
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-25 [管理]App版本管理",description = "App版本管理的相关操作")
@RestController
@RequestMapping("api/admin/appversion")
public class AdminAppVersionController extends BaseController {

    /**
     * Set once by the constructor and used by every handler.
     */
    private AdminAppVersionService adminAppVersionService;

    @Autowired
    public AdminAppVersionController(AdminAppVersionService adminAppVersionService) {
        this.adminAppVersionService = adminAppVersionService;
    }

    @ApiOperation(value = "1-25-1 获取App版本列表", notes = "根据输入参数获取对应的版本数据")
    @GetMapping("/list")
    public Json<PageWarper<AppVersionDTO>> getAppVersionList(AppVersionParam appVersionParam){
        // The page built by the service is returned as the success payload without further
        // changes.
        return ResultUtil.genSuccessResult(adminAppVersionService.getAppVersionList(appVersionParam));
    }

    @ApiOperation(value = "1-25-2 获取App版本详情", notes = "获取对应的版本详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true),
    })
    @GetMapping("/detail")
    public Json<AppVersionDTO> getAppVersionById(Long id){
        // The service result for the given id is wrapped as a success exactly as returned.
        return ResultUtil.genSuccessResult(adminAppVersionService.getAppVersionById(id));
    }

    @ApiOperation(value = "1-25-3 app版本信息批量更新审核状态和版本更新方式", notes = "",hidden = true)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "id字符串，以”,“分隔", required = true),
            @ApiImplicitParam(name = "status", value = "状态", required = false),
            @ApiImplicitParam(name = "force", value = "更新方式", required = false),
    })
    @PostMapping("/batchUpdateStatus")
    public Json updateAppVersionStatusByIds(String ids,Byte status,Byte force){
        // Rejects a null or blank ids string before splitting, so split never runs on null.
        if (StringUtils.isBlank(ids)){
            return ResultUtil.genFailedResult("版本信息不存在");
        }

        // For example, "3,5,9" gives three entries and "3,5," gives two, since split drops
        // trailing empty strings; the entries stay strings here.
        String[] id = ids.split(",");
        // Both status and force are optional, so either may reach the service as null.
        if (adminAppVersionService.updateAppVersionStatusById(id,status,force) > 0){
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

    @ApiOperation(value = "1-25-4 app版本信息更新审核状态和版本更新方式", notes = "")
    @PostMapping("/updateStatus")
    public Json updateAppVersionStatusById(AppVersion appVersion){
        // Succeeds only when the service reports more than zero affected rows.
        if (adminAppVersionService.updateAppVersionStatusById(appVersion) > 0){
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

    @ApiOperation(value = "1-25-5 新增或编辑版本信息", notes = "")
    @PostMapping("/saveOrUpdateAppVersion")
    public Json addAdvertDetail(AppVersion appVersion){
        // One endpoint serves both create and edit, and the same positive-count rule decides the
        // reply.
        if (adminAppVersionService.addAppVersionDetail(appVersion) > 0){
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

}
