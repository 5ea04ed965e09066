/*
 * MyBatis mapper for MPArticleBlack rows, which are identified by a composite MPArticleBlackKey
 * rather than a single id and filtered through MPArticleBlackExample criteria.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.param.MPArticleBlackExample;
import com.zennerix.localnews.news.vo.MPArticleBlack;
import com.zennerix.localnews.news.vo.MPArticleBlackKey;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MPArticleBlackMapper {
    long countByExample(MPArticleBlackExample example);

    int deleteByExample(MPArticleBlackExample example);

    /**
     * The key object is the only parameter, so the statement reads its fields directly by property
     * name.
     */
    int deleteByPrimaryKey(MPArticleBlackKey key);

    int insert(MPArticleBlack record);

    int insertSelective(MPArticleBlack record);

    List<MPArticleBlack> selectByExample(MPArticleBlackExample example);

    MPArticleBlack selectByPrimaryKey(MPArticleBlackKey key);

    int updateByExampleSelective(@Param("record") MPArticleBlack record, @Param("example") MPArticleBlackExample example);

    int updateByExample(@Param("record") MPArticleBlack record, @Param("example") MPArticleBlackExample example);

    int updateByPrimaryKeySelective(MPArticleBlack record);

    int updateByPrimaryKey(MPArticleBlack record);

    int add(@Param("userId") Long userId, @Param("articleId") Long articleId, @Param("types") String types);
}
