/*
 * Declares reward statistics for a user: updating an amount under a reward type, and building the
 * data for the gold page and the gold detail, each wrapped in a Json result.
 */
package com.zennerix.localnews.user.account;

import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.vo.GoldInfoModel;
import com.zennerix.localnews.user.vo.MyGold;

import java.math.BigDecimal;

public interface UserRewardStatService {

	void updateRewardByType(Long uid, Byte rewardType, BigDecimal amount);



	/**
	 * 我的金币页面信息
	 * @param userId
	 * @return
	 */
	Json<GoldInfoModel> myGoldStat(Long userId);

	Json<MyGold> myGoldDetail(Long userId);
}
