/*
 * Manages which users belong to which merchant, and in what role. Boss and employee bindings all
 * go through bind, which writes one member row per user, new or reused by id, and then grants the
 * role's permissions through MerchantAuthService. A member counts only while its delete flag
 * equals EFFECTIVE, and create refuses a user who already has such a membership. getRelationship
 * resolves a user to a shop directly or, failing that, through the user who invited them, and
 * reports which path was taken.
 */
package com.zennerix.localnews.merchant.security.facade.service.impl;

import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchant.domain.security.MerchantMemberMapper;
import com.zennerix.localnews.merchant.dto.CreateStatusDto;
import com.zennerix.localnews.merchant.dto.UserInviteHistoryBean;
import com.zennerix.localnews.merchant.integration.UserIntegrationService;
import com.zennerix.localnews.merchant.integration.UserInviteIntegrationService;
import com.zennerix.localnews.merchant.security.entity.MemberShortInfoVo;
import com.zennerix.localnews.merchant.security.enums.MerchantRoleEnum;
import com.zennerix.localnews.merchant.security.facade.dto.MechantTeamInfosDTO;
import com.zennerix.localnews.merchant.security.facade.dto.RelationshipDto;
import com.zennerix.localnews.merchant.security.facade.param.CreateParam;
import com.zennerix.localnews.merchant.security.facade.param.MemberTeamParam;
import com.zennerix.localnews.merchant.security.facade.service.MerchantMemberFacadeService;
import com.zennerix.localnews.merchant.security.facade.vo.MerchantMemberVo;
import com.zennerix.localnews.merchant.security.service.MerchantAuthService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import org.springframework.stereotype.Service;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 商家成员关系：老板、员工的绑定，以及用户与商家（含通过师徒关系）的关联
 */
@Service
public class MerchantMemberFacadeServiceImpl implements MerchantMemberFacadeService {

    /**
     * Delete flag value of a live membership; rows with any other flag are treated as removed.
     */
    private static final int EFFECTIVE = 0;

    private final MerchantMemberMapper merchantMemberMapper;

    private final MerchantInfoMapper merchantInfoMapper;

    private final MerchantAuthService merchantAuthService;

    private final UserIntegrationService userIntegrationService;

    private final UserInviteIntegrationService userInviteIntegrationService;

    public MerchantMemberFacadeServiceImpl(MerchantMemberMapper merchantMemberMapper, MerchantInfoMapper merchantInfoMapper,
                                           MerchantAuthService merchantAuthService,
                                           UserIntegrationService userIntegrationService,
                                           UserInviteIntegrationService userInviteIntegrationService) {
        this.merchantMemberMapper = merchantMemberMapper;
        this.merchantInfoMapper = merchantInfoMapper;
        this.merchantAuthService = merchantAuthService;
        this.userIntegrationService = userIntegrationService;
        this.userInviteIntegrationService = userInviteIntegrationService;
    }

    @Override
    public PageWarper<MechantTeamInfosDTO> getMemberInfo(MemberTeamParam param) {
        // Each boss row becomes one team entry. For every boss, the shop row and its member list
        // are loaded by separate queries.
        List<MemberShortInfoVo> bosses = merchantMemberMapper.getMemberForIdAndNickname(param);
        // The raw result is wrapped first so its total can be copied onto the result, which is
        // built from a plain mapped list.
        PageWarper<MemberShortInfoVo> page = new PageWarper<>(bosses);
        PageWarper<MechantTeamInfosDTO> result = new PageWarper<>(bosses.stream().map(boss -> {
            MerchantInfo merchant = merchantInfoMapper.selectByPrimaryKey(boss.getMerchantId());
            List<MemberShortInfoVo> members = merchantMemberMapper.getMemberByMerchantIdList(boss.getMerchantId()).stream()
                    .map(member -> new MemberShortInfoVo(member.getMerchantId(), member.getUserId(), member.getNickName(),
                            member.getHeadImg(), member.getRole()))
                    .collect(Collectors.toList());
            // A missing shop row gives a null shop name instead of dropping the entry.
            return new MechantTeamInfosDTO(boss.getMerchantId(), merchant == null ? null : merchant.getMerchantName(),
                    boss.getUserId(), boss.getNickName(), members);
        }).collect(Collectors.toList()));
        result.setTotal(page.getTotal());
        return result;
    }

    @Override
    public List<MerchantMemberVo> getAllEffectiveMember() {
        return merchantMemberMapper.getMerchantMemberList();
    }

    @Override
    public MerchantMemberVo getBoosByMerchantId(Long merchantId) {
        return merchantMemberMapper.getBossByMerchantId(merchantId);
    }

