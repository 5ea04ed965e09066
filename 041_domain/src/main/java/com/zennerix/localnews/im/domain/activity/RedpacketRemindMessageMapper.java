/*
 * Extends the BaseMapper CRUD for RedpacketRemindMessageEntity with a delete by detail id, plus a
 * query and a removal that are each keyed by one Date argument.
 */
package com.zennerix.localnews.im.domain.activity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.im.entity.activity.RedpacketRemindMessageEntity;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface RedpacketRemindMessageMapper extends BaseMapper<RedpacketRemindMessageEntity> {


    int deleteByDetailId(Long detailId);

    List<RedpacketRemindMessageEntity> queryRemind(Date time);

    int removeSendRemind(Date time);
}
