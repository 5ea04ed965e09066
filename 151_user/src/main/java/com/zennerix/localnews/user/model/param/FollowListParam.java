/*
 * Follow list query: the current user's id and a nickname search keyword.
 */
package com.zennerix.localnews.user.model.param;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class FollowListParam {
    @ApiModelProperty("当前用户ID")
    private Long userId;

    @ApiModelProperty("搜索的昵称关键字")
    private String keyword;
}
