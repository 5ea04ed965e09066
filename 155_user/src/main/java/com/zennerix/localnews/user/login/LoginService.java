package com.zennerix.localnews.user.login;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.vo.LoginInfo;
import com.zennerix.localnews.user.vo.LoginMeta;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.newidea.component.vo.Message;

/**
 * 登录service
 */

public interface LoginService {

    /**
     * 执行登录
     *
     * @param loginInfo
     * @param basicParam
     * @return
     */
    Message doLogin(LoginInfo loginInfo, BasicParam basicParam);

    /**
     * 更新用户活跃时间以及登录设备
     *
     * @param user
     * @param basicParam
     * @param mobileName
     * @param os
     */
    void updateUserActive(User user, BasicParam basicParam, String mobileName, String os);

    /**
     * 注册用户 绑定手机号码
     *
     * @param loginInfo
     * @param userId
     * @return
     */
    Json<LoginMeta> registerAndBindingPhone(LoginInfo loginInfo, Long userId, BasicParam basicParam);

}
