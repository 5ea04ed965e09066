/*
 * Binds brief forum-post reads to MyBatis: shared posts by display time and area, global posts,
 * and posts by a list of ids; the first two take an int row limit.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.vo.ForumPostVo;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostBriefInfoMapper {

    List<ForumPostVo> getTopSharePostWithLimit(@Param("displayTime")Date displayTime, @Param("areaCode")String areaCode, @Param("limit")int limit);

    List<ForumPostVo> getGlobalPostWithLimit(@Param("limit")int limit);

	List<ForumPostVo> getForumPostByIds(List<Long> ids);
}
