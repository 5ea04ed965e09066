/*
 * Spring service that hands user-role counting, deletion and insertion to the injected mapper and
 * returns the mapper's int results unchanged.
 */
package com.zennerix.localnews.admin.service.security.impl;

import com.zennerix.localnews.admin.domain.AdminUserRoleMapper;
import com.zennerix.localnews.admin.service.security.AdminUserRoleService;
import com.zennerix.localnews.admin.vo.security.AdminUserRole;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdminUserRoleServiceImpl implements AdminUserRoleService {

    private AdminUserRoleMapper adminUserRoleMapper;

    @Autowired
    public AdminUserRoleServiceImpl(AdminUserRoleMapper adminUserRoleMapper) {
        this.adminUserRoleMapper = adminUserRoleMapper;
    }

    @Override
    public int countByRoleId(Integer roleId) {
        // Gives the mapper's count of user-role rows that use this role; a non-zero value means
        // the role is still assigned to users.
        return adminUserRoleMapper.countByRoleId(roleId);
    }

    @Override
    public int deleteByUserId(Long userId) {
        return adminUserRoleMapper.deleteByUserId(userId);
    }

    @Override
    public int insertSelective(AdminUserRole adminUserRole) {
        return adminUserRoleMapper.insertSelective(adminUserRole);
    }
}
