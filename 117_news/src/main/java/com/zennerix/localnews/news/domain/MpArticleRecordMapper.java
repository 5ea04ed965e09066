/*
 * Primary-key CRUD for MpArticleRecord rows through MyBatis, plus two lookups filtered by a
 * getGold value that each return one record object.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.vo.MpArticleRecord;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MpArticleRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MpArticleRecord record);

    int insertSelective(MpArticleRecord record);

    MpArticleRecord selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MpArticleRecord record);

    int updateByPrimaryKey(MpArticleRecord record);

    /**
     * The return type is a single object, so MyBatis returns null when no row matches and throws
     * TooManyResultsException when more than one row comes back.
     */
    MpArticleRecord getByIds(@Param("articleId") Long articleId, @Param("userId") Long userId, @Param("getGold") Byte getGold);

    /**
     * Here getGold is a primitive byte, unlike the Byte in getByIds, so it can never be null.
     */
    MpArticleRecord getOneByUserId(@Param("userId") Long userId, @Param("getGold") byte getGold);
}
