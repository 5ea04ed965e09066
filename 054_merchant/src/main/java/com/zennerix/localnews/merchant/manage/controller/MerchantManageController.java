/*
 * Serves the merchant back-office API under /manage/merchant/info by passing each request to one
 * of three services supplied through the constructor. Several handlers receive a Message from
 * MerchantInfoManageService and check isSuccess. On success they unwrap a named parameter or the
 * last message into ResponseJson.ok; otherwise ResponseJson.build turns the Message into the
 * reply. The other handlers either wrap the service result directly or return true once the call
 * finishes without throwing. The controller keeps no state beyond its final service references, so
 * requests do not depend on call order.
 */
package com.zennerix.localnews.merchant.manage.controller;

import com.zennerix.localnews.merchant.dto.ManageMerchantInfoDto;
import com.zennerix.localnews.merchant.dto.MerchantAuthInfoDto;
import com.zennerix.localnews.merchant.dto.MerchantUserDTO;
import com.zennerix.localnews.merchant.param.AuditAuthInfoParam;
import com.zennerix.localnews.merchant.param.ManageMerchantInfoAddParam;
import com.zennerix.localnews.merchant.param.ManageMerchantInfoParam;
import com.zennerix.localnews.merchant.param.MerchantAdvertParam;
import com.zennerix.localnews.merchant.security.facade.dto.MechantTeamInfosDTO;
import com.zennerix.localnews.merchant.security.facade.param.MemberTeamParam;
import com.zennerix.localnews.merchant.security.facade.service.MerchantMemberFacadeService;
import com.zennerix.localnews.merchant.security.service.MerchantMemberService;
import com.zennerix.localnews.merchants.dto.MerchantAdvertInfoDTO;
import com.zennerix.localnews.merchants.manage.MerchantInfoManageService;
import com.zennerix.localnews.merchants.param.MerchantManageListParam;
import com.zennerix.localnews.merchants.vo.MerchantInfoListVo;
import com.zennerix.localnews.merchants.vo.MerchantMatchVO;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * @Description: 商家管理后台接口
 */
@Api(tags = {"11-50  商家管理后台定义"})
@RestController
@RequestMapping("/manage/merchant/info")
public class MerchantManageController {

    // Final and assigned only in the constructor, so the services cannot be swapped after the
    // controller is built.
    private final MerchantInfoManageService merchantInfoManageService;

    private final MerchantMemberFacadeService merchantMemberFacadeService;

    private final MerchantMemberService merchantMemberService;

    // Spring calls this single constructor with the three service beans.
    @Autowired
    public MerchantManageController(MerchantInfoManageService merchantInfoManageService,
                                    MerchantMemberFacadeService merchantMemberFacadeService, MerchantMemberService merchantMemberService) {
        this.merchantInfoManageService = merchantInfoManageService;
        this.merchantMemberFacadeService = merchantMemberFacadeService;
        this.merchantMemberService = merchantMemberService;
    }

    // The filter and paging arguments arrive as a JSON body, unlike the team list further down,
    // which binds query parameters.
    @PostMapping("/getMerchantList")
    @ApiOperation(value = "11-50-1  商家列表", notes = "商家列表", httpMethod = "POST")
    public ResponseJson<PageWarper<MerchantInfoListVo>> getMerchantList(@RequestBody MerchantManageListParam merchantManageListParam) {
        return ResponseJson.ok(merchantInfoManageService.getMerchantList(merchantManageListParam));
    }

