package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.support.VirtualUserService;

import org.springframework.stereotype.Service;

/**
 * VirtualUserService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleVirtualUserServiceImpl")
public class VirtualUserServiceImpl implements VirtualUserService {

    @Override
    public java.util.List<com.zennerix.localnews.user.dto.UserInfoDTO> listVirtualUser(java.lang.Integer arg0) {
        throw new UnsupportedOperationException("VirtualUserService.listVirtualUser is not implemented in this build");
    }

    @Override
    public java.util.List<com.zennerix.localnews.user.dto.UserInfoDTO> listVirtualUserNew(java.lang.Integer arg0, java.util.List<java.lang.Integer> arg1, java.lang.String arg2) {
        throw new UnsupportedOperationException("VirtualUserService.listVirtualUserNew is not implemented in this build");
    }

    @Override
    public java.util.List<com.zennerix.localnews.user.dto.UserEntertranningDTO> listEntertaining(java.lang.Integer arg0) {
        throw new UnsupportedOperationException("VirtualUserService.listEntertaining is not implemented in this build");
    }

    @Override
    public java.lang.Byte getVirtualUserType(java.lang.Long arg0) {
        throw new UnsupportedOperationException("VirtualUserService.getVirtualUserType is not implemented in this build");
    }
}
