package com.zennerix.localnews.merchant.domain.security;

import com.zennerix.localnews.merchant.security.entity.MerchantSecurityAuthBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantSecurityAuthMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MerchantSecurityAuthBean record);

    int insertSelective(MerchantSecurityAuthBean record);

    MerchantSecurityAuthBean selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantSecurityAuthBean record);

    int updateByPrimaryKey(MerchantSecurityAuthBean record);


    /**
     * Removes every permission row for the user, not just one merchant's, and returns the count
     * deleted.
     */
    int deleteByUserId(@Param("userId") Long userId);

    /**
     * Removes the user's permission rows at one merchant and returns the count deleted.
     */
    int deleteByUserIdAndMerchantId(@Param("userId") Long userId, @Param("merchantId") Long merchantId);

    /**
     * 查询员工权限
     * @param memberId 员工id
     * @param merchantId 商户id
     * @return
     */
    List<MerchantSecurityAuthBean> selectMemberAuth(@Param("memberId") Long memberId,@Param("merchantId") Long merchantId);
}
