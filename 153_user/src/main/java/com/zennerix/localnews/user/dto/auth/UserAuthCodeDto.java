/*
 * Carries a user's authorization data: the permission codes they hold and the data resources tied
 * to them. Lombok adds accessors, equals/hashCode that include BaseBean's fields, and a builder
 * built on the package-private all-args constructor.
 */
package com.zennerix.localnews.user.dto.auth;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * <p>Title: UserAuthCodeDto</p>
 * <p>Description: 用户鉴权相关信息</p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@ApiModel(description = "用户鉴权相关信息")
public class UserAuthCodeDto extends BaseBean {
    @ApiModelProperty(value = "用户持有的权限编码数组")
    private Long[] combineAuthCode;
    /**
     * Items are UserAuthResourceDto; the list is null until set.
     */
    @ApiModelProperty(value = "用户持有的权限数据资源列表")
    private List<UserAuthResourceDto> authResources;
}
