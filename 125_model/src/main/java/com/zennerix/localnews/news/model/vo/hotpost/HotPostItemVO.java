/*
 * List item of a share-cash hot post: title, text, description, preview image, share count,
 * myAward and sentAward as BigDecimal, and the share link.
 */
package com.zennerix.localnews.news.model.vo.hotpost;

import lombok.Data;

import java.math.BigDecimal;

/**
 * A share-cash hot post as listed: title, description, preview image, share count and awards.
 */
@Data
public class HotPostItemVO {

    private Long postId;

    private String postTitle;

    private String postTextField;

    private String postDesc;

    private String previewImg;

    private Integer shareCount;

    private BigDecimal myAward;

    private BigDecimal sentAward;

    private String shareUrl;
}
