/*
 * MyBatis query declarations returning share-content rows, either filtered by display time and
 * area or unfiltered, plus post view objects looked up by a list of ids.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.dto.ShareContentDTO;
import com.zennerix.localnews.news.model.vo.ForumPostVo;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Mapper for lightweight post lists.
 */
@Mapper
public interface ForumPostBriefInfoMapper {

    /**
     * limit caps the number of rows returned.
     */
    List<ShareContentDTO> getTopSharePostWithLimit(@Param("displayTime") Date displayTime, @Param("areaCode") String areaCode, @Param("limit") int limit);

    /**
     * Unlike the top-share query, takes no time or area filter, only the row cap.
     */
    List<ShareContentDTO> getGlobalPostWithLimit(@Param("limit") int limit);

    List<ForumPostVo> getForumPostByIds(List<Long> ids);
}
