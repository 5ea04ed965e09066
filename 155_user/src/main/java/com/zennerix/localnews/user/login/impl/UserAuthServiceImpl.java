/*
 * Writes and looks up user sign-in identities through UserAuthMapper, keyed either by (type,
 * identifier) or by (type, userId). saveAuth turns a LoginInfo into one row through addUserAuth,
 * hashing the password only for phone logins. The official-account checks read the user's type 5
 * row, or go from the type 3 identifier to WxOfficialAccountMapper.
 */
package com.zennerix.localnews.user.login.impl;

import com.zennerix.localnews.user.domain.UserAuthMapper;
import com.zennerix.localnews.user.domain.WxOfficialAccountMapper;
import com.zennerix.localnews.user.login.UserAuthService;
import com.zennerix.localnews.user.vo.LoginInfo;
import com.zennerix.localnews.user.vo.UserAuth;
import com.zennerix.newidea.component.tools.MD5Util;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * User sign-in identities (table user_auth): one row per (type, identifier) bound to a user. Type 1 is the phone
 * (credential = hgmd5 of the password), 3 the WeChat unionId, 5 the official-account openId, 6 the app openId,
 * 7 the applet openId.
 */
@Service("userModuleUserAuthServiceImpl")
public class UserAuthServiceImpl implements UserAuthService {

    @Resource
    private UserAuthMapper userAuthMapper;

    @Resource
    private WxOfficialAccountMapper wxOfficialAccountMapper;

    @Override
    public int addUserAuth(Byte type, Long userId, String identifier, String credential) {
        UserAuth auth = new UserAuth();
        auth.setType(type);
        auth.setUserId(userId);
        auth.setIdentifier(identifier);
        auth.setCredential(credential);
        Integer inserted = userAuthMapper.insertSelective(auth);
        // The mapper's Integer may be null. It is turned into 0 so callers always get a row count,
        // 1 when the row was inserted.
        return null == inserted ? 0 : inserted;
    }

    @Override
    public UserAuth selectByUserAuth(Byte type, String identifier) {
        return userAuthMapper.selectByUserAuth(type, identifier);
    }

    @Override
    public UserAuth selectByUserAuth(Long userId, Byte type) {
        // This overload takes (userId, type), but the mapper expects (type, userId). The arguments
        // are swapped here on purpose.
        return userAuthMapper.selectByUserId(type, userId);
    }

    @Override
    public Message addUserAuthByWeixin(Long userId, String openId, String unionId) {
        throw new UnsupportedOperationException("UserAuthService.addUserAuthByWeixin is not implemented in this build");
    }

    @Override
    public void saveAuth(Long userId, LoginInfo loginInfo) {
        String credential = null;
        // Calling equals on the constant keeps a null type from throwing. Only type 1 with a
        // non-empty password gets a credential. Other types, and phone logins without a password,
        // are stored with a null credential.
        if (Byte.valueOf((byte) 1).equals(loginInfo.getType()) && StringUtils.isNotEmpty(loginInfo.getPassword())) {
            credential = MD5Util.hgmd5(loginInfo.getPassword());
        }
        // The login name becomes the identifier of the new row.
        addUserAuth(loginInfo.getType(), userId, loginInfo.getLoginName(), credential);
    }

    @Override
    public Message checkBindExist(Byte type, String identifier) {
        // Success means the identifier is still free. Any existing row fails, including one that
        // belongs to the calling user.
        if (null != userAuthMapper.selectByUserAuth(type, identifier)) {
            return Message.build(false, "该账号已被绑定");
        }
        return Message.build(true);
    }

    @Override
    public Boolean isFocusOfficialAccount(Long userId) {
        // True when any type 5 row exists for the user. No app id is checked.
        return null != userAuthMapper.selectByUserId((byte) 5, userId);
    }

    @Override
    public String getFocusOfficialAccountOpenId(Long userId, String appId) {
        // the user's WeChat union id (type 3) names the follower of the official account
        UserAuth wechat = userAuthMapper.selectByUserId((byte) 3, userId);
        // A user with no type 3 row gets null without the official-account table being queried.
        if (null == wechat) {
            return null;
        }
        return wxOfficialAccountMapper.selectFocusOpenId(String.valueOf(wechat.getIdentifier()), appId);
    }
}
