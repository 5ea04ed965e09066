/*
 * MyBatis mapper for auth code records, with primary-key insert, lookup, update and delete (insert
 * and update in full and selective forms) plus a single-record lookup by user id.
 */
package com.zennerix.localnews.user.domain.auth;

import com.zennerix.localnews.user.vo.auth.UserAuthCodeBean;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserAuthCodeMapper {
    int deleteByPrimaryKey(Long id);

    int insert(UserAuthCodeBean record);

    int insertSelective(UserAuthCodeBean record);

    UserAuthCodeBean selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(UserAuthCodeBean record);

    int updateByPrimaryKey(UserAuthCodeBean record);

    UserAuthCodeBean queryByUserId(Long userId);
}
