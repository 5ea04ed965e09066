package com.zennerix.localnews.merchant.security.service;

import com.zennerix.localnews.merchant.dto.MerchantUserDTO;
import com.zennerix.localnews.merchant.param.EmployeeRemoveParam;
import com.zennerix.localnews.merchant.param.RemoveRecordParam;
import com.zennerix.localnews.dto.MerchantMemberUserDTO;
import com.zennerix.localnews.merchant.security.facade.dto.MechantTeamInfosDTO;
import com.zennerix.localnews.merchant.security.facade.param.MemberTeamParam;
import com.zennerix.localnews.merchant.security.facade.vo.MerchantMemberVo;
import com.zennerix.localnews.merchant.security.param.MerchantMemberPageParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;
import java.util.Set;

/**
 * Contract for merchant member operations: removing employees, paging employee and team lists, and
 * resolving a user's merchant. Per its own docs, getMemberList pages over teams, each element
 * holding that team's members nested inside, so paging counts teams rather than individual
 * members. getMerchantUserInfo and getUserMerchantInfo both return empty when the user is not a
 * merchant user, and new lookups should not be built on getUserMerchantInfo. The getRelation
 * methods collect users across both employees and merchants.
 */
public interface MerchantMemberService {

    /**
     * 移除商家-编辑用户提交记员工
     * @param param 接口参数
     * @return 返回结果
     */
    Message remove(EmployeeRemoveParam param);

  /**
   * 移除商家-编辑用户提交记员工
   * @param param 接口参数
   * @return 返回结果
   */
  Message removeRecord(RemoveRecordParam param);


    /**
     * 获取商家下员工列表
     * @param param 接口参数
     * @return 返回结果
     */
    PageWarper<MerchantMemberVo> getEmployeeList(MerchantMemberPageParam param);

    /**
     * 获取当前登录用户的商家信息，如果当前登录用户不是商家用户返回空
     *
     * @param merchantUserId 用户编号
     * @return MerchantUserNewVo 返回商家用户信息
     */
    Message getMerchantUserInfo(Long merchantUserId);

    /**
     * 我的组内成员，注意这里是按组合并，返回的是一个每个组，及其成员的嵌套另组
     *
     * @param param
     */
    PageWarper<MechantTeamInfosDTO> getMemberList(MemberTeamParam param);

    /**
     * 商家成员详情
     *
     * @param id 商家id
     */
    MerchantMemberVo getMemberInfo(Long id);

    /**
     * 获取当前登录用户的商家信息，如果当前登录用户不是商家用户返回空，
     *           后续方法请勿继续使用在此方法基础上做关联查询，请使用上面的关联查询方法
     *
     * @param merchantUserId
     */
    MerchantUserDTO getUserMerchantInfo(Long merchantUserId);

    /**
     * 获取商家所有用户包括员工及所有商家
     *
     * @param id
     */
    Set<Long> getRelationMerchantUserId(Long id);

    /**
     * 获取商家所有用户包括员工及所有商家
     */
    List<MerchantMemberUserDTO> getRelationMerchantAllUserId();

    /**
     * 获取商家所有用户包括员工及所有商家
     * @param merchantId
     */
    MerchantMemberUserDTO getRelationMerchantInfo(Long merchantId);
}
