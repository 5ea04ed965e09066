/*
 * MyBatis mapper that lists News rows to sync, filtered by a cutoff time.
 */
package com.zennerix.localnews.sync.second.dao;

import com.zennerix.localnews.sync.vo.local.News;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PhpSpiderNewsMapper {
    /**
     * The statement sees limitTime under that name, and no match gives an empty list.
     */
    List<News> listForSync(@Param("limitTime") Date limitTime);
}
