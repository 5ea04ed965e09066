/*
 * MyBatis mapper that deletes expired entries from the mixed recommendation pool and returns the
 * number of deleted rows.
 */
package com.zennerix.localnews.sync.primary.dao;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MixedRecommendPoolMapper {

    /**
     * 删除混合资讯池已过期的资讯
     * @return
     */
    int deleteExpiredMixRecommend();

}