    @Override
    public RelationshipDto getRelationship(Long userId) {
        MerchantMemberVo member = getMemberInfo(userId);
        Long inviteUserId = null;
        // A user without a live membership of their own is checked through their inviter. If no
        // inviter is recorded, or the inviter has no live membership either, the result is null.
        if (member == null) {
            UserInviteHistoryBean invite = userInviteIntegrationService.selectByUserId(userId);
            if (invite == null || invite.getInviteUserId() == null) {
                return null;
            }
            inviteUserId = invite.getInviteUserId();
            member = getMemberInfo(inviteUserId);
            if (member == null) {
                return null;
            }
        }
        // A boss is the owner. For an employee, the shop's boss row is looked up, and the boss id
        // is null when the shop has none.
        boolean boss = Objects.equals(member.getRole(), MerchantRoleEnum.MEMBER_ROLE_BOSS.getRoleCode());
        RelationshipDto relationship = new RelationshipDto();
        relationship.setMerchantId(member.getMerchantId());
        if (boss) {
            relationship.setBossUserId(member.getUserId());
        } else {
            MerchantMemberVo bossMember = merchantMemberMapper.getBossByMerchantId(member.getMerchantId());
            relationship.setBossUserId(bossMember == null ? null : bossMember.getUserId());
            relationship.setEmployeeUserId(member.getUserId());
        }
        // Type codes: 0 boss, 1 employee, 2 invited by a boss, 3 invited by an employee. Example:
        // U has no membership and was invited by V, an employee of shop 7. The result is shop 7,
        // its boss, employee V, inviter V and type 3.
        if (inviteUserId == null) {
            relationship.setType(boss ? 0 : 1);
        } else {
            relationship.setType(boss ? 2 : 3);
            relationship.setInviteSuperUserId(inviteUserId);
        }
        return relationship;
    }

    @Override
    public MerchantMemberVo getMemberInfo(Long userId) {
        MerchantMemberVo member = merchantMemberMapper.selectByUserId(userId);
        // A row whose flag is not EFFECTIVE counts as no membership, so a removed member gets
        // null.
        return member != null && Objects.equals(member.getDeleteFlag(), EFFECTIVE) ? member : null;
    }

    @Override
    public int memberNum(Long merchantId) {
        Integer num = merchantMemberMapper.memberNum(merchantId);
        // A null count from the mapper becomes 0.
        return num == null ? 0 : num;
    }

    @Override
    public void bossCreate(Long merchantId, Long userId) {
        // Reuses the user's existing row for this shop, removed or not, so rebinding a former boss
        // adds no second row.
        bind(merchantMemberMapper.selectByMerchantAndUserId(merchantId, userId), merchantId, userId,
                MerchantRoleEnum.MEMBER_ROLE_BOSS);
    }

    /**
     * The target user's own member row becomes the boss row of the shop.
     */
    @Override
    public void updateBossBind(MerchantMemberVo employee, Long merchantId, Long newBossUserId) {
        // Passing the employee row makes bind update it by id, setting the merchant, the new boss
        // user and the boss role. Any previous boss row is left as it is.
        bind(employee, merchantId, newBossUserId, MerchantRoleEnum.MEMBER_ROLE_BOSS);
    }

    @Override
    public Message create(CreateParam param) {
        MerchantMemberVo current = merchantMemberMapper.selectByUserId(param.getUserId());
        // An effective membership anywhere blocks the request. The message distinguishes a member
        // of this shop from a member of another shop.
        if (current != null && Objects.equals(current.getDeleteFlag(), EFFECTIVE)) {
            return Message.build(false, Objects.equals(current.getMerchantId(), param.getMerchantId())
                    ? "该用户已是本店成员" : "该用户已是别的店员工或老板");
        }
        // Checked after the membership test, so an existing member gets the membership message
        // even for an unknown shop.
        if (merchantInfoMapper.selectByPrimaryKey(param.getMerchantId()) == null) {
            return Message.build(false, "商家不存在");
        }
        // A removed row of this user in this shop is revived rather than duplicated.
        bind(merchantMemberMapper.selectByMerchantAndUserId(param.getMerchantId(), param.getUserId()),
                param.getMerchantId(), param.getUserId(), MerchantRoleEnum.MEMBER_ROLE_EMPLOYEE);
        CreateStatusDto status = new CreateStatusDto();
        status.setStatus(1);
        status.setMerchantId(param.getMerchantId());
        status.setUserId(param.getUserId());
        return Message.build(true).addParam("createStatusDto", status);
    }

    @Override
    public void updateHeadImgAndNickName(Long userId, String headImg, String nickName) {
        merchantMemberMapper.updateHeadImgAndNickName(userId, headImg, nickName);
    }

    /**
     * Reuses the user's earlier row (a removed record or the row being rebound) or adds one, then
     * grants the role's permissions.
     */
    private void bind(MerchantMemberVo row, Long merchantId, Long userId, MerchantRoleEnum role) {
        // Nickname and head image come from the user lookup. When the user is not found they stay
        // null, and the selective update then keeps the row's old values.
        UserInfoDTO user = userIntegrationService.getUserFromRedisDB(userId);
        MerchantMemberVo member = new MerchantMemberVo();
        member.setMerchantId(merchantId);
        member.setUserId(userId);
        member.setRole(role.getRoleCode());
        // Every bind resets the delete flag to EFFECTIVE and refreshes the modify time, which is
        // how removed rows come back to life.
        member.setDeleteFlag(EFFECTIVE);
        member.setModifyTime(new Date());
        if (user != null) {
            member.setNickName(user.getNickname());
            member.setHeadImg(user.getHeadImg());
        }
        // The create time is set only for new rows, so a reused row keeps its original create
        // time.
        if (row == null) {
            member.setCreateTime(new Date());
            merchantMemberMapper.insertSelective(member);
        } else {
            member.setId(row.getId());
            merchantMemberMapper.updateByPrimaryKeySelective(member);
        }
        // Permissions are granted after the row is written, on every bind, including rebinding an
        // existing member.
        merchantAuthService.initAuth(merchantId, userId, role);
    }
}
