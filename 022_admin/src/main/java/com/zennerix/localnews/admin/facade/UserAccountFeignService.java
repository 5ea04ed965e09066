/*
 * Feign client for the localnews-user service. Each method becomes an HTTP call to the path shown,
 * and contextId keeps this client's bean apart from other clients of the same service.
 */
package com.zennerix.localnews.admin.facade;

import com.zennerix.localnews.admin.param.AccountCashParam;
import com.zennerix.localnews.param.AccountGoldParam;
import com.zennerix.localnews.user.dto.AccountCashFlowDTO;
import com.zennerix.newidea.component.vo.PageWarper;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 用户账户内部接口(用户服务 facade/user/account)
 */
@FeignClient(value = "localnews-user", contextId = "adminUserAccountFeignService")
public interface UserAccountFeignService {

    /**
     * The param is sent as the JSON request body, and the Boolean body is the service's answer.
     */
    @PostMapping("facade/user/account/addGold")
    ResponseEntity<Boolean> addGold(@RequestBody AccountGoldParam param);

    @PostMapping("facade/user/account/addCash")
    ResponseEntity<Boolean> addCash(@RequestBody AccountCashParam param);

    /**
     * All arguments go as query parameters. type is marked not required, unlike the other three.
     */
    @GetMapping("facade/user/account/getCashFlow")
    ResponseEntity<PageWarper<AccountCashFlowDTO>> getCashFlow(@RequestParam("userId") Long userId,
                                                               @RequestParam("pageNum") Integer pageNum,
                                                               @RequestParam("pageSize") Integer pageSize,
                                                               @RequestParam(value = "type", required = false) Integer type);
}
