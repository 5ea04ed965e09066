/*
 * MyBatis-Plus entity for table t_forum_post_total holding one post's counters, keyed by post ID,
 * with Lombok-generated accessors, builder and constructors; hasNewValue reports whether any
 * counter carries a value.
 */
package com.zennerix.localnews.news.model.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;

@TableName("t_forum_post_total")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ApiModel(value = "ForumPostTotalEntity对象", description = "帖子统计信息表")
public class ForumPostTotalEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primary key column post_id, shared with the post it counts.
     */
    @ApiModelProperty("帖子ID")
    @TableId(value = "post_id")
    private Long postId;

    /**
     * Counters use Integer rather than int so that null can mean "not set", which hasNewValue
     * depends on.
     */
    @ApiModelProperty("阅读(点击)总数-用户真实看到的数量")
    private Integer clickCount;

    @ApiModelProperty("该帖子最终需要达到的用户阅读数量（由真实阅读数量计算而来）")
    private Integer finalClickCount;

    @ApiModelProperty("有效阅读总数（3.8.0定义为真实阅读数量）")
    private Integer reviewCount;

    @ApiModelProperty("初始基数")
    private Integer initialBasicNum;

    @ApiModelProperty("评论总数")
    private Integer commentCount;

    @ApiModelProperty("分享总数")
    private Integer shareCount;

    @ApiModelProperty("真实分享总数")
    private Integer realShareCount;

    @ApiModelProperty("热文奖励帖子的基础随机分享数")
    private Integer baseShareCount;

    @ApiModelProperty("推荐总次数")
    private Integer recommendCount;

    @ApiModelProperty("收藏总数")
    private Integer collectCount;

    @ApiModelProperty("点赞总数")
    private Integer likeCount;

    @ApiModelProperty("创建时间")
    private Date createTime;

    /**
     * Whether any counter field is set (postId and createTime are not counted).
     */
    public boolean hasNewValue() {
        // A zero counter counts as set: an instance with only postId and likeCount = 0 returns
        // true, while one with only postId and createTime returns false.
        return this.clickCount != null || this.finalClickCount != null
                || this.reviewCount != null || this.initialBasicNum != null
                || this.commentCount != null || this.shareCount != null
                || this.realShareCount != null || this.baseShareCount != null
                || this.recommendCount != null || this.collectCount != null
                || this.likeCount != null;
    }
}
