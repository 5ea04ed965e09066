/*
 * Exposes admin endpoints under api/admin/point/mall for listing, viewing, toggling, saving and
 * removing points-mall entries, each delegating to PointMallService. The read handlers and removal
 * wrap the service result as data. Status change and save map a positive returned count to a
 * success message and anything else to failure.
 */
package com.zennerix.localnews.admin.controller.activity;

import com.zennerix.localnews.admin.param.PointMallParam;
import com.zennerix.localnews.admin.service.activity.PointMallService;
import com.zennerix.localnews.thirdparty.vo.PointMall;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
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

/**
 * 积分商城配置管理接口
 *
 */
@Api(tags = "1-31 [管理]积分商城配置管理", description = "积分商城配置管理的相关操作")
@RestController
@RequestMapping("api/admin/point/mall")
public class PointMallController {

    /**
     * Field-injected, and the only state the handlers share.
     */
    @Autowired
    private PointMallService pointMallService;

    @ApiOperation(value = "1-31-1 获取积分商城列表", notes = "根据输入参数获取对应的积分商城数据")
    @GetMapping("/list")
    public Json<PageWarper<PointMall>> getPointMallList(PointMallParam pointMallParam) {
        // Query parameters are bound onto PointMallParam, and the page from the service is
        // returned unchanged.
        return ResultUtil.genSuccessResult(pointMallService.queryPointMalls(pointMallParam));
    }

    @ApiOperation(value = "1-31-2 获取积分商城详情", notes = "")
    @GetMapping("/detail")
    public Json<PointMall> getPointMall(Long id) {
        // The id is not marked required here, so an omitted id reaches the service as null.
        return ResultUtil.genSuccessResult(pointMallService.selectByPrimaryKey(id));
    }

    @ApiOperation(value = "1-31-3 积分商城上下架", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true),
            @ApiImplicitParam(name = "status", value = "状态", required = true)
    })
    @PostMapping("updateStatus")
    public Json updatePointMallStatusById(Long id, Byte status) {
        // A zero count, for example when no entry has that id, yields the failure message; the
        // status value is not checked here.
        if (pointMallService.updatePointMallStatus(id, status) > 0) {
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

    @ApiOperation(value = "1-31-4 新增或编辑积分商城", notes = "")
    @PostMapping("saveOrUpdatePointMall")
    public Json saveOrUpdatePointMall(PointMall pointMall) {
        // Create and edit share this endpoint, and the service decides which happens; only a
        // positive count is reported as success.
        if (pointMallService.addPointMall(pointMall) > 0) {
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

    @ApiOperation("1-31-5 根据ID移除商品信息")
    @ApiImplicitParam(name = "id", value = "商品ID",required = true)
    @PostMapping("deletePointMall")
    public Json remove(long id) {
        // The id is a primitive long, so it must be present and numeric to bind; the removal
        // result is wrapped by Json.build without being checked here.
        return Json.build(pointMallService.remove(id));
    }
}
