/*
 * MyBatis mapper for user block rows. cancel is keyed by the userId and blockUserId pair, unblock
 * by one id, and getExpiredBlockList by a cutoff Date.
 */
package com.zennerix.localnews.im.domain;

import com.zennerix.localnews.im.vo.UserBlockBean;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserBlockMapper {

    int insert(UserBlockBean userBlock);

    int cancel(@Param("userId") Long userId, @Param("blockUserId") Long blockUserId);

    int unblock(Long id);

    List<UserBlockBean> getExpiredBlockList(Date date);
}
