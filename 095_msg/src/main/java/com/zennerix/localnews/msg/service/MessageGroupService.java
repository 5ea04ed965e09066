package com.zennerix.localnews.msg.service;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.config.PushMessageStatusEnum;
import com.zennerix.localnews.msg.param.PushMessageParam;
import com.zennerix.localnews.msg.vo.MsgGroupPushBean;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

/**
 * MessageGroupService
 *
 */
public interface MessageGroupService {

    /**
     * 发送消息
     *
     * @param message
     */
    Message save(MsgGroupPushBean message);

    /**
     * Sends the message right away instead of scheduling it; the caller sets push time and status
     * first.
     */
    Message pushNow(MsgGroupPushBean message);

    /**
     * Returns a new message id from an incrementing sequence.
     */
    Long incrementMsgId();

    /**
     * 是否是群推消息
     *
     * @param msgId
     * @return
     */
    boolean isGroupMsg(Long msgId);

    /**
     * 是否是测试消息
     *
     * @param msgId
     * @return
     */
    boolean isBlackMsgId(Long msgId);

    /**
     * 修改消息状态，撤回，删除等
     *
     * @param id
     * @param delete
     * @return
     */
    Message changeStatus(Long id, PushMessageStatusEnum delete);

    /**
     * 创建定时器
     *
     * @param message
     */
    void createTimer(MsgGroupPushBean message);

    /***
     * 缓存中获取消息内容，测试使用
     * @param id
     * @param isBlack
     * @return
     */
    PushMessage loadCache(Long id, boolean isBlack);

    /**
     * 根据ID获取消息
     *
     * @param id
     * @return
     */
    MsgGroupPushBean get(Long id);

    /**
     * 获取消息列表
     *
     * @param pushMessageParam
     * @return
     */
    List<MsgGroupPushBean> getGroupMessageByPage(PushMessageParam pushMessageParam);

    /**
     * 添加推送过的用户数
     *
     * @param msgId
     * @param count
     */
    void addPushTotal(Long msgId, int count);
}
