/*
 * Provides user recommendation queries: a plain list keyed by area code and user id, a paged area
 * listing, and a batch fetch of posts for several user ids.
 */
package com.zennerix.localnews.news.domain.recommend;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.localnews.news.facade.dto.RecommendUserDTO;
import com.zennerix.localnews.news.facade.param.RecommendQueryParam;
import com.zennerix.localnews.news.model.vo.ForumPostVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RecommendUserMapper {

    List<RecommendUserDTO> recommendUser(@Param("areaCode") String areaCode, @Param("userId") Long userId);

    /**
     * Paging comes from the Page argument, and results return in an IPage.
     */
    IPage<RecommendUserDTO> recommendAreaUser(@Param("page")Page<RecommendUserDTO> page, @Param("param") RecommendQueryParam param);

    /**
     * The list argument named recommendUsers is exposed to SQL as userIdList, alongside
     * advertTopicId and isCurrent.
     */
    List<ForumPostVo> batchGetUserPosts(@Param("userIdList") List<Long> recommendUsers, @Param("advertTopicId") Long advertTopicId, @Param("isCurrent") Integer isCurrent);
}
