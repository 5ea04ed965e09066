/*
 * Feign client that reads hot-post share earnings from the localnews-news service, under the
 * class-level prefix facade/post/share/cash. It uses the fallback that ForumPostFallbackFactory
 * builds when a call fails.
 */
package com.zennerix.localnews.user.facade;

import com.zennerix.localnews.user.dto.HotPostShareCashDTO;
import com.zennerix.localnews.user.facade.fallback.ForumPostFallbackFactory;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Api(tags = "4-95 [内部]帖子接口")
@RequestMapping("facade/post/share/cash")
@FeignClient(value = "localnews-news", fallbackFactory = ForumPostFallbackFactory.class, primary = false)
public interface HotPostShareFeignService {

	/**
	 * Takes no arguments and returns every share-earnings record as a list.
	 */
	@ApiOperation(value = "4-100-1 获取用户所有的分享帖子收益", notes = "获取用户所有的分享帖子收益")
	@GetMapping("/getCashInfo")
	ResponseEntity<List<HotPostShareCashDTO>> getCashInfo();

	/**
	 * Single-user variant of getCashInfo: userId is a required query parameter, and the result is
	 * one DTO instead of a list.
	 */
	@ApiOperation(value = "4-100-2 获取某个用户分享帖子收益", notes = "获取某个用户分享帖子收益")
	@GetMapping("/getUserCashInfo")
	ResponseEntity<HotPostShareCashDTO> getUserCashInfo(@RequestParam("userId") Long userId);
}
