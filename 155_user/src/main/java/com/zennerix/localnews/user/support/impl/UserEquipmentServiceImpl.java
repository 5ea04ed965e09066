/*
 * Records and checks the devices users drew rewards on, through the equipment mapper. Both results
 * come back as a success or failure Message.
 */
package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.domain.UserEquipmentMapper;
import com.zennerix.localnews.user.dto.h5.ClientVersionDto;
import com.zennerix.localnews.user.support.UserEquipmentService;
import com.zennerix.localnews.user.vo.UserEquipment;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * UserEquipmentService has no implementation in the code this build was made from. The devices a red packet or
 * a new user's bounty was drawn on are kept in user_equipment under their type (DRAW); callers pass that type as
 * the second argument of checkExistEquipment. selectByEquipment and queryClientVersion, which no built job
 * reaches, fail with UnsupportedOperationException naming themselves.
 */
@Service("userModuleUserEquipmentServiceImpl")
public class UserEquipmentServiceImpl implements UserEquipmentService {

    @Resource
    private UserEquipmentMapper userEquipmentMapper;

    @Override
    public UserEquipment selectByEquipment(String equipment) {
        throw new UnsupportedOperationException("UserEquipmentService.selectByEquipment is not implemented in this build");
    }

    @Override
    public Message addUserEquipment(UserEquipment userEquipment) {
        // Succeeds when the insert reports at least one row; no lookup of an existing device runs
        // first.
        return Message.build(userEquipmentMapper.insert(userEquipment) > 0);
    }

    /**
     * Any count above zero succeeds, so several rows for the same device and type still count as
     * one match. A count of zero fails.
     */
    @Override
    public Message checkExistEquipment(String equipment, String clientVersion) {
        // success: the device is recorded under this type
        return Message.build(userEquipmentMapper.countEquipment(equipment, clientVersion) > 0);
    }

    @Override
    public ClientVersionDto queryClientVersion(Long userId, String clientVersion) {
        throw new UnsupportedOperationException("UserEquipmentService.queryClientVersion is not implemented in this build");
    }
}
