/*
 * A recommended user's id with that user's post count.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

/**
 * A user recommended to others, with the number of their posts.
 */
@Data
public class RecommendUserFacadeVo {

    private Long userId;

    private Integer postNum;
}
