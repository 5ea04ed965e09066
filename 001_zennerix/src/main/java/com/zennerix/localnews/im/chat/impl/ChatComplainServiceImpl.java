/*
 * Saves a chat complaint by copying the content, the reporting user and the target user from the
 * request into a new entity. The entity is stamped with a sequence-generated id and the current
 * local time, then inserted through the complaint mapper.
 */
package com.zennerix.localnews.im.chat.impl;

import com.zennerix.localnews.im.chat.ChatComplainService;
import com.zennerix.localnews.im.domain.chat.ChatComplainMapper;
import com.zennerix.localnews.im.entity.chat.ChatComplainEntity;
import com.zennerix.localnews.im.param.chat.ChatComplainParam;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import java.time.LocalDateTime;

import org.springframework.stereotype.Service;

@Service
public class ChatComplainServiceImpl implements ChatComplainService {

    private ChatComplainMapper  chatComplainMapper;

    @Override
    public void saveComplain(ChatComplainParam param) {
        ChatComplainEntity entity =new ChatComplainEntity();
        entity.setId(SequenceHolder.nextLongId());
        entity.setContent(param.getContent());
        entity.setUserId(param.getUserId());
        entity.setTargetUserId(param.getTargetUserId());
        entity.setCreateTime(LocalDateTime.now());
        chatComplainMapper.insert(entity);
    }

    /**
     * Constructor injection supplies the mapper that saveComplain inserts through.
     */
    public ChatComplainServiceImpl(ChatComplainMapper chatComplainMapper) {
        this.chatComplainMapper = chatComplainMapper;
    }
}
