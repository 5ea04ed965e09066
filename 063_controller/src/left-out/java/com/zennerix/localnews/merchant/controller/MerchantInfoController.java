/*
 * Exposes merchant onboarding and shop-management HTTP endpoints under {version}/merchant/info and
 * hands every request to the one injected MerchantInfoService. Status reads are wrapped straight
 * into a success response. Onboarding and info lookups get a Message back from the service: on
 * success they pull a named payload out of it, otherwise they build the response from the Message
 * itself. Qualification and shop-decoration submissions return only that Message outcome, with no
 * typed payload. Requests are independent, and the shared service is the only state the handlers
 * touch.
 */
package com.zennerix.localnews.merchant.controller;

import com.zennerix.localnews.merchant.dto.IntoApplyDTO;
import com.zennerix.localnews.merchant.dto.MerchantBusinessInfo;
import com.zennerix.localnews.merchant.dto.MerchantInfoDto;
import com.zennerix.localnews.merchant.dto.MerchantIntoInfoDto;
import com.zennerix.localnews.merchant.dto.MerchantStatusDto;
import com.zennerix.localnews.merchant.param.ClickCenterParam;
import com.zennerix.localnews.merchant.param.MerchantAuthInfoParam;
import com.zennerix.localnews.merchant.param.MerchantInfoParam;
import com.zennerix.localnews.merchant.param.MerchantIntoApplyParam;
import com.zennerix.localnews.merchant.param.MerchantStatusParam;
import com.zennerix.localnews.merchant.service.MerchantInfoService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 11-03 商户相关API
 *
 */
@Api(tags = " 11-03 商户相关API")
@RestController
@RequestMapping("{version}/merchant/info")
public class MerchantInfoController {

    /**
     * Set once through the constructor and shared by all handlers; the controller keeps no
     * per-request state of its own.
     */
    private final MerchantInfoService merchantInfoService;

    @Autowired
    public MerchantInfoController(MerchantInfoService merchantInfoService) {
        this.merchantInfoService = merchantInfoService;
    }

    @ApiOperation(value = "11-03-1 【v1】获取店铺状态信息,显示不同的文案,跳转不同的页面", notes = "未完成资质认证文案为“商家合作,完成资质认证文案为“商家中心,未申请入驻点击进入入驻申请页面,已申请入驻点击进入商家中心", httpMethod = "GET")
    @GetMapping(value = "/status")
    @ApiVersion(1)
    public ResponseJson<MerchantStatusDto> getStatus(MerchantStatusParam param) {
        return ResponseJson.ok(merchantInfoService.getStatus(param));
    }

    @ApiOperation(value = "11-03-2 【v1】提交入驻信息", notes = "提交入驻信息", httpMethod = "POST")
    @PostMapping(value = "/intoApply")
    @ApiVersion(1)
    public ResponseJson<IntoApplyDTO> intoApply(@RequestBody @Validated MerchantIntoApplyParam merchantIntoApplyParam) {
        Message message = merchantInfoService.enter(merchantIntoApplyParam);
        if (message.isSuccess()) {
            // The key must match the name under which the service stored the result; on success
            // only that payload is sent, otherwise the response is built from the Message itself.
            return ResponseJson.ok(message.getParam("intoApplyDTO"));
        }
        return ResponseJson.build(message);
    }

    @ApiOperation(value = "11-03-3 【v1】获取入驻信息", notes = "获取入驻信息", httpMethod = "GET")
    @GetMapping(value = "/getIntoInfo")
    @ApiVersion(1)
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "merchantId", value = "商户id", required = true)
    })
    public ResponseJson<MerchantIntoInfoDto> getIntoInfo(@RequestParam("merchantId") Long merchantId) {
        Message message = merchantInfoService.getIntoInfo(merchantId);
        if (message.isSuccess()) {
            return ResponseJson.ok(message.getParam("merchantIntoInfoDto"));
        }
        return ResponseJson.build(message);
    }

    @ApiOperation(value = "11-03-4 【v1】提交资质信息", notes = "提交资质信息", httpMethod = "POST")
    @PostMapping(value = "/authApply")
    @ApiVersion(1)
    public ResponseJson authInfo(@RequestBody @Validated MerchantAuthInfoParam merchantAuthInfoParam) {
        // Only the outcome of authApply is returned, so the response is untyped and carries
        // whatever ResponseJson.build derives from the Message.
        return ResponseJson.build(merchantInfoService.authApply(merchantAuthInfoParam));
    }

    @ApiOperation(value = "11-03-5 【v1】店铺装修", notes = "更新商家信息", httpMethod = "POST")
    @PostMapping(value = "/saveMerchantInfo")
    @ApiVersion(1)
    public ResponseJson updateMerchantInfo(@RequestBody @Validated MerchantInfoParam merchantInfoParam) {
        // Same outcome-only pattern as authInfo: the body is validated first, and the Message from
        // updateMerchantInfo becomes the response.
        return ResponseJson.build(merchantInfoService.updateMerchantInfo(merchantInfoParam));
    }

    @ApiOperation(value = "11-03-6 【v1】店铺详情和微官网信息", notes = "获取店铺基本信息", httpMethod = "GET")
    @GetMapping(value = "/getMerchantInfo")
    @ApiVersion(1)
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "merchantId", value = "商户id", required = true)
    })
    public ResponseJson<MerchantInfoDto> getMerchantInfo(@RequestParam("merchantId") Long merchantId) {
        Message message = merchantInfoService.getMerchantInfo(merchantId);
        if (message.isSuccess()) {
            // Same success and failure split as getIntoInfo, here keyed on merchantInfoDto.
            return ResponseJson.ok(message.getParam("merchantInfoDto"));
        }
        return ResponseJson.build(message);
    }

    @ApiOperation(value = "11-03-7 【v1】获取商家中心基本信息", notes = "获取商家资质,装修,可用推广金,是否进入会员中心信息", httpMethod = "GET")
    @GetMapping(value = "/getBusinessInfo")
    @ApiVersion(1)
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "merchantId", value = "商户id", required = true)
    })
    public ResponseJson<MerchantBusinessInfo> getBusinessInfo(@RequestParam("merchantId") Long merchantId) {
        Message message = merchantInfoService.getBusinessInfo(merchantId);
        if (message.isSuccess()) {
            // The key merchantBusinessInfo must match the service side; a failed Message falls
            // through to the Message-built response.
            return ResponseJson.ok(message.getParam("merchantBusinessInfo"));
        }
        return ResponseJson.build(message);
    }

    @ApiOperation(value = "11-03-8 【v1】点击进入会员中心页面", notes = "进入会员中心加标记,第一次进入redis写入key为商户id,判断key的值来确定是否为第一次进入", httpMethod = "POST")
    @PostMapping(value = "/clickCenter")
    @ApiVersion(1)
    public ResponseJson clickCenter(@RequestBody ClickCenterParam clickCenterParam) {
        // Whatever the service call does, the handler answers Boolean.TRUE once it returns without
        // throwing, so the response never tells whether this was a first visit.
        merchantInfoService.clickCenter(clickCenterParam.getMerchantId());
        return ResponseJson.ok(Boolean.TRUE);
    }

}
