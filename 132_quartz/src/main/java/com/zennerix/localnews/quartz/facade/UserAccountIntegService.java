/*
 * Declares a Feign client that adds cash to a user account on the localnews-user service. It sends
 * an AccountCashParam as the JSON body, and DingtalkPushFallbackFactory's sibling
 * UserAccountFallbackFactory supplies the fallback.
 */
package com.zennerix.localnews.quartz.facade;

import com.zennerix.localnews.quartz.facade.fallback.UserAccountFallbackFactory;
import com.zennerix.localnews.quartz.param.AccountCashParam;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "localnews-user", fallbackFactory = UserAccountFallbackFactory.class)
public interface UserAccountIntegService {

    /**
     * The Boolean in the response entity is the remote service's answer on whether the cash was
     * added.
     */
    @PostMapping(value = "/facade/user/account/addCash")
    ResponseEntity<Boolean> addCash(@RequestBody AccountCashParam param);
}
