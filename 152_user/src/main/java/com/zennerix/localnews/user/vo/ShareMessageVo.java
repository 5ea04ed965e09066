/*
 * Holds a share message as three strings: a title, the content, and a link stored in sortUrl.
 * Instances come from the three-argument constructor or from the no-argument constructor plus
 * setters, and any field may be null.
 */
package com.zennerix.localnews.user.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "分享信息")
public class ShareMessageVo {

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("内容")
    private String content;

    @ApiModelProperty("链接")
    private String sortUrl;

    public ShareMessageVo() {
    }

    /**
     * Arguments go in the order title, content, link. Swapping two of them compiles silently
     * because all three are Strings.
     */
    public ShareMessageVo(String title, String content, String sortUrl) {
        this.title = title;
        this.content = content;
        this.sortUrl = sortUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSortUrl() {
        return sortUrl;
    }

    public void setSortUrl(String sortUrl) {
        this.sortUrl = sortUrl;
    }
}
