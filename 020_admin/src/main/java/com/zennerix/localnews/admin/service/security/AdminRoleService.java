package com.zennerix.localnews.admin.service.security;

import com.zennerix.localnews.admin.dto.AdminRoleDTO;
import com.zennerix.localnews.admin.param.RoleParam;
import com.zennerix.localnews.admin.vo.security.AdminRole;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * Admin role management. Role ids are Integer here, but selectByUserId takes a Long user id.
 * getRoleKey exposes the Redis key used for role data.
 */
public interface AdminRoleService {

    /**
     * 获取角色信息list
     *
     * @param param
     * @return
     */
    PageWarper<AdminRoleDTO> selectAll(RoleParam param);

    /**
     * 根据项目角色编码查询对应角色
     *
     * @param roleCode
     * @return
     */
    AdminRole selectByRoleCode(String roleCode);

    /**
     * 添加系统角色
     * @param record
     * @return
     */
    int insertSelective(AdminRole record);

    /**
     * 更改系统角色信息
     * @param  record
     * @return
     */
    int updateByPrimaryKeySelective(AdminRole record);

    /**
     * 删除角色
     * @param id
     * @return
     */
    int deleteByPrimaryKey(Integer id);

    /**
     * 根据id获取角色
     * @param id
     * @return
     */
    AdminRole selectByPrimaryKey(Integer id);

    /**
     * 通过用户id获取角色信息
     */
    List<AdminRole> selectByUserId(Long userId);

    /**
     * 获取角色key
     */
    KeyGenerator getRoleKey();
}
