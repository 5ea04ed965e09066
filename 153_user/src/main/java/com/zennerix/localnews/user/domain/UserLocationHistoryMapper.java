/*
 * MyBatis mapper that adds a user's location code to the history and reads the user's last
 * location back.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.UserLocationHistory;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserLocationHistoryMapper {
    UserLocationHistory getLastLocationByUser(Long userId);

    /**
     * Only the user id and the code are passed; every other column is left to the SQL.
     */
    int insert(@Param("userId") Long userId, @Param("locationCode") String locationCode);

}
