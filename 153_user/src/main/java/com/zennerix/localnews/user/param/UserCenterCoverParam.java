/*
 * Both fields are marked required for the API docs, but Swagger's required flag only documents
 * this and checks nothing.
 */
package com.zennerix.localnews.user.param;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * A user's new home-page cover; it waits for the audit before the home page shows it.
 */
@Data
public class UserCenterCoverParam {

    @ApiModelProperty(value = "用户id", required = true)
    private Long userId;

    @ApiModelProperty(value = "封面图地址", required = true)
    private String coverUrl;
}
