/*
 * Adds two count updates to the BaseMapper CRUD for ImGroupTotalEntity: addCount reads an entity's
 * properties, and addMember takes a group id and a number.
 */
package com.zennerix.localnews.im.domain.group;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.im.entity.group.ImGroupTotalEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ImGroupTotalMapper extends BaseMapper<ImGroupTotalEntity> {



    int addCount(ImGroupTotalEntity entity);

    /**
     * userCount reaches the statement under the name num.
     */
    int addMember(@Param("groupId") Long groupId, @Param("num") Integer userCount);
}
