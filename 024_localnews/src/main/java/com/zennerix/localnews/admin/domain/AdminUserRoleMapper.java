/*
 * MyBatis mapper for the user and role link table: insert a link, count links by role, remove a
 * user's links, and change a user's role.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.security.AdminUserRole;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 功能描述: 用户角色配置 mapper
 */

@Mapper
public interface AdminUserRoleMapper {
    int insertSelective(AdminUserRole record);

    /**
     * A nonzero count means at least one user link still refers to the role.
     */
    int countByRoleId(@Param("roleId") Integer roleId);

    int deleteByUserId(@Param("userId") Long userId);

    int updateRoleByUserId(AdminUserRole adminUserRole);
}
