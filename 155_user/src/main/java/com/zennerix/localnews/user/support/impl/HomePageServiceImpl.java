package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.support.HomePageService;

import org.springframework.stereotype.Service;

/**
 * HomePageService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleHomePageServiceImpl")
public class HomePageServiceImpl implements HomePageService {

    @Override
    public com.zennerix.localnews.user.dto.OneselfHomePageDTO getOnselfHomePage(java.lang.Long arg0) {
        throw new UnsupportedOperationException("HomePageService.getOnselfHomePage is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.dto.CustomerHomePageDTO getCustomerHomePage(java.lang.Long arg0, java.lang.Long arg1) {
        throw new UnsupportedOperationException("HomePageService.getCustomerHomePage is not implemented in this build");
    }

    @Override
    public java.lang.Boolean sendSystemMessage(java.lang.Long arg0) {
        throw new UnsupportedOperationException("HomePageService.sendSystemMessage is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message uploadCover(com.zennerix.localnews.user.param.UserCenterCoverParam arg0) {
        throw new UnsupportedOperationException("HomePageService.uploadCover is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message auditUserCover(java.lang.Long arg0, java.lang.Integer arg1, java.lang.String arg2) {
        throw new UnsupportedOperationException("HomePageService.auditUserCover is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.PageWarper<com.zennerix.localnews.user.model.dto.UserCoverListDTO> getUserCoverList(com.zennerix.localnews.user.param.UserCoverListParam arg0) {
        throw new UnsupportedOperationException("HomePageService.getUserCoverList is not implemented in this build");
    }
}
