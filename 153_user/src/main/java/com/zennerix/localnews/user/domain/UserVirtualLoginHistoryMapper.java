/*
 * MyBatis mapper that stores one virtual login history record through a selective insert and
 * returns the reported row count.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.UserVirtualLoginHistory;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserVirtualLoginHistoryMapper {
    Integer insertSelective(UserVirtualLoginHistory userVirtualLoginHistory);

}
