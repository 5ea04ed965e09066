/*
 * MyBatis mapper limited to primary-key insert, lookup, update and delete for auth URL records,
 * with insert and update in full and selective forms.
 */
package com.zennerix.localnews.user.domain.auth;

import com.zennerix.localnews.user.vo.auth.UserAuthUrlBean;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserAuthUrlMapper {
    int deleteByPrimaryKey(Long id);

    int insert(UserAuthUrlBean record);

    int insertSelective(UserAuthUrlBean record);

    UserAuthUrlBean selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(UserAuthUrlBean record);

    int updateByPrimaryKey(UserAuthUrlBean record);
}
