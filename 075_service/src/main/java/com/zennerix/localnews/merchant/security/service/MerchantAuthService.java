package com.zennerix.localnews.merchant.security.service;

import com.zennerix.localnews.merchant.security.dto.MerchantMemberRoleDTO;
import com.zennerix.localnews.merchant.security.enums.MerchantRoleEnum;

/**
 *
 * @Description: 入驻商家时权限初始化接口 .
 */
public interface MerchantAuthService {
    /**
     * 获取用户所在商家及角色
     * @param merchantId 商家id
     * @param merchantUserId 用户id
     */
    MerchantMemberRoleDTO getMemberRole(Long merchantId,Long merchantUserId);

    /**
     * 权限初始化
     * @param merchantId 商家id
     * @param userId 用户id
     * @param role 所属商家角色
     */
    void initAuth(Long merchantId,Long userId, MerchantRoleEnum role);
}
