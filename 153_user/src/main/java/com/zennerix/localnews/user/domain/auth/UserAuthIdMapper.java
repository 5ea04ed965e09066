/*
 * MyBatis mapper for per-user auth id records. It offers primary-key insert, lookup, update and
 * delete, a list of a user's records, and two removals keyed by user id and auth code.
 */
package com.zennerix.localnews.user.domain.auth;

import com.zennerix.localnews.user.vo.auth.UserAuthIdBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserAuthIdMapper {
    int deleteByPrimaryKey(Long id);

    int insert(UserAuthIdBean record);

    int insertSelective(UserAuthIdBean record);

    UserAuthIdBean selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(UserAuthIdBean record);

    int updateByPrimaryKey(UserAuthIdBean record);

    /**
     * Narrows the removal to one resource id, while removeAuth below drops every match for the
     * user and auth code; both return the affected row count.
     */
    int removeAuthId(@Param("userId") Long userId, @Param("authCode") Integer authCode, @Param("resourceId") String resourceId);

    int removeAuth(@Param("userId") Long userId, @Param("authCode") Integer authCode);

    List<UserAuthIdBean> queryAuthIds(Long userId);
}