    @ApiOperation(value = "11-50-2  查询认证信息", notes = "查询认证信息", httpMethod = "GET")
    @GetMapping("/getAuthInfo")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "merchantId", value = "商户id", required = true)
    })
    public ResponseJson<MerchantAuthInfoDto> getAuthInfo(@RequestParam("merchantId") Long merchantId) {
        // The service reports its outcome in a Message and stores the DTO inside it under a string
        // key. This key must match the one the service uses, or the success reply carries the
        // wrong payload.
        Message message = merchantInfoManageService.getAuthInfo(merchantId);
        if (message.isSuccess()) {
            return ResponseJson.ok(message.getParam("merchantAuthInfoDto"));
        }
        // On failure no payload is sent, and the whole Message goes to ResponseJson.build.
        return ResponseJson.build(message);
    }

    @ApiOperation(value = "11-50-3  审核认证信息", notes = "审核认证信息", httpMethod = "POST")
    @PostMapping("/auditAuthInfo")
    public ResponseJson<Boolean> auditAuthInfo(@RequestBody AuditAuthInfoParam auditAuthInfoParam) {
        // The service's Message is reduced to true on success, so the caller learns only whether
        // the audit passed or why it failed.
        Message message = merchantInfoManageService.auditAuthInfo(auditAuthInfoParam);
        if (message.isSuccess()) {
            return ResponseJson.ok(true);
        }
        return ResponseJson.build(message);
    }

    @ApiOperation(value = "11-50-4  查询店铺信息", notes = "查询店铺信息", httpMethod = "GET")
    @GetMapping("/getMerchantInfo")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "merchantId", value = "商户id", required = true)
    })
    public ResponseJson<ManageMerchantInfoDto> getMerchantInfo(@RequestParam("merchantId") Long merchantId) {
        // The DTO is read from the Message under the key "manageMerchantInfoDto", following the
        // same unwrap-or-build pattern as getAuthInfo.
        Message message = merchantInfoManageService.getMerchantInfo(merchantId);
        if (message.isSuccess()) {
            return ResponseJson.ok(message.getParam("manageMerchantInfoDto"));
        }
        return ResponseJson.build(message);
    }

    @ApiOperation(value = "11-50-5  修改店铺信息", notes = "修改店铺信息", httpMethod = "POST")
    @PostMapping("/saveMerchantInfo")
    public ResponseJson saveMerchantInfo(@RequestBody @Validated ManageMerchantInfoParam manageMerchantInfoParam) {
        Message message = merchantInfoManageService.saveMerchantInfo(manageMerchantInfoParam);
        if (message.isSuccess()) {
            // On success the payload is the Message's last message text, not the saved merchant.
            return ResponseJson.ok(message.getLastMessage());
        }
        return ResponseJson.build(message);
    }

    @ApiOperation(value = "11-50-6  添加店铺备注信息", notes = "添加店铺备注信息", httpMethod = "GET")
    @GetMapping("/addMerchantRemark")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "merchantId", value = "商户id", required = true),
            @ApiImplicitParam(name = "remark", value = "备注", required = true)
    })
    public ResponseJson<Boolean> addMerchantRemark(@RequestParam("merchantId") Long merchantId, @RequestParam("remark") String remark) {
        // Any result of addMerchantRemark is ignored, and true is returned whenever the call
        // completes without throwing.
        merchantInfoManageService.addMerchantRemark(merchantId, remark);
        return ResponseJson.ok(true);
    }

    @ApiOperation(value = "11-50-7  新增店铺信息", notes = "新增店铺信息", httpMethod = "POST")
    @PostMapping("/insertMerchantInfo")
    public ResponseJson insertMerchantInfo(@RequestBody @Validated ManageMerchantInfoAddParam manageMerchantInfoAddParam) {
        // Unlike saveMerchantInfo, there is no isSuccess branch here: the service result goes to
        // ResponseJson.build unconditionally, so build alone shapes the reply for both outcomes.
        return ResponseJson.build(merchantInfoManageService.insertMerchantInfo(manageMerchantInfoAddParam));
    }

    @ApiOperation(value = "11-50-8  商家团队成员列表", notes = "商家团队成员列表", httpMethod = "GET")
    @GetMapping("/merchantTeam")
    public ResponseJson<PageWarper<MechantTeamInfosDTO>> getMerchantTeamInfos(MemberTeamParam param) {
        return ResponseJson.ok(merchantMemberFacadeService.getMemberInfo(param));
    }

    @ApiOperation(value = "11-50-9  商家广告详情", notes = "商家广告详情", httpMethod = "GET")
    @GetMapping("/merchantAdvertDetail")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "merchantId", value = "商户id", required = true),
            @ApiImplicitParam(name = "remark", value = "备注", required = true)
    })
    public ResponseJson<MerchantAdvertInfoDTO> getMerchantAdvertDetail(@RequestParam Long merchantId) {
        return ResponseJson.ok(merchantInfoManageService.merchantAdvertInfo(merchantId));
    }

    @ApiOperation(value = "11-50-10  编辑保存商家广告", notes = "编辑保存商家广告", httpMethod = "POST")
    @PostMapping("/merchantAdvertSave")
    public ResponseJson<Boolean> merchantAdvertSave(@RequestBody MerchantAdvertParam param) {
        // The Boolean returned by editMerchantAdvert becomes the payload directly, so false can
        // come back inside a normal ok reply.
        return ResponseJson.ok(merchantInfoManageService.editMerchantAdvert(param));
    }

    @ApiOperation(value = "11-50-11  批量绑定员工", notes = "批量绑定员工", httpMethod = "POST")
    @PostMapping("/bindBatch")
    public ResponseJson<Boolean> bindBatch(@RequestParam("multipartFile") MultipartFile multipartFile) {
        // The import's result is not read, so the caller gets true whenever readExcel returns and
        // sees problems only as thrown exceptions.
        merchantInfoManageService.readExcel(multipartFile);
        return ResponseJson.ok(true);
    }
    @ApiImplicitParams({
            @ApiImplicitParam(name = "merchantName", value = "商户名称", required = true)
    })
    @ApiOperation(value = "11-50-12  根据商家名称模糊查询商家信息", notes = "根据商家名称模糊查询商家信息", httpMethod = "GET")
    @GetMapping("/matchMerchantInfo")
    public ResponseJson<List<MerchantMatchVO>> matchMerchantInfo(@RequestParam("merchantName") String merchantName) {
        // The matching is left entirely to the service, and its list is wrapped without any
        // change.
        return ResponseJson.ok(merchantInfoManageService.matchMerchantInfoByName(merchantName));
    }

    @ApiOperation(value = "11-50-13 【v1】根据用户id获取商家信息", notes = "根据用户id获取商家信息", httpMethod = "GET")
    @GetMapping("/getUserInfo")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "userId", value = "用户id", required = true)
    })
    public ResponseJson<MerchantUserDTO> getMerchantUserInfo(@RequestParam("userId") Long userId) {
        // This lookup goes to MerchantMemberService, the third injected service, and uses a user
        // id instead of a merchant id.
        return ResponseJson.ok(merchantMemberService.getUserMerchantInfo(userId));
    }
}
