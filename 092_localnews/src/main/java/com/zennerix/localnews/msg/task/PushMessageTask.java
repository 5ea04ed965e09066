/*
 * Runs the scheduled push for a single custom message, identified by the message id carried in its
 * param. It reads the message's stored status first and returns without pushing if the message is
 * awaiting confirmation, already being sent or already sent. Otherwise it marks the message as
 * being sent and then passes it to pushMsg. Every path returns success.
 */
package com.zennerix.localnews.msg.task;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.config.PushMessageStatusEnum;
import com.zennerix.localnews.msg.domain.PushMessageMapper;
import com.zennerix.localnews.msg.param.PushMsgBuildParam;
import com.zennerix.localnews.msg.produce.PushMsgSupplyService;
import com.zennerix.newidea.component.schedule.task.AbstractTaskCallback;
import com.xxl.job.core.biz.model.ReturnT;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 自定义消息推送
 *
 **/
@Component
public class PushMessageTask extends AbstractTaskCallback<PushMsgBuildParam> {

    private static final Logger log = LoggerFactory.getLogger(PushMessageTask.class);

    @Resource
    private PushMessageMapper pushMessageMapper;

    @Resource
    private PushMsgSupplyService pushMsgSupplyService;

    @Override
    protected ReturnT<String> service(PushMsgBuildParam param) {
        log.debug("定时推送开始执行:", JSON.toJSONString(this));

        Long messageId = param.getMessageId();
        PushMessage pushMessage = param.getPushMessage();
        //获取当前消息状态
        Byte status = (byte) pushMessageMapper.selectByPrimaryKey(messageId);
        if (PushMessageStatusEnum.STAY_CONFIRM.getType().equals(status)) {
            //节点时间到只取消确认才执行推送
            log.warn("消息ID[{}]已取消推送", messageId);
            return ReturnT.SUCCESS;
        } else if (PushMessageStatusEnum.BEING_SEND.getType().equals(status)) {
            //如果正在推送则抛弃重复执行
            log.warn("消息ID[{}]正在推送中", messageId);
            return ReturnT.SUCCESS;
        } else if (PushMessageStatusEnum.HAS_BEEN_SEND.getType().equals(status)) {
            return ReturnT.SUCCESS;
        }

        log.debug("执行消息推送,推送消息ID:[{}],推送消息对象：[{}]", messageId, pushMessage);
        // Setting BEING_SEND before pushing means a repeated run for the same id sees the message
        // as in progress and skips it.
        pushMessageMapper.updateStats(messageId, PushMessageStatusEnum.BEING_SEND.getType().byteValue());
        //进行消息推送
        pushMsgSupplyService.pushMsg(pushMessage);
        return ReturnT.SUCCESS;
    }

    /**
     * Builds a per-message task name, for example id 42 gives "pushMessageTask_42" and a null id
     * gives "pushMessageTask_null".
     */
    public static String generateTaskName(Long messageId) {
        return "pushMessageTask_" + messageId;
    }
}
