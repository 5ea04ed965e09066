/*
 * A single parameterless statement runs the tag computation in SQL and returns the affected row
 * count.
 */
package com.zennerix.localnews.quartz.domain;

import org.apache.ibatis.annotations.Mapper;

/**
 * 定时统计用户标签
 */
@Mapper
public interface UserNewsTagMapper {

    int calcuBaseTag();

}
