/*
 * Request holder for binding an offline activation code, with its card number and a phone number;
 * Lombok adds accessors.
 */
package com.zennerix.localnews.user.param;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class OfflineBindRelationParam {

    @ApiModelProperty("激活码对应的卡号")
    private String cardNo;

    @ApiModelProperty("激活码")
    private String activeCode;

    @ApiModelProperty("激活码待绑定用户的手机号码")
    private String phoneNo;

}
