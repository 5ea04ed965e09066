/*
 * The board a post belongs to: ForumVo's fields plus postId, so that boards fetched for several
 * posts can be matched back to each post. equals and hashCode include the ForumVo fields.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 帖子所属版块
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "帖子所属版块")
public class PostForumVO extends ForumVo {

    @ApiModelProperty("帖子ID")
    private Long postId;
}
