/*
 * Feign client that sends HTTP GETs to the localnews service for a post's brief info and for the
 * ids of users who viewed the post, passing postId as a query parameter. No fallback is declared,
 * so a failed call reaches the caller as a Feign exception.
 */
package com.zennerix.localnews.im.facade;

import com.zennerix.localnews.im.dto.ForumPostBriefInfoDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 帖子信息（内容服务 facade/forumPost）
 */
@FeignClient(value = "localnews", contextId = "imForumPostFeignService", primary = false)
public interface ForumPostFeignService {

    @GetMapping("/facade/forumPost/brief")
    ResponseEntity<ForumPostBriefInfoDto> getBriefInfo(@RequestParam("postId") Long postId);

    /**
     * Returns the viewer ids as a plain list of Longs.
     */
    @GetMapping("/facade/forumPost/viewed/users")
    ResponseEntity<List<Long>> getViewedPostUserIds(@RequestParam("postId") Long postId);
}
