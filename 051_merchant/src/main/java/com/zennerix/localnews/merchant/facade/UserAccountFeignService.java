/*
 * Declares an OpenFeign client for account operations on the localnews-user service: applying a
 * cash-account operation, adding gold to a user and reading a user's usable gold balance.
 * UserAccountFallbackFactory supplies the substitute implementation on failure when fallbacks are
 * enabled.
 */
package com.zennerix.localnews.merchant.facade;

import com.zennerix.localnews.merchant.facade.fallback.UserAccountFallbackFactory;
import com.zennerix.localnews.param.AccountGoldParam;
import com.zennerix.localnews.merchant.param.CashAccountParam;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value="localnews-user", fallbackFactory= UserAccountFallbackFactory.class, primary = false)
public interface UserAccountFeignService {

    /**
     * Returns a raw ResponseEntity with no declared body type, so callers get no typed result from
     * this call.
     */
    @ApiOperation(value = "9-96-05 现金账户处理" , notes = "现金账户处理", httpMethod = "POST")
    @PostMapping("facade/account/cash/operation")
    ResponseEntity cashAccountOperation(@RequestBody CashAccountParam param);

    @PostMapping("facade/user/account/addGold")
    ResponseEntity<Boolean> addGold(@RequestBody AccountGoldParam param);

    @GetMapping("facade/user/account/usableGold")
    ResponseEntity<Integer> getUserUsableGold(@RequestParam("userId") Long userId);

}
