/*
 * MyBatis mapper that lists SpiderForumPost rows bounded by a date.
 */
package com.zennerix.localnews.sync.second.dao;

import com.zennerix.localnews.sync.vo.spider.SpiderForumPost;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SpiderForumPostMapper {
    /**
     * The statement refers to the date as limitDate, and no match comes back as an empty list.
     */
    List<SpiderForumPost> listByLimitDate(@Param("limitDate") Date limitDate);
}
