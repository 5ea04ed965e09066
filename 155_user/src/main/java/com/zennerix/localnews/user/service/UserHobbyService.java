package com.zennerix.localnews.user.service;

import com.zennerix.localnews.user.vo.Hobby;
import com.zennerix.localnews.user.vo.UserHobby;

import java.util.List;

/**
 * @Description: 用户兴趣爱好
 */
public interface UserHobbyService {

    /**
     * @Description: 获取兴趣爱好列表
     */
    List<Hobby> listHobby();

    /**
     * @Description: 查询用户兴趣爱好
     */
    List<UserHobby> listUserHobby(Long userId);

    /**
     * @Description: 保存用户兴趣爱好
     */
    void saveUserHooby(Long userId, String[] labels);
}
