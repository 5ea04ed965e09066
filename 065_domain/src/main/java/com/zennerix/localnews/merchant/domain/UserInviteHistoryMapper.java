/*
 * Provides MyBatis access to user invite history. It covers single and batch inserts, lookups by
 * invite number or by user id, and selective and title updates. It also runs paged queries driven
 * by a PromoteParam and returns a list of recent head-image strings capped by a limit.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;
import com.zennerix.localnews.merchant.param.PromoteParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserInviteHistoryMapper {
    int insert(UserInviteHistoryEntity record);

    int batchInsert(@Param("listEntity") List<UserInviteHistoryEntity> listEntity);


    /**
     * The key parameter is named inviteNo rather than id, so callers pass the invite number here.
     */
    UserInviteHistoryEntity selectByPrimaryKey(Long inviteNo);

    /**
     * 修改用户vip
     * @param userId
     * @return
     */
    int updateInvitedUserIdVip(@Param("userId") Long userId, @Param("activeType") String activeType);

    /**
     *  通过被邀请用户id查询邀请记录
     * @param userId
     * @return
     */
    UserInviteHistoryEntity selectByUserId(@Param("userId") Long userId);

    int updateInviteSelective(UserInviteHistoryEntity entity);

    /**
     * 邀请记录查询
     * @param param
     * @return
     */
    List<UserInviteHistoryEntity> queryByPage(PromoteParam param);

    /**
     * 查询最新的用户头像
     * @param uuid
     * @param limit
     * @return
     */
    List<String> getLastInviteHeadImg(@Param("userId") Long uuid, @Param("limit") int limit);

    int updateTitle(UserInviteHistoryEntity entity);

    /**
     * This takes no parameters, so the caller has no way to limit or page the rows returned.
     */
    List<UserInviteHistoryEntity> queryEmptyTitleRecord();
}
