/*
 * Holds one reply record for a news, short-video or community item: its text, author, the user it
 * answers, and its place in a reply thread. Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString, so this class has no logic of its own.
 */
package com.zennerix.localnews.news.model.entity;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 马甲评论实体类
 */
@Data
public class VirtualReply {
    @ApiModelProperty("评论ID")
    private Long id;
    @ApiModelProperty("新闻ID")
    private Long newsId;
    @ApiModelProperty("新闻标题")
    private String title;
    @ApiModelProperty("新闻内容")
    private String textField;
    /**
     * Jackson writes and reads this as text in GMT+8 with the given pattern, not as epoch
     * milliseconds.
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    private Date addTime;

    /**
     * Defaults to 0, so a newly built object counts as not deleted until the flag is set.
     */
    @ApiModelProperty("删除标记 0：未删除  1：已删除")
    private Byte deleteFlag = 0;
    @ApiModelProperty("回复的根id 直接评论新闻则是0，回复新闻下的评论则显示新闻评论id")
    private Long rootId;
    /**
     * Per the annotations, a direct comment has level 0 and rootId 0; nothing in this class
     * enforces that link.
     */
    @ApiModelProperty("回复层次 0:直接评论新闻 1:回复新闻下的评论 2:回复新闻下评论的回复")
    private Byte level;
    /**
     * Boxed, so it stays null rather than 0 until it is set.
     */
    @ApiModelProperty("回复点赞数")
    private Integer likeCount;
    @ApiModelProperty("类型：1.新闻  2.小视频  3.社区")
    private Byte type;
    @ApiModelProperty("互动值")
    private Integer interactiveCount;
    @ApiModelProperty("评论上级id，0为第一级,即新闻下的直接评论")
    private Long parentId;
    @ApiModelProperty("被评论用户id")
    private Long parentUserId;
    @ApiModelProperty("被评论用户昵称")
    private String parentUserNickname;
    @ApiModelProperty("被评论用户头像地址")
    private String parentHeadImg;
    @ApiModelProperty(value = "评论内容",required = true)
    private String replyContent;
    @ApiModelProperty(value = "评论人用户id",required = true)
    private Long userId;
    @ApiModelProperty("评论人昵称")
    private String userNickname;
    @ApiModelProperty("评论人头像地址")
    private String headImg;
    @ApiModelProperty("马甲号互动,0未互动,1已互动")
    private Byte vestInteract;
    @ApiModelProperty("发帖用户昵称")
    private String postUserNickName;
    @ApiModelProperty("发帖用户id")
    private Long postUserId;
}
