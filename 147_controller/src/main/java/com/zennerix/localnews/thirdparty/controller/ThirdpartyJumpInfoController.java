/*
 * Provides the versioned endpoint that lists order tabs with their jump links. It binds query
 * values into OrderTabsParam and returns ThirdpartyJumpInfoService's list inside ResponseJson.ok.
 */
package com.zennerix.localnews.thirdparty.controller;

import com.zennerix.localnews.thirdparty.dto.OrderTabDTO;
import com.zennerix.localnews.thirdparty.param.OrderTabsParam;
import com.zennerix.localnews.thirdparty.service.impl.ThirdpartyJumpInfoService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "3-22 三方跳转信息的相关接口", description = "获取各个三方跳转信息的相关接口")
@RestController
@RequestMapping("{version}/thirdparty/jumpInfo")
public class ThirdpartyJumpInfoController {

    private final ThirdpartyJumpInfoService thirdpartyJumpInfoService;

    @ApiOperation(value = "3-22-1 [v1]获取订单的tabs以及对应的跳转链接", notes = "获取订单的tabs以及对应的跳转链接")
    @GetMapping("orderTabs")
    @ApiVersion(1)
    public ResponseJson<List<OrderTabDTO>> orderTabs(OrderTabsParam param) {
        // The {version} segment in the class path is paired with @ApiVersion(1) here. The list is
        // returned exactly as the service produced it, so the service decides both its order and
        // its content.
        return ResponseJson.ok(thirdpartyJumpInfoService.orderTabs(param));
    }

    /**
     * Spring uses this constructor to inject the service because it is the only one.
     */
    public ThirdpartyJumpInfoController(ThirdpartyJumpInfoService thirdpartyJumpInfoService) {
        this.thirdpartyJumpInfoService = thirdpartyJumpInfoService;
    }
}
