/*
 * Serves one GET endpoint that reads a province and an area name from the URL path, hands both to
 * the area code service for lookup, and returns the result wrapped as a success.
 */
package com.zennerix.localnews.base.controller;

import com.zennerix.localnews.base.service.AreaCodeService;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.AreaCode;
import com.zennerix.localnews.common.vo.Json;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = {"1-04 地区代码接口"},description = "根据地区名称得到地区代码")
@RestController
public class AreaCodeController {
    // Set once through constructor injection; the controller keeps no other state.
    private AreaCodeService areaCodeService;
    @Autowired
    public AreaCodeController(AreaCodeService areaCodeService){
        this.areaCodeService=areaCodeService;
    }

    // Path variables bind by parameter name, not position, so the URL's province/name order maps
    // correctly onto the method's name, province parameters.
    @GetMapping(value = "api/area/{province}/{name}")
    @ApiOperation(value = "1-04-1 地区名称得到地区代码,url中传输中文需要url转码"
			+ "例如 河北->%E6%B2%B3%E5%8C%97")
	@ApiImplicitParams(value = {
			@ApiImplicitParam(paramType = "path", name = "province", value = "省份"),
			@ApiImplicitParam(paramType = "path", name = "name", value = "地区中文名")})
    public Json<AreaCode> getShareSwitch(@PathVariable String name,@PathVariable String province){
        // The service takes the name first and the province second.
        return ResultUtil.genSuccessResult(areaCodeService.selectByAreaName(name,province));
    }
}
