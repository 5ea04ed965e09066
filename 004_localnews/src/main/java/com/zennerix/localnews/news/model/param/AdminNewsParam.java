/*
 * Carries filters or new values for admin news, with pageNum and pageSize choosing the slice of a
 * paged query.
 */
package com.zennerix.localnews.news.model.param;

import lombok.Data;

/**
 * Query or change of admin news.
 */
@Data
public class AdminNewsParam {

    private Long id;

    private String title;

    private Byte status;

    private Byte reviewStatus;

    private Byte isRecommend;

    private String areaCode;

    private Integer pageNum;

    private Integer pageSize;
}
