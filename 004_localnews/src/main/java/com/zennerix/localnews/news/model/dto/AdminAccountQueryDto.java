/*
 * Lombok @Data admin query that filters accounts by id, name and area code, with page number and
 * size.
 */
package com.zennerix.localnews.news.model.dto;

import lombok.Data;

/**
 * Query of spider (crawl) accounts in the admin.
 */
@Data
public class AdminAccountQueryDto {

    private Long id;

    private String name;

    private String areaCode;

    private Integer pageNum;

    private Integer pageSize;
}
