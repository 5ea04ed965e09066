/*
 * MyBatis mapper that deletes a user's kind rows by user id and inserts them one at a time or as a
 * list.
 */
package com.zennerix.localnews.quartz.domain;

import com.zennerix.localnews.quartz.vo.UserKind;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserKindMapper {

    int deleteByUserId(Long userId);

    int insertSelective(UserKind userKind);

    int batchInsert(List<UserKind> userKinds);
}
