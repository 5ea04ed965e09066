/*
 * Result returned after a successful login: the user's data, a status code and a first-login flag,
 * filled through one of four constructors. Constructors without a code leave it at 0, and
 * constructors without the flag leave isFirstLogin false.
 */
package com.zennerix.localnews.user.vo;

import com.zennerix.localnews.user.dto.UserInfoDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 登录成功后的元数据
 */
@ApiModel(description = "登录成功后的元数据显示")
public class LoginMeta {

    @ApiModelProperty(value = "登录状态编码，512：用户需要进行手机号码绑定")
    private int code;

    @ApiModelProperty(value = "登录的用户信息")
    private UserInfoDTO user;

    @ApiModelProperty(value = "是否首次登录")
    private boolean isFirstLogin;

    public LoginMeta(){}

    public LoginMeta(UserInfoDTO user, boolean isFirstLogin) {
        this.user = user;
        this.isFirstLogin = isFirstLogin;
    }

    public LoginMeta(UserInfoDTO user) {
        this.user = user;
    }

    public LoginMeta(int code, UserInfoDTO user, boolean isFirstLogin) {
        this.code = code;
        this.user = user;
        this.isFirstLogin = isFirstLogin;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UserInfoDTO getUser() {
        return user;
    }

    public void setUser(UserInfoDTO user) {
        this.user = user;
    }

    /**
     * Named getIsFirstLogin, so serializers that read getters expose this value as a property
     * called isFirstLogin.
     */
    public boolean getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        isFirstLogin = firstLogin;
    }
}
