/*
 * Gives ImGroupComplainEntity only the generic MyBatis-Plus BaseMapper CRUD, with no custom
 * statements of its own.
 */
package com.zennerix.localnews.im.domain.group;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.im.entity.group.ImGroupComplainEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ImGroupComplainMapper extends BaseMapper<ImGroupComplainEntity> {
}
