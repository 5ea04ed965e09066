/*
 * Admin view of a reply. It implements INewsIdSharding so that newsId can route it to its reply
 * shard. It carries the reply's place in the thread (parent, root, level), its moderation and
 * deletion state, its counters, and the flags that tell virtual-user and admin-added replies
 * apart.
 */
package com.zennerix.localnews.news.model.vo;

import com.zennerix.localnews.common.vo.INewsIdSharding;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * A reply (comment) on a news item or post as the admin pages show and edit it; stored in the
 * reply tables sharded by newsId.
 */
@Data
@ApiModel(description = "后台评论信息")
public class AdminNewsReply implements INewsIdSharding {

    @ApiModelProperty("评论ID")
    private Long id;

    /**
     * Must be set before the object is used against the sharded reply tables, since they are split
     * by this id.
     */
    @ApiModelProperty("新闻/帖子ID")
    private Long newsId;

    @ApiModelProperty("评论用户ID")
    private Long userId;

    @ApiModelProperty("评论用户昵称")
    private String userNickname;

    @ApiModelProperty("评论用户头像")
    private String headImg;

    @ApiModelProperty("评论内容")
    private String replyContent;

    @ApiModelProperty("父评论ID")
    private Long parentId;

    @ApiModelProperty("根评论ID")
    private Long rootId;

    /**
     * Identifies the author of the parent reply. Whether that author is a virtual user is kept
     * separately in isVirtualParentUser.
     */
    @ApiModelProperty("父评论用户ID")
    private Long parentUserId;

    @ApiModelProperty("评论层级")
    private Byte level;

    @ApiModelProperty("评论类型")
    private Byte type;

    @ApiModelProperty("评论状态")
    private Byte status;

    @ApiModelProperty("删除标记")
    private Byte deleteFlag;

    @ApiModelProperty("点赞数")
    private Integer likeCount;

    @ApiModelProperty("互动数")
    private Integer interactiveCount;

    @ApiModelProperty("评论时间")
    private Date addTime;

    @ApiModelProperty("评论用户是否马甲号 0否 1是")
    private Byte isVirtualUser;

    @ApiModelProperty("父评论用户是否马甲号 0否 1是")
    private Byte isVirtualParentUser;

    /**
     * Goes together with addAppUserId: an admin-added reply (type 1) records which app user it was
     * posted as.
     */
    @ApiModelProperty("评论用户类型 1:后台添加")
    private Byte replyUserType;

    @ApiModelProperty("后台添加评论时使用的APP用户ID")
    private Long addAppUserId;
}
