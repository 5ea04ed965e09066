/*
 * Carries a merchant's linked user's id, nickname, avatar URL and job description, with Lombok
 * supplying the accessors and a builder for construction.
 */
package com.zennerix.localnews.merchants.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

@ApiModel("关联的用户信息")
@Data
@Builder
public class UserForMerchantInfo {

    /**
     * Integer rather than int, so an unset id stays null.
     */
    @ApiModelProperty("关联的用户id")
    private Integer userId;
    @ApiModelProperty("关联的用户姓名")
    private String nickName;
    @ApiModelProperty("头像地址")
    private String headimgurl;
    @ApiModelProperty("商家用户描述")
    private String userJobDesc;


}
