/*
 * Gives ChatComplainEntity only the generic MyBatis-Plus BaseMapper CRUD, such as insert,
 * selectById and updateById, with no custom statements.
 */
package com.zennerix.localnews.im.domain.chat;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.im.entity.chat.ChatComplainEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ChatComplainMapper extends BaseMapper<ChatComplainEntity> {
}
