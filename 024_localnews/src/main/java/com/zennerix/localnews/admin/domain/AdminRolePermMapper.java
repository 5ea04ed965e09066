/*
 * MyBatis mapper for the role and permission link table, with a single-link insert and removal by
 * role id; both int results are affected row counts.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.security.AdminRolePerm;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 功能描述: AdminRolePermMapper
 */
@Mapper
public interface AdminRolePermMapper {
    int insertSelective(AdminRolePerm record);

    int deleteByRoleId(@Param("roleId") Integer roleId);
}
