/*
 * Stores single user message rows through MessageMapper inside a transaction that rolls back on
 * any Exception, not only on unchecked ones.
 */
package com.zennerix.localnews.mq.produce.service.impl;

import com.zennerix.localnews.mq.produce.domain.MessageMapper;
import com.zennerix.localnews.mq.produce.model.vo.Message;
import com.zennerix.localnews.mq.produce.service.MessageService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户消息相关的信息处理
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MessageServiceImpl implements MessageService {
    @Resource
    private MessageMapper messageMapper;

    @Override
    public int insertSelective(Message record){
        // Returns the mapper's affected-row count unchanged.
        return messageMapper.insertSelective(record);
    }


}
