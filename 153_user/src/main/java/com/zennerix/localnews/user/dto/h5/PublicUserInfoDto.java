/*
 * Exposes only public user details: the user ID and whether that user is registered. Lombok
 * supplies its builder and accessors.
 */
package com.zennerix.localnews.user.dto.h5;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * <p>Title: PublicUserInfoDto</p>
 * <p>Description: 公开的用户信息，注意信息隐私</p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@ApiModel(description = "公开的用户信息，注意信息隐私")
public class PublicUserInfoDto extends BaseBean{
    @ApiModelProperty(value = "请求用户ID")
    private Long userId;
    /**
     * Builder.Default makes the builder set false when regUser is not given; because it is a
     * Boolean, a setter can still store null.
     */
    @ApiModelProperty(value = "用户是否为已注册用户,true表示已注册，false表示未注册或不存在的用户")
    @Builder.Default
    private Boolean regUser=false;
}
