/*
 * Result of confirming an order: code and errorMsg report the outcome, and orderNo and paymentNum
 * identify it. appId, timeStamp, nonceStr, packageValue, signType and paySign form the parameter
 * set that a WeChat JSAPI payment call takes.
 */
package com.zennerix.localnews.market.model.vo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import com.zennerix.localnews.market.model.entity.*;
import com.zennerix.localnews.market.model.param.*;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class ConfirmOrderResult {
    private Integer code;
    private String errorMsg;
    private Integer openVip;
    private String orderNo;
    private String paymentNum;
    private String appId;
    private String timeStamp;
    private String nonceStr;
    private String packageValue;
    private String signType;
    private String paySign;
    private String link;
}
