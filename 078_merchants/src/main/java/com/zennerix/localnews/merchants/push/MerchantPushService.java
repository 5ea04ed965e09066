/*
 * Turns merchant status changes into a single push notification for the shop owner's user id. Each
 * public method picks success or failure wording from the status enum and appends a reason when a
 * remark is given. It then hands title and content to push, which builds the PushMessage and logs
 * any send error instead of throwing it.
 */
package com.zennerix.localnews.merchants.push;

import com.zennerix.localnews.merchant.common.constant.MerchantStatusEnum;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.msg.sender.MessageSender;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 店铺上下架、资质审核结果的 APP 推送（推给店铺老板），经消息模块的 MessageSender 发出；失败只记录日志。
 */
@Service
public class MerchantPushService {

    private static final Logger log = LoggerFactory.getLogger(MerchantPushService.class);

    private final MessageSender messageSender;

    public MerchantPushService(MessageSender messageSender) {
        this.messageSender = messageSender;
    }

    /**
     * 店铺上架/下架通知
     */
    public void pushShelfStatusMsg(MerchantInfo merchantInfo, MerchantStatusEnum statusEnum, String remark) {
        // Any status other than SHELF_SUCCESS gets the taken-down wording. merchantInfo must be
        // non-null here, because its name is read before push checks for null.
        String content = MerchantStatusEnum.SHELF_SUCCESS == statusEnum
                ? "您的店铺【" + merchantInfo.getMerchantName() + "】已上架"
                : "您的店铺【" + merchantInfo.getMerchantName() + "】已下架" + reason(remark);
        // The title wraps statusEnum.getDesc() in fixed text, while the qualification message uses
        // getDesc() alone.
        push(merchantInfo, "店铺" + statusEnum.getDesc() + "通知", content);
    }

    /**
     * 资质审核结果通知
     */
    public void pushQualificationStatusMsg(MerchantInfo merchantInfo, MerchantStatusEnum statusEnum, String remark) {
        String content = MerchantStatusEnum.QUALIFICATION_SUCCESS == statusEnum
                ? "您的店铺【" + merchantInfo.getMerchantName() + "】资质审核已通过"
                : "您的店铺【" + merchantInfo.getMerchantName() + "】资质审核未通过" + reason(remark);
        push(merchantInfo, statusEnum.getDesc(), content);
    }

    private String reason(String remark) {
        // A remark "x" yields the fixed separator and reason label followed by "x". A null, empty
        // or whitespace-only remark adds nothing.
        return StringUtils.isNotBlank(remark) ? "，原因：" + remark : "";
    }

    private void push(MerchantInfo merchantInfo, String title, String content) {
        // No user id means no recipient, so nothing is sent.
        if (merchantInfo == null || merchantInfo.getUserId() == null) {
            return;
        }
        try {
            PushMessage message = PushMessage.build();
            message.setTitle(title);
            message.setContent(content);
            message.setType(TemplateTypeEnum.NOTIFCTION);
            message.setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE));
            message.assign(merchantInfo.getUserId());
            messageSender.sendPushMessage(message);
        } catch (Exception e) {
            log.error("店铺状态推送失败, merchantId: {}", merchantInfo.getId(), e);
        }
    }
}
