/*
 * Serves a merchant-center GET endpoint under a version path segment that takes a required area
 * code and an optional type, and answers with a newly built QR code info object wrapped in a
 * success response; neither input changes that object.
 */
package com.zennerix.localnews.merchant.controller.center;

import com.zennerix.localnews.merchant.dto.center.QrCodeInfoDTO;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "11-21 商户中心接口API")
@RestController
@RequestMapping("{version}/merchant/center")

public class MerchantCenterController {
    @ApiOperation(value = "11-21-01 [v1] 商家中心-营销-发布活动，获取公众号二维码", notes = "获取公众号二维码")
    @ApiVersion(1)
    @ApiImplicitParams({
            // Spring's @RequestParam is required by default, so a request without areaCode is
            // rejected before the method body runs, matching this documented flag.
            @ApiImplicitParam(name = "areaCode", value = "地区code", required = true),
            @ApiImplicitParam(name = "type", value = "类型0:客服微信号 1：夺宝关注公众号 2：达人关注公众号 3：订单关注公众号，默认为客服微信号")
    })
    @GetMapping("getActivityQrCode")
    public ResponseJson<QrCodeInfoDTO> getActivityQrCode(@RequestParam("areaCode") String areaCode,
                                                          @RequestParam(value = "type", required = false) Byte type){

        // The DTO is built with its default field values; areaCode and type are never read.
        return ResponseJson.ok(new QrCodeInfoDTO());
    }
}
