/*
 * Turns group-buy order lifecycle callbacks into app push notifications for the merchant or the
 * buyer, and on payment also into a WeChat official-account template message. Each overridden hook
 * first filters by order shape: single order, or the parent versus a sub-order of a multi-part
 * order. It then formats an OrderPushEnum title and content, builds a jump payload and resolves
 * the recipient. Merchant recipients are looked up through the merchant integration service, while
 * buyers come straight from the order. Sends go through doPush or doOfficialAccountPush, which log
 * send failures and swallow them so the order flow carries on.
 */
package com.zennerix.localnews.market.order.group.listener.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.base.model.dto.ViewSceneDomain;
import com.zennerix.localnews.common.constant.DomainScene;
import com.zennerix.localnews.market.config.H5BaseUrlProperties;
import com.zennerix.localnews.market.dto.MerchantInfo;
import com.zennerix.localnews.market.facade.MsgPushFeignService;
import com.zennerix.localnews.market.integration.MerchantInfoIntegrationService;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.enums.OrderPushEnum;
import com.zennerix.localnews.market.model.enums.OrderStatusAllEnum;
import com.zennerix.localnews.market.model.enums.OrderTabItem;
import com.zennerix.localnews.market.model.enums.OrderTabType;
import com.zennerix.localnews.market.model.param.AfterConfirmParam;
import com.zennerix.localnews.market.model.param.AfterConsumeParam;
import com.zennerix.localnews.market.model.param.AfterPaySuccessParam;
import com.zennerix.localnews.market.model.param.AfterRefundParam;
import com.zennerix.localnews.market.model.param.AfterRefundRefuseParam;
import com.zennerix.localnews.market.model.param.AfterRefundSuccessParam;
import com.zennerix.localnews.market.order.group.listener.AbstractOrderEventListener;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.enums.NotifyParamEnum;
import com.zennerix.localnews.mq.common.enums.WxMpTemplateEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.mq.common.param.WechatMpPushMessage;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.newidea.component.tools.DateUtils;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.util.UriUtils;

/**
 * 团购下单事件推送监听
 */
@Component
public class PushOrderEventListener extends AbstractOrderEventListener {

    private static final Logger log = LoggerFactory.getLogger(PushOrderEventListener.class);

    private final DomainIntegrationService domainIntegrationService;

    private final MerchantInfoIntegrationService merchantInfoIntegrationService;

    private final MessageSender messageSender;

    private final MsgPushFeignService msgPushFeignService;

    /**
     * Supplies the orderDetail format string used for the official-account link.
     */
    private final H5BaseUrlProperties h5BaseUrlProperties;


    /**
     * 下单成功事件
     *
     * @param param /
     */
    @Override
    public void afterConfirm(AfterConfirmParam param) {
        // Fires only for a single order or the parent of a multi-part order, and only when the
        // nested param carries no order number; otherwise the merchant gets no placement push.
        // Arguments are evaluated before doPush, so an exception from the merchant lookup or URL
        // building escapes this method, unlike a send failure.
        if (isSingleOrderOrMultipleParentOrder(param.getOrderInfo())  && StringUtils.isBlank(param.getParam().getOrderNo())) {
            doPush(
                    OrderPushEnum.PLACE_ORDER_TO_MERCHANT.getTitle(),
                    String.format(
                            OrderPushEnum.PLACE_ORDER_TO_MERCHANT.getContent(),
                            param.getOrderInfo().getOwnerUserName(),
                            getGoodsSimpleName(param.getOrderInfo().getGoodsName())
                    ),
                    buildMerchantJumpUrl(param.getOrderInfo().getMerchantId()),
                    getMerchantUserId(param.getOrderInfo().getMerchantId())
            );
        }
    }

