/*
 * Carries one reply's full details for the API: the reply itself, its news item, the viewer's like
 * state, nested replies, and the author's warmth level and worn medals. Lombok @Data generates the
 * accessors, and equality also compares the inherited NewsReplyBaseVO fields.
 */
package com.zennerix.localnews.news.model.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.zennerix.localnews.news.model.dto.medal.SimpleMedalDTO;
import com.zennerix.localnews.news.model.vo.NewsReplyBaseVO;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "新闻评论详细信息")
public class NewsReplyDetailDTO extends NewsReplyBaseVO {

    @ApiModelProperty(value = "评论ID")
    private Long id;

    @ApiModelProperty(value = "新闻ID")
    private Long newsId;

    /**
     * Jackson and fastjson both format this at second precision, but only the Jackson form pins
     * the zone to GMT+8.
     */
    @ApiModelProperty("评论时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date addTime;

    /**
     * Hidden only from the Swagger docs; it is still an ordinary field for serialization.
     */
    @ApiModelProperty(hidden = true)
    private Long addTimestamp;

    /**
     * Defaults to 0, so an unset like state reads as not liked rather than null.
     */
    @ApiModelProperty("是否点赞 1：已点赞 0：未点赞")
    private Integer isLike = 0;

    @ApiModelProperty("回复点赞数")
    private Integer likeCount;

    /**
     * Starts as an empty list, so nested replies can be added without a null check.
     */
    @ApiModelProperty("该评论下的回复")
    List<NewsReplyMirrorDTO> list = new ArrayList<>(10);

    @ApiModelProperty(value = "新闻链接")
    private String linkUrl;

    @ApiModelProperty(value = "新闻标题")
    private String title;

    @ApiModelProperty(value = "类型：1.新闻  2.小视频")
    private Byte type;

    /**
     * A primitive byte can never be null, and it starts at 0, meaning not deleted.
     */
    @ApiModelProperty(value = "删除标记 0：未删除  1：已删除")
    private byte deleteFlag = 0;

    @ApiModelProperty(value = "评论时间")
    private String replyTime;
    /**
     * 小视频回复返回字段
     */
    @ApiModelProperty(value = "小视频回复详细实体")
    private ReplyVideoDTO replyVideoDto;

    /**
     * 新闻回复详细实体
     */
    @ApiModelProperty(value = "新闻回复详细实体")
    private ReplyNewsDTO replyNewsDto;

    /**
     * 帖子回复详细实体
     */
    @ApiModelProperty(value = "帖子回复详细实体")
    private ReplyPostDTO replyPostDto;

    @ApiModelProperty(value = "3.12.0 用户温暖值等级信息")
    private UserWarmLevelDTO userWarmLevelDTO;
    @ApiModelProperty(value = "3.12.0 佩戴勋章列表")
    private List<SimpleMedalDTO> wearMedalList;
}
