/*
 * MyBatis mapper for push messages: @Param names bind msgId, num and status into the mapped SQL,
 * and updates return affected rows.
 */
package com.zennerix.localnews.msg.domain;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PushMessageMapper {
    int updateNum(@Param("msgId") Long msgId, @Param("num") int num);

    int updateStats(@Param("msgId") Long msgId, @Param("status") int status);

    int selectByPrimaryKey(Long id);
}