    /**
     * 核销成功事件
     *
     * @param param /
     */
    @Override
    public void afterConsume(AfterConsumeParam param) {
        // Consumption is reported per sub-order or single order, unlike payment, which is reported
        // on the parent, so the merchant gets one push per consumed sub-order.
        if(isSingleOrderOrMultipleSubOrder(param.getOrderInfo())){
            final GroupOrderInfo orderInfo = param.getOrderInfo();

            doPush(
                    OrderPushEnum.CONSUME_SUCCESS_TO_MERCHANT.getTitle(),
                    String.format(
                            OrderPushEnum.CONSUME_SUCCESS_TO_MERCHANT.getContent(),
                            orderInfo.getOwnerUserName(),
                            getGoodsSimpleName(orderInfo.getGoodsName())
                    ),
                    buildMerchantJumpUrl(orderInfo.getMerchantId()),
                    getMerchantUserId(orderInfo.getMerchantId())
            );
        }
    }


    /**
     * Payment success sends three messages in sequence: a merchant push, a buyer push that jumps
     * to the awaiting-use tab, and a WeChat template message. Each send catches its own failure,
     * so a failed merchant push does not stop the buyer messages.
     */
    @Override
    public void afterPaySuccess(AfterPaySuccessParam param) {
        if (isSingleOrderOrMultipleParentOrder(param.getOrderInfo())) {
            doPush(
                    OrderPushEnum.PAY_ORDER_TO_MERCHANT.getTitle(),
                    String.format(OrderPushEnum.PAY_ORDER_TO_MERCHANT.getContent(),
                            param.getOrderInfo().getOwnerUserName(),
                            getGoodsSimpleName(param.getOrderInfo().getGoodsName())
                    ),
                    buildMerchantJumpUrl(param.getOrderInfo().getMerchantId()),
                    getMerchantUserId(param.getOrderInfo().getMerchantId())
            );

            // The buyer content uses the full goods name rather than getGoodsSimpleName, and the
            // recipient is the order's user id rather than a merchant lookup.
            doPush(
                    OrderPushEnum.PAY_ORDER_TO_USER.getTitle(),
                    String.format(OrderPushEnum.PAY_ORDER_TO_USER.getContent(),
                            param.getOrderInfo().getGoodsName()
                    ),
                    buildUserProtocol(OrderTabType.MY_ORDER_TAB, OrderStatusAllEnum.SUCCESS_PAY),
                    param.getOrderInfo().getUserId()
            );

            doOfficialAccountPush(param.getOrderInfo());
        }
    }

    @Override
    public void afterRefund(AfterRefundParam param) {
        // A refund request notifies only the merchant, per sub-order or single order.
        if (isSingleOrderOrMultipleSubOrder(param.getOrderInfo())) {

            final GroupOrderInfo orderInfo = param.getOrderInfo();

            doPush(
                    OrderPushEnum.REFUND_TO_MERCHANT.getTitle(),
                    String.format(OrderPushEnum.REFUND_TO_MERCHANT.getContent(),
                            orderInfo.getOwnerUserName(),
                            getGoodsSimpleName(orderInfo.getGoodsName())
                    ),
                    buildMerchantJumpUrl(orderInfo.getMerchantId()),
                    getMerchantUserId(orderInfo.getMerchantId())
            );
        }
    }

    @Override
    public void afterRefundRefuse(AfterRefundRefuseParam param) {
        if(isSingleOrderOrMultipleSubOrder(param.getOrderInfo())){
            // A refused refund links the buyer to the same tab as a fresh payment, since
            // SUCCESS_PAY maps to WAIT_USE in convert2OrderType.
            doPush(
                    OrderPushEnum.REFUND_REFUSE_TO_USER.getTitle(),
                    String.format(OrderPushEnum.REFUND_REFUSE_TO_USER.getContent(),
                            getGoodsSimpleName(param.getOrderInfo().getGoodsName())
                    ),
                    buildUserProtocol(OrderTabType.MY_ORDER_TAB, OrderStatusAllEnum.SUCCESS_PAY),
                    param.getOrderInfo().getUserId()
            );
        }
    }

