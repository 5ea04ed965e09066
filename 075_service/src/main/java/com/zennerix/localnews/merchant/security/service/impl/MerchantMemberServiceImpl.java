/*
 * Handles a shop's membership: a boss unbinding an employee, deleting a finished unbind record,
 * paging employees, and looking up which merchant a user belongs to. Both write operations first
 * pass checkBoss, then load the target member row by merchant id and user id, and branch on its
 * deleteFlag (0 means active, 1 means unbound). Unbinding is a soft delete of the member row
 * followed by removing that user's auth rows for the shop, while removing the record is a hard
 * delete of a row that is already soft-deleted. The read methods pass straight through to the
 * mapper or the facade service, and two of them also join in merchant info.
 */
package com.zennerix.localnews.merchant.security.service.impl;

import com.zennerix.localnews.dto.MerchantMemberUserDTO;
import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchant.domain.security.MerchantMemberMapper;
import com.zennerix.localnews.merchant.domain.security.MerchantSecurityAuthMapper;
import com.zennerix.localnews.merchant.dto.MerchantUserDTO;
import com.zennerix.localnews.merchant.dto.MerchantUserInfoDto;
import com.zennerix.localnews.merchant.param.EmployeeRemoveParam;
import com.zennerix.localnews.merchant.param.RemoveRecordParam;
import com.zennerix.localnews.merchant.security.enums.MerchantRoleEnum;
import com.zennerix.localnews.merchant.security.facade.dto.MechantTeamInfosDTO;
import com.zennerix.localnews.merchant.security.facade.param.MemberTeamParam;
import com.zennerix.localnews.merchant.security.facade.service.MerchantMemberFacadeService;
import com.zennerix.localnews.merchant.security.facade.vo.MerchantMemberVo;
import com.zennerix.localnews.merchant.security.param.MerchantMemberPageParam;
import com.zennerix.localnews.merchant.security.service.MerchantMemberService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import org.springframework.stereotype.Service;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 商家成员：员工解绑、解绑记录删除、员工列表、用户所在商家
 */
@Service
public class MerchantMemberServiceImpl implements MerchantMemberService {

    /**
     * Member rows looked up by merchant and user. They carry deleteFlag and role, which every
     * permission check reads.
     */
    private final MerchantMemberMapper merchantMemberMapper;

    /**
     * Per-shop auth rows. These are deleted when an employee is unbound, so the user keeps no
     * access to that shop.
     */
    private final MerchantSecurityAuthMapper merchantSecurityAuthMapper;

    private final MerchantInfoMapper merchantInfoMapper;

    /**
     * Resolves a merchant-side user id to that user's member row in getMerchantUserInfo and
     * getUserMerchantInfo.
     */
    private final MerchantMemberFacadeService merchantMemberFacadeService;

    public MerchantMemberServiceImpl(MerchantMemberMapper merchantMemberMapper,
                                     MerchantSecurityAuthMapper merchantSecurityAuthMapper,
                                     MerchantInfoMapper merchantInfoMapper,
                                     MerchantMemberFacadeService merchantMemberFacadeService) {
        this.merchantMemberMapper = merchantMemberMapper;
        this.merchantSecurityAuthMapper = merchantSecurityAuthMapper;
        this.merchantInfoMapper = merchantInfoMapper;
        this.merchantMemberFacadeService = merchantMemberFacadeService;
    }

    @Override
    public Message remove(EmployeeRemoveParam param) {
        // The caller must be an active boss of this merchant. Otherwise the failure message from
        // checkBoss is returned unchanged.
        Message check = checkBoss(param.getMerchantId(), param.getUserId());
        if (!check.isSuccess()) {
            return check;
        }
        MerchantMemberVo employee = merchantMemberMapper.selectByMerchantAndUserId(param.getMerchantId(), param.getEmployeeUserId());
        // The target must be an active member whose role is employee. A boss row therefore never
        // passes, so a boss cannot unbind themselves or another boss here.
        if (employee == null || !Objects.equals(employee.getDeleteFlag(), 0)
                || !Objects.equals(employee.getRole(), MerchantRoleEnum.MEMBER_ROLE_EMPLOYEE.getRoleCode())) {
            return Message.build(false, "该用户不是本店员工");
        }
        MerchantMemberVo removed = new MerchantMemberVo();
        removed.setMerchantId(param.getMerchantId());
        removed.setUserId(param.getEmployeeUserId());
        // Soft delete: the row stays with deleteFlag 1, so removeRecord can still find it later as
        // the unbind record.
        removed.setDeleteFlag(1);
        removed.setModifyTime(new Date());
        merchantMemberMapper.updateByUserIdAndMerchantId(removed);
        // Runs after the member row is marked, removing the employee's auth for this shop only.
        merchantSecurityAuthMapper.deleteByUserIdAndMerchantId(param.getEmployeeUserId(), param.getMerchantId());
        return Message.build(true);
    }

