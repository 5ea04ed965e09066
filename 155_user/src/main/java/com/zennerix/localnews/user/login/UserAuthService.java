package com.zennerix.localnews.user.login;

import com.zennerix.localnews.user.vo.LoginInfo;
import com.zennerix.localnews.user.vo.UserAuth;
import com.zennerix.newidea.component.vo.Message;

/**
 * 用户用户信息service
 */

public interface UserAuthService {

    /**
     * 添加用户验证信息
     *
     * @param type
     * @param userId
     * @param loginName
     * @param password
     * @return
     */
    int addUserAuth(Byte type, Long userId, String loginName, String password);

    /**
     * 根据类型跟登陆名查询用户信息
     *
     * @param type
     * @param loginName
     * @return
     */
    UserAuth selectByUserAuth(Byte type, String loginName);


    /**
     * 根据用户ID和类型查询验证信息
     *
     * @param userId
     * @param type
     * @return
     */
    UserAuth selectByUserAuth(Long userId, Byte type);

    /**
     * 添加微信验证信息
     *
     * @param userId
     * @param openId
     * @param unionId
     * @return
     */
    Message addUserAuthByWeixin(Long userId, String openId, String unionId);

    /**
     * 新增或更新用户认证信息
     *
     * @param userId
     * @param loginInfo
     */
    void saveAuth(Long userId, LoginInfo loginInfo);

    /**
     * 判断第三方账号是否已经绑定
     *
     * @param type
     * @param loginName
     * @return
     */
    Message checkBindExist(Byte type, String loginName);

    /**
     * 判断用户是否关注了公众号
     *
     * @param userId
     * @return
     */
    Boolean isFocusOfficialAccount(Long userId);

    /**
     * 根据用户id获取openId
     * @param userId
     * @param appId
     * @return
     */
    String getFocusOfficialAccountOpenId(Long userId, String appId);
}
