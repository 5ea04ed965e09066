/*
 * Reads and seeds the per-merchant permissions of a merchant member. getMemberRole joins the
 * member row, which gives the role code, with the auth rows stored for that user and merchant.
 * initAuth fills those same auth rows from the code list of a role enum, so the codes it writes
 * are what getMemberRole later returns.
 */
package com.zennerix.localnews.merchant.security.service.impl;

import com.zennerix.localnews.merchant.domain.security.MerchantMemberMapper;
import com.zennerix.localnews.merchant.domain.security.MerchantSecurityAuthMapper;
import com.zennerix.localnews.merchant.security.dto.MerchantMemberRoleDTO;
import com.zennerix.localnews.merchant.security.entity.MerchantSecurityAuthBean;
import com.zennerix.localnews.merchant.security.enums.MerchantAuthCodeEnum;
import com.zennerix.localnews.merchant.security.enums.MerchantRoleEnum;
import com.zennerix.localnews.merchant.security.facade.vo.MerchantMemberVo;
import com.zennerix.localnews.merchant.security.service.MerchantAuthService;
import org.springframework.stereotype.Service;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 商家成员的角色及权限：权限编码按成员（用户id）和商家存储
 */
@Service
public class MerchantAuthServiceImpl implements MerchantAuthService {

    private final MerchantMemberMapper merchantMemberMapper;

    private final MerchantSecurityAuthMapper merchantSecurityAuthMapper;

    public MerchantAuthServiceImpl(MerchantMemberMapper merchantMemberMapper,
                                   MerchantSecurityAuthMapper merchantSecurityAuthMapper) {
        this.merchantMemberMapper = merchantMemberMapper;
        this.merchantSecurityAuthMapper = merchantSecurityAuthMapper;
    }

    @Override
    public MerchantMemberRoleDTO getMemberRole(Long merchantId, Long merchantUserId) {
        MerchantMemberVo member = merchantMemberMapper.selectByMerchantAndUserId(merchantId, merchantUserId);
        // A row whose deleteFlag is anything but 0 counts as no membership, so callers get null
        // rather than a DTO with empty codes.
        if (member == null || !Objects.equals(member.getDeleteFlag(), 0)) {
            return null;
        }
        // An unknown role code gives a null enum, and the DTO then keeps the raw roleCode with a
        // null roleName.
        MerchantRoleEnum role = MerchantRoleEnum.getRole(member.getRole());
        List<String> authCodes = merchantSecurityAuthMapper.selectMemberAuth(merchantUserId, merchantId).stream()
                .map(MerchantSecurityAuthBean::getAuthCode).collect(Collectors.toList());
        return MerchantMemberRoleDTO.builder()
                .roleCode(member.getRole())
                .roleName(role == null ? null : role.getRoleName())
                .authCodes(authCodes)
                .build();
    }

    @Override
    public void initAuth(Long merchantId, Long userId, MerchantRoleEnum role) {
        // Only codes not yet stored are inserted, so calling this twice for one role adds nothing,
        // and codes already held that the role lacks are kept; e.g. owned [A] with role codes [A,
        // B] inserts only B, with the user id stored as memberId.
        List<String> owned = merchantSecurityAuthMapper.selectMemberAuth(userId, merchantId).stream()
                .map(MerchantSecurityAuthBean::getAuthCode).collect(Collectors.toList());
        for (MerchantAuthCodeEnum code : role.getAuthCodes()) {
            if (!owned.contains(code.name())) {
                merchantSecurityAuthMapper.insertSelective(MerchantSecurityAuthBean.builder().merchantId(merchantId)
                        .memberId(userId).authCode(code.name()).createTime(new Date()).build());
            }
        }
    }
}
