/*
 * Exposes the news id that NewsIdStrategy uses; null or 0 is rejected there.
 */
package com.zennerix.localnews.common.vo;

//根据newsId来分表
public interface INewsIdSharding {
    Long getNewsId();
}
