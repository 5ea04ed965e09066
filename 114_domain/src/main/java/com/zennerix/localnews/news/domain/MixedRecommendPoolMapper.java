package com.zennerix.localnews.news.domain;

import org.apache.ibatis.annotations.Mapper;

/**
 * 混合推荐池
 */
@Mapper
public interface MixedRecommendPoolMapper {

    /**
     * 从推荐池中删除此内容
     * @param id 内容（帖子）id
     */
    int deleteMixRecommandPoolById(Long id);
}
