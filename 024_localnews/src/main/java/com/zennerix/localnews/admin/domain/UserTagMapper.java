/*
 * A user's tags are set by deleting all of that user's rows, then inserting the new id list in one
 * statement.
 */
package com.zennerix.localnews.admin.domain;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The tags the console gives a user (table user_tag).
 */
@Mapper
public interface UserTagMapper {

    int insertTags(@Param("userId") Long userId, @Param("tagIds") List<Long> tagIds);

    int deleteByUserId(@Param("userId") Long userId);
}
