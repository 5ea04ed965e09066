/*
 * Serves the version 1 area endpoints under "{version}/api/area". Each handler turns bound request
 * data into one call on the injected AreaInfoService and wraps the result with ResultUtil in a
 * Json envelope. getAreaInfo takes the area code from the URL path and rejects the literal
 * "undefined" before any lookup. locationSwitch passes its bound parameter object straight
 * through.
 */
package com.zennerix.localnews.base.controller;

import com.zennerix.localnews.base.service.AreaInfoService;
import com.zennerix.localnews.common.dto.LocationSwitchDTO;
import com.zennerix.localnews.common.param.GetAreaInfoParam;
import com.zennerix.localnews.common.param.LocationSwitchParam;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.AreaInfo;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.annotations.ApiVersion;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-08 新版本地址基础服务接口", description = "地址基础服务接口")
@RequestMapping("{version}/api/area")
@RestController
public class LocationNewController {

    /**
     * Assigned once in the constructor and never replaced, so both handlers share the same service
     * instance.
     */
    private final AreaInfoService areaInfoService;

    public LocationNewController(AreaInfoService areaInfoService) {
        this.areaInfoService = areaInfoService;
    }

    /**
     * Sentinel compared against the path code; it matches the text JavaScript produces when an
     * unset value is put into a URL.
     */
    private static final String UNDEFINED = "undefined";

    @GetMapping(value = "/info/{code}")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "path", name = "code", value = "区域编号 一般为12位", required = true),
    })
    @ApiOperation(value = "1-08-1 [v1]根据code获取区域信息 查询不到则返回空对象", notes = "")
    @ApiVersion(1)
    public Json<AreaInfo> getAreaInfo(@PathVariable String code, GetAreaInfoParam param) {
        // Example: GET v1/api/area/info/undefined returns a failed result reading
        // "code非法，无法定位:undefined", and the service is never called.
        if (UNDEFINED.equals(code)) {
            return ResultUtil.genFailedResult("code非法，无法定位:" + code);
        }
        // Runs after Spring binds query parameters into param, so the path value overrides any
        // code sent as a query parameter.
        param.setCode(code);
        // Both boolean flags are fixed to true for every call through this endpoint; callers
        // cannot change them.
        return ResultUtil.genSuccessResult(areaInfoService.getAreaInfo(param, true, true));
    }

    @GetMapping(value = "location/switch")
    @ApiOperation(value = "1-08-2 [v1] 根据客户端本地存储code和第三方sdk获取的code获取需要切换的城市信息", notes = "")
    @ApiVersion(1)
    public Json<LocationSwitchDTO> locationSwitch(LocationSwitchParam param) {
        return ResultUtil.genSuccessResult(areaInfoService.locationSwitch(param));
    }
}
