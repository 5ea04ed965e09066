/*
 * Carries the card number, activation code and phone number used to bind an activation code to a
 * user.
 */
package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 激活码绑定信息
 */
@Data
public class OfflineBindRelationParam {

    @ApiModelProperty("激活码对应的卡号")
    private String cardNo;

    @ApiModelProperty("激活码")
    private String activeCode;

    @ApiModelProperty("激活码待绑定用户的手机号码")
    private String phoneNo;
}
