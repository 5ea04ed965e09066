package com.zennerix.localnews.im.domain.group;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.im.entity.group.ImGroupActionHistoryEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * @description: 群聊画像行为
 */
@Mapper
public interface ImGroupActionHistoryMapper extends BaseMapper<ImGroupActionHistoryEntity> {


}
