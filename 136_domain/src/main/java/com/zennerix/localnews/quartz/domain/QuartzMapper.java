/*
 * MyBatis mapper for quartz log rows: single-row access by Long id, plus a time string looked up
 * by job info id.
 */
package com.zennerix.localnews.quartz.domain;

import com.zennerix.localnews.quartz.vo.QuartzLogBean;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface QuartzMapper {
    int deleteByPrimaryKey(Long id);

    int insert(QuartzLogBean record);

    int insertSelective(QuartzLogBean record);

    QuartzLogBean selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(QuartzLogBean record);

    int updateByPrimaryKey(QuartzLogBean record);

    /**
     * A single-value select with no matching row gives null here, not an exception.
     */
    String findLastTimeByQzInfoId(Long qzInfoId);
}
