/*
 * Exposes internal HTTP endpoints for user gold balances and a cash account. Gold requests go
 * straight to AccountService, and the cash endpoint goes to AccountHandlerProxy. Deduct, confirm
 * and add all take the same DeductPointParam body. Deduct returns the service's boolean, while
 * confirm and add return no body. This class does not require deduct to be called before confirm.
 * The cash endpoint copies CashAccountParam into an AccountActionParam and turns any exception
 * into HTTP 400, so callers only see success or failure.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.user.account.AccountService;
import com.zennerix.localnews.user.account.impl.AccountHandlerProxy;
import com.zennerix.localnews.user.param.AccountActionParam;
import com.zennerix.localnews.user.param.CashAccountParam;
import com.zennerix.localnews.user.param.DeductPointParam;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-96 [内部接口]金币相关接口")
@RequestMapping("facade/account")
@RestController
public class AccoutFacadeController {
    private static final Logger log = LoggerFactory.getLogger(AccoutFacadeController.class);
    @Resource
    private AccountService accountService;
    @Autowired
    private AccountHandlerProxy proxy;

    @ApiOperation(value = "9-96-01 扣除用户金币信息", notes = "扣除用户金币", httpMethod = "POST")
    @PostMapping("/balance/deduct")
    public ResponseEntity<Boolean> deductUserBalance(@RequestBody DeductPointParam deductPointParam) {
        // The service's Boolean is returned inside 200 OK as is, so a false result still arrives
        // as a 200 and callers must read the body.
        return ResponseEntity.ok(accountService.deductUserGold(deductPointParam));
    }

    @ApiOperation(value = "9-96-02 确认扣除用户金币", notes = "确认扣除用户金币", httpMethod = "POST")
    @PostMapping("/balance/confirm")
    public void deductConfirmUserBalance(@RequestBody DeductPointParam deductPointParam) {
        // A void handler answers 200 with an empty body when the service returns normally;
        // exceptions are not caught here and go to Spring's error handling.
        accountService.deductConfirmUserGold(deductPointParam);
    }

    @ApiOperation(value = "9-96-03 添加用户金币", notes = "添加用户金币", httpMethod = "POST")
    @PostMapping("/balance/add")
    public void addUserBalance(@RequestBody DeductPointParam deductPointParam) {
        accountService.addUserGold(deductPointParam);
    }
    
    @ApiOperation(value = "9-96-04 获取用户金币信息", notes = "获取用户金币信息", httpMethod = "GET")
    @ApiImplicitParam(name = "userId", value = "用户id")
    @GetMapping(value = "/balance")
    public ResponseEntity<BigDecimal> selectUsableGoldByUserId(@RequestParam(value = "userId") Long userId) {
    	// Spring rejects the request before this line if userId is missing or not a number.
    	return ResponseEntity.ok(accountService.selectUsableGoldByUserId(userId));
    }

    @ApiOperation(value = "9-96-05 现金账户处理", notes = "现金账户处理", httpMethod = "POST")
    @PostMapping("cash/operation")
    public ResponseEntity cashAccountOperation(@RequestBody CashAccountParam param){
        // The try block covers both building the parameter and handling it, so a failure in either
        // step gives the same empty 400 response, and the cause is only logged.
        try {

            // 封装账户操作参数
            AccountActionParam actionParam = AccountActionParam.cashBuilder(param.getAccountAction())
                    .cashFlowType(param.getCashFlowType())
                    .userId(param.getUserId())
                    .relationId(param.getRelationId())
                    .amount(param.getAmount())
                    .remark(param.getRemark())
                    .extData(param.getExtData()).build();


            // If this returns normally, execution leaves the try block and reaches the 200
            // response below.
            proxy.handle(actionParam);
        } catch (Exception e) {
            log.error("账户处理失败",e);
            return ResponseEntity.badRequest().build();
        }
        return ResponseEntity.ok().build();
    }
}
