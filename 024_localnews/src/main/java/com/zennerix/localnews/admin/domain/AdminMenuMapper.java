/*
 * MyBatis mapper for admin menus: create, read, update and delete of one menu by Integer id, the
 * parent menu list, all menus, and menu lists tied to a role, one of them also carrying
 * permissions as MenuDTO.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.dto.AdminMenuDTO;
import com.zennerix.localnews.admin.dto.MenuDTO;
import com.zennerix.localnews.admin.vo.AdminMenu;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 功能描述: 菜单Mapper
 */
@Mapper
public interface AdminMenuMapper {
    int deleteByPrimaryKey(Integer id);

    AdminMenu selectByPrimaryKey(Integer id);

    List<AdminMenu> getParentMenus();

    int update(AdminMenu menu);

    int insert(AdminMenu menu);

    List<AdminMenuDTO> getAllMenu();

    List<AdminMenuDTO> getMenusByRoleId(@Param("roleId") Integer roleId);

    /**
     * 查询RoleId对应的菜单和权限
     *
     * @param roleId roleId
     * @return 該roleId對應的菜單列表
     */
    List<MenuDTO> getMenusAndPermsByRoleId(@Param("roleId") Integer roleId);

    /**
     * As the only unannotated simple parameter, the Long role id binds to the statement under any
     * name.
     */
    List<AdminMenuDTO> getMenusByRole(Long roleId);
}
