/*
 * Stores and reads the invite relation between a user and their inviter through
 * UserInviteHistoryMapper. UserMapper supplies the inviter's or the user's nickname and head
 * image. insertOrUpdateUserInviteNotActive writes one history record per invited user, reusing
 * that user's existing record when there is one. The read methods look the same records up two
 * ways: by the invited user (selectByUserId) or by the inviter (getListByUid,
 * getInviteNumByUserId, getUserInviteOrderTen).
 */
package com.zennerix.localnews.user.invite.impl;

import com.zennerix.localnews.user.domain.UserInviteHistoryMapper;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.dto.UserInviteBindDTO;
import com.zennerix.localnews.user.dto.UserInviteCollectDTO;
import com.zennerix.localnews.user.dto.UserInviteDTO;
import com.zennerix.localnews.user.invite.UserInviteService;
import com.zennerix.localnews.user.model.dto.InviteCounterDTO;
import com.zennerix.localnews.user.model.param.UserInviteConterParam;
import com.zennerix.localnews.user.param.UserInvitePageParam;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserInviteHistoryBean;
import com.zennerix.localnews.user.vo.UserInviteOrderVO;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * UserInviteService has no implementation in the code this build was made from. The invite records are read
 * and bound in user_invite_history; the other methods still fail with UnsupportedOperationException naming
 * themselves.
 */
@Service("userModuleUserInviteServiceImpl")
public class UserInviteServiceImpl extends BaseService implements UserInviteService {

    @Resource
    private UserInviteHistoryMapper userInviteHistoryMapper;

    @Resource
    private UserMapper userMapper;

    @Override
    public UserInviteCollectDTO getInviteCollect(Long userId) {
        throw new UnsupportedOperationException("UserInviteService.getInviteCollect is not implemented in this build");
    }

    @Override
    public PageWarper<UserInviteDTO> getInviteByPage(UserInvitePageParam param) {
        throw new UnsupportedOperationException("UserInviteService.getInviteByPage is not implemented in this build");
    }

    @Override
    public List<String> getLastInviteUserHeadImgList(Long userId) {
        throw new UnsupportedOperationException("UserInviteService.getLastInviteUserHeadImgList is not implemented in this build");
    }

    @Override
    public UserInviteHistoryBean selectByUserId(Long userId) {
        UserInviteHistoryBean bean = userInviteHistoryMapper.selectByUserId(userId);
        // Never returns null. A user with no record gets an empty bean, so callers must test its
        // fields, such as a null inviteUserId, rather than the reference.
        return null == bean ? new UserInviteHistoryBean() : bean;
    }

    /**
     * Binds the inviter to the user as a relation not yet active (state 0): the user's record is changed, or one added.
     */
    @Override
    public boolean insertOrUpdateUserInviteNotActive(Long userId, Long inviteUserId) {
        // Rejects a missing inviter and self-invitation before any query. For example, userId 7
        // with inviteUserId 7 returns false and nothing is written. A null userId with a non-null
        // inviter passes this check, because Objects.equals(null, 5L) is false.
        if (null == inviteUserId || Objects.equals(userId, inviteUserId)) {
            return false;
        }
        UserInviteHistoryBean bean = userInviteHistoryMapper.selectByUserId(userId);
        // The inviter may not exist. The bind still goes ahead with only the inviter id, and
        // nickname and head image keep their earlier values, or stay null on a new record.
        User inviter = userMapper.selectByPrimaryKey(inviteUserId);
        // Only a new record gets an id from nextId (inherited from BaseService) and a createTime.
        // A rebind keeps the original id and createTime and overwrites only the inviter fields.
        if (null == bean) {
            bean = new UserInviteHistoryBean();
            bean.setId(nextId());
            bean.setUserId(userId);
            bean.setCreateTime(new Date());
        }
        bean.setInviteUserId(inviteUserId);
        if (null != inviter) {
            bean.setInviteUserNickname(inviter.getNickname());
            bean.setInviteHeadImg(inviter.getHeadImg());
        }
        // Every call resets state to 0 and refreshes bindTime, whatever state an existing record
        // was in.
        bean.setState((byte) 0);
        bean.setBindTime(new Date());
        // True when the mapper reports at least one affected row.
        return userInviteHistoryMapper.insertOrUpdateNotActive(bean) > 0;
    }

    @Override
    public Boolean insertOrUpdate(UserInviteBindDTO userInviteBindDTO) {
        throw new UnsupportedOperationException("UserInviteService.insertOrUpdate is not implemented in this build");
    }

    @Override
    public void changeHistoryStatus(Long userInvitedId, Byte i) {
        throw new UnsupportedOperationException("UserInviteService.changeHistoryStatus is not implemented in this build");
    }

    @Override
    public List<UserInviteOrderVO> getUserInviteOrderTen(Integer num, String areaCode, List<Long> blackList) {
        // the users of the area with the most invitees, the black list left out
        return userInviteHistoryMapper.selectInviteOrder(num, areaCode, blackList);
    }

    @Override
    public UserInviteOrderVO getInviteNumByUserId(Long userId) {
        // Always returns a VO carrying the userId, even for an unknown user. In that case nickname
        // and head image stay null, but the invite count is still filled in.
        UserInviteOrderVO vo = new UserInviteOrderVO();
        vo.setUserId(userId);
        User user = userMapper.selectByPrimaryKey(userId);
        if (null != user) {
            vo.setNickname(user.getNickname());
            vo.setHeadImg(user.getHeadImg());
        }
        // The count covers history rows whose inviter is this user, not the user's own record.
        vo.setInviteNum(userInviteHistoryMapper.countByInviteUserId(userId));
        return vo;
    }

    @Override
    public List<UserInviteHistoryBean> getListByUid(Long userId) {
        // Returns the records where this user is the inviter, which is the reverse of
        // selectByUserId.
        return userInviteHistoryMapper.selectByInviteUserId(userId);
    }

    @Override
    public InviteCounterDTO getInviteCounter(UserInviteConterParam param) {
        throw new UnsupportedOperationException("UserInviteService.getInviteCounter is not implemented in this build");
    }
}
