package com.zennerix.localnews.news.domain;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Mapper for the mixed recommend pool (news, videos and posts recommended together).
 */
@Mapper
public interface MixedRecommendPoolMapper {

    /**
     * Takes a post or news out of the pool.
     */
    int deleteMixRecommandPoolById(@Param("id") Long id);
}
