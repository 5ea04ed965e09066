package com.zennerix.localnews.user.invite.impl;

import com.zennerix.localnews.user.invite.UserInviteService;

import org.springframework.stereotype.Service;

/**
 * UserInviteService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleUserInviteServiceImpl")
public class UserInviteServiceImpl implements UserInviteService {

    @Override
    public com.zennerix.localnews.user.dto.UserInviteCollectDTO getInviteCollect(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserInviteService.getInviteCollect is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.PageWarper<com.zennerix.localnews.user.dto.UserInviteDTO> getInviteByPage(com.zennerix.localnews.user.param.UserInvitePageParam arg0) {
        throw new UnsupportedOperationException("UserInviteService.getInviteByPage is not implemented in this build");
    }

    @Override
    public java.util.List<java.lang.String> getLastInviteUserHeadImgList(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserInviteService.getLastInviteUserHeadImgList is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.vo.UserInviteHistoryBean selectByUserId(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserInviteService.selectByUserId is not implemented in this build");
    }

    @Override
    public boolean insertOrUpdateUserInviteNotActive(java.lang.Long arg0, java.lang.Long arg1) {
        throw new UnsupportedOperationException("UserInviteService.insertOrUpdateUserInviteNotActive is not implemented in this build");
    }

    @Override
    public java.lang.Boolean insertOrUpdate(com.zennerix.localnews.user.dto.UserInviteBindDTO arg0) {
        throw new UnsupportedOperationException("UserInviteService.insertOrUpdate is not implemented in this build");
    }

    @Override
    public void changeHistoryStatus(java.lang.Long arg0, java.lang.Byte arg1) {
        throw new UnsupportedOperationException("UserInviteService.changeHistoryStatus is not implemented in this build");
    }

    @Override
    public java.util.List<com.zennerix.localnews.user.vo.UserInviteOrderVO> getUserInviteOrderTen(java.lang.Integer arg0, java.lang.String arg1, java.util.List<java.lang.Long> arg2) {
        throw new UnsupportedOperationException("UserInviteService.getUserInviteOrderTen is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.vo.UserInviteOrderVO getInviteNumByUserId(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserInviteService.getInviteNumByUserId is not implemented in this build");
    }

    @Override
    public java.util.List<com.zennerix.localnews.user.vo.UserInviteHistoryBean> getListByUid(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserInviteService.getListByUid is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.model.dto.InviteCounterDTO getInviteCounter(com.zennerix.localnews.user.model.param.UserInviteConterParam arg0) {
        throw new UnsupportedOperationException("UserInviteService.getInviteCounter is not implemented in this build");
    }
}
