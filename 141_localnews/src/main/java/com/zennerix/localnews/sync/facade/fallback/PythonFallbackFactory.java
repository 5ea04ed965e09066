/*
 * Builds the substitute client used when a python-service call fails. Each method logs the failure
 * message and stack trace, then returns null instead of a list. Callers must therefore treat null
 * as an empty result, as the segmentation service does with its isEmpty checks.
 */
package com.zennerix.localnews.sync.facade.fallback;

import com.zennerix.localnews.sync.dto.ExtractTagsRequestDto;
import com.zennerix.localnews.sync.dto.ExtractTagsResponseDto;
import com.zennerix.localnews.sync.facade.PythonFeignService;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class PythonFallbackFactory implements FallbackFactory<PythonFeignService> {
    private static final Logger log = LoggerFactory.getLogger(PythonFallbackFactory.class);

    @Override
    public PythonFeignService create(Throwable throwable) {
        return new PythonFeignService() {
            @Override
            public List<ExtractTagsResponseDto> extractTags(ExtractTagsRequestDto extractTagsRequestDto) {
                log.error(throwable.getMessage(), throwable);
                return null;
            }

            @Override
            public List<String> cut(String content) {
                log.error(throwable.getMessage(), throwable);
                return null;
            }
        };
    }
}
