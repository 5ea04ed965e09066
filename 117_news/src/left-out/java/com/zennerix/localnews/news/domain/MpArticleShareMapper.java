/*
 * Primary-key CRUD over MpArticleShare rows through MyBatis. Each method runs the mapped statement
 * named after it, with either a Long id or a whole record as its only parameter.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.vo.MpArticleShare;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MpArticleShareMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MpArticleShare record);

    int insertSelective(MpArticleShare record);

    MpArticleShare selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MpArticleShare record);

    int updateByPrimaryKey(MpArticleShare record);
}
