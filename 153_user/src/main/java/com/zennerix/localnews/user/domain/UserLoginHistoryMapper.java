/*
 * MyBatis mapper whose counts compare a device against the current user and against other users.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.UserLoginHistory;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper of the login history: one row per login of a user on a device.
 */
@Mapper
public interface UserLoginHistoryMapper {

    /**
     * The row is built from six named values: userId, equipment, ip, platform, chnl and curVer.
     */
    int insert(@Param("userId") Long userId, @Param("equipment") String equipment, @Param("ip") String ip,
               @Param("platform") Integer platform, @Param("chnl") String chnl, @Param("curVer") String curVer);

    /**
     * The return type is a primitive int, so the statement must always yield a value. A null
     * result cannot be mapped to int.
     */
    int countByUserAndEquipment(@Param("userId") Long userId, @Param("equipment") String equipment);

    /**
     * Same count, but over rows whose user differs from the given one. A non-zero result shows the
     * device was used by another account.
     */
    int countByOtherUserAndEquipment(@Param("userId") Long userId, @Param("equipment") String equipment);

    /**
     * selectFirst and selectLast each read one row for the user from either end of the history.
     */
    UserLoginHistory selectFirst(Long userId);

    UserLoginHistory selectLast(Long userId);
}
