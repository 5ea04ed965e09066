/*
 * Lombok @Data admin news page query: title, status codes, area code and paging.
 */
package com.zennerix.localnews.news.model.param;

import lombok.Data;

/**
 * Query of one page of news in the admin.
 */
@Data
public class AdminNewsPageParam {

    private String title;

    private Byte status;

    private Byte reviewStatus;

    private String areaCode;

    private Integer pageNum;

    private Integer pageSize;
}
