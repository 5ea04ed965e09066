/*
 * Response model for one entry in a user's own comment list. It combines the comment's text, image
 * and times, the commenter's nickname, avatar, warmth level and worn medals, and the commented
 * item's id, title and cover. Lombok generates the accessors, and equals and hashCode also compare
 * the BaseBean fields.
 */
package com.zennerix.localnews.news.model.vo;

import com.zennerix.localnews.news.model.dto.ReplyNewsDTO;
import com.zennerix.localnews.news.model.dto.ReplyPostDTO;
import com.zennerix.localnews.news.model.dto.ReplyVideoDTO;
import com.zennerix.localnews.news.model.dto.UserWarmLevelDTO;
import com.zennerix.localnews.news.model.dto.medal.SimpleMedalDTO;
import com.zennerix.newidea.component.vo.BaseBean;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.Date;
import java.util.List;

/**
 * @description: 我的评论VO
 */
@ApiModel(description = "我的评论")
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class MyReplysVO extends BaseBean {
    @ApiModelProperty(value = "评论id")
    private Long replyId;

    @ApiModelProperty(value = "新闻id")
    private Long newsId;

    /**
     * The boxed Byte allows a missing type to stay null rather than defaulting to 0.
     */
    @ApiModelProperty(value = "类型：1.新闻  2.小视频 3.帖子")
    private Byte type;

    @ApiModelProperty(value = "新闻或者小视频封面 此字段为了向前兼容")
    private String newsImgUrl;

    @ApiModelProperty(value = "昵称")
    private String nickName;

    @ApiModelProperty(value = "头像")
    private String headImg;

    @ApiModelProperty(value = "时间戳")
    private String addTimestamp;

    @ApiModelProperty(value = "评论内容")
    private String replyContent;

    @ApiModelProperty(value = "评论内容")
    @JsonIgnore
    private String replyContentHtml;

    @ApiModelProperty(value = "【3.12.0】评论图片")
    private String replyImg;

    @ApiModelProperty(value = "新闻或小视频标题")
    private String title;

    /**
     * Jackson writes this Date as a formatted string in this pattern, not as an epoch number,
     * using the mapper's time zone because none is set here.
     */
    @ApiModelProperty(value = "评论时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date addTime;

    @ApiModelProperty(value = "视频播放地址 此字段似乎没什么用")
    private String videoAddress;

    @ApiModelProperty(value = "评论时间")
    private String replyTime;

    /**
     * These three nested objects have no ApiModelProperty, so Swagger lists them without
     * descriptions.
     */
    private ReplyNewsDTO replyNewsDto;

    private ReplyVideoDTO replyVideoDto;

    private ReplyPostDTO replyPostDto;

    @ApiModelProperty("3.12.0 用户温暖值等级信息")
    private UserWarmLevelDTO userWarmLevelDTO;

    @ApiModelProperty("3.12.0 佩戴勋章列表")
    private List<SimpleMedalDTO> wearMedalList;
}
