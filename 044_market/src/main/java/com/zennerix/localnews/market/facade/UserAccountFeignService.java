/*
 * Feign client for account operations in localnews-user: two kinds of cash change, reading the
 * usable gold of a user, and changing gold. UserAccountIntegrationService wraps every call.
 */
package com.zennerix.localnews.market.facade;

import com.zennerix.localnews.market.param.AccountCashParam;
import com.zennerix.localnews.market.param.CashAccountParam;
import com.zennerix.localnews.market.param.GoldAccountParam;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 用户账户（localnews-user）
 */
@FeignClient(value = "localnews-user", contextId = "marketUserAccount", primary = false)
public interface UserAccountFeignService {

    /**
     * Posts the param as JSON. The integration layer treats only a TRUE body as success.
     */
    @PostMapping("facade/user/account/addCash")
    ResponseEntity<Boolean> addCash(@RequestBody AccountCashParam param);

    /**
     * Uses a different path prefix from the other account calls. Its body is typed Object, so the
     * integration layer checks only the status code.
     */
    @PostMapping("facade/account/cash/operation")
    ResponseEntity<Object> cashAccountOperation(@RequestBody CashAccountParam param);

    /**
     * Sends userId as a query parameter.
     */
    @GetMapping("facade/user/account/usableGold")
    ResponseEntity<Integer> getUserUsableGold(@RequestParam("userId") Long userId);

    @PostMapping("facade/user/account/addGold")
    ResponseEntity<Boolean> addGold(@RequestBody GoldAccountParam param);
}
