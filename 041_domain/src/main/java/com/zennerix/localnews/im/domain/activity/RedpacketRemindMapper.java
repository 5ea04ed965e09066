/*
 * Extends the BaseMapper CRUD for RedpacketRemindEntity with a lookup and a delete keyed by the
 * userId and groupId pair, plus the user ids tied to a group.
 */
package com.zennerix.localnews.im.domain.activity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.im.entity.activity.RedpacketRemindEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RedpacketRemindMapper extends BaseMapper<RedpacketRemindEntity> {
    /**
     * With a single-entity return, more than one matching row makes MyBatis throw.
     */
    RedpacketRemindEntity selectByUserId(@Param("userId") Long userId, @Param("groupId") Long groupId);

    int deleteByUserId(@Param("userId") Long userId, @Param("groupId") Long groupId);

    List<Long> selectRemindUserByGroupId(Long groupId);
}
