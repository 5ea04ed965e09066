/*
 * Builds and sends order and commission notifications: app pushes to merchants or buyers chosen by
 * order status, commission pushes and SMS texts chosen by profit type, and fixed SMS texts for
 * purchases and refunds. Each push path picks a title and content, attaches a jump payload whose
 * protocol is either a URL-encoded merchant H5 page or an app link carrying an order tab and an
 * orderType code from convert2OrderType, assigns the recipient and hands the message to doSend.
 * doSend logs and swallows delivery errors, while the SMS methods pass their text to the SMS
 * integration service without catching anything.
 */
package com.zennerix.localnews.market.service;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.tbk.order.model.enums.OrderStatusEnum;
import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.market.integration.MessageSmsIntegrationService;
import com.zennerix.localnews.market.model.dto.GoodsOrderEventDTO;
import com.zennerix.localnews.market.model.dto.PushMessageByOrderDTO;
import com.zennerix.localnews.market.model.enums.OrderTabItem;
import com.zennerix.localnews.market.model.enums.OrderTabType;
import com.zennerix.localnews.market.model.enums.ProfitTypeEnum;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.mq.common.model.dto.SmsSupplyDTO;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.newidea.component.tools.StringUtils;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.util.UriUtils;

@Component
public class OrderPushServiceFactory {

    private static final Logger log = LoggerFactory.getLogger(OrderPushServiceFactory.class);

    /**
     * Delivers push messages; only doSend uses it, so all push delivery failures meet a single
     * catch there.
     */
    @Autowired
    private MessageSender messageSender;

    /**
     * Gives the inner H5 base URL that buildMerchantProtocol puts in front of the merchant shop
     * page path.
     */
    @Autowired
    private DomainIntegrationService domainIntegrationService;

    @Autowired
    private MessageSmsIntegrationService messageSmsIntegrationService;

