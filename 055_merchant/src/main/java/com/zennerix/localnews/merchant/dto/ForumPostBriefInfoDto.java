/*
 * Lombok data holder for a brief forum post view: title, cover image URL, post id and whether the
 * user voted.
 */
package com.zennerix.localnews.merchant.dto;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor is package-private, so other code creates instances through the builder
 * or the no-args constructor.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@Data
@Builder
public class ForumPostBriefInfoDto {

    /**
     * 文章标题
     */
    private String title;

    /**
     * 封面图
     */
    private String convertImgUrl;

    /**
     * 帖子id
     */
    private Long id;

    /**
     * 用户是否投票
     */
    private Boolean hasVote;

}
