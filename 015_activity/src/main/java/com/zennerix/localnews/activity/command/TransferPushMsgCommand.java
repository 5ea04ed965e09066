/*
 * Task command that tells a user a task is done. It builds a text such as 恭喜你完成【邀请好友】任务，获得5朵小红花,
 * attaches the task name and the current usable gold, and hands the message to the push service.
 * Flags in the TaskContext decide whether the message is muted or stored.
 */
package com.zennerix.localnews.activity.command;

import com.zennerix.localnews.activity.param.TaskContext;
import com.zennerix.localnews.facade.PushMsgSupplyFeignService;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;

import java.math.BigDecimal;

/**
 * 任务完成后给用户推送(或只保存)任务完成消息的命令
 */
public class TransferPushMsgCommand implements TaskCommand {

    private static final String TITLE = "任务完成";

    private final TaskContext taskContext;

    private final UserAccountIntegrationService userAccountIntegrationService;

    private final PushMsgSupplyFeignService pushMsgSupplyFeignService;

    public TransferPushMsgCommand(TaskContext taskContext, UserAccountIntegrationService userAccountIntegrationService,
                                  PushMsgSupplyFeignService pushMsgSupplyFeignService) {
        this.taskContext = taskContext;
        this.userAccountIntegrationService = userAccountIntegrationService;
        this.pushMsgSupplyFeignService = pushMsgSupplyFeignService;
    }

    @Override
    public void execute() {
        // A context without a daily task row has no reward, so the reward clause is dropped;
        // intValue truncates, so a reward of 5.8 shows as 5.
        BigDecimal reward = taskContext.getDailyTask() == null ? null : taskContext.getDailyTask().getReward();
        String content = "恭喜你完成【" + taskContext.getTaskEnum().getDesc() + "】任务"
                + (reward == null ? "" : "，获得" + reward.intValue() + "朵小红花");
        // Usable gold is read when execute runs, not when the command is built, so it reflects the
        // balance at that moment.
        PushPayloadInfo payloadInfo = PushPayloadInfo.build(PushMessageEnum.TASK_COMPLETED)
                .setTitle(TITLE)
                .setContent(content)
                .addExtend("taskName", taskContext.getTaskEnum().name())
                .addExtend("totalGold", userAccountIntegrationService.getUserUsableGold(taskContext.getUserId()));
        // A null pushMsg flag counts as false, so the message is muted unless the context
        // explicitly asks to push; persistence likewise needs an explicit TRUE.
        PushMessage message = PushMessage.build(TITLE, content, taskContext.getUserId())
                .setType(TemplateTypeEnum.NOTIFCTION)
                .setMute(!Boolean.TRUE.equals(taskContext.getPushMsg()))
                .setPersistence(Boolean.TRUE.equals(taskContext.getPersistenceMsg()))
                .setPayloadInfo(payloadInfo);
        pushMsgSupplyFeignService.pushMsg(message);
    }

    @Override
    public String toString() {
        return "TransferPushMsgCommand[" + taskContext.getUserId() + "," + taskContext.getTaskEnum() + "]";
    }
}
