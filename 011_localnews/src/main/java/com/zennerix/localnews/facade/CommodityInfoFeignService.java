/*
 * Declares a Feign client for the fossicker-commodity service, so callers reach its facade
 * endpoints through interface methods instead of building HTTP requests themselves. Each method
 * maps to a GET whose arguments go out as query parameters under the names given in @RequestParam,
 * and the named fallback factory handles failed calls. Setting primary to false keeps the
 * generated proxy from being the preferred bean when several beans implement this type.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.dto.PoolCommodityListItem;
import com.zennerix.localnews.facade.fallback.CommodityInfoFallbackFactory;
import com.zennerix.newidea.component.vo.ResponseJson;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 商品详情服务接口
 */
@FeignClient(value = "fossicker-commodity", fallbackFactory = CommodityInfoFallbackFactory.class, primary = false)
public interface CommodityInfoFeignService {

    /**
     * Sends the two ids, the scene id and the app name as query parameters; the answer arrives
     * wrapped in ResponseJson, so callers unwrap the string themselves.
     */
    @GetMapping("facade/commodity/info/getTaoBaoUnion")
    ResponseJson<String> getTaoBaoUnionStr(@RequestParam("adzoneId") Long adzoneId, @RequestParam("relationId") String relationId,
                                           @RequestParam("promotionSceneId") Long promotionSceneId,
                                           @RequestParam("appName") String appName);

    /**
     * All three strings travel in the query string of a GET, so Feign URL-encodes them when it
     * expands the parameters.
     */
    @GetMapping("facade/commodity/info/createTaoWord")
    ResponseJson<String> createTaoWord(@RequestParam("url") String url, @RequestParam("logUrl") String logUrl, @RequestParam("text") String text);

    /**
     * Paged read of one pool's items: pageNum and pageSize select the page, and the client fields
     * from platform through srcApp are passed along as they are. platform is a primitive int, so
     * it always carries a value.
     */
    @GetMapping("facade/commodity/poolList/getCommodityPoolCommodities")
    ResponseEntity<List<PoolCommodityListItem>> getCommodityPoolCommodities(@RequestParam("poolId") Long poolId, @RequestParam("userId") Long userId,
                                                                            @RequestParam("pageNum") Integer pageNum, @RequestParam("pageSize") Integer pageSize,
                                                                            @RequestParam("platform") int platform, @RequestParam("curVer") String curVer,
                                                                            @RequestParam("chnl") String chnl, @RequestParam("devcId") String devcId,
                                                                            @RequestParam("cliTime") Long cliTime, @RequestParam("version") String version, @RequestParam("srcApp") String srcApp);
}
