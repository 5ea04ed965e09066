/*
 * Feign client for the localnews-base service. On failure, AppVersionFallbackFactory supplies the
 * result instead of an exception. Each call returns a ResponseEntity, so callers read the value
 * from its body.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.facade.fallback.AppVersionFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * App version facade of the base service, and the sensitive word check of the thirdparty service.
 */
@FeignClient(value = "localnews-base", contextId = "appVersionFeignService", fallbackFactory = AppVersionFallbackFactory.class)
public interface AppVersionFeignService {

    @GetMapping("facade/app/version/state")
    ResponseEntity<Boolean> getPublishState(@SpringQueryMap BasicParam basicParam);

    @GetMapping("facade/app/version/judge")
    ResponseEntity<Integer> judgeCurVersion(@RequestParam("curVer") String curVer, @RequestParam("version") String version);

    /**
     * The content goes out as a query parameter, so it is URL-encoded into the request line, and
     * long text makes the URL long.
     */
    @GetMapping("facade/wechat/hasSensitiveWord")
    ResponseEntity<Boolean> hasSensitiveWord(@RequestParam("content") String content);
}
