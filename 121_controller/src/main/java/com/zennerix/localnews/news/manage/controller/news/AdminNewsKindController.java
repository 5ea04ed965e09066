/*
 * Admin endpoints under api/admin/kind for listing news channels, reading one, toggling a
 * channel's status and saving a channel. Handlers pass their bound parameters to
 * AdminNewsKindService. The two write endpoints read the int the service returns and report
 * success when it is above zero, or a generic failure otherwise. Reads use GET and writes use
 * POST.
 */
package com.zennerix.localnews.news.manage.controller.news;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.model.param.AdminNewsKindParam;
import com.zennerix.localnews.news.model.vo.AdminNewsKind;
import com.zennerix.localnews.news.service.AdminNewsKindService;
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

@Api(tags = "1-30 [管理]新闻频道管理", description = "新闻频道管理的相关操作")
@RestController
@RequestMapping("api/admin/kind")
public class AdminNewsKindController {

    @Autowired
    private AdminNewsKindService adminNewsKindService;

    @ApiOperation(
        value = "1-30-1 获取新闻频道列表",
        notes = "根据输入参数获取对应的新闻频道数据"
    )
    @GetMapping(value = "/list")
    public Json<PageWarper<AdminNewsKind>> getNewsKindList(AdminNewsKindParam adminNewsKindParam) {
        // Paging and filtering come entirely from the service; the page is wrapped as a success.
        return ResultUtil.genSuccessResult(adminNewsKindService.queryNewsKinds(adminNewsKindParam));
    }

    @ApiOperation(
        value = "1-30-2 获取新闻频道详情",
        notes = ""
    )
    @GetMapping(value = "/detail")
    public Json<AdminNewsKind> getNewsKindById(
        Long id) {
        // A missing id binds as null and is passed to the service unchanged.
        return ResultUtil.genSuccessResult(adminNewsKindService.selectByPrimaryKey(id));
    }

    @ApiOperation(
        value = "1-30-3 新闻频道上下架",
        notes = ""
    )
    @ApiImplicitParams({
        @ApiImplicitParam(name = "id", value = "id", required = true),
        @ApiImplicitParam(name = "status", value = "状态", required = true)
    })
    @PostMapping("updateStatus")
    public Json updateNewsKindStatusById(Long id, Byte status) {
        // A result of zero or less yields the failure message. status is not range-checked here,
        // so any byte value reaches the service.
        if (adminNewsKindService.updateNewsKindStatus(id, status) > 0) {
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

    @ApiOperation(
        value = "1-30-4 新增或编辑新闻频道",
        notes = ""
    )
    @PostMapping("saveOrUpdateKinds")
    public Json addNewsKindDetail(AdminNewsKind adminNewsKind) {
        // The same addNewsKind call serves the saveOrUpdateKinds path for both new and existing
        // channels. As with updateStatus, a result above zero is reported as success and anything
        // else as a generic failure.
        if (adminNewsKindService.addNewsKind(adminNewsKind) > 0) {
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }
}
