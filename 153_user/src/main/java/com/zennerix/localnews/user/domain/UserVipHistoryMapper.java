/*
 * MyBatis mapper that adds VIP history rows through either insert or insertSelective. Both return
 * the row count as an Integer.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.UserVipHistory;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserVipHistoryMapper {
    Integer insertSelective(UserVipHistory userVipHistory);

    Integer insert(UserVipHistory userVipHistory);

}
