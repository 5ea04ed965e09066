/*
 * Holds the profile of the user linked to a merchant; Lombok adds a builder plus no-argument and
 * all-argument constructors, so it can be filled in one call.
 */
package com.zennerix.localnews.activity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(description = "商户关联的用户信息")
public class UserForMerchantInfo {

    @ApiModelProperty("用户ID")
    private Long userId;

    @ApiModelProperty("头像")
    private String headimgurl;

    @ApiModelProperty("昵称")
    private String nickName;

    @ApiModelProperty("个人介绍")
    private String userJobDesc;
}
