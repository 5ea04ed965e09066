/*
 * Exposes admin REST endpoints under api/admin/point/mall for listing, viewing, changing the
 * status of, saving and removing point-mall entries. Each handler binds request parameters, hands
 * them to PointMallService, and wraps the result in a Json envelope. The status and save handlers
 * turn the service's returned count into a success or failure message.
 */
package com.zennerix.localnews.admin.controller;

import com.zennerix.localnews.admin.param.PointMallParam;
import com.zennerix.localnews.admin.service.PointMallService;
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
 * @Description 积分商城配置管理
 */
@Api(tags = "1-31 [管理]积分商城配置管理", description = "积分商城配置管理的相关操作")
@RestController
@RequestMapping("api/admin/point/mall")
public class PointMallController {

    /**
     * Spring injects the single shared service that every handler delegates to.
     */
    @Autowired
    private PointMallService pointMallService;

    @ApiOperation(value = "1-31-1 获取积分商城列表", notes = "根据输入参数获取对应的积分商城数据")
    @GetMapping("/list")
    public Json<PageWarper<PointMall>> getNewsKindList(PointMallParam pointMallParam) {
        // Filter and paging fields are bound from request parameters into PointMallParam, and the
        // paged result is always wrapped as a success.
        return ResultUtil.genSuccessResult(pointMallService.queryPointMalls(pointMallParam));
    }

    @ApiOperation(value = "1-31-2 获取积分商城详情", notes = "")
    @GetMapping("/detail")
    public Json<PointMall> getNewsKindById(Long id) {
        // The lookup result is wrapped as a success with no check for a missing record.
        return ResultUtil.genSuccessResult(pointMallService.selectByPrimaryKey(id));
    }

    @ApiOperation(value = "1-31-3 积分商城上下架", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true),
            @ApiImplicitParam(name = "status", value = "状态", required = true)
            })
    @PostMapping("updateStatus")
    public Json updateNewsKindStatusById(Long id, Byte status) {
        // A count above zero means success, so 1 returns the success message and 0 returns the
        // failure message.
        if (pointMallService.updatePointMallStatus(id, status) > 0) {
            return ResultUtil.genSuccessMsg("更新成功");
        } else {
            return ResultUtil.genFailedResult("更新失败");
        }
    }

    @ApiOperation(value = "1-31-4 新增或编辑积分商城", notes = "")
    @PostMapping("saveOrUpdatePointMall")
    public Json addNewsKindDetail(PointMall pointMall) {
    	// This uses the same count rule as the status update, with form fields bound into
    	// PointMall.
    	if (pointMallService.addPointMall(pointMall) > 0) {
    		return ResultUtil.genSuccessMsg("更新成功");
    	}
    	return ResultUtil.genFailedResult("更新失败");
    }

    /**
     * 根据商品ID移除商品信息
     *
     * @param id 商品ID
     * @return 返回移除结果
     */
    @ApiOperation("1-31-5 根据ID移除商品信息")
    @ApiImplicitParam(name = "id", value = "商品ID", required = true)
    @PostMapping("deletePointMall")
    public Json remove(long id) {
        // The id is a primitive long here, and the service result goes through Json.build rather
        // than ResultUtil.
        return Json.build(pointMallService.remove(id));
    }

}
