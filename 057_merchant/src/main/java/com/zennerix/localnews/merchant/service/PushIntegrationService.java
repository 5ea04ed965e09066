/*
 * Builds the text for merchant app notifications and sends each one to a single user as a
 * PushMessage through MessageSender. The public methods choose the title and content for goods
 * status changes, daily and weekly reports, and share activity. All of them then go through the
 * private push method. That method skips null user ids and catches every exception, so a failed
 * send never interrupts the caller's flow.
 */
package com.zennerix.localnews.merchant.service;

import com.zennerix.localnews.merchant.common.constant.MerchantGoodsEnum;
import com.zennerix.localnews.merchant.security.facade.vo.MerchantMemberVo;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;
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
 * 商户相关的 APP 推送（商品状态、经营日报/周报、分享点击/下单提醒），经消息模块的 MessageSender 发出。
 * 推送失败只记录日志，不影响调用方的业务流程。
 */
@Service("merchantPushIntegrationService")
public class PushIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(PushIntegrationService.class);

    private final MessageSender messageSender;

    public PushIntegrationService(MessageSender messageSender) {
        this.messageSender = messageSender;
    }

    /**
     * 商品状态消息（库存不足、售罄、审核结果），推给店铺老板
     */
    public void pushGoodsMsg(MerchantGoodsVo merchantGoodsVo, MerchantInfo merchantInfo, MerchantGoodsEnum goodsEnum, String remark) {
        // Nothing is sent if either object is null: the goods supplies the name and the merchant
        // supplies the owner's user id.
        if (merchantInfo == null || merchantGoodsVo == null) {
            return;
        }
        String content;
        // A null goodsEnum makes this switch throw NullPointerException outside push's try block,
        // so that exception does reach the caller.
        switch (goodsEnum) {
            case PUSH_GOODS_LESSTEN:
                content = "您的商品【" + merchantGoodsVo.getName() + "】库存已不足10件，请及时补充库存";
                break;
            case PUSH_GOODS_SELLOUT:
                content = "您的商品【" + merchantGoodsVo.getName() + "】已售罄，请及时补充库存";
                break;
            case AUDIT_GOODS_SUCCESS:
                content = "您的商品【" + merchantGoodsVo.getName() + "】审核已通过";
                break;
            case AUDIT_GOODS_FAIL:
                content = "您的商品【" + merchantGoodsVo.getName() + "】审核未通过"
                        + (StringUtils.isNotBlank(remark) ? "，原因：" + remark : "");
                break;
            default:
                // Any other enum value uses its description as the ending of the content.
                content = "您的商品【" + merchantGoodsVo.getName() + "】" + goodsEnum.getDesc();
        }
        // In every case the title is "商品" plus the enum description while the content differs; the
        // recipient is the merchant's userId.
        push(merchantInfo.getUserId(), "商品" + goodsEnum.getDesc(), content);
    }

    /**
     * 老板经营日报
     */
    public void pushBossEveryDayManagement(Long merchantId, Long userId, String title, String content) {
        // merchantId is used only in this debug line; the three report methods differ only in
        // their log text.
        log.debug("经营日报 merchantId:{}, userId:{}", merchantId, userId);
        push(userId, title, content);
    }

    /**
     * 老板经营周报
     */
    public void pushBossWeekReport(Long merchantId, Long userId, String title, String content) {
        log.debug("老板周报 merchantId:{}, userId:{}", merchantId, userId);
        push(userId, title, content);
    }

    /**
     * 员工营销周报
     */
    public void pushEmployeeWeekReport(Long merchantId, Long userId, String title, String content) {
        log.debug("员工周报 merchantId:{}, userId:{}", merchantId, userId);
        push(userId, title, content);
    }

    /**
     * 分享内容有新的客户点击
     */
    public void pushShareByClickReport(MerchantMemberVo merchantMemberVo) {
        if (merchantMemberVo == null) {
            return;
        }
        // Title and content are fixed text; only the member's userId decides who receives the
        // push.
        push(merchantMemberVo.getUserId(), "客户线索提醒", "您分享的内容有新的客户点击，快去看看吧~");
    }

    /**
     * 分享内容带来了新订单
     */
    public void pushShareByOrderReport(Long merchantId, Long belonger, Integer role) {
        // merchantId and role appear only in the log; the message goes to belonger.
        log.debug("分享订单提醒 merchantId:{}, belonger:{}, role:{}", merchantId, belonger, role);
        push(belonger, "新订单提醒", "您分享的内容带来了新的订单，快去看看吧~");
    }

    private void push(Long userId, String title, String content) {
        if (userId == null) {
            return;
        }
        try {
            PushMessage message = PushMessage.build();
            message.setTitle(title);
            message.setContent(content);
            message.setType(TemplateTypeEnum.NOTIFCTION);
            // Every push uses the notification template type and a payload built from JUMP_TYPE,
            // whichever public method called it.
            message.setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE));
            message.assign(userId);
            messageSender.sendPushMessage(message);
        } catch (Exception e) {
            log.error("商户推送失败, userId: {}, title: {}", userId, title, e);
        }
    }
}
