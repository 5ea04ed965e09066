/*
 * Declares the message operations the rest of the program calls: lookups by user, id or a map of
 * criteria, paged listings, notice queries, and single-record insert, update and delete.
 */
package com.zennerix.localnews.message.service;

import com.zennerix.localnews.common.vo.MPage;
import com.zennerix.localnews.message.param.MessageListParam;
import com.zennerix.localnews.message.param.MessageParam;
import com.zennerix.localnews.message.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;
import java.util.Map;

public interface MessageService {

    int getNewMsg(Long userId);

    /**
     * Overloads the String-keyed queryList further down; this variant takes a Long user id plus an
     * MPage, so callers pick by id type and by whether they need paging.
     */
    List<Message> queryList(Long userId, MPage mPage);

    List<Message> queryMessageList(Map<String, Object> param);

    Message selectByPrimaryKey(Long id);

    int insertSelective(Message message);

    /**
     * 根据用户id查询用户消息
     * @param userId
     * @return
     */
    List<Message> queryList(String userId);

    PageWarper<Message> queryMessages(MessageParam param);

    int updateByPrimaryKeySelective(Message message);

    int deleteByPrimaryKey(Long id);

    Message selectByMap(Map<String, Object> map);

    /**
     * 从最后一条公告
     * @return
     */
    Message selectLastOne();

    List<Message> queryNoticeList(Long uid, MPage mPage);

    Message noticeDetail(Integer ID);

    PageWarper<Message> listMessage(MessageListParam param);

    int saveMsg(Message newMessage);
}
