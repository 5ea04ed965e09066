/*
 * MyBatis mapper that pushes one UserSync value into invite records, help info, market orders and
 * red packet obtain history, with one update method for each.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.UserSync;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserSyncMapper {
    int updateInviteRecord(UserSync userSync);

    int updateHelpInfo(UserSync userSync);

    int updateMarketOrder(UserSync userSync);

    int updateRedPacketObtainHistory(UserSync userSync);

}
