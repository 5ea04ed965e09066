/*
 * MyBatis mapper writing UserLocationSyncVo values through insert or update, with hasUser querying
 * by user id.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.vo.UserLocationSyncVo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserLocationSyncMapper {
    int insert(UserLocationSyncVo vo);

    Long hasUser(Long userId);

    int update(UserLocationSyncVo vo);
}