    /**
     * Only UNPAY, SUCCESS_PAY, VERIFICATION_PAY and REFUNDING produce a merchant push; the content
     * comes from the helper matching the status, each formatted from the nickname and goods name.
     */
    public void pushMessageToMerchantByOrder(PushMessageByOrderDTO messageByOrderDTO) {
        try {
            String info = null;
            String title = null;
            // A null status makes the enum switch throw a NullPointerException, which the outer
            // catch logs with the serialized DTO, so nothing is sent.
            switch (messageByOrderDTO.getOrderStatusEnum()) {
                case UNPAY:
                    title = "用户下单通知";
                    info = order(messageByOrderDTO);
                    break;
                case SUCCESS_PAY:
                    title = "用户付费订单";
                    info = pay(messageByOrderDTO);
                    break;
                case VERIFICATION_PAY:
                    title = "用户核销成功";
                    info = verification(messageByOrderDTO);
                    break;
                case REFUNDING:
                    title = "用户申请退款";
                    info = refund(messageByOrderDTO);
                    break;
                // Any other status leaves title null, and the check below then returns without
                // sending.
                default:
                    log.info("传错类型了小宝贝~~~~");
                    break;
            }
            if (null == title) {
                return;
            }

            //点击查看按钮
            PushPayloadInfo pushPayloadInfo = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);
            // The link points at the shop page built from merchantId, while the message is
            // assigned to pushUserId below, so the two ids are set independently.
            pushPayloadInfo.setProtocol(buildMerchantProtocol(messageByOrderDTO.getMerchantId()));
            PushMessage message = PushMessage.build();
            message.setTitle(title);
            message.setContent(info);
            message.setType(TemplateTypeEnum.NOTIFCTION);
            message.setPayloadInfo(pushPayloadInfo);
            message.assign(messageByOrderDTO.getPushUserId());
            doSend(message);
        } catch (Exception e) {
            log.error("给商家发送推送bug messageByOrderDTO: {}", JSON.toJSONString(messageByOrderDTO), e);
        }
    }

    /**
     * Unlike the merchant variant, every non-null status sends something: unmatched statuses,
     * UNPAY among them, fall to a generic reminder.
     */
    public void pushMessageToUserByOrder(PushMessageByOrderDTO messageByOrderDTO, GoodsOrderEventDTO orderEventDTO) {
        try {
            String title;
            String info;
            switch (messageByOrderDTO.getOrderStatusEnum()) {
                case SUCCESS_PAY:
                    title = "购买商品成功通知";
                    info = "恭喜你购买成功（%s），分享商品给好友可获得分佣哦~";
                    info = String.format(info, messageByOrderDTO.getGoodsName());
                    break;
                case VERIFICATION_PAY:
                    title = "评价提醒";
                    info = "您有一笔订单待评价，评价可以获得小红花奖励哦~";
                    break;
                // The refund cases take the goods name from orderEventDTO's order info, not from
                // messageByOrderDTO as the SUCCESS_PAY case does.
                case REFUND_SUCCESS:
                    title = "退款提醒";
                    info = "您申请的退款（%s），已到账，请注意查收~";
                    BigDecimal payPrice = BigDecimal.ZERO;
                    if (Objects.nonNull(orderEventDTO.getOrderInfo()) && Objects.nonNull(orderEventDTO.getOrderInfo().getPayPrice())) {
                        payPrice = orderEventDTO.getOrderInfo().getPayPrice();
                    }
                    info = String.format(info, StringUtils.substring(orderEventDTO.getOrderInfo().getGoodsName(), 0, 5));
                    break;
                case REFUND_REFUSE:
                    title = "商家拒绝退款";
                    info = "商家拒绝你申请的退款（%s），如有疑问请联系商家或万事通客服花花";
                    BigDecimal payPrice2 = BigDecimal.ZERO;
                    if (Objects.nonNull(orderEventDTO.getOrderInfo()) && Objects.nonNull(orderEventDTO.getOrderInfo().getPayPrice())) {
                        payPrice2 = orderEventDTO.getOrderInfo().getPayPrice();
                    }
                    info = String.format(info, StringUtils.substring(orderEventDTO.getOrderInfo().getGoodsName(), 0, 5));
                    break;
                default:
                    title = "消费提醒";
                    info = "您有一笔订单待消费，赶快去查看哦~";
            }

            //点击查看按钮
            PushPayloadInfo pushPayloadInfo = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);
            // The link's orderType follows the status, e.g. SUCCESS_PAY or REFUND_REFUSE give the
            // WAIT_USE code and REFUND_SUCCESS the REFUND code, always under MY_ORDER_TAB.
            pushPayloadInfo.setProtocol(buildUserProtocol(messageByOrderDTO.getPushUserId(), OrderTabType.MY_ORDER_TAB, messageByOrderDTO.getOrderStatusEnum()));
            PushMessage message = PushMessage.build();
            message.setTitle(title);
            message.setContent(info);
            message.setType(TemplateTypeEnum.NOTIFCTION);
            message.setPayloadInfo(pushPayloadInfo);
            message.assign(messageByOrderDTO.getPushUserId());
            doSend(message);
        } catch (Exception e) {
            log.error("发送推送失败messageByOrderDTO: {} orderEventDTO: {}", JSON.toJSONString(messageByOrderDTO), JSON.toJSONString(orderEventDTO), e);
        }
    }

    /**
     * Shared last step of every push: it serializes the message for the log only when debug is
     * enabled, skipping the JSON cost otherwise, and catches any send exception so callers never
     * see a push failure.
     */
    private void doSend(PushMessage message) {
        try {
            if (log.isDebugEnabled()) {
                log.debug("推送消息：{}", JSON.toJSONString(message));
            }
            messageSender.sendPushMessage(message);
        } catch (Exception e) {
            log.error("调用推送，发送推送失败 message: {}", JSON.toJSONString(message), e);
        }
    }

    /**
     * The verification code fills the first placeholder and the goods name the second; a null
     * value prints as the text null. Exceptions from the SMS service are not caught here.
     */
    public void buyGoodsSendSms(String phoneNo, String goodsName, Long verificationCode) {
        SmsSupplyDTO param = new SmsSupplyDTO();

        String info = "核销码%s，您已成功购买商品%s，戳 https://prod.shop.example/r/order  查看我的订单";
        info = String.format(info, verificationCode, goodsName);
        param.setPhoneNo(phoneNo);
        param.setContent(info);

        messageSmsIntegrationService.sendSmsByCustomize(param);
    }

    /**
     * String.valueOf keeps the BigDecimal's scale, so 12.50 prints as 12.50, and a null price
     * prints as null rather than throwing.
     */
    public void refundSuccessSendSms(String phoneNo, BigDecimal price) {
        SmsSupplyDTO param = new SmsSupplyDTO();

        String info = "您申请的%s元退款已通过，将在7个工作日内退款，戳https://prod.shop.example/r/order  查看详情";
        info = String.format(info, String.valueOf(price));
        param.setPhoneNo(phoneNo);
        param.setContent(info);

        messageSmsIntegrationService.sendSmsByCustomize(param);
    }

    /**
     * Same formatting as refundSuccessSendSms with a different text; SMS service errors propagate
     * to the caller.
     */
    public void refundFailSendSms(String phoneNo, BigDecimal price) {
        SmsSupplyDTO param = new SmsSupplyDTO();

        String info = "您申请的%s元退款被商家拒绝，戳https://prod.shop.example/r/order  查看详情";
        info = String.format(info, String.valueOf(price));
        param.setPhoneNo(phoneNo);
        param.setContent(info);

        messageSmsIntegrationService.sendSmsByCustomize(param);
    }

    /**
     * Builds the shop page URL from the inner H5 base, merchantId and three brace placeholders
     * left unfilled here, then wraps it in the app webDetail link.
     */
    private String buildMerchantProtocol(Long merchantId) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(domainIntegrationService.getInnerH5BaseUrl())
                .append("/tk/merchant.html#/shopCenter?merchantId=")
                .append(merchantId)
                .append("&userId={userId}")
                .append("&areaCode={areaCode}")
                .append("&areaName={areaName}");
        // The whole inner URL is percent-encoded with the platform default charset so its ?, & and
        // braces stay inside the single url parameter instead of splitting the outer link.
        return "wst://web/webDetail?url=" + UriUtils.encode(urlBuilder.toString(), Charset.defaultCharset());
    }

    /**
     * Produces the billing-detail link from the tab's code and the status-derived orderType, e.g.
     * MY_ORDER_TAB with UNSETTLED gives that tab's code and OrderTabItem.UNSETTLED's code.
     */
    private String buildUserProtocol(Long userId, OrderTabType order, OrderStatusEnum orderStatus) {
        String jumpUrl = "wst://mine/billingDetail?order=%s&orderType=%s";
        int orderType = convert2OrderType(orderStatus);
        jumpUrl = String.format(jumpUrl, order.getCode(), orderType);
        return jumpUrl;
    }

    /**
     * Maps a status to its order list tab code: unpaid to WAIT_PAY, paid or refund-refused to
     * WAIT_USE, refunding or refunded to REFUND, settlement states to their own items, and
     * verified, timed-out or cancelled orders to ALL.
     */
    private int convert2OrderType(OrderStatusEnum orderStatus) {
        // A null status would throw in the switch, so it returns the ALL code first.
        if (orderStatus == null) {
            return OrderTabItem.ALL.getCode();
        }
        OrderTabItem result;
        switch (orderStatus) {
            case UNPAY:
                result = OrderTabItem.WAIT_PAY;
                break;
            case SUCCESS_PAY:
            case REFUND_REFUSE:
                result = OrderTabItem.WAIT_USE;
                break;
            case VERIFICATION_PAY:
            case TIMEOUT_PAY:
            case CANCLE_PAY:
                result = OrderTabItem.ALL;
                break;
            case REFUNDING:
            case REFUND_SUCCESS:
                result = OrderTabItem.REFUND;
                break;
            case UNSETTLED:
                result = OrderTabItem.UNSETTLED;
                break;
            case HAVE_SETTLED:
                result = OrderTabItem.HAVE_SETTLED;
                break;
            case INVALID:
                result = OrderTabItem.INVALID;
                break;
            default:
                result = OrderTabItem.ALL;
        }
        return result.getCode();
    }

    /**
     * 佣金入账 app推送
     */
    public void pushCommissionApp(ProfitTypeEnum profitType, BigDecimal price, Long userId) {
        String appPushInfo;
        OrderTabType orderTabType = null;

        // Objects.equals tolerates a null profitType, which, like any type other than SHARE or
        // PURCHASE, takes the group branch.
        if (Objects.equals(profitType, ProfitTypeEnum.SHARE)) {
            orderTabType = OrderTabType.MY_ORDER_TAB;
            appPushInfo = "您的好友购买了商品，您获得了%s元佣金，分享越多收益越多哦~";
        } else if (Objects.equals(profitType, ProfitTypeEnum.PURCHASE)) {
            orderTabType = OrderTabType.MY_ORDER_TAB;
            appPushInfo = "您有一笔自购佣金%s元已到账，购买平台所有商品都可以获得返佣哦~";
        } else {
            orderTabType = OrderTabType.GROUP_ORDER_TAB;
            appPushInfo = "您的徒弟购买了商品，您获得了%s元佣金，收徒越多躺赚越多哦~";
        }
        appPushInfo = String.format(appPushInfo, price);

        //点击查看按钮
        PushPayloadInfo pushPayloadInfo = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);
        // The status is always UNSETTLED, so the link opens the UNSETTLED item of the chosen tab.
        pushPayloadInfo.setProtocol(buildUserProtocol(userId, orderTabType, OrderStatusEnum.UNSETTLED));
        PushMessage message = PushMessage.build();
        message.setTitle("佣金入账通知");
        message.setContent(appPushInfo);
        message.setType(TemplateTypeEnum.NOTIFCTION);
        message.setPayloadInfo(pushPayloadInfo);
        message.assign(userId);
        doSend(message);
    }

    /**
     * 佣金入账 短信推送
     */
    public void pushCommissionMsg(ProfitTypeEnum profitType, BigDecimal price, String phoneNo) {
        String smsInfo;
        if (Objects.equals(profitType, ProfitTypeEnum.SHARE)) {
            smsInfo = "您的好友购买了商品，您获得了%s元佣金，戳https://prod.shop.example/r/orderMine 查看佣金收益";
        } else if (Objects.equals(profitType, ProfitTypeEnum.PURCHASE)) {
            smsInfo = "您刚刚购买了商品，您获得了%s元佣金，戳https://prod.shop.example/r/orderMine 查看佣金收益";
        } else {
            smsInfo = "您的徒弟购买了商品，您获得了%s元佣金，戳https://prod.shop.example/r/orderGroup 查看佣金收益";
        }
        // A BigDecimal passed to %s prints via toString, so 0.35 appears as 0.35 and a null price
        // as null.
        smsInfo = String.format(smsInfo, price);

        SmsSupplyDTO param = new SmsSupplyDTO();
        param.setPhoneNo(phoneNo);
        param.setContent(smsInfo);
        messageSmsIntegrationService.sendSmsByCustomize(param);

    }

    /**
     * The four helpers share one pattern: nickname fills the first placeholder and goods name the
     * second, a null printing as null.
     */
    private String order(PushMessageByOrderDTO messageByOrderDTO) {
        String info = "用户%s刚刚下单了商品%s";
        info = String.format(info, messageByOrderDTO.getNickname(), messageByOrderDTO.getGoodsName());
        return info;
    }

    private String pay(PushMessageByOrderDTO messageByOrderDTO) {
        String info = "用户%s刚刚付费购买了商品%s";
        info = String.format(info, messageByOrderDTO.getNickname(), messageByOrderDTO.getGoodsName());
        return info;
    }

    private String verification(PushMessageByOrderDTO messageByOrderDTO) {
        String info = "用户%s已核销成功商品(%s)";
        info = String.format(info, messageByOrderDTO.getNickname(), messageByOrderDTO.getGoodsName());
        return info;
    }

    private String refund(PushMessageByOrderDTO messageByOrderDTO) {
        String info = "用户%s申请退款（商品%s），请及时处理，超过5天未处理，系统自动退款";
        info = String.format(info, messageByOrderDTO.getNickname(), messageByOrderDTO.getGoodsName());
        return info;
    }

}
