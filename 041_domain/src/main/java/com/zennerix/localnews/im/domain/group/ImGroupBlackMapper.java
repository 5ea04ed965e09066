/*
 * Adds a check for a group and user pair to the BaseMapper CRUD for ImGroupBlackEntity.
 */
package com.zennerix.localnews.im.domain.group;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.im.entity.group.ImGroupBlackEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ImGroupBlackMapper extends BaseMapper<ImGroupBlackEntity> {
    /**
     * With a primitive int return, a select that yields no row makes MyBatis throw instead of
     * returning null.
     */
    int isBlackUserInGroup(@Param("groupId") Long groupId, @Param("userId") Long userId);
}
