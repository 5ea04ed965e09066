package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.vo.AdminNews;

import org.apache.ibatis.annotations.Mapper;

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
}
