/*
 * Request body of the admin news edit. Only id is marked required, so every other field may arrive
 * null, and this class leaves the handling of nulls to the code that applies it.
 */
package com.zennerix.localnews.news.model.param;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 修改新闻参数; list-like fields (areaCodes, coverList) are comma-separated strings as in AdminNewsAddParam.
 */
@Data
@ApiModel(description = "修改新闻参数")
public class AdminNewsUpdateParam {

    @ApiModelProperty(value = "主键", required = true)
    private Long id;

    @ApiModelProperty(value = "标题")
    private String title;

    @ApiModelProperty(value = "频道id")
    private Long kindId;

    @ApiModelProperty(value = "作者")
    private String author;

    /**
     * Only this date has a Jackson pattern, so it is read and written as "yyyy-MM-dd HH:mm:ss";
     * publishTime and topExpireTime fall back to Jackson's default date handling.
     */
    @ApiModelProperty(value = "页面展示发布时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date issueTime;

    @ApiModelProperty(value = "定时发布时间")
    private Date publishTime;

    @ApiModelProperty(value = "内容")
    private String content;

    @ApiModelProperty(value = "投放类型 0:全国 1:区域")
    private Integer deliveryType;

    /**
     * Several codes travel as one String with commas between them, not as a list, so the consumer
     * must split it.
     */
    @ApiModelProperty(value = "投放区域编码，以,分隔")
    private String areaCodes;

    @ApiModelProperty(value = "封面图，以,分隔")
    private String coverList;

    @ApiModelProperty(value = "视频封面")
    private String videoPosterList;

    @ApiModelProperty(value = "置顶过期时间")
    private Date topExpireTime;

    /**
     * top, kindTop and hot use 1 for no and 2 for yes, unlike isBootDownload, which uses 0 and 1;
     * a 0 here matches neither documented value.
     */
    @ApiModelProperty(value = "是否置顶 1:否 2:是")
    private Byte top;

    @ApiModelProperty(value = "是否频道置顶 1:否 2:是")
    private Byte kindTop;

    @ApiModelProperty(value = "是否热门 1:否 2:是")
    private Byte hot;

    @ApiModelProperty(value = "状态")
    private Byte status;

    @ApiModelProperty(value = "是否强引导下载 0:否 1:是")
    private Byte isBootDownload;

    @ApiModelProperty(value = "审核状态 0:待审核 1:已拒绝 2:已通过")
    private Byte reviewStatus;

    @ApiModelProperty(value = "编辑寄语id")
    private Long editorMessageId;

    @ApiModelProperty(value = "编辑寄语")
    private String editorMessage;

    @ApiModelProperty(value = "启用占位符")
    private Byte enablePlaceholder;

    @ApiModelProperty(value = "封面选择")
    private Byte coverSelect;
}
