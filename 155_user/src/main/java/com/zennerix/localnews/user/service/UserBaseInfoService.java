/*
 * Declares user operations: lookup by id, a paged search filtered by a UserInfoBto, a blacklist
 * update driven by a parameter map, and building a UserBaseInfoDTO from a user id and an at-user
 * type.
 */
package com.zennerix.localnews.user.service;

import com.zennerix.localnews.user.dto.UserBaseInfoDTO;
import com.zennerix.localnews.user.dto.UserInfoBto;
import com.zennerix.localnews.user.vo.User;
import com.github.pagehelper.Page;

import java.util.Map;

public interface UserBaseInfoService {

    User selectByUserId(Long userId);

    /**
     * 获取用户基本信息
     *
     */
    Page<UserInfoBto> getUserByConditon(UserInfoBto param, int pageNum, int pageSize);

    /**
     * 添加用户到黑名单
     *
     */
    boolean updateUserBlack(Map<String, Object> param);

    UserBaseInfoDTO getUserInfoForWST(Long userId, int atUserType);
}
