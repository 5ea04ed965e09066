/*
 * Carries one merchant member's role for API documentation and transfer. Lombok adds accessors,
 * equality and a builder, and keeps the all-args constructor package-private, so other packages
 * use the builder or the no-arg constructor.
 */
package com.zennerix.localnews.merchant.security.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 商户成员的角色信息，一个成员只有一个角色
 */
@ApiModel(description = "商户成员的角色信息，一个成员只有一个角色")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class MerchantMemberRoleDTO {

    @ApiModelProperty("角色编码")
    private Integer roleCode;

    @ApiModelProperty("角色名称")
    private String roleName;

    /**
     * The builder leaves this list null unless it is set, because no empty-list default is
     * declared.
     */
    @ApiModelProperty("角色拥有的权限编码，详见：http://wiki.example/pages/viewpage.action?pageId=25991478")
    private List<String> authCodes;
}
