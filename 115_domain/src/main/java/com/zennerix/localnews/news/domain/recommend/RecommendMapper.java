/*
 * Declares the read queries behind post recommendation feeds, each taking a
 * ForumPostListQueryParam that the SQL reaches as param. Paged variants also receive a
 * MyBatis-Plus Page as page and return an IPage. With no BaseMapper, this interface offers only
 * these nine queries.
 */
package com.zennerix.localnews.news.domain.recommend;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.localnews.news.model.bo.RecommendBO;
import com.zennerix.localnews.news.model.param.ForumPostListQueryParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RecommendMapper {

    IPage<RecommendBO> queryMyCollect(@Param("page") Page<RecommendBO> page, @Param("param") ForumPostListQueryParam param);

    IPage<RecommendBO> queryShareRelease(@Param("page") Page<RecommendBO> page, @Param("param") ForumPostListQueryParam param);

    IPage<RecommendBO> queryUserRelease(@Param("page") Page<RecommendBO> page, @Param("param") ForumPostListQueryParam param);

    IPage<RecommendBO> queryFollowList(@Param("page") Page<RecommendBO> page, @Param("param") ForumPostListQueryParam param);

    IPage<RecommendBO> queryLocalIndexList(@Param("page") Page<RecommendBO> page, @Param("param") ForumPostListQueryParam param);

    IPage<RecommendBO> queryTopicHotIndexList(@Param("page") Page<RecommendBO> page, @Param("param") ForumPostListQueryParam param);

    IPage<RecommendBO> queryTopicNewIndexList(@Param("page") Page<RecommendBO> page, @Param("param") ForumPostListQueryParam param);

    /**
     * Unlike the paged queries, it takes no Page and returns every matching row as a plain list.
     */
    List<RecommendBO> queryGrainPostList(@Param("param") ForumPostListQueryParam param);

    /**
     * Receives a Page but returns a List rather than an IPage, so the caller gets rows without a
     * page wrapper or total count.
     */
    List<RecommendBO> queryGrainPostSortList(@Param("page") Page<RecommendBO> page, @Param("param")  ForumPostListQueryParam param);
}
