/*
 * Paged request for virtual-account admin access. It takes its paging fields from PageParam and
 * adds a userId, required under validation, and an optional virtualAdminId.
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
@ApiModel(value = "马甲号管理员访问请求参数")
public class UserVirtualAdminParam extends PageParam {
    @ApiModelProperty(value = "用户id", required = true)
    @NotNull(message = "用户id不能为空")
    private Long userId;

    /**
     * Null when no switch login has returned an admin id.
     */
    @ApiModelProperty("马甲号管理员ID,以马甲号切换登陆返回的virtualAdminId为主，无则不传")
    private Long virtualAdminId;
}
