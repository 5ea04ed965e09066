/*
 * Declares a Feign client for the VIP endpoints of the localnews-user service: a detail query sent
 * as a JSON body, a boolean VIP check by userId, and a purchase call. All three return
 * ResponseEntity. Failed calls go to UserVipFallbackFactory.
 */
package com.zennerix.localnews.market.facade;

import com.zennerix.localnews.market.facade.fallback.UserVipFallbackFactory;
import com.zennerix.localnews.market.model.param.ActivationUserVipParam;
import com.zennerix.localnews.market.param.VipQueryParam;
import com.zennerix.localnews.user.model.VipInfoDetailDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
        value = "localnews-user",
        fallbackFactory = UserVipFallbackFactory.class,
        primary = false
)
public interface UserVipFeignService {

    @PostMapping("facade/user/vip/get/detail")
    ResponseEntity<VipInfoDetailDTO> getVipDetail(@RequestBody VipQueryParam vipQueryParam);


    /**
     * Returns only a Boolean; getVipDetail is the call to use when more than a yes or no is
     * needed.
     */
    @GetMapping("facade/user/isVip")
    ResponseEntity<Boolean> isVip(@RequestParam("userId") Long userId);

    /**
     * 开通VIP
     */
    @PostMapping("facade/user/vip/open/buyVip")
    ResponseEntity<Boolean> buyVip(@RequestBody ActivationUserVipParam param);
}
