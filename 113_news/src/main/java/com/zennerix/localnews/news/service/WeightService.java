package com.zennerix.localnews.news.service;

/**
 * 统计类
 *
 */
public interface WeightService {
	// 重新计算用户标签权重
	void recalcuUserTagWeight(Long userId);
}
