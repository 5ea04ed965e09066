package com.zennerix.localnews.merchant.security.facade.service;

import com.zennerix.localnews.merchant.security.facade.dto.MechantTeamInfosDTO;
import com.zennerix.localnews.merchant.security.facade.dto.RelationshipDto;
import com.zennerix.localnews.merchant.security.facade.param.CreateParam;
import com.zennerix.localnews.merchant.security.facade.param.MemberTeamParam;
import com.zennerix.localnews.merchant.security.facade.vo.MerchantMemberVo;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * 商家成员关系
 */
public interface MerchantMemberFacadeService {

    /**
     * 获取商家成员信息
     * @param param
     * @return
     */
    PageWarper<MechantTeamInfosDTO> getMemberInfo(MemberTeamParam param);

    /**
     * Returns every member counted as effective, with no merchant filter, so the list can span all
     * merchants.
     */
    List<MerchantMemberVo> getAllEffectiveMember();

    /**
     * 获取老板的绑定信息
     * @param merchantId
     * @return
     */
    MerchantMemberVo getBoosByMerchantId(Long merchantId);

    /**
     * 成员关系
     * @param userId
     * @return
     */
    RelationshipDto getRelationship(Long userId);

    /**
     * 获取用户成员信息
     * @param userId
     * @return
     */
    MerchantMemberVo getMemberInfo(Long userId);

    /**
     * 商家员工数量获取
     * @param merchantId
     * @return
     */
    int memberNum(Long merchantId);

    /**
     * 商家老板创建
     * @param merchantId
     * @param userId
     */
    void bossCreate(Long merchantId, Long userId);

    /**
     * 老板绑定信息更新
     * @param employee
     * @param oldBossUserId
     * @param newBossUserId
     */
    void updateBossBind(MerchantMemberVo employee, Long oldBossUserId, Long newBossUserId);

    /**
     * 员工创建
     * @param param
     * @return
     */
    Message create(CreateParam param);

    /**
     * 员工更新头像昵称
     * @param userId
     * @param headImg
     * @param nickName
     */
    void updateHeadImgAndNickName(Long userId, String headImg, String nickName);
}
