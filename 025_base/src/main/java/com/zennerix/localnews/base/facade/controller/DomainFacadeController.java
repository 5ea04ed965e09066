/*
 * Internal lookups of domain and base-URL information under "facade/base/domain". One handler
 * takes general scene parameters and the other takes landing-page view-scene parameters. Both bind
 * query parameters into their own param type, delegate to BaseUrlFacadeService and return the
 * result in a 200 ResponseEntity without an envelope. The service, set once in the constructor, is
 * the only state.
 */
package com.zennerix.localnews.base.facade.controller;

import com.zennerix.localnews.base.service.BaseUrlFacadeService;
import com.zennerix.localnews.common.param.GetAvailableDomainInfoParam;
import com.zennerix.localnews.common.param.GetViewSceneDomainInfoParam;
import com.zennerix.localnews.common.vo.BaseUrlInfo;
import com.zennerix.localnews.common.vo.ViewSceneBaseUrl;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 基础模块提供的域名相关的接口
 */
@RestController
@Api(tags = "1-105 [内部接口]可用域名的相关接口")
@RequestMapping("facade/base/domain")
public class DomainFacadeController {

    /**
     * Final and assigned by the constructor declared after the handlers; Spring uses it as the
     * single injection point.
     */
    private final BaseUrlFacadeService baseUrlFacadeService;

    @ApiOperation(value = "1-105-1 根据请求参数，获取可用的base url信息",
        notes = "包含了域名、baseUrl（如果有需要则会拼接）的信息")
    @GetMapping("getBaseUrlInfoByScene")
    public ResponseEntity<BaseUrlInfo> getBaseUrlInfoByScene(GetAvailableDomainInfoParam param) {
        // The status is always 200; a null from the service becomes an empty body rather than an
        // error.
        return ResponseEntity.ok(baseUrlFacadeService.getBaseUrlInfo(param));
    }

    @ApiOperation(value = "1-105-2 根据请求参数，获取具体落地页的base url信息",
            notes = "给网关调用的，根据场景获取落地页的域名")
    @GetMapping("getViewSceneBaseUrl")
    public ResponseEntity<ViewSceneBaseUrl> getViewSceneBaseUrl(GetViewSceneDomainInfoParam param) {
        // Uses a different param type from getBaseUrlInfoByScene, so the two endpoints accept
        // different query fields.
        return ResponseEntity.ok(baseUrlFacadeService.getBaseUrlByViewScene(param));
    }

    public DomainFacadeController(BaseUrlFacadeService baseUrlFacadeService) {
        this.baseUrlFacadeService = baseUrlFacadeService;
    }
}
