/*
 * A reply row on a news item, video or post. It adds the item id, type, deletion state, counters
 * and both the stored and display times to NewsReplyBaseVO. It implements INewsIdSharding so that
 * newsId routes it to its shard, and equals and hashCode include the base-class fields.
 */
package com.zennerix.localnews.news.model.vo;

import com.zennerix.localnews.common.vo.INewsIdSharding;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * A reply (comment) row on a news item, video or post; the reply tables are sharded by newsId.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "评论")
public class NewsReply extends NewsReplyBaseVO implements INewsIdSharding {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("新闻/视频/帖子ID")
    private Long newsId;

    @ApiModelProperty("评论类型")
    private Byte type;

    @ApiModelProperty("删除标记 0:正常；1:已删除；2:已删除但是有子评论")
    private Byte deleteFlag;

    @ApiModelProperty("是否用户自己删除")
    private Byte isUserDelete;

    @ApiModelProperty("点赞数")
    private Integer likeCount;

    @ApiModelProperty("互动数")
    private Integer interactiveCount;

    @ApiModelProperty("评论时间")
    private Date addTime;

    @ApiModelProperty("评论时间（展示用，如：刚刚）")
    private String replyTime;
}
