package com.zennerix.localnews.msg.facade;

import com.zennerix.localnews.msg.facade.fallback.WechatFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 微信API
 *
 */
@FeignClient(value = "localnews", fallbackFactory = WechatFallbackFactory.class, primary = false)
public interface WechatFacadeService {

    /**
     * 获取公众号id
     * @param type type
     * @return ResponseEntity
     */
    @GetMapping("/facade/wechat/getOfficialAccountAppId")
    ResponseEntity<String> getOfficialAccountAppId(@RequestParam("type") String type);

}
