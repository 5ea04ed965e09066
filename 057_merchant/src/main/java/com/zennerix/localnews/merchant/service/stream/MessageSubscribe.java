/*
 * Spring Cloud Stream consumers that turn share and forum-deletion events into merchant record
 * updates. Both share listeners call shareContent with the event's target id and user id, tagged
 * NEWS for the "shareInput" channel and FORUM for "shareForumInput". Deletion messages on
 * "deleteForumInput" are applied only when their status equals AppConst.DISALBE.
 */
package com.zennerix.localnews.merchant.service.stream;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.common.event.MessageDeleteForumDTO;
import com.zennerix.localnews.merchant.common.event.ShareActionEvent;
import com.zennerix.localnews.merchant.common.event.ShareForumActionEvent;
import com.zennerix.localnews.merchant.service.count.MerchantContentRecordService;
import com.zennerix.localnews.merchant.service.count.MerchantPageCollectService;
import com.zennerix.localnews.user.enums.AppConst;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.stereotype.Component;

@Component
public class MessageSubscribe {

    private static final Logger log  = LoggerFactory.getLogger(MessageSubscribe.class);

    @Autowired
    private MerchantPageCollectService merchantPageCollectService;

    @Autowired
    private MerchantContentRecordService merchantContentRecordService;

    /**
     * 消费分享行为事件
     *
     * @param actionEvent 分享事件
     */
    @StreamListener("shareInput")
    public void consumeShareInfoAction(ShareActionEvent actionEvent) {
        // News shares and forum shares reach the same service method; only the invite type tells
        // them apart.
        merchantPageCollectService.shareContent(actionEvent.getTargetId(),actionEvent.getUserId(),
                InviteTypeEnum.NEWS);
    }

    /**
     * 消费帖子分享行为事件
     *
     * @param actionEvent 帖子分享事件
     */
    @StreamListener("shareForumInput")
    public void consumeShareInfoAction(ShareForumActionEvent actionEvent) {
        merchantPageCollectService.shareContent(actionEvent.getTargetId(),actionEvent.getUserId(),
                InviteTypeEnum.FORUM);
    }

    /**
     * 消费帖子删除行为
     *
     * @param messageDeleteForumDTO 帖子删除消息
     */
    @StreamListener("deleteForumInput")
    public void consumeDeleteForumAction(MessageDeleteForumDTO messageDeleteForumDTO) {
        // Messages with any other status, including null, are ignored.
        if(Objects.equals(messageDeleteForumDTO.getStatus(), AppConst.DISALBE)) {
            // The Integer status is narrowed to a byte, so the record gets the same DISALBE value
            // the check just matched.
            merchantContentRecordService.updateStatus(messageDeleteForumDTO.getId(), messageDeleteForumDTO.getStatus().byteValue());
        }
    }

}
