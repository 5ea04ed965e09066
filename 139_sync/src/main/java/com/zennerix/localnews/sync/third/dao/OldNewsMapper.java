/*
 * MyBatis mapper that reads old news rows for syncing, plus the recommendation and tag rows tied
 * to one news id, each method bound to its same-named mapped statement.
 */
package com.zennerix.localnews.sync.third.dao;

import com.zennerix.localnews.sync.vo.business.OldNews;
import com.zennerix.localnews.sync.vo.local.NewsRecommended;
import com.zennerix.localnews.sync.vo.local.NewsTag;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OldNewsMapper {

    List<NewsRecommended> selectRecommendByNewsId(Long newsId);

    List<NewsTag> selectTagByNewsId(Long newsId);

    List<OldNews> listForSync(@Param("id") Long id, @Param("limitTime") Date limitTime);

    List<OldNews> listLocalForSync(@Param("id") Long id, @Param("limitTime") Date limitTime);


}
