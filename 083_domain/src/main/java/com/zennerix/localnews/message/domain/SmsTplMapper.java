/*
 * Declares MyBatis data-access operations on SmsTpl records keyed by a Long id; MyBatis generates
 * the implementation at runtime.
 */
package com.zennerix.localnews.message.domain;

import com.zennerix.localnews.message.vo.SmsTpl;

import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SmsTplMapper {
    /**
     * Returns the affected-row count, so zero means no row had this id.
     */
    int deleteByPrimaryKey(Long id);

    int insert(SmsTpl record);

    int insertSelective(SmsTpl record);

    SmsTpl selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SmsTpl record);

    int updateByPrimaryKey(SmsTpl record);

    /**
     * Returns a single SmsTpl, so MyBatis throws if several rows match the params.
     */
    SmsTpl findSelective(Map<String, Object> params);
}
