/*
 * Declares MyBatis mapper operations for merchant member records. Callers can look members up by
 * merchant, user, role or primary key, page through them, and insert, update or delete them.
 * MyBatis builds the implementation at runtime and binds each @Param name to a placeholder in the
 * mapped statement.
 */
package com.zennerix.localnews.merchant.domain.security;

import com.zennerix.localnews.dto.MerchantMemberUserDTO;
import com.zennerix.localnews.merchant.security.entity.MemberShortInfoVo;
import com.zennerix.localnews.merchant.security.facade.param.MemberTeamParam;
import com.zennerix.localnews.merchant.security.facade.vo.MerchantMemberVo;
import com.zennerix.localnews.merchant.security.param.MerchantMemberPageParam;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantMemberMapper {

    /**
     * Narrows the merchant-and-user lookup by an extra relation value; a single-object return
     * means the statement must match at most one row, or MyBatis throws.
     */
    MerchantMemberVo selectByCondition(@Param("merchantId") Long merchantId, @Param("userId") Long userId, @Param("relation") Integer relation);

    MerchantMemberVo selectByMerchantAndUserId(@Param("merchantId") Long merchantId, @Param("userId") Long userId);

    MerchantMemberVo selectByUserId(@Param("userId") Long userId);

    /**
     * With one unannotated object argument, the statement reads that object's properties by name,
     * such as its paging fields.
     */
    List<MerchantMemberVo> queryListByPage(MerchantMemberPageParam pageParam);

    MerchantMemberVo selectByUserIdAndRole(@Param("userId") Long userId, @Param("role") Integer role);

    /**
     * The int result is the affected-row count MyBatis reports, so zero means no member matched.
     */
    int updateByUserIdAndMerchantId(MerchantMemberVo merchantMember);

    int updateByUserId(MerchantMemberVo merchantMember);

    int deleteByPrimaryKey(Long id);

    int insertSelective(MerchantMemberVo record);

    MerchantMemberVo selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantMemberVo record);

    Integer memberNum(@Param("merchantId") Long merchantId);

    /**
     * 获取商家所有
     *
     * @param merchantMemberParam
     * @return
     */
    List<MemberShortInfoVo> getMemberForIdAndNickname(MemberTeamParam merchantMemberParam);

    /**
     * 更新员工头像以及昵称
     *
     * @param userId
     * @param headImg
     * @param nickname
     * @return
     */
    int updateHeadImgAndNickName(@Param("userId") Long userId, @Param("headImg") String headImg, @Param("nickName") String nickname);

    /**
     * The Java parameter is named id, but the statement sees it as merchantId.
     */
    MerchantMemberVo getBossByMerchantId(@Param("merchantId") Long id);

    List<MerchantMemberVo> getMerchantMemberList();

    /**
     * 根据商家Id查询员工信息
     *
     * @param merchantId
     * @return
     */
    List<MerchantMemberVo> getMemberByMerchantIdList(@Param("merchantId") Long merchantId);

    /**
     * A Set drops any duplicate user ids the query returns.
     */
    Set<Long> getMemberUserIdListByMerchantId(@Param("merchantId") Long id);

    int deleteByUserId(@Param("userId") Long userId);

    /**
     * 获取商家员工所有信息
     *
     * @return
     */
    List<MerchantMemberUserDTO> getMemberUserInfoList();

    /**
     * A single unannotated simple parameter can be referenced under any placeholder name.
     */
    MerchantMemberUserDTO getRelationMerchantInfo(Long userId);
}
