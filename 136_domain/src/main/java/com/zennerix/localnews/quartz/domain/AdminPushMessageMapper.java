/*
 * MyBatis mapper looking up an admin push message by Long id and setting its Byte status.
 */
package com.zennerix.localnews.quartz.domain;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdminPushMessageMapper {

    int selectByPrimaryKey(Long id);

    int updatePushMessageStatus(@Param("id")Long id, @Param("status")Byte status);
}
