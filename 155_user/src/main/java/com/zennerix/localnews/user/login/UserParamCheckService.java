/*
 * Stateless Spring service of validation checks for login, registration, third-party binding and
 * location submission. Each method inspects only its arguments and returns a boolean, a Message or
 * a warning string, so calls can be made in any order. Login types are raw numbers 1 to 4; the
 * messages map 1 to phone number, 2 to QQ, 3 to WeChat and 4 to Weibo.
 */
package com.zennerix.localnews.user.login;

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
     * 第三方账号绑定参数校验
     * @param loginInfo
     * @return
     */
    public boolean bindingCheckParam(LoginInfo loginInfo ) {
        // Any type outside 1 to 4 fails here, before any field is looked at.
        if(1!=loginInfo.getType()&&3!=loginInfo.getType()&&2!=loginInfo.getType()&&4!=loginInfo.getType()){
            // 绑定只适用于微信、微博、qq以及手机号绑定
            return false;
        }
        if(StringUtils.isBlank(loginInfo.getLoginName())){
            return false;
        }
        // A phone binding (type 1) also needs a verification code; the other types skip this
        // check.
        if(1==loginInfo.getType()&&StringUtils.isEmpty(loginInfo.getCode())){
            return false;
        }
        // A WeChat binding fails only when both head image and nickname are empty; either one
        // alone is enough.
        if((3==loginInfo.getType())
                &&(StringUtils.isEmpty(loginInfo.getHeadImg())&&StringUtils.isEmpty(loginInfo.getNickname()))){
            return false;
        }
        return true;
    }
    /**
     * 提交定位参数校验
     * @param code
     * @return
     */
    public Message checkPostLocationParam(String code,Long userId) {
        if(StringUtils.isEmpty(code)){
            // The failure text embeds the code and the user id so the message can be logged as it
            // is.
            return Message.build(false,"定位时无法提供地区编码，将提供默认定位北京(定位失败)!!!:code:{"+code+"},userId:{"+userId+"}");
        }
        // The emptiness check above runs first, so length is never read on a null code. The region
        // code must have 6 or 12 characters: "110000" passes and "1100" fails. A null userId fails
        // even when the code is valid.
        if((code.length()!=6&&code.length()!=12)||null==userId){
            return Message.build(false,"定位时参数错误(地区编码位数问题或用户id为空):code:{"+code+"},userId:{"+userId+"}");
        }
        return Message.build(true);
    }

    /**
     * 第三方绑定参数重复校验
     *
     * @param loginInfoType
     * @param u
     * @return
     */
    public String checkBindRepeat(Byte loginInfoType, User u) {
        // An empty result means no duplicate. Only the field that matches loginInfoType is
        // checked, so a user who already has a phone number can still bind WeChat.
        String result = "";
        if (1 == loginInfoType && StringUtils.isNotBlank(u.getPhone())) {
            result = "请勿重复绑定手机号";
        } else if (3 == loginInfoType && StringUtils.isNotBlank(u.getWeixin())) {
            result = "请勿重复绑定微信账号";
        } else if (4 == loginInfoType && StringUtils.isNotBlank(u.getWeibo())) {
            result = "请勿重复绑定微博账号";
        } else if (2 == loginInfoType && StringUtils.isNotBlank(u.getQq())) {
            result = "请勿重复绑定QQ账号";
        }
        return result;
    }

    /**
     * h5注册接口参数验证
     *
     * @param loginInfo
     * @return
     */
    public boolean checkH5RegisterParam(LoginInfo loginInfo) {
        // All three conditions must hold: a non-blank login name, a non-blank code and type 1. No
        // password is required.
        return StringUtils.isNotBlank(loginInfo.getLoginName()) && StringUtils.isNotBlank(loginInfo.getCode()) && 1 == loginInfo.getType();
    }

    /**
     * 1.是否重置密码:用户忘记密码，进入重置界面，填写完成验证码之后需要重置密码，避免直接进入
     * 2.参数校验
     *
     * @param loginInfo
     * @return
     */
    public boolean checkVerifyPwd(LoginInfo loginInfo) {
        // True only for a phone login that carries a password and is not in the reset-password
        // flow.
        return 1 == loginInfo.getType() && StringUtils.isNotBlank(loginInfo.getPassword()) && !loginInfo.getResetPwd();
    }

    /**
     * 校验密码
     *
     * @param password
     * @param userAuth
     * @return
     */
    public Message verifyPwd(String password, UserAuth userAuth) {
        // The stored credential is compared with the MD5Util.hgmd5 digest, never with plain text.
        // Because equals is called on it, the credential must be non-null whenever userAuth
        // exists.
        String encodePwd = MD5Util.hgmd5(password);
        // A missing auth record is reported as an unregistered phone, which keeps it apart from a
        // wrong password.
        if (null == userAuth) {
            return Message.build(false, "手机号码未注册，请前往注册");
        } else if (!userAuth.getCredential().equals(encodePwd)) {
            return Message.build(false, "账号或密码错误");
        }
        // 校验成功
        return Message.build(true);
    }

    /**
     * 验证用户是否重复绑定
     *
     * @param user
     * @param loginInfo
     * @return
     */
    public Message checkRepeatBind(User user, LoginInfo loginInfo) {
        // A null user counts as having no binding and passes.
        if (null != user) {
            // Uses the same type-to-field mapping as checkBindRepeat, but returns a failed Message
            // instead of a text.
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

    /**
     * 检查账号信息
     * @param loginInfo
     * @return
     */
    public boolean checkParam(LoginInfo loginInfo) {
        // Uses the same type whitelist as bindingCheckParam.
        if(1!=loginInfo.getType()&&3!=loginInfo.getType()&&2!=loginInfo.getType()&&4!=loginInfo.getType()){
            // 登录只适用于微信、微博、qq以及手机号登录
            return false;
        }
        if(StringUtils.isBlank(loginInfo.getLoginName())){
            return false;
        }
        // A phone login needs a password or a code and fails only when both are empty. For
        // example, a code with an empty password passes.
        if(1==loginInfo.getType()&&StringUtils.isEmpty(loginInfo.getPassword())&&StringUtils.isEmpty(loginInfo.getCode())){
            return false;
        }
        return true;
    }

    /**
     * 手机注册或绑定接口参数检查
     *
     * @param loginInfo
     * @return
     */
    public boolean bindingAndRegisterCheckParam(LoginInfo loginInfo) {
        if(3!=loginInfo.getType()&&2!=loginInfo.getType()&&1!=loginInfo.getType()&&4!=loginInfo.getType()){
            // 登录只适用于微信、微博、qq以及手机号登录
            return false;
        }
        // Fails only when login name, phone, code and password are all blank; any one non-blank
        // value lets it pass.
        if(StringUtils.isBlank(loginInfo.getLoginName())&&StringUtils.isBlank(loginInfo.getPhone())&&StringUtils.isBlank(loginInfo.getCode())&&StringUtils.isBlank(loginInfo.getPassword())){
            return false;
        }
        return true;
    }
}
