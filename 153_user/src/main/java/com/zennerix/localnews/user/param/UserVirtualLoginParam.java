/*
 * Request for switching the logged-in session from currentUserId to targetUserId. Both ids must be
 * non-null under validation. It takes shared fields from BasicParam and adds an optional
 * virtualAdminId.
 */
package com.zennerix.localnews.user.param;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 请求参数类
 * <p>
 * 马甲号切换登陆请求参数类
 */
@Data
@ApiModel(value = "马甲号切换登陆请求参数")
public class UserVirtualLoginParam extends BasicParam {
    @ApiModelProperty(value = "当前登录用户id", required = true)
    @NotNull(message = "用户id不能为空")
    private Long currentUserId;

    @ApiModelProperty(value = "要切换的用户id", required = true)
    @NotNull(message = "马甲号id不能为空")
    private Long targetUserId;

    @ApiModelProperty("马甲号管理员id,以马甲号切换登陆返回的virtualAdminId为主，无则不传")
    private Long virtualAdminId;

    /**
     * Hidden from the generated API docs, so clients are not shown it. Its setter lets server code
     * fill in the caller's IP.
     */
    @ApiModelProperty(value = "登陆账号的Ip", hidden = true)
    private String ip;
}
