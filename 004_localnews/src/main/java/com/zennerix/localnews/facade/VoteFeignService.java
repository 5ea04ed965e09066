/*
 * Declares a Feign client that fetches vote activity details from the localnews service at
 * facade/activity/vote. It sends a VotePinParam and reads back a VoteDetailDTO, and failed calls
 * are handed to VoteFeignFallbackFactory.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.VoteFeignFallbackFactory;
import com.zennerix.localnews.news.model.dto.VoteDetailDTO;
import com.zennerix.localnews.param.VotePinParam;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * @Description 投票活动相关接口
 */
@FeignClient(value = "localnews", fallbackFactory = VoteFeignFallbackFactory.class, primary = false)
public interface VoteFeignService {

    @GetMapping("facade/activity/vote")
    ResponseEntity<VoteDetailDTO> get(@RequestBody VotePinParam param);
}