    @Override
    public void afterRefundSuccess(AfterRefundSuccessParam param) {
        if(isSingleOrderOrMultipleSubOrder(param.getOrderInfo())){
            // REFUND_SUCCESS maps to the REFUND tab, so the link opens the refund list.
            doPush(
                    OrderPushEnum.REFUND_SUCCESS_TO_USER.getTitle(),
                    String.format(OrderPushEnum.REFUND_SUCCESS_TO_USER.getContent(),
                            getGoodsSimpleName(param.getOrderInfo().getGoodsName())
                    ),
                    buildUserProtocol(OrderTabType.MY_ORDER_TAB, OrderStatusAllEnum.REFUND_SUCCESS),
                    param.getOrderInfo().getUserId()
            );
        }
    }

    /**
     * Builds a notification-type message addressed to one user id and sends it; any exception from
     * the sender is logged with the serialized message and not rethrown. The debug serialization
     * is guarded, so it costs nothing when debug logging is off.
     */
    private void doPush(String title, String content, PushPayloadInfo payloadInfo, Long userId) {
        PushMessage pushMessage = PushMessage.build();
        pushMessage.setType(TemplateTypeEnum.NOTIFCTION);
        pushMessage.setTitle(title);
        pushMessage.setContent(content);
        pushMessage.setPayloadInfo(payloadInfo);
        pushMessage.assign(userId);
        try {
            if (log.isDebugEnabled()) {
                log.debug("发送推送, pushMessage: {}", JSON.toJSONString(pushMessage));
            }
            messageSender.sendPushMessage(pushMessage);
        } catch (Exception e) {
            log.error("发送推送失败, pushMessage: {}", JSON.toJSONString(pushMessage), e);
        }

    }

    /**
     * 获取商家对应的用户ID，取不到时返回0
     *
     * @param merchantId 商家ID
     * @return 商家用户ID
     */
    private Long getMerchantUserId(Long merchantId) {
        final MerchantInfo merchantInfo = merchantInfoIntegrationService.getMerchantInfo(merchantId);
        // Falls back to 0 when the merchant record or its user id is missing; doPush does not
        // check the id, so the push then goes out addressed to user 0.
        return (Objects.isNull(merchantInfo) || Objects.isNull(merchantInfo.getUserId())) ? 0L : merchantInfo.getUserId().longValue();
    }


    private PushPayloadInfo buildMerchantJumpUrl(Long merchantId) {
        final PushPayloadInfo pushPayloadInfo = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(domainIntegrationService.getInnerH5BaseUrl())
                .append("/tk/merchant.html#/shopCenter?merchantId=")
                .append(merchantId)
                .append("&userId={userId}")
                .append("&areaCode={areaCode}")
                .append("&areaName={areaName}");
        // Encoding uses the JVM default charset, so non-ASCII characters in the base URL encode
        // differently on hosts with different defaults.
        pushPayloadInfo.setProtocol("wst://web/webDetail?url=" + UriUtils.encode(urlBuilder.toString(), Charset.defaultCharset()));
        return pushPayloadInfo;
    }


