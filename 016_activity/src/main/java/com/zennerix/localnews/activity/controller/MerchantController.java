/*
 * Maps merchant list and detail endpoints under a path that begins with a version segment, each
 * handler marked with @ApiVersion(1) and the whole class @Deprecated. Every handler builds its
 * response directly without reading its parameter object or calling the service, so responses
 * carry only empty values.
 */
package com.zennerix.localnews.activity.controller;

import com.zennerix.localnews.activity.dto.MerchantDetailDTO;
import com.zennerix.localnews.activity.dto.MerchantListDTO;
import com.zennerix.localnews.activity.param.MerchantDetailBasicParam;
import com.zennerix.localnews.activity.param.MerchantDetailParam;
import com.zennerix.localnews.activity.param.MerchantListParam;
import com.zennerix.localnews.activity.service.MerchantService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "2-20 H5-本地商家信息接口", description = "本地商家信息接口")
@RestController
@RequestMapping("{version}/activity/public/merchant")
@Deprecated
public class MerchantController {

    @Autowired
    MerchantService merchantService;

    @GetMapping("/merchantListInfo")
    @ApiOperation(value = "2-20-1 [v1]获取本地商家列表信息", notes = "获取本地商家列表信息")
    @ApiVersion(1)
    public ResponseJson<List<MerchantListDTO>> merchantListInfo(MerchantListParam param) {
        // Responds with a new empty ArrayList, so callers get an empty merchant list whatever the
        // param holds.
        return ResponseJson.ok(new ArrayList<>());
    }

    @GetMapping("merchantDetailInfo")
    @ApiOperation(value = "2-20-2 [v1]获取本地商家详情信息", notes = "获取本地商家详情信息")
    @ApiVersion(1)
    public ResponseJson<MerchantDetailDTO> merchantDetailInfo(MerchantDetailParam param) {
        // A freshly constructed MerchantDetailDTO is returned, so its fields hold only their
        // default values whatever the request contains.
        return ResponseJson.ok(new MerchantDetailDTO());
    }

    @GetMapping("shareMerchantDetailInfo")
    @ApiOperation(value = "2-20-3 [v1]站外商家详情", notes = "站外商家详情")
    @ApiVersion(1)
    public ResponseJson<MerchantDetailDTO> shareMerchantDetailInfo(MerchantDetailBasicParam param) {
        // Same as merchantDetailInfo: a new default MerchantDetailDTO is returned and the basic
        // param is not read.
        return ResponseJson.ok(new MerchantDetailDTO());
    }

}
