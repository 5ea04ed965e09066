/*
 * MyBatis mapper that stores one UserBindHistory record per bind attempt.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.dto.UserBindHistory;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserBindHistoryMapper {
    int insertSelective(UserBindHistory userBindHistory);

}
