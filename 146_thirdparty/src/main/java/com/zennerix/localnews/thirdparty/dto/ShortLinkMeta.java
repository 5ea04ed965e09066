/*
 * Holds a single short-link URL with a plain getter and setter.
 */
package com.zennerix.localnews.thirdparty.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "短链接信息")
public class ShortLinkMeta {

    @ApiModelProperty(value = "短链接")
    private String sortUrl;

    public String getSortUrl() {
        return sortUrl;
    }

    public void setSortUrl(String sortUrl) {
        this.sortUrl = sortUrl;
    }
}
