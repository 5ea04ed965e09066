/*
 * Internal app-version queries under "facade/app/version". Three independent GET handlers cover
 * the publish state for the caller's base parameters, a phone whitelist check and a comparison of
 * two version strings. Each returns the AppVersionSupplyService answer as the body of a 200
 * ResponseEntity, without the Json envelope used by the public controllers.
 */
package com.zennerix.localnews.base.facade.controller;

import com.zennerix.localnews.base.service.AppVersionSupplyService;
import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * app版本验证
 */
@Api(tags = "1-99 [内部接口]app版本验证")
@RestController
@RequestMapping("facade/app/version")
public class AppVersionFacadeController {

    /**
     * Field injection leaves this non-final, so the controller cannot be built with a working
     * service outside Spring or reflection.
     */
    @Autowired
    private AppVersionSupplyService appVersionSupplyService;

    /**
     * The base parameters come as query parameters, as the feign client sends them.
     */
    @ApiOperation(value = "1-99-1 是否处于提包状态，true表示处于提包状态")
    @GetMapping(value = "/state")
    public ResponseEntity<Boolean> isPublish(BasicParam basicParam) {
        // basicParam is bound from the query string, and the service's Boolean is returned
        // unchanged.
        return ResponseEntity.ok(appVersionSupplyService.getPublishState(basicParam));
    }

    @ApiOperation(value = "1-99-2 判断手机号码是否在白名单中，用于提包时的校验")
    @ApiImplicitParam(name = "phone", value = "手机号码", required = true)
    @GetMapping(value = "/white")
    public ResponseEntity<Boolean> inWhiteList(@RequestParam(value = "phone") String phone) {
        // The phone parameter is required, so a request without it is rejected by Spring with 400
        // before this line runs.
        return ResponseEntity.ok(appVersionSupplyService.inWhiteList(phone));
    }

    @ApiOperation(value = "1-99-3 判断客户端版本是否高于服务端版本某个版本")
    @ApiImplicitParams({
            // Both strings are required and passed through unparsed. The result is an Integer
            // rather than a boolean, so callers must interpret the code the service defines.
            @ApiImplicitParam(name = "curVer", value = "客户端版本", required = true),
            @ApiImplicitParam(name = "version", value = "服务端版本", required = true)
    })
    @GetMapping(value = "/judge")
    public ResponseEntity<Integer> judgeCurVersion(@RequestParam String curVer, @RequestParam String version) {
        return ResponseEntity.ok(appVersionSupplyService.isHighVersion(curVer, version));
    }

}
