/*
 * Feign client that posts an AccountCashParam as the request body to the localnews-user service to
 * add cash to an account, and gets back a Boolean outcome.
 */
package com.zennerix.localnews.im.facade;

import com.zennerix.localnews.im.param.AccountCashParam;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 用户账户（用户服务 facade/user/account）
 */
@FeignClient(value = "localnews-user", contextId = "imUserAccountFeignService", primary = false)
public interface UserAccountFeignService {

    @PostMapping("/facade/user/account/addCash")
    ResponseEntity<Boolean> addCash(@RequestBody AccountCashParam param);
}
