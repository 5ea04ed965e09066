/*
 * Serves read-only client configuration over HTTP GET under /api/client/config, and each handler
 * hands its work to the one ClientConfigService held by the controller. Most handlers wrap the
 * service result with ResultUtil.genSuccessResult into a Json envelope. The two base-URL handlers
 * use ResponseJson.ok instead, so clients receive two different response shapes from this
 * controller. The only state is the service reference, which the constructor sets once.
 */
package com.zennerix.localnews.base.controller;

import com.zennerix.localnews.base.service.ClientConfigService;
import com.zennerix.localnews.common.dto.MerchantCategoryDTO;
import com.zennerix.localnews.common.param.DomainInfoParam;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-02 客户端对应配置信息", description = "用于客户端获取对应配置信息")
@RequestMapping("/api/client/config")
@RestController
public class ClientConfigController {
    /**
     * Final and assigned only in the sole constructor, so Spring supplies it through constructor
     * injection and it cannot be swapped after construction.
     */
    private final ClientConfigService clientConfigService;

    @ApiOperation(value = "1-02-1 获取跳转页面的跳转类型", notes = "0：关闭 1:开启")
    @GetMapping("/jump/type")
    public Json<Integer> getByMobileType() {
        return ResultUtil.genSuccessResult(clientConfigService.getJumpUrlType());
    }

    @ApiOperation(value = "1-02-2 根据key获取对应的value", notes = "")
    @GetMapping("/key")
    public Json<String> getValueByKey(String key) {
        return ResultUtil.genSuccessResult(clientConfigService.getValueByKey(key));
    }

    @ApiOperation(value = "1-02-3 获取商家入驻类别", notes = "获取商家入驻类别:餐饮、电影、KTV等")
    @GetMapping("/merchant/category/list")
    public Json<List<MerchantCategoryDTO>> listLabel() {
        // Each category string from the service becomes a DTO built with that same string for both
        // constructor arguments, so "KTV" becomes new MerchantCategoryDTO("KTV", "KTV"); the list
        // order is kept.
        return ResultUtil.genSuccessResult(clientConfigService.listMerchantCategory().stream()
                .map(x -> new MerchantCategoryDTO(x, x)).collect(Collectors.toList()));
    }

    @ApiOperation(value = "1-02-4 获取客户端所有配置信息 key-value形式", notes = "")
    @ApiImplicitParams(@ApiImplicitParam(name = "platform", value = "平台类型", required = false))
    @GetMapping("all")
    public Json<Map<String, String>> getAllConfig(@RequestParam(value = "platform", required = false) Integer platform) {
        return ResultUtil.genSuccessResult(clientConfigService.getAllConfig(platform));
    }


    @Deprecated
    @ApiOperation(value = "1-02-5 【已弃用】获取站外分享链接的base url", notes = "返回的url类型为 https://domain/baseUrl/ 然后与要分享的url拼接即可")
    @GetMapping("getBaseH5UrlByScene")
    public ResponseJson<String> getBaseH5UrlByScene(
            @RequestParam("scene") String scene){
        // Builds a DomainInfoParam with only scene set, so this route reaches the same service
        // method as the one below, with every other field left at its default.
        DomainInfoParam param = new DomainInfoParam();
        param.setScene(scene);
        return ResponseJson.ok(clientConfigService.getBaseH5UrlByScene(param));
    }

    @ApiOperation(value = "1-02-6 根据场景获取base url 是1-02-5接口的新版本", notes = "返回的url类型为 https://domain/baseUrl/ 然后与要分享的url拼接即可")
    @GetMapping("getBaseH5UrlBySceneNew")
    public ResponseJson<String> getBaseH5UrlBySceneNew(DomainInfoParam param) {
        return ResponseJson.ok(clientConfigService.getBaseH5UrlByScene(param));
    }

    public ClientConfigController(ClientConfigService clientConfigService) {
        this.clientConfigService = clientConfigService;
    }
}
