package com.zennerix.localnews.merchant.param.order;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UserOrderParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Serializable payment request. It holds who pays (user, devcId, request IP) and what is paid
     * (order id and sn, bizId, VIP card, amount, full amount, payment count). It also holds how
     * payment is made (pay, order and platform types, wechatCode, return URL) and client details
     * such as version, chnl, channel and client time.
     */
    private Long userId;

    private String requestIp;

    private String refundFee;

    private String paymentTitle;

    private Integer payType;

    private Integer orderType;

    private String returnUrl;

    /**
     * amount and fullAmount are BigDecimal while refundFee is text, so refund arithmetic needs a
     * parse first.
     */
    private BigDecimal amount;

    private String orderSn;

    private String wechatCode;

    private Long vipCardId;

    private String version;

    private String srcApp;

    private Integer platformEnum;

    private String platform;

    private Long orderId;

    private Long devcId;

    private String curVer;

    private Date cliTime;

    private String chnl;

    private String channel;

    private Long bizId;

    private Integer paymentNum;

    private BigDecimal fullAmount;

}
