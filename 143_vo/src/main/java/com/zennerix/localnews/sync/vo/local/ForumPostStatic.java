/*
 * Holds share, collect and like counts for one post id; counts are boxed, so a missing count is
 * null, not zero.
 */
package com.zennerix.localnews.sync.vo.local;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 帖子统计
 */
@Data
public class ForumPostStatic {

    @ApiModelProperty("帖子id")
    private Long postId;
    @ApiModelProperty("分享数")
    private Integer shareCount;
    @ApiModelProperty("收藏数")
    private Integer collectCount;
    @ApiModelProperty("点赞数")
    private Integer likeCount;
}
