/*
 * Exposes admin endpoints under api/admin/commodity for listing, creating, editing, viewing,
 * toggling, removing and matching merchant goods, plus a category list built from client
 * configuration. The commodity handlers forward straight to CommodityService and wrap its result
 * with Json.build. The category handler instead reads ClientConfigProperties directly and uses
 * ResultUtil. Both dependencies arrive through the constructor and are the controller's only
 * state.
 */
package com.zennerix.localnews.admin.controller.activity;

import com.zennerix.localnews.common.config.ClientConfigProperties;
import com.zennerix.localnews.admin.controller.CommonController;
import com.zennerix.localnews.common.dto.MerchantCategoryDTO;
import com.zennerix.localnews.admin.param.CommodityParam;
import com.zennerix.localnews.admin.param.CommodityQueryParam;
import com.zennerix.localnews.admin.service.activity.CommodityService;
import com.zennerix.localnews.admin.vo.CommodityBean;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 后台商户商品管理API
 *
 */
@Api(tags = "1-20 [管理]商户商品管理", description = "商品信息相关管理接口")
@RestController
@RequestMapping("api/admin/commodity")
public class CommodityController extends CommonController {
    /**
     * Backs every commodity handler; the category list is the one handler that does not use it.
     */
    private CommodityService commodityService;
    /**
     * Read only by the category list handler.
     */
    private ClientConfigProperties clientConfigProperties;

    @Autowired
    public CommodityController(CommodityService commodityService,
                               ClientConfigProperties clientConfigProperties) {
        this.commodityService = commodityService;
        this.clientConfigProperties = clientConfigProperties;
    }

    @ApiOperation(value = "1-20-1 分页获取商品列表")
    @GetMapping("commodities")
    public Json<PageWarper<CommodityBean>> getCommodities(CommodityQueryParam param) {
        // CommodityQueryParam is filled from query parameters, and the returned page is wrapped
        // without further shaping.
        return Json.build(commodityService.getCommodities(param));
    }

    @ApiOperation(value = "1-20-2 新增商品信息")
    @PostMapping("save")
    public Json save(CommodityParam param) {
        // Create and edit share the CommodityParam shape; whether an id must be present is left to
        // the service.
        return Json.build(commodityService.save(param));
    }

    @ApiOperation("1-20-3 编辑商品信息")
    @PostMapping("modify")
    public Json modify(CommodityParam param) {
        return Json.build(commodityService.modify(param));
    }

    @ApiOperation("1-20-4 根据商品ID获取商品详情")
    @ApiImplicitParam(name = "id", value = "商品ID")
    @GetMapping("{id}")
    public Json<CommodityBean> getDetail(@PathVariable long id) {
        // Spring prefers literal paths such as commodities over this template, so only other
        // single segments reach here; because id is a primitive long, a non-numeric segment cannot
        // be bound.
        return Json.build(commodityService.get(id));
    }

    @ApiOperation("1-20-5 变更商品上下架状态")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "商品ID"),
            @ApiImplicitParam(name = "status", value = "商品状态,0:下架，1：上架")
    })
    @PostMapping("{id}/{status}")
    public Json changeStatus(@PathVariable long id,
                             @PathVariable int status) {
        // Both values come from the path. Per the annotation, status 0 takes goods off the shelf
        // and 1 puts them on, but no range check is done here.
        return Json.build(commodityService.change(id, status));
    }

    @ApiOperation("1-20-6 根据商品ID移除商品信息")
    @ApiImplicitParam(name = "id", value = "商品ID")
    @PostMapping("remove/{id}")
    public Json remove(@PathVariable long id) {
        return Json.build(commodityService.remove(id));
    }

    @ApiOperation(value = "1-20-7 根据商品ID或商品名称获取商品列表",
            notes = "仅返回匹配的前10条数据，返回信息包含商品ID、商品名称、商品详情（详情用于活动详情赋值）")
    @ApiImplicitParam(name = "keyword", value = "商品名称或商品ID")
    @GetMapping("match/{keyword}")
    public Json<List<CommodityBean>> getOnlineCommodities(@PathVariable String keyword) {
        // The keyword may be a name or an id; the cap of ten results described in the annotation
        // is not applied in this handler.
        return Json.build(commodityService.getTopMatchCommodities(keyword));
    }

    @ApiOperation(value = "1-20-8 获取商品分类", notes = "如：餐饮、电影、KTV等）")
    @GetMapping(value = "/category/list")
    public Json<List<MerchantCategoryDTO>> listLabel() {
        // Each configured category string becomes a DTO whose two constructor arguments are that
        // same string, so "KTV" maps to new MerchantCategoryDTO("KTV", "KTV"); the sequential
        // stream keeps the configuration order.
        return ResultUtil.genSuccessResult(clientConfigProperties.getMerchantCategory().stream().map(x -> new MerchantCategoryDTO(x, x)).collect(Collectors.toList()));
    }
}
