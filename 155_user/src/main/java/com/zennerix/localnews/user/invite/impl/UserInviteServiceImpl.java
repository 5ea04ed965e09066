package com.zennerix.localnews.user.invite.impl;

import com.zennerix.localnews.user.domain.UserInviteHistoryMapper;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.invite.UserInviteService;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserInviteOrderVO;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * UserInviteService has no implementation in the code this build was made from. getInviteNumByUserId counts the
 * user's invitees in user_invite_history; the other methods still fail with UnsupportedOperationException naming
 * themselves.
 */
@Service("userModuleUserInviteServiceImpl")
public class UserInviteServiceImpl implements UserInviteService {

    @Resource
    private UserInviteHistoryMapper userInviteHistoryMapper;

    @Resource
    private UserMapper userMapper;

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
    public UserInviteOrderVO getInviteNumByUserId(Long userId) {
        UserInviteOrderVO vo = new UserInviteOrderVO();
        vo.setUserId(userId);
        User user = userMapper.selectByPrimaryKey(userId);
        if (null != user) {
            vo.setNickname(user.getNickname());
            vo.setHeadImg(user.getHeadImg());
        }
        vo.setInviteNum(userInviteHistoryMapper.countByInviteUserId(userId));
        return vo;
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
