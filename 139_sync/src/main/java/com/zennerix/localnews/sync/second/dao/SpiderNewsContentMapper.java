/*
 * MyBatis mapper that fetches one text value by id from a table the caller names.
 */
package com.zennerix.localnews.sync.second.dao;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SpiderNewsContentMapper {
    /**
     * Gives null when no row matches, and MyBatis throws when more than one row comes back.
     */
    String findById(@Param("tableName") String tableName, @Param("id") Long id);
}
