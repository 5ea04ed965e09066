/*
 * Paged query of one user's posts, where type picks which kind. PageParam's paging fields also
 * count in equals and hashCode.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Query of one user's posts (type 1: the user's own posts...), paged.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ForumPostListUserQueryParam extends PageParam {

    private Long userId;

    private Integer type;

    private String areaCode;
}
