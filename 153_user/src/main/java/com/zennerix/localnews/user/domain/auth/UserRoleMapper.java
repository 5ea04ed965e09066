/*
 * MyBatis mapper for user-role records, offering primary-key insert, lookup, update and delete, a
 * list of a user's roles, and removal of one role from a user by role code.
 */
package com.zennerix.localnews.user.domain.auth;

import com.zennerix.localnews.user.vo.auth.UserRoleBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserRoleMapper {
    int deleteByPrimaryKey(Long id);

    int insert(UserRoleBean record);

    int insertSelective(UserRoleBean record);

    UserRoleBean selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(UserRoleBean record);

    int updateByPrimaryKey(UserRoleBean record);

    List<UserRoleBean> getUserRoles(Long userId);

    int removeUserRole(@Param("userId") Long userId, @Param("roleCode") String roleCode);
}
