/*
 * Swagger marks only the two user ids as required, and nothing here checks even those. type and
 * content may arrive null.
 */
package com.zennerix.localnews.user.param;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * A user reporting another user, as a post or a news item is reported: who, whom, the kind and the text.
 */
@Data
public class UserInformParam {

    @ApiModelProperty(value = "举报人用户ID", required = true)
    private Long userId;

    @ApiModelProperty(value = "被举报用户ID", required = true)
    private Long informUserId;

    @ApiModelProperty("举报类型")
    private Byte type;

    @ApiModelProperty("举报内容")
    private String content;
}
