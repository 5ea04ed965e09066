/*
 * Declares a Feign client that asks the localnews-manage service about virtual users under
 * /facade/manage/virutal/user. It can check whether an id is one, pick random virtual users that
 * match a query, and list overviews. The existence check is a GET with a query parameter, while
 * the two query-object calls post JSON bodies. Failed calls are handed to
 * VirtaulUserFallbackFactory.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.VirtaulUserFallbackFactory;
import com.zennerix.localnews.news.model.dto.VirtualUserOverviewDTO;
import com.zennerix.localnews.news.model.param.VirtualUserQueryParam;
import com.zennerix.localnews.news.model.param.VirtualUserRandomQueryParam;
import com.zennerix.localnews.news.model.vo.VirtualUser;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@RequestMapping("/facade/manage/virutal/user")
@FeignClient(value = "localnews-manage", fallbackFactory = VirtaulUserFallbackFactory.class, primary = false)
public interface VirtaulUserFacadeService {

    /**
     * The Boolean body answers whether the given userId is known to the manage service as a
     * virtual user.
     */
    @GetMapping("exists")
    ResponseEntity<Boolean> exists(@RequestParam("userId") Long userId);

    /**
     * Uses POST so the query object can travel as JSON, even though the call only reads.
     */
    @PostMapping("random")
    ResponseEntity<List<VirtualUser>> getRandom(@RequestBody VirtualUserRandomQueryParam param);

    @PostMapping("list")
    ResponseEntity<List<VirtualUserOverviewDTO>> list(@RequestBody VirtualUserQueryParam param);
}
