/*
 * Exposes a single endpoint that returns one page of a user's cash-flow records. Query parameters
 * are bound onto UserCashFlowParam, and the service's page is wrapped with ResponseJson.ok.
 */
package com.zennerix.localnews.admin.controller.activity;

import com.zennerix.localnews.user.dto.AccountCashFlowDTO;
import com.zennerix.localnews.admin.param.UserCashFlowParam;
import com.zennerix.localnews.admin.service.user.UserAccountService;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-65 用户账户模块")
@RestController
@RequestMapping("api/user/account")
public class UserAccountController {

    @Autowired
    private UserAccountService userAccountService;

    @ApiOperation(value = "1-65-1 获取用户资金流水")
    @ApiImplicitParam(name = "userId", value = "用户id")
    @GetMapping("getCashFlow")
    public ResponseJson<PageWarper<AccountCashFlowDTO>> getCashFlow(UserCashFlowParam userCashFlowParam) {
        // The documented userId parameter is bound onto UserCashFlowParam, and the result uses the
        // ResponseJson envelope rather than the Json type that the sibling controllers build
        // through ResultUtil.
        return ResponseJson.ok(userAccountService.getCashFlow(userCashFlowParam));
    }


}
