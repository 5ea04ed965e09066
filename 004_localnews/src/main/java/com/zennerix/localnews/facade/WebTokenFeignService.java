/*
 * Declares a Feign client that asks the localnews service to verify a web token. It sends the
 * token as a query parameter on GET facade/webToken/verify and reads back a WebTokenVerifyVO, and
 * failed calls are handed to WebTokenFallbackFactory.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.WebTokenFallbackFactory;
import com.zennerix.localnews.vo.WebTokenVerifyVO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @Description 校验web token
 */
@FeignClient(value = "localnews", fallbackFactory = WebTokenFallbackFactory.class, primary = false)
public interface WebTokenFeignService {
    @GetMapping("facade/webToken/verify")
    ResponseEntity<WebTokenVerifyVO> verifyWebToken(@RequestParam("token") String token);
}
