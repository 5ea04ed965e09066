package com.zennerix.localnews.user.equitylevelmedal.impl;

import com.zennerix.localnews.user.equitylevelmedal.UserEquityLevelMedalService;

import org.springframework.stereotype.Service;

/**
 * UserEquityLevelMedalService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleUserEquityLevelMedalServiceImpl")
public class UserEquityLevelMedalServiceImpl implements UserEquityLevelMedalService {

    @Override
    public java.util.List<com.zennerix.localnews.user.model.equitylevelmedal.UserEquityLevelMedalInfoDTO> getEquityLevelMedalList(java.util.List<java.lang.Long> arg0) {
        throw new UnsupportedOperationException("UserEquityLevelMedalService.getEquityLevelMedalList is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.model.equitylevelmedal.UserEquityLevelMedalInfoDTO getEquityLevelMedalInfo(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserEquityLevelMedalService.getEquityLevelMedalInfo is not implemented in this build");
    }

    @Override
    public java.util.List<com.zennerix.localnews.user.model.equitylevelmedal.UserEquityLevelInfoDTO> getEquityLevelInfoList(java.util.List<java.lang.Long> arg0, java.lang.Boolean arg1) {
        throw new UnsupportedOperationException("UserEquityLevelMedalService.getEquityLevelInfoList is not implemented in this build");
    }
}
