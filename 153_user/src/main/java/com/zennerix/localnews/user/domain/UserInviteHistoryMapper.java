/*
 * MyBatis mapper over invite history, where each row ties a user to an inviting user. It finds
 * rows with an empty title and sets their titles. It counts or lists an inviter's rows, reads a
 * user's own row, inserts or updates a row marked not active, and ranks inviters in an area while
 * leaving out a black list.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.UserInviteHistoryBean;
import com.zennerix.localnews.user.vo.UserInviteOrderVO;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserInviteHistoryMapper {
    List<UserInviteHistoryBean> queryEmptyTitleRecord();

    int updateTitle(UserInviteHistoryBean userInviteHistoryBean);

    Integer countByInviteUserId(Long inviteUserId);

    UserInviteHistoryBean selectByUserId(Long userId);

    List<UserInviteHistoryBean> selectByInviteUserId(Long inviteUserId);

    int insertOrUpdateNotActive(UserInviteHistoryBean bean);

    /**
     * num caps the number of rows. blackList holds the user ids kept out of the ranking, and
     * areaCode narrows it to one area.
     */
    List<UserInviteOrderVO> selectInviteOrder(@Param("num") Integer num,
            @Param("areaCode") String areaCode, @Param("blackList") List<Long> blackList);

}
