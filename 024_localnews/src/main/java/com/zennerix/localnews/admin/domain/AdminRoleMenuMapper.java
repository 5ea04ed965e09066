/*
 * MyBatis mapper for the role and menu link table: add one link, remove a role's links by role id,
 * and count links by menu id.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.security.AdminRoleMenu;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 功能描述: 用户角色和菜单关联表
 */
@Mapper
public interface AdminRoleMenuMapper {
    int insertSelective(AdminRoleMenu record);

    int deleteByRoleId(@Param("roleId") Integer roleId);

    /**
     * The count comes back as a boxed Integer rather than a primitive int.
     */
    Integer countByMenuId(Integer menuId);
}
