/*
 * Reads each user's last chat time through MessageMapper. It then writes that time onto the user's
 * recommend row through RecommendNativeMapper, with one update per user.
 */
package com.zennerix.localnews.service.impl;

import com.zennerix.localnews.service.MessageService;
import com.zennerix.localnews.sync.third.dao.MessageMapper;
import com.zennerix.localnews.sync.third.dao.RecommendNativeMapper;
import com.zennerix.localnews.sync.vo.business.Message;
import com.zennerix.localnews.sync.vo.business.RecommendNative;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Writes each user's latest chat time into the local-people recommend library.
 */
@Service
public class ChatTimeSyncServiceImpl implements MessageService {

    private static final Logger LOGGER = LoggerFactory.getLogger(ChatTimeSyncServiceImpl.class);

    @Autowired
    private MessageMapper messageMapper;
    @Autowired
    private RecommendNativeMapper recommendNativeMapper;

    @Override
    public void syncLastChatTime() {
        List<Message> list = messageMapper.queryLastChatTime();
        for (Message message : list) {
            // A fresh model carries only the user id and the chat time into updateBehavior.
            RecommendNative model = new RecommendNative();
            model.setUserId(message.getUserId());
            model.setLastChatTime(message.getLastChatTime());
            // No transaction wraps the loop, so a failure part way through leaves the earlier
            // users already updated.
            recommendNativeMapper.updateBehavior(model);
        }
        LOGGER.info("同步{}个用户的最后聊天时间", list.size());
    }
}
