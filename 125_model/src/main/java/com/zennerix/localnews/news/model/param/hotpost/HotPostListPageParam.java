/*
 * Paged query of share-cash hot posts in an area. postId and shareUserId are optional narrowing
 * filters that stay null when unused, and PageParam supplies the paging fields.
 */
package com.zennerix.localnews.news.model.param.hotpost;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Query of share-cash hot posts of an area (for a user, optionally from a sharer / one post), paged.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class HotPostListPageParam extends PageParam {

    private Long userId;

    private String areaCode;

    private Long postId;

    private Long shareUserId;
}
