/*
 * Exposes a Spring REST endpoint for changing a merchant's administrator; the JSON request body
 * binds to ManageMerchantAdminParam, and the handler answers with a wrapped Boolean.
 */
package com.zennerix.localnews.merchant.manage.controller;

import com.zennerix.localnews.merchant.param.ManageMerchantAdminParam;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "11-19 商家店铺接口API")
@RequestMapping("/manage/merchant/store")
public class MerchantStoreController {

    /**
     * Spring joins the class and method paths, so this handler serves POST
     * /manage/merchant/store/editMerchantAdmin.
     */
    @ApiOperation(value = "11-19-01 修改商家管理人")
    @PostMapping(value = "editMerchantAdmin")
    public ResponseJson<Boolean> editMerchantAdmin(@RequestBody ManageMerchantAdminParam manageMerchantAdminParam){
        // The body is not read here; every call gets a success envelope carrying true.
        return ResponseJson.ok(true);
    }
}
