/*
 * Defines two share status codes and a lookup of share counts by type and date.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.vo.NewsShareVO;

import java.util.List;

/**
 * 分享
 *
 */
public interface NewsShareService {
	
	byte SHARE_SUCCESS = 1;
	
	byte SHARE_READ = 2;
	
	// 当小时最新的分享量
	List<NewsShareVO> getCount(Byte type, String date);
}
