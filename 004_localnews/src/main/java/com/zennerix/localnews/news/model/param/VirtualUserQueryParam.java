package com.zennerix.localnews.news.model.param;

import lombok.Data;

/**
 * Query of virtual (vest) users.
 */
@Data
public class VirtualUserQueryParam {

    private Long id;

    private String nickname;

    private Integer pageNum;

    private Integer pageSize;
}
