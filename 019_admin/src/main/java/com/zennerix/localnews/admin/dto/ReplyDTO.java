/*
 * Extends NewsReply with display fields for the comment list: the title, the plain text, the area
 * code, the area detail and the link to the post detail. The Swagger annotations only describe
 * these fields. The class does no work beyond holding them. Most setters return this, so several
 * fields can be filled in one chained expression.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.localnews.admin.vo.NewsReply;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("评论列表实体")
public class ReplyDTO  extends NewsReply {

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("纯文本内容")
    private String textField;

    @ApiModelProperty("地区编码")
    private String areaCode;

    @ApiModelProperty("地区信息")
    private String areaDetail;

    @ApiModelProperty("帖子详情跳转地址")
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    /**
     * Returns this rather than void, so calls such as setTitle(a).setAreaCode(b) can be chained.
     * The setters for area detail and link URL work the same way.
     */
    public ReplyDTO setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public ReplyDTO setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public String getAreaDetail() {
        return areaDetail;
    }

    public ReplyDTO setAreaDetail(String areaDetail) {
        this.areaDetail = areaDetail;
        return this;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public ReplyDTO setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        return this;
    }

	public String getTextField() {
		return textField;
	}

	/**
	 * Unlike the other setters here, this one returns void, so it has to be called as a separate
	 * statement and cannot sit inside a chain.
	 */
	public void setTextField(String textField) {
		this.textField = textField;
	}

}
