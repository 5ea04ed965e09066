/*
 * Spring service that passes each role-menu call straight to the injected mapper and returns its
 * result unchanged, so the row counts and totals come from the mapper's SQL.
 */
package com.zennerix.localnews.admin.service.security.impl;

import com.zennerix.localnews.admin.domain.AdminRoleMenuMapper;
import com.zennerix.localnews.admin.service.security.AdminRoleMenuService;
import com.zennerix.localnews.admin.vo.security.AdminRoleMenu;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdminRoleMenuServiceImpl implements AdminRoleMenuService {

    private AdminRoleMenuMapper adminRoleMenuMapper;

    @Autowired
    public AdminRoleMenuServiceImpl(AdminRoleMenuMapper adminRoleMenuMapper) {
        this.adminRoleMenuMapper = adminRoleMenuMapper;
    }

    @Override
    public int deleteByRoleId(Integer roleId) {
        return adminRoleMenuMapper.deleteByRoleId(roleId);
    }

    @Override
    public int insertSelective(AdminRoleMenu adminRoleMenu) {
        return adminRoleMenuMapper.insertSelective(adminRoleMenu);
    }

    @Override
    public Integer countByMenuId(Integer menuId) {
        // Unlike the other two methods, this returns a boxed Integer straight from the mapper,
        // with no null check or default.
        return adminRoleMenuMapper.countByMenuId(menuId);
    }
}
