/*
 * MyBatis mapper that writes one report straight from its UserInformParam fields.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.param.UserInformParam;

import org.apache.ibatis.annotations.Mapper;

/**
 * Reports of users (table user_inform), waiting for the management.
 */
@Mapper
public interface UserInformMapper {

    int insert(UserInformParam param);
}
