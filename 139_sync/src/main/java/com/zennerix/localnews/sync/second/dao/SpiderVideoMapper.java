/*
 * MyBatis mapper that lists SpiderVideo rows for sync by time and status.
 */
package com.zennerix.localnews.sync.second.dao;

import com.zennerix.localnews.sync.vo.spider.SpiderVideo;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SpiderVideoMapper {
    /**
     * status is a boxed Integer, so callers may pass null, and the mapped statement decides how
     * null filters.
     */
    List<SpiderVideo> listForSync(@Param("limitTime") Date limitTime, @Param("status") Integer status);

}
