/*
 * MyBatis mapper for admin roles: create, read, selective update and delete by Integer id, a
 * filtered listing by RoleParam, and lookups by user id and by role code.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.dto.AdminRoleDTO;
import com.zennerix.localnews.admin.param.RoleParam;
import com.zennerix.localnews.admin.vo.security.AdminRole;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 功能描述: 用户角色Dao
 */
@Mapper
public interface AdminRoleMapper {
    int deleteByPrimaryKey(Integer id);

    int insertSelective(AdminRole record);

    AdminRole selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(AdminRole record);

    List<AdminRoleDTO> selectAll(RoleParam roleParam);

    List<AdminRole> selectByUserId(@Param("userId") Long userId);

    /**
     * Declared to return one role, so no match yields null and more than one matching row makes
     * MyBatis throw.
     */
    AdminRole selectByRoleCode(@Param("roleCode") String roleCode);

    /**
     * Returns a boxed Long, so a user with no matching row comes back as null rather than 0.
     */
    Long selectRoleIdByUserId(Long userId);


}
