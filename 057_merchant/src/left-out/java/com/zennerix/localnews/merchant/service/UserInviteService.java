/*
 * Declares invite operations: a paged invite listing, the avatar list of recently invited users,
 * and reading and saving a user's invite history record by user id.
 */
package com.zennerix.localnews.merchant.service;

import com.zennerix.localnews.merchant.dto.UserInviteDTO;
import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;
import com.zennerix.localnews.merchant.param.PromoteParam;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

public interface UserInviteService {

    /**
     * Returns one page of invite DTOs chosen by the promote parameters, wrapped in PageWarper.
     */
    PageWarper<UserInviteDTO> getInviteByPage(PromoteParam promoteParam);

    /**
     * 查询最近被邀请用户的头像列表
     *
     * @param userId
     * @return
     */
    List<String> getLastInviteUserHeadImgList(Long userId);

    /**
     * 查询邀请记录信息
     *
     * @param userId
     * @return
     */
    UserInviteHistoryEntity selectByUserId(Long userId);

    /**
     * 保存邀请记录
     *
     * @param inviteHistory
     * @return
     */
    boolean insert(UserInviteHistoryEntity inviteHistory);
}
