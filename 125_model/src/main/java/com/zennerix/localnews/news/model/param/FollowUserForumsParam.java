/*
 * Paged query, inheriting PageParam's paging fields, of the posts by users whom userId follows.
 * equals and hashCode include the paging fields.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Query of the posts of the users the current user follows, paged.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FollowUserForumsParam extends PageParam {

    private Long userId;

    private Integer type;

    private String areaCode;
}
