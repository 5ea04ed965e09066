/*
 * MyBatis mapper for news kinds: list all or by filter, then fetch, selectively update, delete and
 * insert single kinds.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.param.NewsKindParam;
import com.zennerix.localnews.news.vo.NewsKind;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface NewsKindMapper {

    List<NewsKind> selectAllKinds();

    List<NewsKind> queryKinds(NewsKindParam newsKindParam);

    NewsKind selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(NewsKind newsKind);

    /**
     * Takes an Integer id while selectByPrimaryKey takes a Long, so a caller holding a Long must
     * convert it.
     */
    int deleteByPrimaryKey(Integer id);

    int insertSelective(NewsKind newsKind);
}
