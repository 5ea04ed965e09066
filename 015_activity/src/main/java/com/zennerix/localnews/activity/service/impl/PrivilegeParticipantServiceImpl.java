/*
 * Records one user's joining of a privilege as a new row holding a fresh id, the privilege, the
 * user, the inviting user and the request IP, stamped with the current time. Every call inserts
 * and nothing looks for an earlier entry, so two calls for the same user add two rows.
 */
package com.zennerix.localnews.activity.service.impl;

import com.zennerix.localnews.activity.domain.PrivilegeParticipantMapper;
import com.zennerix.localnews.activity.service.PrivilegeParticipantService;
import com.zennerix.localnews.activity.vo.PrivilegeParticipantVO;
import com.zennerix.newidea.component.service.BaseService;

import java.util.Date;

import org.springframework.stereotype.Service;

@Service
public class PrivilegeParticipantServiceImpl extends BaseService implements PrivilegeParticipantService {

    private final PrivilegeParticipantMapper privilegeParticipantMapper;

    public PrivilegeParticipantServiceImpl(PrivilegeParticipantMapper privilegeParticipantMapper) {
        this.privilegeParticipantMapper = privilegeParticipantMapper;
    }

    @Override
    public void saveParticipantPrivilege(Long userId, Long inviteUserId, Long privilegeId, String ip) {
        PrivilegeParticipantVO participant = new PrivilegeParticipantVO();
        // The id comes from BaseService's nextId, not from the database.
        participant.setId(nextId());
        participant.setPrivilegeId(privilegeId);
        participant.setUserId(userId);
        participant.setInviteUserId(inviteUserId);
        participant.setIp(ip);
        participant.setCreateTime(new Date());
        privilegeParticipantMapper.insert(participant);
    }
}
