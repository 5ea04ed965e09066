/*
 * Declares the user service's balance endpoints as a Feign client with no fallback, so failed
 * calls surface as exceptions. Only deduct returns a body, a Boolean. Confirm and add return
 * nothing, so their callers learn of failure only through exceptions. primary = false keeps this
 * client from being chosen as the primary bean of its type.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.param.DeductPointParam;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 用户服务的金币账户接口 (facade/account), 供积分商城扣除/确认/增加金币
 */
@FeignClient(value = "localnews-user", primary = false)
public interface AccountFacadeFeignService {

    @PostMapping("facade/account/balance/deduct")
    ResponseEntity<Boolean> deductUserBalance(@RequestBody DeductPointParam deductPointParam);

    /**
     * The same DeductPointParam is posted to deduct, confirm and add, so one parameter object
     * serves all three calls.
     */
    @PostMapping("facade/account/balance/confirm")
    void deductConfirmUserBalance(@RequestBody DeductPointParam deductPointParam);

    @PostMapping("facade/account/balance/add")
    void addUserBalance(@RequestBody DeductPointParam deductPointParam);
}