    @Override
    public Message removeRecord(RemoveRecordParam param) {
        Message check = checkBoss(param.getMerchantId(), param.getUserId());
        if (!check.isSuccess()) {
            return check;
        }
        MerchantMemberVo record = merchantMemberMapper.selectByMerchantAndUserId(param.getMerchantId(), param.getEmployeeUserId());
        // Only soft-deleted rows count as records. An active employee (flag 0) is refused and must
        // be unbound through remove first.
        if (record == null || !Objects.equals(record.getDeleteFlag(), 1)) {
            return Message.build(false, "没有该员工的解绑记录");
        }
        // Hard delete by primary key. After this, selectByMerchantAndUserId finds no row for the
        // pair.
        merchantMemberMapper.deleteByPrimaryKey(record.getId());
        return Message.build(true);
    }

    @Override
    public PageWarper<MerchantMemberVo> getEmployeeList(MerchantMemberPageParam param) {
        return new PageWarper<>(merchantMemberMapper.queryListByPage(param));
    }

    @Override
    public Message getMerchantUserInfo(Long merchantUserId) {
        MerchantMemberVo member = merchantMemberFacadeService.getMemberInfo(merchantUserId);
        // A user with no member row still gets a success message, but without the
        // merchantUserInfoDto parameter.
        if (member == null) {
            return Message.build(true);
        }
        MerchantInfo merchant = merchantInfoMapper.selectByPrimaryKey(member.getMerchantId());
        MerchantUserInfoDto info = new MerchantUserInfoDto();
        info.setUserId(member.getUserId());
        info.setNickName(member.getNickName());
        info.setHeadImg(member.getHeadImg());
        info.setMerchantId(member.getMerchantId());
        info.setRole(member.getRole());
        // If the merchant row is missing, the member fields are still returned and only the two
        // name fields stay null.
        if (merchant != null) {
            info.setMerchantName(merchant.getMerchantName());
            info.setShortName(merchant.getShortName());
        }
        return Message.build(true).addParam("merchantUserInfoDto", info);
    }

    @Override
    public PageWarper<MechantTeamInfosDTO> getMemberList(MemberTeamParam param) {
        return merchantMemberFacadeService.getMemberInfo(param);
    }

    @Override
    public MerchantMemberVo getMemberInfo(Long id) {
        return merchantMemberMapper.selectByPrimaryKey(id);
    }

    @Override
    public MerchantUserDTO getUserMerchantInfo(Long merchantUserId) {
        MerchantMemberVo member = merchantMemberFacadeService.getMemberInfo(merchantUserId);
        if (member == null) {
            // Unlike getMerchantUserInfo, a non-member yields null, so callers must check for it.
            return null;
        }
        MerchantInfo merchant = merchantInfoMapper.selectByPrimaryKey(member.getMerchantId());
        // The merchant name is null when the merchant row is missing, while merchantId still comes
        // from the member row.
        return MerchantUserDTO.builder().merchantId(member.getMerchantId())
                .merchantName(merchant == null ? null : merchant.getMerchantName()).build();
    }

    @Override
    public Set<Long> getRelationMerchantUserId(Long id) {
        return merchantMemberMapper.getMemberUserIdListByMerchantId(id);
    }

    @Override
    public List<MerchantMemberUserDTO> getRelationMerchantAllUserId() {
        return merchantMemberMapper.getMemberUserInfoList();
    }

    @Override
    public MerchantMemberUserDTO getRelationMerchantInfo(Long userId) {
        return merchantMemberMapper.getRelationMerchantInfo(userId);
    }

    /**
     * Only the shop's boss manages its employees.
     */
    private Message checkBoss(Long merchantId, Long userId) {
        // A soft-deleted boss (flag 1), a non-boss role, or no row at all each fail with the same
        // message.
        MerchantMemberVo operator = merchantMemberMapper.selectByMerchantAndUserId(merchantId, userId);
        if (operator == null || !Objects.equals(operator.getDeleteFlag(), 0)
                || !Objects.equals(operator.getRole(), MerchantRoleEnum.MEMBER_ROLE_BOSS.getRoleCode())) {
            return Message.build(false, "只有店铺老板可以管理员工");
        }
        return Message.build(true);
    }
}
