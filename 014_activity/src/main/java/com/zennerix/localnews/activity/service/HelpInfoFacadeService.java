package com.zennerix.localnews.activity.service;

/**
 * Supplies the help-window URL for a user's area.
 */
public interface HelpInfoFacadeService {
    
	/**
	 * 根据区域编码获取当前区域最新帮助信息URL
	 * @param uid 当前用户id
	 * @param areaCode 区域编码
	 * @param appVersion app版本号
	 * @return 帮助信息URL
	 */
	String getHomeWindowUrl(Long uid,String areaCode,String appVersion);
        
}
