/*
 * MyBatis mapper for the news pool. It saves and deletes single rows, clears every row of one
 * kind, and lists the pool rows for a kind and a limit time.
 */
package com.zennerix.localnews.sync.primary.dao;

import org.apache.ibatis.annotations.Mapper;
import com.zennerix.localnews.sync.vo.local.NewsPool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

@Mapper
public interface NewsPoolMapper {

    int save(NewsPool newsPool);

    int deleteById(Long id);

    /**
     * Returns void, so the caller cannot see how many rows were removed.
     */
    void deleteTotal(@Param("kindId") Long kindId);

    List<NewsPool> listNewsPool(@Param("kindId") Long kindId, @Param("limitTime") Date limitTime);
}
