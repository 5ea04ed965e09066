package com.zennerix.localnews.admin.service.security;

import com.zennerix.localnews.admin.dto.AdminUserDTO;
import com.zennerix.localnews.admin.dto.OrderInfoDTO;
import com.zennerix.localnews.admin.param.AdminUserParam;
import com.zennerix.localnews.admin.param.UserActivationCardParam;
import com.zennerix.localnews.admin.vo.security.AdminUser;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * Admin account management, covering authentication lookup, token caching, passwords, roles and
 * listings. Tokens are cached per user id, so removeToken and addTokenCache work on the same
 * user-keyed entry. upsert both inserts and updates admin records. updateUserRole returns a
 * Message rather than a row count.
 */
public interface AdminUserService {
    /**
     * 获取用户信息，用来做认证
     *
     * @param username
     * @return
     */
    AdminUser getUser(String username);

    /**
     * 移除缓存
     *
     * @param userId
     */
    void removeToken(Long userId);

    /**
     * 加入缓存
     *
     * @param userId
     * @param token
     */
    void addTokenCache(Long userId, String token);

    /**
     * 修改密码
     *
     * @param userDTO
     * @return
     */
    Json modifyPassword(AdminUserDTO userDTO);

    /**
     * 管理修改密码
     */
    Json modifyPasswordByAdmin(AdminUserDTO userDTO);

    /**
     * 编辑用户密码
     *
     * @param user
     * @return
     */
    Boolean editUserPassWord(AdminUser user) ;

    /**
     * 获取用户的信息
     *
     * @return
     */
    PageWarper<AdminUserDTO> queryAdminUsers(AdminUserParam adminUserParam);

    /**
     * 根据用户的name获取用户信息
     *
     * @param username
     * @return
     */
    AdminUser selectByUsername(String username);

    /**
     * 向管理员表插入信息
     *
     * @param userDTO
     * @return
     */
    int upsert(AdminUserDTO userDTO);

    /**
     * 根据用户的id更新信息
     *
     * @param record
     * @return
     */
    int updateByPrimaryKeySelective(AdminUser record);

    /**
     * 根据用户的id获取信息
     *
     * @param id
     * @return
     */
    AdminUser selectById(Long id);

    /**
     * 更新用户角色
     *
     * @param roleId
     * @param userId
     * @return
     */
    Message updateUserRole(Long userId, Integer roleId) ;

    /**
     * 获取所有可用的用户
     * @return
     */
    List<AdminUserDTO> getAvailableAdminUser();

    /**
     * 获取⼀级代理  开卡情况
     * @return
     */
    PageWarper<OrderInfoDTO> getOpenCardPageList(UserActivationCardParam queryParam);
}
