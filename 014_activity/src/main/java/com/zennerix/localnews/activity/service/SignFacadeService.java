package com.zennerix.localnews.activity.service;

import com.zennerix.localnews.activity.dto.SignWarper;
import com.zennerix.localnews.activity.vo.SignConfig;

import java.util.List;

/**
 * Sign records, sign config, ranking sync and sign notifications.
 */
public interface SignFacadeService {

    /**
     * 列表显示前8天的状态(包含今天)
     * @param uid 用户id
     * @param days 天数
     */
    SignWarper listSignRecord(Long uid, int days);

    /**
     * 获取所有签到配置信息
     */
    List<SignConfig> getSignConfigInfo();
    
    /**
	 * 同步签到排行榜
	 */
    void syncSignRanking();

	/**
	 * 给用户推送签到消息
	 */
	void noticeUserSign();

	
}
