/*
 * Filter and paging for listing domains: domain text, status, page number and page size.
 */
package com.zennerix.localnews.common.param;

import lombok.Data;

@Data
public class DomainListParam {
    private String domain;
    private Byte status;
    private Integer pageNum;
    private Integer pageSize;
}
