/*
 * Spring service that passes role-permission deletes and inserts straight to the injected mapper
 * and returns the int each mapper call yields.
 */
package com.zennerix.localnews.admin.service.security.impl;

import com.zennerix.localnews.admin.domain.AdminRolePermMapper;
import com.zennerix.localnews.admin.service.security.AdminRolePermService;
import com.zennerix.localnews.admin.vo.security.AdminRolePerm;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdminRolePermServiceImpl implements AdminRolePermService {

    private AdminRolePermMapper adminRolePermMapper;

    @Autowired
    public AdminRolePermServiceImpl(AdminRolePermMapper adminRolePermMapper) {
        this.adminRolePermMapper = adminRolePermMapper;
    }

    @Override
    public int deleteByRoleId(Integer roleId) {
        // Deletes the role-permission rows the mapper matches for the role id; the returned count,
        // which may be zero, comes unchanged from the mapper.
        return adminRolePermMapper.deleteByRoleId(roleId);
    }

    @Override
    public int insertSelective(AdminRolePerm adminRolePerm) {
        return adminRolePermMapper.insertSelective(adminRolePerm);
    }

}
