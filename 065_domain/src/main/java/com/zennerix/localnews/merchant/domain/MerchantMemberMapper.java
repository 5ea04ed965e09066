/*
 * Declares the MyBatis statements for merchant membership rows, read and written as
 * MerchantMemberVo. They cover lookups by merchant, user, role or relation, paged listing, insert
 * and update, a member count and profile updates. Several lookups return a single
 * MerchantMemberVo. If their query matches more than one row, MyBatis throws
 * TooManyResultsException rather than picking one.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.param.MerchantMemberPageParam;
import com.zennerix.localnews.merchant.param.manager.MemberTeamParam;
import com.zennerix.localnews.merchant.vo.MerchantMemberVo;
import com.zennerix.localnews.merchant.vo.manager.MemberShortInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantMemberMapper {

    MerchantMemberVo selectByCondition(@Param("merchantId") Long merchantId,
                                       @Param("userId") Long userId,
                                       @Param("relation") Integer relation);

    MerchantMemberVo selectByMerchantAndUserId(@Param("merchantId") Long merchantId,
                                               @Param("userId") Long userId);

    MerchantMemberVo selectByUserId(@Param("userId") Long userId);

    List<MerchantMemberVo> queryListByPage(MerchantMemberPageParam param);

    MerchantMemberVo selectByUserIdAndRole(@Param("userId") Long userId,
                                           @Param("role") Integer role);

    int updateByUserIdAndMerchantId(MerchantMemberVo merchantMember);

    int updateByUserId(MerchantMemberVo merchantMember);

    int deleteByPrimaryKey(Long id);

    int insertSelective(MerchantMemberVo record);

    MerchantMemberVo selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantMemberVo record);

    /**
     * The return type is Integer rather than int, so a null result is possible. Unboxing it into
     * an int without a check would throw NullPointerException.
     */
    Integer memberNum(@Param("merchantId") Long merchantId);

    List<MemberShortInfoVo> getMemberForIdAndNickname(MemberTeamParam param);

    int updateHeadImgAndNickName(@Param("userId") Long userId,
                                 @Param("headImg") String headImg,
                                 @Param("nickName") String nickName);

    MerchantMemberVo getBossByMerchantId(@Param("merchantId") Long merchantId);

    /**
     * Takes no parameters, so any limit on how many rows come back lies in the mapped statement
     * alone.
     */
    List<MerchantMemberVo> getMerchantMemberList();

    List<MerchantMemberVo> getMemberByMerchantIdList(@Param("merchantId") Long merchantId);

}
