package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.domain.UserEquipmentMapper;
import com.zennerix.localnews.user.support.UserEquipmentService;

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
    public com.zennerix.localnews.user.vo.UserEquipment selectByEquipment(java.lang.String equipment) {
        throw new UnsupportedOperationException("UserEquipmentService.selectByEquipment is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message addUserEquipment(com.zennerix.localnews.user.vo.UserEquipment userEquipment) {
        return com.zennerix.newidea.component.vo.Message.build(userEquipmentMapper.insert(userEquipment) > 0);
    }

    @Override
    public com.zennerix.newidea.component.vo.Message checkExistEquipment(java.lang.String equipment, java.lang.String clientVersion) {
        // success: the device is recorded under this type
        return com.zennerix.newidea.component.vo.Message.build(userEquipmentMapper.countEquipment(equipment, clientVersion) > 0);
    }

    @Override
    public com.zennerix.localnews.user.dto.h5.ClientVersionDto queryClientVersion(java.lang.Long userId, java.lang.String clientVersion) {
        throw new UnsupportedOperationException("UserEquipmentService.queryClientVersion is not implemented in this build");
    }
}
