/*
 * Serves the back-office merchant management endpoints under /manage/merchant/info by delegating
 * to MerchantInfoManageService. Five handlers receive a Message from the service and branch on
 * isSuccess(). getAuthInfo, auditAuthInfo, getMerchantInfo and saveMerchantInfo return
 * ResponseJson.ok with a payload on success, and otherwise pass the whole Message to
 * ResponseJson.build so its failure details reach the client. The list and remark endpoints skip
 * that branch and wrap or ignore the service result directly.
 */
package com.zennerix.localnews.merchant.manage.controller;

import com.zennerix.localnews.merchant.dto.ManageMerchantInfoDto;
import com.zennerix.localnews.merchant.dto.MerchantAuthInfoDto;
import com.zennerix.localnews.merchant.param.AuditAuthInfoParam;
import com.zennerix.localnews.merchant.param.ManageMerchantInfoAddParam;
import com.zennerix.localnews.merchant.param.ManageMerchantInfoParam;
import com.zennerix.localnews.merchant.param.MerchantManageListParam;
import com.zennerix.localnews.merchant.service.MerchantInfoManageService;
import com.zennerix.localnews.merchant.vo.MerchantInfoListVo;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "11-50  商家管理后台定义")
@RestController
@RequestMapping("/manage/merchant/info")
public class MerchantManageController {

    /**
     * Injected service that performs every merchant lookup, audit and save behind these endpoints.
     */
    @Autowired
    private MerchantInfoManageService merchantInfoManageService;


    /**
     * The list filter arrives as a JSON body on a POST rather than as query parameters.
     */
    @PostMapping("/getMerchantList")
    @ApiOperation(value = "11-50-1  商家列表", notes = "商家列表", httpMethod = "POST")
    public ResponseJson<PageWarper<MerchantInfoListVo>> getMerchantList(@RequestBody MerchantManageListParam merchantManageListParam){
        // The page is wrapped directly, without a Message success check.
        return ResponseJson.ok(merchantInfoManageService.getMerchantList(merchantManageListParam));
    }

    @ApiOperation(value = "11-50-2  查询认证信息", notes = "查询认证信息", httpMethod = "GET")
    @GetMapping("/getAuthInfo")
    @ApiImplicitParams({
            // This annotation only documents the parameter. The real requirement comes from
            // @RequestParam, which by default rejects a request lacking merchantId before the
            // method runs.
            @ApiImplicitParam(name = "merchantId", value = "商户id", required = true)
    })
    public ResponseJson<MerchantAuthInfoDto> getAuthInfo(@RequestParam("merchantId") Long merchantId){
        Message build = merchantInfoManageService.getAuthInfo(merchantId);
        if (build.isSuccess()){
            // The DTO is read out of the Message by its key name, so this string is tied to the
            // key the service stores the result under.
            return ResponseJson.ok(build.getParam("merchantAuthInfoDto"));
        }
        // On failure the Message itself is turned into the response, carrying its error state
        // instead of a DTO.
        return ResponseJson.build(build);
    }

    @ApiOperation(value = "11-50-3  审核认证信息", notes = "审核认证信息", httpMethod = "POST")
    @PostMapping("/auditAuthInfo")
    public ResponseJson<Boolean> auditAuthInfo(@RequestBody AuditAuthInfoParam auditAuthInfoParam){
        Message message = merchantInfoManageService.auditAuthInfo(auditAuthInfoParam);
        if (message.isSuccess()){
            // A successful audit yields only TRUE; no audit details are returned.
            return ResponseJson.ok(Boolean.TRUE);
        }
        return ResponseJson.build(message);
    }

    @ApiOperation(value = "11-50-4  查询店铺信息", notes = "查询店铺信息", httpMethod = "GET")
    @GetMapping("/getMerchantInfo")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "merchantId", value = "商户id", required = true)
    })
    public ResponseJson<ManageMerchantInfoDto> getMerchantInfo(@RequestParam("merchantId") Long merchantId){
        Message message = merchantInfoManageService.getMerchantInfo(merchantId);
        if (message.isSuccess()){
            // As with the auth info, the payload is fetched by key name from the Message.
            return ResponseJson.ok(message.getParam("manageMerchantInfoDto"));
        }
        return ResponseJson.build(message);
    }

    @ApiOperation(value = "11-50-5  修改店铺信息", notes = "修改店铺信息", httpMethod = "POST")
    @PostMapping("/saveMerchantInfo")
    public ResponseJson saveMerchantInfo(@RequestBody ManageMerchantInfoParam manageMerchantInfoParam){
        Message message = merchantInfoManageService.saveMerchantInfo(manageMerchantInfoParam);
        if (message.isSuccess()){
            return ResponseJson.ok(message.getLastMessage());
        }
        return ResponseJson.build(message);
    }

    @ApiOperation(value = "11-50-6  添加店铺备注信息", notes = "添加店铺备注信息", httpMethod = "GET")
    @GetMapping("/addMerchantRemark")
    @ApiImplicitParams({
            // Both values are required query parameters, so the remark text travels in the URL of
            // this GET request.
            @ApiImplicitParam(name = "merchantId", value = "商户id", required = true),
            @ApiImplicitParam(name = "remark", value = "备注", required = true)
    })
    public ResponseJson<Boolean> addMerchantRemark(@RequestParam("merchantId")Long merchantId,@RequestParam("remark") String remark){
        // The service result is not checked, so TRUE is returned whenever the call does not throw.
        merchantInfoManageService.addMerchantRemark(merchantId,remark);
        return ResponseJson.ok(Boolean.TRUE);
    }

    @ApiOperation(value = "11-50-7  新增店铺信息", notes = "新增店铺信息", httpMethod = "POST")
    @PostMapping("/insertMerchantInfo")
    public ResponseJson<Boolean> insertMerchantInfo(@RequestBody ManageMerchantInfoAddParam manageMerchantInfoAddParam){
        Message message = merchantInfoManageService.insertMerchantInfo(manageMerchantInfoAddParam);
        if (message.isSuccess()){
            ResponseJson.ok(message.getLastMessage());
        }
        return ResponseJson.build(message);
    }

}
