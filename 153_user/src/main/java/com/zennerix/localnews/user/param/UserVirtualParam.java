/*
 * Paged filter for listing virtual accounts. It takes paging from PageParam and adds a required
 * userId, an optional nickname and an optional virtualAdminId.
 */
package com.zennerix.localnews.user.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 请求参数类
 * <p>
 * 访问请求参数类
 *
 */
@Data
@ApiModel(value = "马甲号管理访问请求参数")
public class UserVirtualParam extends PageParam {
    @ApiModelProperty(value = "用户id", required = true)
    @NotNull(message = "用户id不能为空")
    private Long userId;

    /**
     * Optional, with no validation constraint, so it may arrive null or empty.
     */
    @ApiModelProperty("马甲号昵称")
    private String virtualNickName;

    @ApiModelProperty("马甲号管理员ID,以马甲号切换登陆返回的virtualAdminId为主，无则不传")
    private Long virtualAdminId;
}
