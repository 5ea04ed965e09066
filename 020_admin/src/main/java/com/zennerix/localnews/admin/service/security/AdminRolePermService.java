/*
 * Declares writes to the role-permission link table: clearing rows by role id and inserting single
 * rows.
 */
package com.zennerix.localnews.admin.service.security;

import com.zennerix.localnews.admin.vo.security.AdminRolePerm;

public interface AdminRolePermService  {

    /**
     * 根据roleId删除中间表数据
     *
     * @param roleId
     * @return
     */
    int deleteByRoleId(Integer roleId);

    /**
     * 插入中间表
     *
     * @return
     */
    int insertSelective(AdminRolePerm rolePerm);
}
