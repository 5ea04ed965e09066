/*
 * Serves consumer-facing merchant queries under {version}/merchant/work: paged merchant lists,
 * merchant detail, a channel's pinned merchants, collecting or uncollecting a merchant, and a
 * user's collect list. Listing and detail go to MerchantListService and collecting goes to
 * MerchantCollectService. Each handler wraps the service result directly as a success response,
 * with no Message branching, so a non-success response can only come from an exception. Query
 * handlers bind their param objects from request parameters, and only collectMerchant reads a JSON
 * body.
 */
package com.zennerix.localnews.merchant.controller;

import com.zennerix.localnews.merchant.dto.MerchantChannelInfo;
import com.zennerix.localnews.merchant.dto.MerchantCollectInfoDetailDTO;
import com.zennerix.localnews.merchant.dto.MerchantDetailDTO;
import com.zennerix.localnews.merchant.dto.MerchantWorkListDTO;
import com.zennerix.localnews.merchant.integration.LocationIntegrationService;
import com.zennerix.localnews.merchant.param.CollectMerchantParam;
import com.zennerix.localnews.merchant.param.MerChantListParam;
import com.zennerix.localnews.merchant.param.MerchantCollectListParam;
import com.zennerix.localnews.merchant.param.MerchantDetailParam;
import com.zennerix.localnews.merchant.service.work.MerchantCollectService;
import com.zennerix.localnews.merchant.service.work.MerchantListService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 商家C端用户
 *
 */
@Api(tags = "11-01 商户面向C端用户相关接口")
@RestController
@RequestMapping("{version}/merchant/work")
public class MerchantWorkController {
    private final MerchantListService merchantListService;
    private final MerchantCollectService merchantCollectService;
    private final LocationIntegrationService locationIntegrationService;

    /**
     * All collaborators are injected once and held in final fields, so the controller is stateless
     * across requests.
     */
    @Autowired
    public MerchantWorkController(MerchantListService merchantListService, MerchantCollectService merchantCollectService, LocationIntegrationService locationIntegrationService) {
        this.merchantListService = merchantListService;
        this.merchantCollectService = merchantCollectService;
        this.locationIntegrationService = locationIntegrationService;
    }

    @GetMapping("/merchantListInfo")
    @ApiOperation(value = "11-01-1 [v1]商户列表", notes = "商户列表信息")
    @ApiVersion(1)
    public ResponseJson<PageWarper<MerchantWorkListDTO>> merchantListInfo(MerChantListParam param) {
        // Param fields are bound from query parameters, and the paged wrapper from the service is
        // returned as it is.
        return ResponseJson.ok(merchantListService.getMerchantList(param));
    }

    /**
     * Spring resolves this path without a leading slash the same as /merchantDetailInfo under the
     * class mapping.
     */
    @GetMapping("merchantDetailInfo")
    @ApiOperation(value = "11-01-2 [v1]获取商家详情信息", notes = "获取商家详情信息")
    @ApiVersion(1)
    public ResponseJson<MerchantDetailDTO> merchantDetailInfo(MerchantDetailParam param) {
        return ResponseJson.ok(merchantListService.getMerchantDetail(param));
    }

    @PostMapping("collectMerchant")
    @ApiOperation(value = "11-01-3 [v1]收藏/取消收藏", notes = "收藏/取消收藏商家")
    @ApiVersion(1)
    public ResponseJson<Boolean> collectMerchant(@RequestBody CollectMerchantParam param) {
        // One POST serves both collecting and uncollecting, according to the operation docs; the
        // Boolean from collectMerchant is returned unchanged.
        return ResponseJson.ok(merchantCollectService.collectMerchant(param));
    }

    @GetMapping("merchantCollectInfo")
    @ApiOperation(value = "11-01-4 [v1]商家收藏列表", notes = "商家收藏列表")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
    })
    @ApiVersion(1)
    public ResponseJson<PageWarper<MerchantCollectInfoDetailDTO>> merchantCollectInfo(MerchantCollectListParam param) {
        return ResponseJson.ok(merchantCollectService.getCollectList(param));
    }

    @GetMapping("/merchantCategoryListInfo")
    @ApiOperation(value = "11-01-5 [v1]频道页下的特殊置顶商家", notes = "频道页下的特殊置顶商家")
    @ApiVersion(1)
    public ResponseJson<List<MerchantChannelInfo>> channelSortMerchant(MerChantListParam param) {
        return ResponseJson.ok(merchantListService.getChannelQuMerchantList(param));
    }
}
