/*
 * Declares a Feign client for the fossicker-commodity service that fetches strings produced on the
 * commodity side: a union string built from ad-zone and relation identifiers, and a generated
 * token for a link. Each call is a GET whose arguments go out as query parameters, and failed
 * calls fall through to CommodityInfoFallbackFactory.
 */
package com.zennerix.localnews.market.facade;

import com.zennerix.localnews.market.facade.fallback.CommodityInfoFallbackFactory;
import com.zennerix.newidea.component.vo.ResponseJson;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "fossicker-commodity", fallbackFactory = CommodityInfoFallbackFactory.class, primary = false)
public interface CommodityInfoFeignService {

    /**
     * The four values are forwarded unchanged as query parameters. This interface performs no
     * validation, so any check on missing identifiers is left to the caller or the remote side.
     */
    @GetMapping("facade/commodity/info/getTaoBaoUnionStr")
    ResponseJson<String> getTaoBaoUnionStr(@RequestParam("adzoneId") Long adzoneId,
                                                  @RequestParam("relationId") String relationId,
                                                  @RequestParam("promotionSceneId") Long promotionSceneId,
                                                  @RequestParam("appName") String appName);

    /**
     * 返回淘口令
     *
     * @param url     链接
     * @param text    淘口令文本
     */
    @GetMapping("facade/commodity/info/createTaoWord")
    ResponseJson<String> createTaoWord(@RequestParam("url") String url,
                                              @RequestParam("logUrl") String logUrl,
                                              @RequestParam("text") String text);
}
