/*
 * MyBatis mapper that returns ShareContentDTO lists for sharing posts, in one area-scoped form and
 * one global form.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.dto.ShareContentDTO;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostBriefInfoMapper {

    List<ShareContentDTO> getTopSharePostWithLimit(@Param("displayTime") Date displayTime, @Param("areaCode") String areaCode, @Param("limit") int limit);

    /**
     * Takes only a row limit and no area filter.
     */
    List<ShareContentDTO> getGlobalPostWithLimit(@Param("limit") int limit);
}
