/*
 * Lombok @Data admin query over the recommend pool: id, title, origin, area code and paging.
 */
package com.zennerix.localnews.news.model.param;

import lombok.Data;

/**
 * Query of the mixed recommend pool in the admin.
 */
@Data
public class AdminMixRecommandParam {

    private Long id;

    private String title;

    private String origin;

    private String areaCode;

    private Integer pageNum;

    private Integer pageSize;
}
