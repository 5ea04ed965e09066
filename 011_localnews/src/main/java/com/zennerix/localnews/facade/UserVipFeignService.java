package com.zennerix.localnews.facade;

import com.zennerix.localnews.dto.ResultDTO;
import com.zennerix.localnews.dto.VipInfoDetailDTO;
import com.zennerix.localnews.facade.fallback.UserVipFallbackFactory;
import com.zennerix.localnews.param.VipQueryParam;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 用户VIP接口
 */
@FeignClient(value = "localnews-user", fallbackFactory = UserVipFallbackFactory.class , primary =false)
public interface UserVipFeignService {

    /**
     * 获取用户当前生效中VIP的详情信息
     *
     * @param vipQueryParam 详见{@link VipQueryParam}
     * @return VIP详情信息
     */
    @PostMapping("facade/user/vip/get/detail")
    ResponseEntity<VipInfoDetailDTO> getVipDetail(@RequestBody VipQueryParam vipQueryParam);


    /**
     * 签到赠送激活VIP
     *
     * @param userId 用户ID
     * @return 激活结果
     */
    @PostMapping("facade/user/vip/sign/active")
    ResponseEntity<ResultDTO> signGiftActiveVip(@RequestParam("userId") Long userId);

}
