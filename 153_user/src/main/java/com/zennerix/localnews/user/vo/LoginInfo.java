/*
 * Request body for login, adding login-specific fields to the fields inherited from User. Lombok
 * generates the accessors, and equals/hashCode cover the inherited User state as well as these
 * fields.
 */
package com.zennerix.localnews.user.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "登录请求参数")
public class LoginInfo extends User {

    @ApiModelProperty(value = "登录标识,如果是手机号密码则传递手机号码，如果是第三方登录则传递第三方登录标识")
    private String loginName;

    @ApiModelProperty(value = "手机验证码")
    private String code;

    /**
     * Boxed Byte, so it is null when the client sends no type.
     */
    @ApiModelProperty(value = "登录类型,1:手机号、密码登录，2：QQ登录，3：微信登录，4：微博登录")
    private Byte type;

    @ApiModelProperty(value = "邀请码")
    private Long inviteCode;

    @ApiModelProperty(value = "注册地址")
    private String registeredaddress;

    @ApiModelProperty(value = "登录密码")
    private String password;

    /**
     * Boxed Boolean, so a missing value stays null rather than false, and readers must handle
     * null.
     */
    @ApiModelProperty(value = "如果当前登录请求属于忘记密码并登录则设置为true")
    private Boolean resetPwd;

    @ApiModelProperty(value = "微信的openId [H5]")
    private String openId;

    @ApiModelProperty(value = "微信的unionId [H5]")
    private String unionId;

    @ApiModelProperty(value = "风险评估设备token")
    private String deviceToken;

    @ApiModelProperty(value = "手机型号")
    private String phonemodel;

    @ApiModelProperty(value = "操作系统版本号")
    private String operatingSystem;

}
