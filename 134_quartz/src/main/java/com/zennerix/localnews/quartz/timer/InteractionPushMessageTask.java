package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.facade.PushMsgIntegService;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 推送互动消息定时器
 */
@Component("quartzInteractionPushMessageTask")
public class InteractionPushMessageTask extends AbstractTask {
    @Resource(name = "quartzPushMsgIntegService")
    private PushMsgIntegService pushMsgIntegService;


    public InteractionPushMessageTask() {
        // No trigger of its own: the msg part's interactionPushMessageTask does the same push every 30 minutes, 8:00-22:30.
        super("8点到22点给用户推送未读的互动消息", "refresh", ONCE, "每三十分钟消费一次");
    }

    @Override
    protected Message service() {
        pushMsgIntegService.pushInteractionMessage();
        // Built without an explicit success flag, unlike the other tasks.
        return Message.build();
    }
}
