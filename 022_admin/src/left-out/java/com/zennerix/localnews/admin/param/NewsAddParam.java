/*
 * Carries the fields a client sends to create a news item. Jackson fills them from the request
 * JSON through the setters, and the Swagger annotations describe each field in the API docs. The
 * class holds no logic, so values arrive unchecked and any field left out of the JSON stays null.
 */
package com.zennerix.localnews.admin.param;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel(description = "新增新闻参数")
public class NewsAddParam {

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("频道id")
    private Integer kindId;

    @ApiModelProperty("作者")
    private String author;

    @ApiModelProperty("来源")
    private String source;

    /**
     * With this pattern Jackson reads text as year-month-day followed by hour:minute:second on a
     * 24-hour clock, and text that does not parse with it fails deserialization of the whole body.
     */
    @ApiModelProperty("页面展示发布时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date issueTime;

    /**
     * Uses the same pattern as issueTime, so both times must be sent in one format.
     */
    @ApiModelProperty("生效时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date publishTime;

    /**
     * Although it is described as an array, the value is a single String, so splitting it into
     * items is left to whatever code reads it.
     */
    @ApiModelProperty("标签数组")
    private String showLevels;

    @ApiModelProperty("内容")
    private String content;

    /**
     * Boxed Integer with no range check here, so null or values other than 0 and 1 pass through
     * unchanged.
     */
    @ApiModelProperty("发布区域类型0全国 1地方")
    private Integer deliveryType;

    /**
     * Held as a single String, like showLevels.
     */
    @ApiModelProperty("地区编码数组")
    private String areaCodes;

    @ApiModelProperty("封面图片")
    private String coverUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getKindId() {
        return kindId;
    }

    public void setKindId(Integer kindId) {
        this.kindId = kindId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Date getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(Date issueTime) {
        this.issueTime = issueTime;
    }

    public Date getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Date publishTime) {
        this.publishTime = publishTime;
    }

    public String getShowLevels() {
        return showLevels;
    }

    public void setShowLevels(String showLevels) {
        this.showLevels = showLevels;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getAreaCodes() {
        return areaCodes;
    }

    public void setAreaCodes(String areaCodes) {
        this.areaCodes = areaCodes;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
