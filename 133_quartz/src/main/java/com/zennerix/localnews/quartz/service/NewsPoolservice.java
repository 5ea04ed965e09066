/*
 * Declares the hot news pool refill that NewsPoolServiceImpl implements.
 */
package com.zennerix.localnews.quartz.service;

public interface NewsPoolservice {

    /**
     * 填充热门新闻池
     */
    void fillNewsPool();
}
