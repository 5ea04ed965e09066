/*
 * Carries a single short-link string as a Swagger-documented model, read and written only through
 * its getter and setter.
 */
package com.zennerix.localnews.thirdparty.dot;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "短链接信息")
public class ShortLinkMeta {
    /**
     * Accessors use the name sortUrl, so the bean property is sortUrl.
     */
    @ApiModelProperty(value = "短链接")
    private String sortUrl;

    public String getSortUrl() {
        return sortUrl;
    }

    public void setSortUrl(String sortUrl) {
        this.sortUrl = sortUrl;
    }

}
