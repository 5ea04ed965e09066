/*
 * Extends BasicParam with the acting user's id and the target post's id; callSuper puts the
 * inherited fields into equals and hashCode.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.localnews.common.vo.BasicParam;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Base parameters of an action on one post by one user (like, collect...).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BasePostParam extends BasicParam {

    @ApiModelProperty("当前用户ID")
    private Long userId;

    @ApiModelProperty("帖子ID")
    private Long postId;
}
