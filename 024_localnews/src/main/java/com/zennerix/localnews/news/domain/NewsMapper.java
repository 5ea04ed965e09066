/*
 * Declares MyBatis data-access operations for news records: saving, counting, deleting, updating
 * status and comment counts, and listing. MyBatis supplies the implementation and matches each
 * method to the mapped statement with its name.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.admin.vo.News;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface NewsMapper {

    int save(News news);

    int selectCount();

    int selectAllCount();

    int selectMpCount();

    int exists(Long id);

    int deleteById(Long id);

    List<News> listVideoForTagSync(@Param("type") Byte type, @Param("limitTime") Date limitTime);

    int updateStatusById(@Param("id") Long id, @Param("status") Byte status);

    int updateComment(@Param("id") Long id, @Param("comments") int comments);

    List<News> listNews(long id);

    List<News> queryByPageSize();

    List<News> queryMpByPageSize();

    List<News> queryAllByPageSize();
}
