package com.zennerix.localnews.admin.service.security;

import com.zennerix.localnews.admin.vo.security.AdminUserRole;

/**
 * Maintains the user-to-role join table. countByRoleId gives the number of admins that still hold
 * a role.
 */
public interface AdminUserRoleService  {

    /**
     * 统计该角色下的管理员数量
     *
     * @param roleId
     * @return
     */
    int countByRoleId(Integer roleId);

    /**
     * 删除中间表
     *
     * @param userId
     * @return
     */
    int deleteByUserId(Long userId);

    /**
     * 插入中间表
     *
     * @param userRole
     * @return
     */
    int insertSelective(AdminUserRole userRole);
}
