/*
 * Validates login, registration, binding, location and password inputs with no state of its own.
 * Results come back as a boolean, a Message carrying success or an error text, or a plain message
 * string. Login type codes 1 to 4 correspond, by the bind-repeat checks, to phone, QQ, Weixin and
 * Weibo. Each type-specific rule applies only when the type matches.
 */
package com.zennerix.localnews.user.service.impl;

import com.zennerix.localnews.user.vo.LoginInfo;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserAuth;
import com.zennerix.newidea.component.tools.MD5Util;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.stereotype.Service;

@Service
public class UserParamCheckService {

    /**
     * Accepts only types 1 to 4 with a non-blank login name. Type 1 also needs a code. Type 3
     * fails only when both the head image and the nickname are empty, so one of the two is enough.
     */
    public boolean bindingCheckParam(LoginInfo loginInfo) {
        if(1 != loginInfo.getType() && 3 != loginInfo.getType() && 2 != loginInfo.getType() && 4 != loginInfo.getType()) {
            return false;
        }
        if (StringUtils.isBlank(loginInfo.getLoginName())) {
            return false;
        }
        if((1 == loginInfo.getType()) && (StringUtils.isEmpty(loginInfo.getCode()))){
            return false;
        }
        if( (3 == loginInfo.getType()) && (StringUtils.isEmpty(loginInfo.getHeadImg())
                && StringUtils.isEmpty(loginInfo.getNickname()))) {
            return false;
        }
        return true;
    }


    public Message checkPostLocationParam(String code, Long userId) {
        // The empty check comes first, so the length check below never runs on an empty code.
        if (StringUtils.isEmpty(code)) {
            return Message.build(false, "定位时无法提供地区编码，将提供默认定位北京(定位失败)!!!:code:{" + code + "},userId:{" + userId + "}");
        }
        // The code must be exactly 6 or 12 characters and userId must be present. For example,
        // "123456" with a user id passes, while a 7-character code fails.
        if ((code.length() != 6 && code.length() != 12) || (null == userId)) {
            return Message.build(false, "定位时参数错误(地区编码位数问题或用户id为空):code:{" + code + "},userId:{" + userId + "}");
        }
        return Message.build(true);
    }

    /**
     * Returns an empty string when nothing conflicts, including for type codes outside 1 to 4. A
     * non-empty result means the account already has that kind of contact. Unlike checkRepeatBind,
     * a whitespace-only field counts as unbound here.
     */
    public String checkBindRepeat(Byte loginInfoType, User user) {
        String message = "";
        if ((1 == loginInfoType) && (StringUtils.isNotBlank(user.getPhone()))) {
            message = "请勿重复绑定手机号";
        } else if ((3 == loginInfoType) && (StringUtils.isNotBlank(user.getWeixin()))) {
            message = "请勿重复绑定微信账号";
        } else if ((4 == loginInfoType) && (StringUtils.isNotBlank(user.getWeibo()))) {
            message = "请勿重复绑定微博账号";
        } else if ((2 == loginInfoType) && (StringUtils.isNotBlank(user.getQq()))) {
            message = "请勿重复绑定QQ账号";
        }
        return message;
    }

    public boolean checkH5RegisterParam(LoginInfo loginInfo) {

        return StringUtils.isNotBlank(loginInfo.getLoginName())
                && StringUtils.isNotBlank(loginInfo.getCode())
                && 1 == loginInfo.getType();
    }

    /**
     * True only for type 1 with a non-blank password when no reset was requested.
     */
    public boolean checkVerifyPwd(LoginInfo loginInfo) {
        return 1 == loginInfo.getType()
                && StringUtils.isNotBlank(loginInfo.getPassword())
                && !loginInfo.getResetPwd();

    }

    public Message verifyPwd(String password, UserAuth userAuth) {
        // The plain password is hashed with hgmd5 and compared to the stored credential. A null
        // userAuth is reported as an unregistered phone number before any comparison.
        String encodePwd = MD5Util.hgmd5(password);

        if (null == userAuth) {
            return Message.build(false, "手机号码未注册，请前往注册");
        }
        if (!userAuth.getCredential().equals(encodePwd)) {
            return Message.build(false, "账号或密码错误");
        }
        return Message.build(true);
    }


    public Message checkRepeatBind(User user, LoginInfo loginInfo) {
        // A null user has nothing bound and passes. isNotEmpty treats a whitespace-only field as
        // already bound.
        if (null != user) {
            if (1 == loginInfo.getType() && StringUtils.isNotEmpty(user.getPhone())) {
                return Message.build(false, "手机号已被绑定");
            } else if (3 == loginInfo.getType() && StringUtils.isNotEmpty(user.getWeixin())) {
                return Message.build(false, "微信号已被绑定");
            } else if (4 == loginInfo.getType() && StringUtils.isNotEmpty(user.getWeibo())) {
                return Message.build(false, "微博已被绑定");
            } else if (2 == loginInfo.getType() && StringUtils.isNotEmpty(user.getQq())) {
                return Message.build(false, "QQ号已被绑定");
            }
        }
        return Message.build(true);
    }

    public boolean checkParam(LoginInfo loginInfo) {
        if(1 != loginInfo.getType() && 3 != loginInfo.getType() && 2 != loginInfo.getType() && 4 != loginInfo.getType()) {
            return false;
        }
        if (StringUtils.isBlank(loginInfo.getLoginName())) {
            return false;
        }
        // Type 1 is rejected only when both password and code are empty; either one is enough.
        if((1 == loginInfo.getType()) && (StringUtils.isEmpty(loginInfo.getPassword()))
                && (StringUtils.isEmpty(loginInfo.getCode()))){
            return false;
        }
        return true;
    }

    public boolean bindingAndRegisterCheckParam(LoginInfo loginInfo) {
        if (3 != loginInfo.getType() && 2 != loginInfo.getType() && 1 != loginInfo.getType() && 4 != loginInfo.getType()) {
            return false;
        }
        // Fails only when all four fields are blank, so any single one of them lets the check
        // pass.
        if (StringUtils.isBlank(loginInfo.getLoginName())
                && StringUtils.isBlank(loginInfo.getPhone())
                && StringUtils.isBlank(loginInfo.getCode())
                && StringUtils.isBlank(loginInfo.getPassword())) {
            return false;
        }
        return true;
    }
}
