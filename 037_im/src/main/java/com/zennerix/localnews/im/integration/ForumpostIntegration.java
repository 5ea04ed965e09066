/*
 * Thin service over ForumPostFeignService that unwraps each ResponseEntity and returns only its
 * body, the brief DTO or the viewer id list. That client has no fallback, so remote failures reach
 * callers as exceptions, and a null body is passed through as null.
 */
package com.zennerix.localnews.im.integration;

import com.zennerix.localnews.im.dto.ForumPostBriefInfoDto;
import com.zennerix.localnews.im.facade.ForumPostFeignService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 即时通讯调用帖子服务
 */
@Service
public class ForumpostIntegration {

    private final ForumPostFeignService forumPostFeignService;

    public ForumpostIntegration(ForumPostFeignService forumPostFeignService) {
        this.forumPostFeignService = forumPostFeignService;
    }

    public ForumPostBriefInfoDto getBriefInfo(Long postId) {
        return forumPostFeignService.getBriefInfo(postId).getBody();
    }

    public List<Long> getViewedPostUserIds(Long postId) {
        return forumPostFeignService.getViewedPostUserIds(postId).getBody();
    }
}
