/*
 * Static helpers that build a LoginInfo from login, register or silent-register parameters. Each
 * one copies the same-named properties with Spring's BeanUtils.copyProperties. It then fills in
 * what the copy cannot supply: the phone as the login name on registration, and the device id from
 * BasicParam as equipment.
 */
package com.zennerix.localnews.user.login.adapter;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.user.param.RegisterParam;
import com.zennerix.localnews.user.param.SilentRegisterParam;
import com.zennerix.localnews.user.vo.LoginInfo;
import com.zennerix.localnews.user.vo.LoginParam;

import org.springframework.beans.BeanUtils;

/**
 * Turns the request parameters of the login and register endpoints into a LoginInfo.
 */
public final class ParamAdapter {

    /** Login type of a phone number with SMS code or password. */
    static final byte PHONE_TYPE = 1;

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private ParamAdapter() {
    }

    public static LoginInfo transformLoginParamToLoginInfo(LoginParam loginParam, BasicParam basicParam) {
        LoginInfo loginInfo = new LoginInfo();
        BeanUtils.copyProperties(loginParam, loginInfo);
        fillEquipment(loginInfo, basicParam);
        return loginInfo;
    }

    /**
     * Registering binds a phone number: the phone is the login name, phone login unless the
     * request names another type.
     */
    public static LoginInfo transformRegisterToLoginInfo(RegisterParam registerParam, BasicParam basicParam) {
        LoginInfo loginInfo = new LoginInfo();
        BeanUtils.copyProperties(registerParam, loginInfo);
        // Overrides any loginName the copy may have set, so on registration the phone is always
        // the identifier.
        loginInfo.setLoginName(registerParam.getPhone());
        loginInfo.setPhone(registerParam.getPhone());
        // A type sent with the request is kept. A null type becomes PHONE_TYPE.
        if (registerParam.getType() == null) {
            loginInfo.setType(PHONE_TYPE);
        }
        fillEquipment(loginInfo, basicParam);
        return loginInfo;
    }

    public static LoginInfo transformSilentRegisterToLoginInfo(SilentRegisterParam registerParam) {
        LoginInfo loginInfo = new LoginInfo();
        // Takes no BasicParam, so equipment is only what the silent-register parameter itself
        // carries.
        BeanUtils.copyProperties(registerParam, loginInfo);
        return loginInfo;
    }

    private static void fillEquipment(LoginInfo loginInfo, BasicParam basicParam) {
        // A device given in the request wins. For example, equipment "abc" with devcId "xyz" stays
        // "abc". A null basicParam leaves equipment untouched.
        if (basicParam != null && loginInfo.getEquipment() == null) {
            loginInfo.setEquipment(basicParam.getDevcId());
        }
    }
}
