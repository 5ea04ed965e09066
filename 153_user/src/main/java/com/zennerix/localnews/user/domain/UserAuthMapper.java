/*
 * MyBatis mapper over a user's login credentials, each keyed by a type byte. A credential can be
 * looked up by type and identifier or by type and user id. The mapper also lists all credentials
 * of a user, inserts one, and removes one type from a user.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.UserAuth;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserAuthMapper {
    Integer insertSelective(UserAuth userAuth);

    UserAuth selectByUserAuth(@Param("type") Byte type, @Param("identifier") String identifier);

    int removeAuth(@Param("type") Byte type, @Param("userId") Long userId);

    List<UserAuth> listByUserId(Long userId);

    UserAuth selectByUserId(@Param("type") Byte type, @Param("userId") Long userId);

}
