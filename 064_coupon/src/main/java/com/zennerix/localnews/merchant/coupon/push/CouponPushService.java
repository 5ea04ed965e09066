/*
 * Sends app push notifications for coupon events: a user claiming a merchant coupon, a coupon
 * being redeemed, a platform cash red envelope being credited, a coupon suspended for a violation,
 * and coupons about to expire. Each public method builds one or two PushMessage objects. Each
 * message goes either to the user or to the merchant's user account and carries a jump-type
 * payload whose protocol is an H5 page URL from buildUrl. Each message is handed to the injected
 * MessageSender. Every URL joins the inner H5 base URL from DomainIntegrationService with a page
 * path and a query map.
 */
package com.zennerix.localnews.merchant.coupon.push;

import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.merchant.common.utils.URLUtils;
import com.zennerix.localnews.merchant.coupon.emnus.CouponTypeEnum;
import com.zennerix.localnews.merchant.coupon.flow.modal.CouponInfoDTO;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.google.common.collect.ImmutableMap;

import java.math.BigDecimal;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class CouponPushService {
    @Resource
    public MessageSender messageSender;
    @Resource
    public DomainIntegrationService domainIntegrationService;

    /**
     * 用户领劵成功
     *
     * @param userId     用户id
     * @param nickName   用户name
     * @param couponInfo 优惠券信息
     */
    public void receiveSuccess(Long userId, String nickName, CouponInfoDTO couponInfo) {
        // The userId entry is the literal text "{userId}", not the claiming user's id. Guava's
        // ImmutableMap.of rejects null values, so a null merchant or coupon id throws here before
        // any push is sent.
        ImmutableMap<String, Object> paramMap = ImmutableMap.of("merchantId", couponInfo.getMerchantId(), "userId", "{userId}"
                , "type", "1", "couponId", couponInfo.getCouponId());
        String protocolUrl = buildUrl("/tk/coupon.html#/reportForm", paramMap);
        // The merchant notice is addressed to getMerchantUserId(), not to the merchant id; a null
        // nickName is concatenated as the text "null".
        PushMessage merchantMessage = PushMessage.build("用户领取店铺优惠券",
                "用户" + nickName + "刚刚领取了您店铺的优惠券，点击查看详情")
                .assign(couponInfo.getMerchantUserId())
                .setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE)
                        .setProtocol(protocolUrl));
        // The merchant push is sent before the user push is built, so an exception thrown here
        // stops the user notice.
        messageSender.sendPushMessage(merchantMessage);

        // The user link opens the red envelope card page on tab "1", the same tab
        // receiveCashCoupon and remaind use; checkSuccess uses tab "2".
        paramMap = ImmutableMap.of("tabSelect", "1", "userId", "{userId}");
        protocolUrl = buildUrl("/tk/coupon.html#/redEnvelopeCard", paramMap);
        PushMessage userReceiveMessage = PushMessage.build("领券成功", couponInfo.getMerchantName() + "的优惠券已存入您的红包卡券中，点击查看")
                .assign(userId)
                .setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE)
                        .setProtocol(protocolUrl));
        messageSender.sendPushMessage(userReceiveMessage);
    }

    /**
     * The base URL is fetched from DomainIntegrationService on every call rather than cached, and
     * URLUtils joins it with the page path and query map.
     */
    private String buildUrl(String pageUrl, Map<String, Object> paramMap) {
        return URLUtils.buildH5Url(
                domainIntegrationService.getInnerH5BaseUrl(), pageUrl, paramMap);
    }

    /**
     * 核销推送
     *
     * @param userId        用户id
     * @param nickName      用户name
     * @param couponInfoDTO 优惠券
     */
    public void checkSuccess(Long userId, String nickName, CouponInfoDTO couponInfoDTO) {
        // Cash coupons take a merchant-only path that reports the subsidy amount. Other types get
        // the report-form notice. In both branches the user notice below is still sent.
        if(CouponTypeEnum.CASH_COUPON.getCode() == couponInfoDTO.getType()){
            cashCouponCheckSuccess(userId, nickName, couponInfoDTO);
        }else{
            // Same report page as a claim, but with tabSelect "2" where receiveSuccess passes type
            // "1".
            ImmutableMap<String, Object> paramMap = ImmutableMap.of("merchantId", couponInfoDTO.getMerchantId(), "userId", "{userId}"
                    , "tabSelect", "2", "couponId", couponInfoDTO.getCouponId());
            String protocolUrl = buildUrl("/tk/coupon.html#/reportForm", paramMap);
            PushMessage merchantMessage = PushMessage.build("优惠券核销成功", "用户" + nickName + "使用优惠券到店核销成功，点击查看详情")
                    .assign(couponInfoDTO.getMerchantUserId())
                    .setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE)
                            .setProtocol(protocolUrl));
            messageSender.sendPushMessage(merchantMessage);
        }
        ImmutableMap<String, Object> paramMap = ImmutableMap.of("tabSelect", "2", "userId", "{userId}");
        String protocolUrl = buildUrl("/tk/coupon.html#/redEnvelopeCard", paramMap);
        PushMessage userMessage = PushMessage.build("优惠券使用成功", couponInfoDTO.getMerchantName() + "的优惠券已使用")
                .assign(userId)
                .setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE)
                        .setProtocol(protocolUrl));
        messageSender.sendPushMessage(userMessage);
    }

    /**
     * Sends only one notice, to the merchant's user account, linking to the cash earnings page
     * with just the merchant id and no userId placeholder.
     */
    private void cashCouponCheckSuccess(Long userId, String nickName, CouponInfoDTO couponInfoDTO) {

        ImmutableMap<String, Object> paramMap = ImmutableMap.of("merchantId", couponInfoDTO.getMerchantId());
        String protocolUrl = buildUrl("/tk/goods.html#/cashEarnings", paramMap);
        // stripTrailingZeros then toPlainString trims the amount without scientific notation: 5.00
        // gives "5", 2.50 gives "2.5", and 10.00 becomes 1E+1 and then "10". A null discount
        // throws here.
        String amountPlainString = couponInfoDTO.getDiscount().stripTrailingZeros().toPlainString();
        String title = "万事通现金红包到账通知";
        String content = "用户" + nickName + "使用万事通现金红包核销成功，"+amountPlainString+"元现金红包补贴已到您的商家账户";
        // Addressed to the merchant's user account, not to the user who redeemed the coupon.
        PushMessage userMessage = PushMessage.build(title, content)
                .assign(couponInfoDTO.getMerchantUserId())
                .setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE)
                        .setProtocol(protocolUrl));
        messageSender.sendPushMessage(userMessage);
    }


    /**
     * 用户领取万事通现金红包到账通知
     *
     * @param userId   用户id
     * @param amount 金额
     */
    public void receiveCashCoupon(Long userId, BigDecimal amount) {
        ImmutableMap<String, Object> paramMap = ImmutableMap.of("tabSelect", "1", "userId", "{userId}");
        String protocolUrl = buildUrl("/tk/coupon.html#/redEnvelopeCard", paramMap);
        // Formatted the same way as the cash subsidy: 20.00 gives "20", so the title and the
        // content show the same text.
        String amountPlainString = amount.stripTrailingZeros().toPlainString();
        String title = "您有"+amountPlainString+"元现金红包已到账";
        String content = "恭喜您获得万事通平台"+amountPlainString+"元现金红包，点击查看";
        PushMessage userMessage = PushMessage.build(title, content)
                .assign(userId)
                .setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE)
                        .setProtocol(protocolUrl));
        messageSender.sendPushMessage(userMessage);
    }

    /**
     * 优惠券因违规被暂停修改推送
     *
     * @param couponInfoDTO 优惠券信息
     */
    public void violationNotify(CouponInfoDTO couponInfoDTO) {
        // Goes to the merchant only, opening the coupon page on tab "5"; no message is sent to
        // users holding the coupon.
        ImmutableMap<String, Object> paramMap = ImmutableMap.of("merchantId", couponInfoDTO.getMerchantId(), "userId", "{userId}"
                , "tabSelect", "5");
        String protocolUrl = buildUrl("/tk/coupon.html#/coupon", paramMap);
        PushMessage merchantMessage = PushMessage.build("券违规被停用", "您创建的优惠券因涉及违规已被停用，如有疑问请联系客服")
                .assign(couponInfoDTO.getMerchantUserId())
                .setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE)
                        .setProtocol(protocolUrl));
        messageSender.sendPushMessage(merchantMessage);
    }

    /**
     * 提醒,距离优惠券过期的天数
     *
     * @param userId 用户ID
     * @param days 优惠券到期天数
     * @param num 张数
     */
    public void remaind(Long userId, Integer days, Integer num) {
        ImmutableMap<String, Object> paramMap = ImmutableMap.of("tabSelect", "1", "userId", "{userId}");
        String protocolUrl = buildUrl("/tk/coupon.html#/redEnvelopeCard", paramMap);
        String content;
        // days is unboxed for this test, so a null days throws. With num 3, a value of 0 gives the
        // "today" text and 2 gives "3张优惠券2天后即将到期…".
        if(days == 0){
            content = "您有"+num+"张优惠券今天就要到期，快点查看别让到手的优惠溜走";
        }else{
            content = "您有"+num+"张优惠券"+days+"天后即将到期，快点查看别让到手的优惠溜走";
        }
        PushMessage userMessage = PushMessage.build("优惠券即将过期",content)
                .assign(userId)
                .setPayloadInfo(PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE)
                        .setProtocol(protocolUrl));
        messageSender.sendPushMessage(userMessage);
    }
}
