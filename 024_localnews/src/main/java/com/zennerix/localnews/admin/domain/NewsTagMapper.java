package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.sync.vo.local.NewsTag;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Tags belong to a news id. One call can clear them all, or just those of one type.
 */
@Mapper
public interface NewsTagMapper {
    /**
     * 保存
     *
     * @param newsTag newsTag
     * @return int
     */
    int save(NewsTag newsTag);

    /**
     * 删除
     * @param newsId newsId
     * @return int
     */
    int deleteByNewsId(Long newsId);

    /**
     * 删除
     *
     * @param newsId newsId
     * @param type type
     * @return int
     */
    int deleteByNewsIdAndType(@Param("newsId") Long newsId,
                              @Param("type") Byte type);
}
