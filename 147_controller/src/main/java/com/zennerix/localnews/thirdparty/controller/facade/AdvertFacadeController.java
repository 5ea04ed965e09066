/*
 * Internal HTTP endpoints under facade/advert that hand off to AdvertService for advert lists and
 * to AdvertCallbackService for device activation, wrapping each result in a 200 ResponseEntity.
 */
package com.zennerix.localnews.thirdparty.controller.facade;

import com.zennerix.localnews.thirdparty.advert.AdvertCallbackService;
import com.zennerix.localnews.thirdparty.service.AdvertService;
import com.zennerix.localnews.thirdparty.vo.AdvertVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "3-101 [内部接口] 广告相关接口")
@RestController
@RequestMapping("facade/advert")
public class AdvertFacadeController {

    private final AdvertService advertService;

    private final AdvertCallbackService advertCallbackService;

    public AdvertFacadeController(AdvertService advertService, AdvertCallbackService advertCallbackService) {
        this.advertService = advertService;
        this.advertCallbackService = advertCallbackService;
    }

    @ApiOperation(value = "3-101-1 根据广告类型获取广告列表", notes = "按地区过滤，有用户id时记录展示")
    @GetMapping("/type")
    public ResponseEntity<List<AdvertVO>> getAdvertsByType(@RequestParam("type") String type,
                                                           @RequestParam(value = "areaCode", required = false) String areaCode,
                                                           @RequestParam(value = "userId", required = false) Long userId) {
        // Byte.valueOf parses the type text, so a non-numeric value or one outside -128..127
        // throws NumberFormatException before the service is called; the fourth argument is always
        // passed as null.
        return ResponseEntity.ok(advertService.queryAdByType(Byte.valueOf(type), areaCode, userId, null));
    }

    @ApiOperation(value = "3-101-2 激活广告", notes = "设备注册后回调投放平台，true表示已激活")
    @PostMapping("/trigger/advert")
    public ResponseEntity<Boolean> trigger(@RequestParam("androidId") String androidId) {
        // The boolean comes straight from triggerCallback; the controller adds no check on
        // androidId.
        return ResponseEntity.ok(advertCallbackService.triggerCallback(androidId));
    }
}
