/*
 * Declares MyBatis create, read, update and delete operations on QuartzLogBean records keyed by a
 * Long id.
 */
package com.zennerix.localnews.quartz.domain;

import com.zennerix.localnews.quartz.vo.QuartzLogBean;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface QuartzLogMapper {
    /**
     * Each int result is the affected row count that MyBatis reports.
     */
    int deleteByPrimaryKey(Long id);

    int insert(QuartzLogBean record);

    int insertSelective(QuartzLogBean record);

    QuartzLogBean selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(QuartzLogBean record);

    int updateByPrimaryKey(QuartzLogBean record);

    /**
     * The last time comes back as text, not a date type.
     */
    String findLastTimeByQzInfoId(Long qzInfoId);
}
