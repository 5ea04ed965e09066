package com.zennerix.localnews.admin.service.activity;

import com.zennerix.localnews.message.param.MessageParam;
import com.zennerix.localnews.message.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * Admin operations on messages; unlike activities, single records are removed by primary key.
 */
public interface AdminMessageService {

    /**
     *  消息详情
     * @param id message id
     * @return message
     */
    Message selectByPrimaryKey(Long id);

    /**
     * 新增消息
     * @param info
     * @return
     */
    int insertSelective(Message info);

    /**
     *  查询消息列表
     * @param messageParam
     * @return PageWarper<Message>
     */
    PageWarper<Message> queryMessages(MessageParam messageParam);

    /**
     * 修改消息
     * @param message
     * @return int
     */
    int updateByPrimaryKeySelective(Message message);

    /**
     * 删除消息
     * @param id message id
     * @return int
     */
    int deleteByPrimaryKey(Long id);
}
