/*
 * MyBatis mapper for admin users: lookups by username or id, paged and unfiltered listings, an
 * insert-or-update in one call, selective and password updates, and a query of membership card
 * openings.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.dto.AdminUserDTO;
import com.zennerix.localnews.admin.param.AdminUserParam;
import com.zennerix.localnews.admin.vo.security.AdminUser;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 功能描述: 后台用户 Mapper
 */
@Mapper
public interface AdminUserMapper {
    int updateByPrimaryKeySelective(AdminUser record);

    /**
     * 通过用户名获取用户信息
     * @param username 用户名
     * @return 用户信息
     */
    AdminUser getByUserName(@Param("username") String username);

    /**
     * 分页获取后台用户
     * @param userParam 输入参数
     * @return 用户列表
     */
    List<AdminUserDTO> queryAdminUser(@Param("user") AdminUserParam userParam);

    /**
     * 增加或更新用户
     * @param user 用户信息
     * @return int
     */
    int upsert(@Param("user") AdminUserDTO user);

    /**
     * Bound by the name username; with a single AdminUser return, no match yields null and several
     * matches make MyBatis throw.
     */
    AdminUser selectByUsername(@Param("username") String username);

    /**
     * Returns Boolean, which MyBatis derives from the update's row count: true when at least one
     * row changed, false when none did.
     */
    Boolean editUserPassWord(AdminUser userInfo);

    /**
     * The id is bound by name as id; no matching row gives null.
     */
    AdminUser selectById(@Param("id") Long id);

    /** 未禁用的后台用户 */
    List<AdminUserDTO> queryAvailableUser();

    /** 会员开卡情况 */
    List<com.zennerix.localnews.admin.dto.OrderInfoDTO> queryOpenCardList(@Param("param") com.zennerix.localnews.admin.param.UserActivationCardParam param);
}
