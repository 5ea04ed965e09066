/*
 * Declares the admin console's reads and writes on news: by-id lookup and selective update, paged
 * query, and a status change for several ids at once.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.param.AdminNewsPageParam;
import com.zennerix.localnews.news.model.vo.AdminNews;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The news table as the news admin console writes it.
 */
@Mapper
public interface AdminNewsMapper {

    /**
     * Writes the non-null fields of the news item with the given id.
     */
    int updateByPrimaryKeySelective(AdminNews record);

    AdminNews selectByPrimaryKey(Long id);

    List<AdminNews> queryByPage(AdminNewsPageParam param);

    /**
     * Ids are passed as strings and status as a Byte; every id in the array gets the same status.
     */
    int updateNewsStatusByIds(@Param("ids") String[] ids, @Param("status") Byte status);
}
