/*
 * Swagger-documented response holder for one short link, kept in the field sortUrl with a plain
 * getter and setter.
 */
package com.zennerix.localnews.message.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "短链接信息")
public class ShortLinkMeta {
    @ApiModelProperty("短链接")
    private String sortUrl;

    public String getSortUrl() {
        return sortUrl;
    }

    public void setSortUrl(String sortUrl) {
        this.sortUrl = sortUrl;
    }
}
