package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.support.UserEquipmentService;

import org.springframework.stereotype.Service;

/**
 * UserEquipmentService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleUserEquipmentServiceImpl")
public class UserEquipmentServiceImpl implements UserEquipmentService {

    @Override
    public com.zennerix.localnews.user.vo.UserEquipment selectByEquipment(java.lang.String arg0) {
        throw new UnsupportedOperationException("UserEquipmentService.selectByEquipment is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message addUserEquipment(com.zennerix.localnews.user.vo.UserEquipment arg0) {
        throw new UnsupportedOperationException("UserEquipmentService.addUserEquipment is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message checkExistEquipment(java.lang.String arg0, java.lang.String arg1) {
        throw new UnsupportedOperationException("UserEquipmentService.checkExistEquipment is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.dto.h5.ClientVersionDto queryClientVersion(java.lang.Long arg0, java.lang.String arg1) {
        throw new UnsupportedOperationException("UserEquipmentService.queryClientVersion is not implemented in this build");
    }
}
