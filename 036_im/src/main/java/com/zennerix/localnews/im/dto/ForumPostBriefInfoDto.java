/*
 * Carries a post's id, title and a single image URL, nothing more.
 */
package com.zennerix.localnews.im.dto;

import lombok.Data;

/**
 * 帖子简要信息
 */
@Data
public class ForumPostBriefInfoDto {

    private Long id;

    private String title;

    private String convertImgUrl;
}
