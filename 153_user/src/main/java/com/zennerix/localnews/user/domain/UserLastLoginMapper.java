/*
 * Records and reads users' last-login rows through MyBatis, by user id alone or by user id
 * together with a refresh token.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.UserLastLogin;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserLastLoginMapper {

    int insert(UserLastLogin userLastLogin);

    int insertSelective(UserLastLogin userLastLogin);

    UserLastLogin selectByUser(Long id);

    void updateByUserId(UserLastLogin record);

    /**
     * The user id is a primitive long, so it cannot be null.
     */
    UserLastLogin getUserByRefreshToken(@Param("userId") long userId, @Param("refreshToken") String refreshToken);
}
