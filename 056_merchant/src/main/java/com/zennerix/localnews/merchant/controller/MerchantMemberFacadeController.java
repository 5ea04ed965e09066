/*
 * Serves internal lookups under facade/merchant/member about which users are linked to merchants,
 * for use by the admin backend. All three handlers pass their parameters to the merchant member
 * service and return its result in a 200 response without further processing.
 */
package com.zennerix.localnews.merchant.controller;

import com.zennerix.localnews.dto.MerchantMemberUserDTO;
import com.zennerix.localnews.merchant.security.service.MerchantMemberService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 内部接口-用户关联商家相关接口
 */
@Api(tags = "11-96 [内部接口] 用户关联商家相关接口")
@RequestMapping("facade/merchant/member")
@RestController
@AllArgsConstructor
public class MerchantMemberFacadeController {

    private static final Logger log = LoggerFactory.getLogger(MerchantMemberFacadeController.class);

    private final MerchantMemberService merchantMemberService;

    /**
     * 获取关联了商家的用户id集合
     */
    @ApiOperation(value = "11-96-01 获取关联了商家的用户id集合(关联了商家的)【提供给管理后台用，用于帖子详情中的查询和商家管理的用户】", notes = "获取关联了商家的用户id集合")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "merchantId", value = "商户id", required = false)
    })
    @GetMapping("getRelationUserId")
    public ResponseEntity<Set<Long>> getRelationMerchantUserId(@RequestParam(value = "merchantId", required = false) Long merchantId) {
        // merchantId is optional; when omitted it is passed to the service as null, so how a
        // missing merchant is treated is decided there, and the returned Set of user ids comes
        // from the service as it is.
        return ResponseEntity.ok(merchantMemberService.getRelationMerchantUserId(merchantId));
    }

    @ApiOperation(value = "11-96-02 获取关联了商家的用户id集合（所有）【提供给管理后台用，用于帖子详情中的查询和商家管理的用户】", notes = "获取关联了商家的用户id集合")
    @GetMapping("getRelationUserInfo")
    public ResponseEntity<List<MerchantMemberUserDTO>> getRelationUserInfo() {
        // Takes no filter, so the full list of linked users is built in one service call and
        // returned in a single response.
        return ResponseEntity.ok(merchantMemberService.getRelationMerchantAllUserId());
    }

    @ApiOperation(value = "11-96-03 获取用户关联的商家信息【提供给管理后台用，用于帖子详情中的查询和商家管理的用户】", notes = "获取关联了商家的用户id集合")
    @GetMapping("getRelationMerchantInfo")
    public ResponseEntity<MerchantMemberUserDTO> getRelationMerchantInfo(@RequestParam("userId") Long userId) {
        // Unlike merchantId above, userId is required here. The linked-merchant record for that
        // user comes back as the body, which is empty if the service returns null.
        return ResponseEntity.ok(merchantMemberService.getRelationMerchantInfo(userId));
    }
}
