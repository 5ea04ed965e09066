package com.zennerix.localnews.mq.produce.service;

import com.zennerix.localnews.mq.produce.model.vo.Message;

/**
 * 数据库消息插入接口
 */
public interface MessageService {


    /**
     * 插入一条数据
     * @param message
     * @return
     */
    int insertSelective(Message message);
}
