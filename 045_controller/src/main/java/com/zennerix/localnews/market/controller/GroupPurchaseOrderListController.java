/*
 * Serves the caller's group-purchase order list at a {version}-templated path. It validates the
 * query parameters and passes them to GroupOrderInfoService, then wraps the result as is.
 */
package com.zennerix.localnews.market.controller;

import com.zennerix.localnews.market.model.param.GroupPurchaseOrderListParam;
import com.zennerix.localnews.market.model.vo.GroupPurchaseOrder;
import com.zennerix.localnews.market.order.group.GroupOrderInfoService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 团购订单列表接口
 *
 */
@Api(tags = "10-06 团购订单列表相关接口",description = "获取我的团购订单列表等等")
@RestController
@RequestMapping("{version}/market/groupPurchase/orderList")
public class GroupPurchaseOrderListController {

    private final GroupOrderInfoService groupOrderInfoService;

    @ApiOperation(value = "10-06-01 [v1] 获取我的团购订单列表", notes = "获取我的团购订单列表", nickname = "Ash")
    @GetMapping("list")
    @ApiVersion(1)
    public ResponseJson<List<GroupPurchaseOrder>> list(@Valid GroupPurchaseOrderListParam param) {
        // A constraint failure on GroupPurchaseOrderListParam stops the request before list is
        // called. Any paging or filtering is left to the service.
        return ResponseJson.ok(groupOrderInfoService.list(param));
    }

    /**
     * Constructor injection of the one final dependency, so it cannot be swapped after creation.
     */
    public GroupPurchaseOrderListController(GroupOrderInfoService groupOrderInfoService) {
        this.groupOrderInfoService = groupOrderInfoService;
    }
}
