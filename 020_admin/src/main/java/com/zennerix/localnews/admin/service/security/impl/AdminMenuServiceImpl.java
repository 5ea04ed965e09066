/*
 * Serves the console menus from the mapper: plain lookups and edits by id or role, plus a tree of
 * a role's menus built in memory from one flat query. The tree is built in two passes over the
 * same rows, so a sub menu listed before its parent still finds it.
 */
package com.zennerix.localnews.admin.service.security.impl;

import com.zennerix.localnews.admin.domain.AdminMenuMapper;
import com.zennerix.localnews.admin.dto.AdminMenuDTO;
import com.zennerix.localnews.admin.dto.MenuDTO;
import com.zennerix.localnews.admin.service.security.AdminMenuService;
import com.zennerix.localnews.admin.vo.AdminMenu;
import com.zennerix.localnews.admin.vo.security.AdminMenuAdapterDTO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Menus of the admin console and the menus each role may open.
 */
@Service
public class AdminMenuServiceImpl implements AdminMenuService {

    @Autowired
    private AdminMenuMapper adminMenuMapper;

    @Override
    public List<AdminMenuDTO> getMenusByRoleId(Integer roleId) {
        return adminMenuMapper.getMenusByRoleId(roleId);
    }

    /**
     * The role's menus as a tree: menus without a parent (or whose parent the role lacks) at the top,
     * each followed by its sub menus, in the order of the query (sort, then id).
     */
    @Override
    public List<AdminMenuAdapterDTO> getMenuAdapter(Integer roleId) {
        // The map keeps the query's order, and each menu gets one adapter that both passes share.
        // A repeated menu id keeps only the last adapter.
        Map<Integer, AdminMenuAdapterDTO> byId = new LinkedHashMap<>();
        List<AdminMenuDTO> menus = adminMenuMapper.getMenusByRoleId(roleId);
        for (AdminMenuDTO menu : menus) {
            AdminMenuAdapterDTO adapter = new AdminMenuAdapterDTO();
            adapter.setMenuId(menu.getMenuId());
            adapter.setName(menu.getName());
            adapter.setPath(menu.getPath());
            byId.put(menu.getMenuId(), adapter);
        }
        List<AdminMenuAdapterDTO> roots = new ArrayList<>();
        // All adapters exist before any linking, so nesting of any depth works: a grandchild is
        // added to the child's adapter, which already sits under its parent.
        for (AdminMenuDTO menu : menus) {
            // Example: rows 1 (no parent), 2 (parent 1) and 3 (parent 9, not in the role) give
            // roots [1, 3], with 2 under 1.
            AdminMenuAdapterDTO parent = menu.getParentId() == null ? null : byId.get(menu.getParentId());
            if (parent == null) {
                roots.add(byId.get(menu.getMenuId()));
            } else {
                parent.getChildren().add(byId.get(menu.getMenuId()));
            }
        }
        return roots;
    }

    @Override
    public List<AdminMenuDTO> getMenusByRole(Long roleId) {
        return adminMenuMapper.getMenusByRole(roleId);
    }

    @Override
    public List<AdminMenuDTO> getAllMenu() {
        return adminMenuMapper.getAllMenu();
    }

    @Override
    public AdminMenu selectByPrimaryKey(Integer id) {
        return adminMenuMapper.selectByPrimaryKey(id);
    }

    @Override
    public List<AdminMenu> getParentMenus() {
        return adminMenuMapper.getParentMenus();
    }

    @Override
    public int update(AdminMenu record) {
        return adminMenuMapper.update(record);
    }

    @Override
    public int insert(AdminMenu record) {
        return adminMenuMapper.insert(record);
    }

    @Override
    public int deleteByPrimaryKey(Integer id) {
        return adminMenuMapper.deleteByPrimaryKey(id);
    }

    @Override
    public List<MenuDTO> getMenusAndPermsByRoleId(Integer roleId) {
        return adminMenuMapper.getMenusAndPermsByRoleId(roleId);
    }
}
