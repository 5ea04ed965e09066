package com.zennerix.localnews.admin.service.security;

import com.zennerix.localnews.admin.vo.security.AdminRoleMenu;

/**
 * Maintains the role-to-menu join table. countByMenuId reports whether a menu is still in use by
 * any role.
 */
public interface AdminRoleMenuService {

    /**
     * 根据roleId删除中间表菜单
     * @param roleId
     * @return
     */
    int deleteByRoleId(Integer roleId);

    /**
     * 插入中间表
     *
     * @return
     */
    int insertSelective(AdminRoleMenu menuPerm);

    /**
     * 校验菜单是否被占用
     *
     * @param menuId
     * @return
     */
    Integer countByMenuId(Integer menuId);
}
