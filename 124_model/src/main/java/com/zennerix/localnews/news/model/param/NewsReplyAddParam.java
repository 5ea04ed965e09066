/*
 * Input for adding a reply to a post. It holds the target id, area code and type on top of the
 * reply fields inherited from NewsReplyBaseVO, and deleteFlag always starts at 0.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.localnews.news.model.vo.NewsReplyBaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 新闻评论添加实体
 */
@ApiModel(description = "获取用户评论时时传入的参数")
public class NewsReplyAddParam extends NewsReplyBaseVO {

    @ApiModelProperty(value = "帖子id", required = true)
	private Long newsId;
    @ApiModelProperty(value = "地区编码", required = false)
    private String areaCode;
    
    /**
     * Boxed Byte, so when a caller sends no type it stays null.
     */
    @ApiModelProperty("类型  3 帖子")
	private Byte type;
    
    /**
     * 删除标记 0：未删除  1：已删除
     */
    @ApiModelProperty(value = "删除标记 0：未删除  1：已删除", hidden = true)
    private byte deleteFlag = 0;

    public Byte getType() {
		return type;
	}

	public void setType(Byte type) {
		this.type = type;
	}


	/**
	 * Primitive byte, so it is never null. It reads 0 unless the setter is called.
	 */
	public byte getDeleteFlag() {
		return deleteFlag;
	}


	public void setDeleteFlag(byte deleteFlag) {
		this.deleteFlag = deleteFlag;
	}


	public Long getNewsId() {
        return newsId;
    }


    public void setNewsId(Long newsId) {
        this.newsId = newsId;
    }


	/**
	 * Overrides the NewsReplyBaseVO accessor, so any base-class code that calls getAreaCode() gets
	 * this class's own field.
	 */
	@Override
	public String getAreaCode() {
		return areaCode;
	}


	@Override
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
}
