package com.zennerix.localnews.user.login;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.exception.UserRepeatCreateException;
import com.zennerix.localnews.user.vo.LoginInfo;
import com.zennerix.localnews.user.vo.LoginMeta;
import com.zennerix.localnews.user.vo.User;

/**
 * 用户注册
 */

public interface UserRegistrationService {

    /**
     * 用户注册(复杂写法，不同的登录方式，写法不一样)
     *
     * @param loginInfo
     * @param basicParam
     * @param os
     * @return
     */
    Json<LoginMeta> register(LoginInfo loginInfo, BasicParam basicParam, String os);

    /**
     * 添加信息流账户信息
     * @param loginInfo
     * @param basicParam
     * @param loginWay 登录方式,主要体现注册渠道
     * @return
     */
    User addUser(LoginInfo loginInfo, BasicParam basicParam,Byte loginWay) throws UserRepeatCreateException;
}
