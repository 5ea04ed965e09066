/*
 * Declares one operation: inserting a VIP history record and returning an int.
 */
package com.zennerix.localnews.user.vip;

import com.zennerix.localnews.user.vo.UserVipHistory;

public interface UserVipHistoryService {

	/**
	 * 插入
	 * 
	 * @param userVipHistory
	 * @return
	 */
	int insert(UserVipHistory userVipHistory);

}
