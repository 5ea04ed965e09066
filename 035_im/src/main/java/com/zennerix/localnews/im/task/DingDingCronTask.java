/*
 * Every-minute job that gathers users who sent private messages to virtual accounts and pushes one
 * summary text to an IM group through MsgIntegrationService. Each run computes a cutoff one minute
 * before now and queries ChatMessageMapper with it. It builds and sends the text only when the
 * result is non-empty, so minutes with no matching users send nothing.
 */
package com.zennerix.localnews.im.task;

import com.zennerix.localnews.im.domain.ChatMessageMapper;
import com.zennerix.localnews.im.entity.VirtualUserBean;
import com.zennerix.localnews.im.integration.MsgIntegrationService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.zennerix.newidea.component.tools.DateUtils;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 定时将虚拟账户收到的聊天信息推送到推送
 */
@Component
public class DingDingCronTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(DingDingCronTask.class);

    private final MsgIntegrationService msgIntegrationService;

    private final ChatMessageMapper messageMapper;

    /**
     * Minute offset added to the current time; the negative value moves the cutoff back, so a run
     * at 10:05 gets 10:04.
     */
    private static final int INTERVAL = -1;

    @Autowired
    public DingDingCronTask(MsgIntegrationService msgIntegrationService, ChatMessageMapper messageMapper) {
        this.msgIntegrationService = msgIntegrationService;
        this.messageMapper = messageMapper;
    }

    @Override
    protected ReturnT<String> service(String param) {
        //消息结束时间
        Date endTime = DateUtils.addField(new Date(), Calendar.MINUTE, INTERVAL);

        //查询一分钟内给虚拟用户发送消息的用户ID列表
        List<VirtualUserBean> virtualUserBeans = messageMapper.queryVirtualRecive(endTime);
        if (log.isDebugEnabled()) {
            log.debug("触发钉钉推送，有{}个用户给马甲号发送了私聊", virtualUserBeans.size());
        }
        if (!CollectionUtils.isEmpty(virtualUserBeans)) {
            StringBuilder content = new StringBuilder();
            // The text starts with the formatted cutoff and a header line. It then adds one line
            // per user as nickname(userId), for example nick(42).
            content.append(DateUtils.formatDateTime(endTime)).append("收到用户私聊==========\n");
            for (VirtualUserBean virtualUser : virtualUserBeans) {
                content.append(virtualUser.getNickName()).append("(").append(virtualUser.getUserId()).append(")\n");
            }
            msgIntegrationService.pushIMGroup(content.toString());
        }
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "VirtualAccountTalkDingDingPush";
    }

    public String cron() {
        // Fires at second 0 of every minute, the same span as the one-minute offset in INTERVAL.
        return "0 0/1 * * * ?";
    }

    public String description() {
        return "定时给运营提供马甲号接收私聊信息情况";
    }
}
