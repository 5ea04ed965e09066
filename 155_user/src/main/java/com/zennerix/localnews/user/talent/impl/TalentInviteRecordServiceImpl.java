/*
 * Records an invite binding between a talent inviter and an ordinary invited user.
 * addTalentInviteRecord rejects missing ids, loads both users through UserService, runs
 * checkInvite and, only if that passes, has doTalentInvite insert one row with a sequence id, both
 * ids, the invite type and the invited user's nickname and head image. Each rejection returns a
 * failed Message and logs at info level.
 */
package com.zennerix.localnews.user.talent.impl;

import com.zennerix.localnews.common.constant.TalentLevelEnum;
import com.zennerix.localnews.user.domain.talent.UserTalentInviteRecordMapper;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.model.entity.UserTalentInviteEntity;
import com.zennerix.localnews.user.model.param.talent.InviteBindParam;
import com.zennerix.localnews.user.talent.TalentInviteRecordService;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 达人临时绑定服务类
 *
 */
@Service
public class TalentInviteRecordServiceImpl implements TalentInviteRecordService {
    private static final Logger log = LoggerFactory.getLogger(TalentInviteRecordServiceImpl.class);

    private final UserTalentInviteRecordMapper userTalentInviteRecordMapper;
    private final UserService userService;
    private final SequenceCreater sequenceCreater;

    public TalentInviteRecordServiceImpl(UserTalentInviteRecordMapper userTalentInviteRecordMapper,
                                         UserService userService,
                                         SequenceCreater sequenceCreater) {
        this.userTalentInviteRecordMapper = userTalentInviteRecordMapper;
        this.userService = userService;
        this.sequenceCreater = sequenceCreater;
    }

    @Override
    public Message addTalentInviteRecord(InviteBindParam param) {

        // Both ids are required before any user lookup; if either is missing, a generic failure is
        // returned.
        if ((Objects.isNull(param.getInvitedUserId())) || Objects.isNull(param.getInviteUserId())) {
            log.info("达人临时绑定邀请人和被邀请人用户都不能为空");
            return Message.build(false, "未能建立临时绑定关系");
        }
        UserInfoDTO inviteUserInfo = userService.loadUserToRedis(param.getInviteUserId());

        UserInfoDTO invitedUserInfo = userService.loadUserToRedis(param.getInvitedUserId());

        // A failed check's Message is returned to the caller unchanged and logged with the inviter
        // id.
        Message preCheckResult = checkInvite(inviteUserInfo, invitedUserInfo);
        if (Boolean.FALSE.equals(preCheckResult.isSuccess())) {
            log.info(preCheckResult.getLastMessage()+", 用户id："+param.getInviteUserId());
            return preCheckResult;
        }
        doTalentInvite(param, invitedUserInfo);
        return Message.build(true);
    }

    private void doTalentInvite(InviteBindParam param, UserInfoDTO invitedUserInfo) {
        UserTalentInviteEntity addEntity = new UserTalentInviteEntity();
        // The row id comes from sequenceCreater; userId holds the invited user and inviteUserId
        // the inviter.
        addEntity.setId(sequenceCreater.nextLongId());
        addEntity.setInviteUserId(param.getInviteUserId());
        addEntity.setUserId(param.getInvitedUserId());
        // Nickname and head image are stored as they are at insert time.
        addEntity.setInvitedUserName(invitedUserInfo.getNickname());
        addEntity.setInvitedUserImg(invitedUserInfo.getHeadImg());
        addEntity.setCreateTime(new Date());
        addEntity.setType(param.getType());
        userTalentInviteRecordMapper.insertSelective(addEntity);
    }

    /**
     * 建立临时关系前判断逻辑
     * @param inviteUserInfo
     * @param invitedUserInfo
     * @return
     */
    private Message checkInvite(UserInfoDTO inviteUserInfo, UserInfoDTO invitedUserInfo) {
        // Checks run in order and the first failure wins; the null checks come first because later
        // ones call getId and getTalentLevel on both users.
        if (Objects.isNull(inviteUserInfo)) {
            return Message.build(false, "达人临时绑定邀请用户不存在");
        }

        if (Objects.isNull(invitedUserInfo)) {
            return Message.build(false, "达人临时绑定被邀请用户不存在");
        }

        if (Objects.equals(inviteUserInfo.getId(), invitedUserInfo.getId())) {
            return Message.build(false, "达人临时绑定邀请用户与被邀请用户不能相同");
        }

        // The inviter passes with any level other than ORDINARY_USER's code, while the invited
        // user must have exactly that code; e.g. two ordinary users fail at the inviter check, two
        // talents at the invited check.
        if (Objects.equals(TalentLevelEnum.ORDINARY_USER.getCode(), inviteUserInfo.getTalentLevel())) {
            return Message.build(false, "达人临时绑定邀请用户必须是达人用户");
        }
        if (!Objects.equals(TalentLevelEnum.ORDINARY_USER.getCode(), invitedUserInfo.getTalentLevel())) {
            return Message.build(false, "达人临时绑定被邀请用户必须是普通用户");
        }

        return Message.build(true);
    }
}
