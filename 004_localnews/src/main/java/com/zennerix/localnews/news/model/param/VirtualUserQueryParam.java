/*
 * Filter fields of a paged virtual user lookup. Each filter is nullable, and pageNum and pageSize
 * pick the slice.
 */
package com.zennerix.localnews.news.model.param;

import lombok.Data;

/**
 * Query of virtual (vest) users.
 */
@Data
public class VirtualUserQueryParam {

    private Long id;

    /** 1: 评论马甲 2: 发帖马甲, none: all */
    private Integer type;

    private String nickname;

    private String remark;

    private Integer pageNum;

    private Integer pageSize;
}
