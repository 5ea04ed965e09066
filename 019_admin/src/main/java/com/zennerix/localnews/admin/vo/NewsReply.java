/*
 * Describes one comment on news, a short video or community content: its place in a reply thread,
 * its counters, its display and delete state, and the names and avatars of both the commenter and
 * the commented user.
 */
package com.zennerix.localnews.admin.vo;

import com.zennerix.localnews.common.vo.INewsIdSharding;
import com.zennerix.localnews.common.vo.IUserIdSharding;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.util.Date;

/**
 * With chained accessors each setter returns this, so calls such as setNewsId(1L).setUserId(2L)
 * can be strung together.
 */
@Getter
@Setter
@Accessors(chain = true)
@ApiModel("新闻评论实体")
public class NewsReply implements IUserIdSharding, INewsIdSharding {

    @ApiModelProperty("评论ID")
    private Long id;

    @ApiModelProperty("新闻ID")
    private Long newsId;

    /**
     * Jackson writes addTime in GMT+8 with the given pattern, so an instant at 02:00 UTC appears
     * with hour 10.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date addTime;

    /**
     * A new reply starts undeleted, and both vest-user flags start at 0 (ordinary user).
     */
    @ApiModelProperty("删除标记 0：未删除  1：已删除")
    private Byte deleteFlag = 0;

    @ApiModelProperty("回复的根id 直接评论新闻则是0，回复新闻下的评论则显示新闻评论id")
    private Long rootId;

    /**
     * For a thread: a direct comment has level 0 and parentId 0; a reply to comment 5 has rootId
     * 5, parentId 5 and level 1; a reply to that reply (id 9) keeps rootId 5, takes parentId 9 and
     * has level 2.
     */
    @ApiModelProperty("回复层次 0:直接评论新闻 1:回复新闻下的评论 2:回复新闻下评论的回复")
    private Byte level;

    @ApiModelProperty("回复点赞数")
    private Integer likeCount;

    @ApiModelProperty("类型：1.新闻  2.小视频  3.社区")
    private Byte type;

    @ApiModelProperty("状态 0:待展示  1:已展示")
    private Byte status;

    @ApiModelProperty("互动值")
    private Integer interactiveCount;

    @ApiModelProperty("评论上级id，0为第一级,即新闻下的直接评论")
    private Long parentId;

    @ApiModelProperty("被评论用户id")
    private Long parentUserId;

    /**
     * 被评论用户是否是马甲用户 0：非马甲用户  1：马甲用户
     */
    @ApiModelProperty("被评论用户是否是马甲号用户")
    private Byte isVirtualParentUser = 0;

    @ApiModelProperty("被评论用户昵称")
    private String parentUserNickname;

    @ApiModelProperty("被评论用户头像地址")
    private String parentHeadImg;

    @ApiModelProperty(value = "评论内容", required = true)
    private String replyContent;

    @ApiModelProperty(value = "评论人用户id", required = true)
    private Long userId;

    /**
     * 评论用户是否是马甲用户 0：非马甲用户  1：马甲用户
     */
    @ApiModelProperty("评论用户是否是马甲号用户")
    private Byte isVirtualUser = 0;

    @ApiModelProperty("评论人昵称")
    private String userNickname;

    @ApiModelProperty("评论人头像地址")
    private String headImg;

    @ApiModelProperty("是否用户删除,0运营删除,1用户删除")
    private Byte isUserDelete;

    @ApiModelProperty("马甲号互动,0未互动,1已互动")
    private Byte vestInteract;
}
