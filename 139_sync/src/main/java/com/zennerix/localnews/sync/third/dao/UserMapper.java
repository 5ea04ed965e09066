/*
 * MyBatis mapper for users that lists ids, updates statistics and looks up User and UserInfo.
 */
package com.zennerix.localnews.sync.third.dao;

import com.zennerix.localnews.sync.vo.business.User;
import com.zennerix.localnews.sync.vo.business.UserInfo;
import com.zennerix.localnews.sync.vo.business.UserStatistic;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserMapper {

    List<Long> selectUser();

    /**
     * Returns the number of rows updated, so 0 means no statistic row matched.
     */
    int updateUserStatistic(UserStatistic record);

    User selectUserById(Long id);

    /**
     * Takes a user id and returns UserInfo.
     */
    UserInfo selectByPrimaryKey(Long userId);
}
