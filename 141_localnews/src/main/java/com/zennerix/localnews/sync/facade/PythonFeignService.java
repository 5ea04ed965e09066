/*
 * Declares the HTTP client for the service registered as python-service. Keyword extraction is a
 * POST with the request object as the body, and word cutting is a GET with the text as a query
 * parameter. When a call fails, the client falls back to stubs built by PythonFallbackFactory.
 */
package com.zennerix.localnews.sync.facade;

import com.zennerix.localnews.sync.dto.ExtractTagsRequestDto;
import com.zennerix.localnews.sync.dto.ExtractTagsResponseDto;
import com.zennerix.localnews.sync.facade.fallback.PythonFallbackFactory;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "python-service",fallbackFactory = PythonFallbackFactory.class)
public interface PythonFeignService {
    @RequestMapping(value = "/extractTags", method = RequestMethod.POST)
    List<ExtractTagsResponseDto> extractTags(@RequestBody ExtractTagsRequestDto request);

    /**
     * The whole text is sent as the content query parameter, not as a request body.
     */
    @RequestMapping(value = "/cut", method = RequestMethod.GET)
    List<String> cut(@RequestParam("content") String content);
}