    private PushPayloadInfo buildUserProtocol(OrderTabType order, OrderStatusAllEnum orderStatus) {
        final PushPayloadInfo pushPayloadInfo = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);
        String jumpUrl = "wst://mine/billingDetail?order=%s&orderType=%s";
        int orderType = convert2OrderType(orderStatus);
        pushPayloadInfo.setProtocol(String.format(jumpUrl, order.getCode(), orderType));
        return pushPayloadInfo;
    }

    /**
     * 订单状态转换为订单tab类型
     *
     * @param orderStatus 订单状态
     * @return tab类型编码
     */
    private int convert2OrderType(OrderStatusAllEnum orderStatus) {
        // A null status selects the ALL tab up front, because a switch on a null enum throws a
        // NullPointerException.
        if (orderStatus == null) {
            return OrderTabItem.ALL.getCode();
        }
        OrderTabItem result;
        switch (orderStatus) {
            case UNSETTLED:
                result = OrderTabItem.UNSETTLED;
                break;
            case HAVE_SETTLED:
                result = OrderTabItem.HAVE_SETTLED;
                break;
            case INVALID:
                result = OrderTabItem.INVALID;
                break;
            case UNPAY:
                result = OrderTabItem.WAIT_PAY;
                break;
            // VERIFICATION_PAY has no dedicated tab and shares ALL with every status not listed
            // here.
            case VERIFICATION_PAY:
                result = OrderTabItem.ALL;
                break;
            case SUCCESS_PAY:
                result = OrderTabItem.WAIT_USE;
                break;
            // In-progress and finished refunds both land on the single REFUND tab.
            case REFUNDING:
            case REFUND_SUCCESS:
                result = OrderTabItem.REFUND;
                break;
            default:
                result = OrderTabItem.ALL;
                break;
        }
        return result.getCode();
    }

    /**
     * Sends the buyer a USER_PAY_SUCCESS official-account template that links to the H5 order
     * detail page. The link is the WX_JS_VIEW base URL followed by the orderDetail format filled
     * with the user id and order number.
     */
    private void doOfficialAccountPush(GroupOrderInfo orderInfo) {
        // The shown price is the paid amount plus the coupon saving, with trailing zeros stripped
        // and no exponent. For example, 8.50 + 1.50 = 10.00, which stripTrailingZeros turns into
        // 1E+1 and toPlainString into "10"; 9.90 + 0 gives "9.9". This runs outside the try, so a
        // null price field throws out of afterPaySuccess.
        String price = orderInfo.getRealPayPrice().add(orderInfo.getCouponSavePrice()).stripTrailingZeros().toPlainString();
        WechatMpPushMessage wechatMpPushMessage = WechatMpPushMessage.builder()
                .userId(orderInfo.getUserId())
                .wxMpTemplate(WxMpTemplateEnum.USER_PAY_SUCCESS)
                .url(getH5BaseUrl() + String.format(h5BaseUrlProperties.getOrderDetail(), orderInfo.getUserId(), orderInfo.getOrderSn()))
                .build();
        // The date variable is the time of this call, formatted by DateUtils, not a payment time
        // read from the order.
        String currDate = DateUtils.formatDateTime(new Date());
        // Template data goes in as a title, then four vars in the order goods name, order number,
        // price and date, then a remark.
        wechatMpPushMessage.addValue(NotifyParamEnum.TITLE.getDesc(), "购买成功，点详情查看订单哦")
                .addVar(orderInfo.getGoodsName())
                .addVar(orderInfo.getOrderSn())
                .addVar(price)
                .addVar(currDate)
                .addValue(NotifyParamEnum.REMARK.getDesc(), "购物愉快，请及时到店消费哦~");
        try {
            // A failed Feign call is logged and swallowed, so it does not affect the app pushes
            // already sent.
            msgPushFeignService.officialAccountPush(wechatMpPushMessage);
        } catch (Exception e) {
            log.error("推送公众号消息出错orderInfo：{}," , JSON.toJSONString(orderInfo), e);
        }
    }

    /**
     * Returns null both when the domain lookup throws and when it finds no WX_JS_VIEW entry.
     */
    private String getH5BaseUrl() {
        Optional<ViewSceneDomain> viewSceneBaseUrl;
        try {
            viewSceneBaseUrl = domainIntegrationService.getViewSceneBaseUrl(DomainScene.DomainViewScene.WX_JS_VIEW);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return viewSceneBaseUrl.map(ViewSceneDomain::getBaseUrl).orElse(null);
    }


    /**
     * As the single constructor, Spring uses it to inject all five collaborators into the final
     * fields.
     */
    public PushOrderEventListener(
            DomainIntegrationService domainIntegrationService,
            MerchantInfoIntegrationService merchantInfoIntegrationService,
            MessageSender messageSender,
            MsgPushFeignService msgPushFeignService,
            H5BaseUrlProperties h5BaseUrlProperties) {
        this.domainIntegrationService = domainIntegrationService;
        this.merchantInfoIntegrationService = merchantInfoIntegrationService;
        this.messageSender = messageSender;
        this.msgPushFeignService = msgPushFeignService;
        this.h5BaseUrlProperties = h5BaseUrlProperties;
    }
}
