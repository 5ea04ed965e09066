/*
 * Supplies the fallback for the vote client, whose single abstract method lets create return a
 * lambda.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.VoteFeignService;
import com.zennerix.localnews.news.model.dto.VoteDetailDTO;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class VoteFeignFallbackFactory implements FallbackFactory<VoteFeignService> {

    private static final Logger log = LoggerFactory.getLogger(VoteFeignFallbackFactory.class);

    @Override
    public VoteFeignService create(Throwable throwable) {
        // Any failure yields a 200 response carrying a VoteDetailDTO built with no fields set,
        // whatever the param or the cause.
        return param -> ResponseEntity.ok(VoteDetailDTO.builder().build());
    }
}
