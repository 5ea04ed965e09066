package com.zennerix.localnews.admin.service.security;

import com.zennerix.localnews.admin.dto.AdminMenuDTO;
import com.zennerix.localnews.admin.dto.MenuDTO;
import com.zennerix.localnews.admin.vo.AdminMenu;
import com.zennerix.localnews.admin.vo.security.AdminMenuAdapterDTO;

import java.util.List;

/**
 * Menu and permission lookups for admin roles. Note that getMenusByRoleId takes an Integer role id
 * while getMenusByRole takes a Long project role id.
 */
public interface AdminMenuService {

    /**
     * 根据角色id获取菜单
     *
     * @param roleId
     * @return
     */
    List<AdminMenuDTO> getMenusByRoleId(Integer roleId);

    /**
     * 查询菜单适配器
     *
     * @param roleId
     * @return
     */
    List<AdminMenuAdapterDTO> getMenuAdapter(Integer roleId);

    /**
     * 根据项目角色id查询项目权限
     *
     * @param roleId
     * @return
     */
    List<AdminMenuDTO> getMenusByRole(Long roleId);

    /**
     * 查询所有菜单和权限
     *
     * @return
     */
    List<AdminMenuDTO> getAllMenu();

    /**
     * 通过id获取菜单
     *
     * @param id
     * @return
     */
    AdminMenu selectByPrimaryKey(Integer id);

    /**
     * 获取一级菜单
     *
     * @return
     */
    List<AdminMenu> getParentMenus();

    /**
     * 更新菜单
     *
     * @return
     */
    int update(AdminMenu record);

    /**
     * 插入菜单
     *
     * @return
     */
    int insert(AdminMenu record);

    /**
     * 删除菜单
     *
     * @return
     */
    int deleteByPrimaryKey(Integer id);

    /**
     * 根据项目角色id获取菜单和权限
     * @param roleId
     * @return
     */
    List<MenuDTO> getMenusAndPermsByRoleId(Integer roleId);

}
