/*
 * Spring service for admin roles. Most methods pass straight to the injected role mapper.
 * selectAll wraps a paged mapper query, and getRoleKey builds a cache key generator from fixed
 * parts. Paging in selectAll works because PageHelper's page setting is bound to the thread and
 * used up by the mapper query that follows it.
 */
package com.zennerix.localnews.admin.service.security.impl;

import com.zennerix.localnews.admin.domain.AdminRoleMapper;
import com.zennerix.localnews.admin.dto.AdminRoleDTO;
import com.zennerix.localnews.admin.param.RoleParam;
import com.zennerix.localnews.admin.service.security.AdminRoleService;
import com.zennerix.localnews.admin.vo.security.AdminRole;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdminRoleServiceImpl implements AdminRoleService {

    private AdminRoleMapper adminRoleMapper;

    @Autowired
    public AdminRoleServiceImpl(AdminRoleMapper adminRoleMapper) {
        this.adminRoleMapper = adminRoleMapper;
    }

    @Override
    public PageWarper<AdminRoleDTO> selectAll(RoleParam roleParam) {
        // PageHelper stores the page request from roleParam for the current thread and applies it
        // to the next query, so the mapper call must come right after; another query in between
        // would take the paging instead.
        PageHelper.startPage(roleParam);
        return new PageWarper<>(adminRoleMapper.selectAll(roleParam));
    }

    @Override
    public AdminRole selectByRoleCode(String roleCode) {
        return adminRoleMapper.selectByRoleCode(roleCode);
    }

    @Override
    public int insertSelective(AdminRole record) {
        return adminRoleMapper.insertSelective(record);
    }

    @Override
    public int updateByPrimaryKeySelective(AdminRole record) {
        return adminRoleMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public int deleteByPrimaryKey(Integer roleId) {
        return adminRoleMapper.deleteByPrimaryKey(roleId);
    }

    @Override
    public AdminRole selectByPrimaryKey(Integer roleId) {
        return adminRoleMapper.selectByPrimaryKey(roleId);
    }

    @Override
    public List<AdminRole> selectByUserId(Long id) {
        return adminRoleMapper.selectByUserId(id);
    }

    @Override
    public KeyGenerator getRoleKey() {
        // The generator is built from the fixed parts admin, role and user and takes no arguments,
        // so the key parts are the same on every call.
        return DefaultKeyGenerator.build(
                "admin",
                "role",
                "user"
        );
    }
}
