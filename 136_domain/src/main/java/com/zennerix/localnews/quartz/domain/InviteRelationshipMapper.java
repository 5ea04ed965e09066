/*
 * MyBatis mapper over invite records keyed by user id, and in two calls also by invited user id:
 * it reads award rows and a cash amount, removes records, and updates red packet receipt.
 */
package com.zennerix.localnews.quartz.domain;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface InviteRelationshipMapper {

	/**获取奖励的id*/
	List<Map<String,Object>> getIdAndInvitedAward(@Param("userId")Long userId, @Param("invitedUserId")Long invitedUserId);

	/**获取红包的金额*/
	BigDecimal getAccountTempCash(@Param("userId")Long userId);

	/**
	 * 退出后，移除邀请记录
	 */
	Boolean removeInviteRecord(@Param("userId")Long userId, @Param("invitedUserId")Long inviteUserId);

	/**彻底退出*/
	Boolean removeUserInvite(@Param("userId")Long userId);

	/**更新邀请记录*/
	int updateReceiveRedPacket(@Param("userId") Long userId);
}
