package com.zennerix.localnews.mq.produce.domain;

import com.zennerix.localnews.mq.produce.model.vo.Message;

import org.apache.ibatis.annotations.Mapper;

/**
 * 用户消息表的数据库处理层
 */
@Mapper
public interface MessageMapper {
    /**
     * 插入一条数据
     * @param record 一条消息数据
     * @return 是否插入成功
     */
    int insertSelective(Message record);
}
