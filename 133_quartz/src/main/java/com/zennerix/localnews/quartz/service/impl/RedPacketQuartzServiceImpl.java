/*
 * Sends each red packet returned by queryPushList one push addressed to the packet's user, then
 * sets its push flag. Packets are handled one at a time. The flag is only set after the push call
 * returns. An exception from either call stops the remaining packets of that run.
 */
package com.zennerix.localnews.quartz.service.impl;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushReceiveScope;
import com.zennerix.localnews.quartz.domain.RedPacketMapper;
import com.zennerix.localnews.quartz.integration.PushMsgIntegService;
import com.zennerix.localnews.quartz.service.RedPacketQuartzService;
import com.zennerix.localnews.quartz.vo.RedPacket;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 查询待推送的红包（审核通过且未推送），推送领取消息给发红包的用户，再标记为已推送
 */
@Service
public class RedPacketQuartzServiceImpl extends BaseService implements RedPacketQuartzService {

    @Autowired
    private RedPacketMapper redPacketMapper;

    @Autowired
    private PushMsgIntegService pushMsgIntegService;

    @Override
    public void pushMessage() {
        List<RedPacket> redPackets = redPacketMapper.queryPushList();
        for (RedPacket redPacket : redPackets) {
            // A blank packet content falls back to the fixed reminder text.
            String content = StringUtils.isNotBlank(redPacket.getContent()) ? redPacket.getContent()
                    : "您的红包已上线，快去看看谁领取了您的红包吧";
            // The user id goes both into the message and into a single-user receive scope, so only
            // that user is targeted.
            PushMessage message = PushMessage.build("红包领取提醒", content, redPacket.getUserId())
                    .setPushReceiveScope(PushReceiveScope.pushSignle(redPacket.getUserId()));
            pushMsgIntegService.pushMsg(message);
            redPacketMapper.updatePushFlag(redPacket.getId());
            logger.info("红包[{}]领取消息已推送", redPacket.getId());
        }
    }
}
