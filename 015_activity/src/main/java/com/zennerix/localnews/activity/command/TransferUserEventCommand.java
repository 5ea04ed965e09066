/*
 * Task command that silently tells the client its account changed: a transmission-type message
 * with empty title and content, carrying the task name and the current usable gold. It is always
 * muted and never persisted, unlike TransferPushMsgCommand, which uses the same payload keys.
 */
package com.zennerix.localnews.activity.command;

import com.zennerix.localnews.activity.param.TaskContext;
import com.zennerix.localnews.facade.PushMsgSupplyFeignService;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;

/**
 * 任务完成后通知客户端用户账户变动(透传、不保存)的命令
 */
public class TransferUserEventCommand implements TaskCommand {

    private final TaskContext taskContext;

    private final UserAccountIntegrationService userAccountIntegrationService;

    private final PushMsgSupplyFeignService pushMsgSupplyFeignService;

    public TransferUserEventCommand(TaskContext taskContext, UserAccountIntegrationService userAccountIntegrationService,
                                    PushMsgSupplyFeignService pushMsgSupplyFeignService) {
        this.taskContext = taskContext;
        this.userAccountIntegrationService = userAccountIntegrationService;
        this.pushMsgSupplyFeignService = pushMsgSupplyFeignService;
    }

    @Override
    public void execute() {
        // Gold is fetched when execute runs, so the client receives the balance as it stands at
        // that moment.
        PushPayloadInfo payloadInfo = PushPayloadInfo.build(PushMessageEnum.USER_ACCOUNT_ENVET)
                .addExtend("taskName", taskContext.getTaskEnum().name())
                .addExtend("totalGold", userAccountIntegrationService.getUserUsableGold(taskContext.getUserId()));
        // Title and content stay empty because the message is muted and carries its data only in
        // the payload.
        PushMessage message = PushMessage.build("", "", taskContext.getUserId())
                .setType(TemplateTypeEnum.TRANSMISSION)
                .setMute(true)
                .setPersistence(false)
                .setPayloadInfo(payloadInfo);
        pushMsgSupplyFeignService.pushMsg(message);
    }

    @Override
    public String toString() {
        return "TransferUserEventCommand[" + taskContext.getUserId() + "," + taskContext.getTaskEnum() + "]";
    }
}
