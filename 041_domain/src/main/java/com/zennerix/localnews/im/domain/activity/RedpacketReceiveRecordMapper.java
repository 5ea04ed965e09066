/*
 * Adds getAll, a list of RedpacketReceiveRecordEntity rows selected by one id, to the MyBatis-Plus
 * BaseMapper CRUD for that entity.
 */
package com.zennerix.localnews.im.domain.activity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.im.entity.activity.RedpacketReceiveRecordEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface RedpacketReceiveRecordMapper extends BaseMapper<RedpacketReceiveRecordEntity> {

    List<RedpacketReceiveRecordEntity> getAll(Long id);
}
