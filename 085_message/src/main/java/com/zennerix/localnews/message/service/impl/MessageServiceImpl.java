/*
 * Thin service over MessageMapper for user messages and notices. Each method forwards its
 * arguments and returns the mapper's result, adding only id conversion, an empty-id guard and
 * PageWarper wrapping for the admin and list queries.
 */
package com.zennerix.localnews.message.service.impl;

import com.zennerix.localnews.common.vo.MPage;
import com.zennerix.localnews.message.domain.MessageMapper;
import com.zennerix.localnews.message.param.MessageListParam;
import com.zennerix.localnews.message.param.MessageParam;
import com.zennerix.localnews.message.service.MessageService;
import com.zennerix.localnews.message.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户消息的查询与维护，全部交给 MessageMapper
 */
@Service("messageMessageService")
public class MessageServiceImpl implements MessageService {

    @Autowired
    private MessageMapper messageMapper;

    @Override
    public int getNewMsg(Long userId) {
        return messageMapper.getNewMsg(userId);
    }

    @Override
    public List<Message> queryList(Long userId, MPage mPage) {
        return messageMapper.queryList(userId, mPage);
    }

    @Override
    public List<Message> queryMessageList(Map<String, Object> param) {
        return messageMapper.selectMsgList(param);
    }

    @Override
    public Message selectByPrimaryKey(Long id) {
        // The mapper is called with intValue() of the Long id, so a null id throws
        // NullPointerException here.
        return messageMapper.selectByPrimaryKey(id.intValue());
    }

    @Override
    public int insertSelective(Message message) {
        return messageMapper.insertSelective(message);
    }

    @Override
    public List<Message> queryList(String userId) {
        // A null or empty id returns an empty immutable list without a database call, and a
        // non-numeric id throws NumberFormatException from Long.valueOf.
        if (userId == null || userId.isEmpty()) {
            return Collections.emptyList();
        }
        return messageMapper.queryList(Long.valueOf(userId), null);
    }

    @Override
    public PageWarper<Message> queryMessages(MessageParam param) {
        // The raw mapper list is wrapped in PageWarper for the admin listing.
        return new PageWarper<>(messageMapper.selectAdminMsgList(param));
    }

    @Override
    public int updateByPrimaryKeySelective(Message message) {
        return messageMapper.updateByPrimaryKeySelective(message);
    }

    @Override
    public int deleteByPrimaryKey(Long id) {
        // The id is narrowed the same way as in selectByPrimaryKey, so a null id throws
        // NullPointerException.
        return messageMapper.deleteByPrimaryKey(id.intValue());
    }

    @Override
    public Message selectByMap(Map<String, Object> map) {
        return messageMapper.selectByMap(map);
    }

    @Override
    public Message selectLastOne() {
        return messageMapper.selectLastOne();
    }

    @Override
    public List<Message> queryNoticeList(Long uid, MPage mPage) {
        return messageMapper.queryNoticeList(uid, mPage);
    }

    @Override
    public Message noticeDetail(Integer id) {
        // Notice detail is the same primary-key lookup as selectByPrimaryKey, but it takes the
        // Integer id directly.
        return messageMapper.selectByPrimaryKey(id);
    }

    @Override
    public PageWarper<Message> listMessage(MessageListParam param) {
        return new PageWarper<>(messageMapper.listMessage(param));
    }

    @Override
    public int saveMsg(Message newMessage) {
        // saveMsg and insertSelective call the same mapper insert, so either one stores a message.
        return messageMapper.insertSelective(newMessage);
    }
}
