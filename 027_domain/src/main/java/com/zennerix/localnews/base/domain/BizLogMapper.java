/*
 * MyBatis mapper that writes one business log row from an event name, a user id given as text, and
 * content.
 */
package com.zennerix.localnews.base.domain;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Business event log records (biz_log).
 */
@Mapper
public interface BizLogMapper {

    int insert(@Param("event") String event, @Param("userId") String userId, @Param("content") String content);
}
