/*
 * Response object carrying a single short link string in sortUrl, exposed through a plain getter
 * and setter.
 */
package com.zennerix.localnews.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "短链接信息")
public class ShortLinkMetaDTO {
    @ApiModelProperty("短链接")
    private String sortUrl;

    public String getSortUrl() {
        return sortUrl;
    }

    public void setSortUrl(String sortUrl) {
        this.sortUrl = sortUrl;
    }
}
