/*
 * MyBatis mapper for the admin mixed recommend pool: a paged list query that yields DTOs, plus
 * reads, inserts, updates and deletes of single pool records by key, with the SQL bound outside
 * this interface.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.dto.AdminMixRecommandDTO;
import com.zennerix.localnews.news.model.param.AdminMixRecommandParam;
import com.zennerix.localnews.news.model.vo.AdminMixedRecommendPool;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 混合推荐池（后台）：一条记录以其新闻或帖子的id为键
 */
@Mapper
public interface AdminMixedRecommendPoolMapper {

    List<AdminMixRecommandDTO> queryByPageSize(AdminMixRecommandParam param);

    AdminMixedRecommendPool selectByPrimaryKey(Long id);

    /**
     * Returns the affected row count, as MyBatis does for insert, update and delete statements.
     */
    int insertSelective(AdminMixedRecommendPool record);

    int updateByPrimaryKeySelective(AdminMixedRecommendPool record);

    int updateByPrimaryKey(AdminMixedRecommendPool record);

    int deleteByPrimaryKey(Long id);
}
