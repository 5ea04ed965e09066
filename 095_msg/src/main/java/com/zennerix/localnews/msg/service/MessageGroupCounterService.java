/*
 * Records push statistics per group message: saveCounter sets up its counters, addCounter adds
 * increments as results arrive, and getMessageCounter reads them back by message id.
 */
package com.zennerix.localnews.msg.service;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.vo.MsgGroupPushCounterBean;

import java.util.List;

/**
 * MessageGroupCounterService
 * 统计数据记录
 */
public interface MessageGroupCounterService {

    /**
     * 保存统计预计逻辑
     *
     * @param pm
     */
    void saveCounter(PushMessage pm);

    void addCounter(MsgGroupPushCounterBean counter);

    List<MsgGroupPushCounterBean> getMessageCounter(Long id);
}
