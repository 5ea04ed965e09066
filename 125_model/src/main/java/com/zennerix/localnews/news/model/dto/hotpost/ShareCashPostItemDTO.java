/*
 * Share-cash post list item: id, author id, title, post type name, area detail text and link URL.
 */
package com.zennerix.localnews.news.model.dto.hotpost;

import lombok.Data;

/**
 * A share-cash post as listed (post type name, area detail, link).
 */
@Data
public class ShareCashPostItemDTO {

    private Long id;

    private Long userId;

    private String title;

    private String postType;

    private String areaDetail;

    private String linkUrl;
}
