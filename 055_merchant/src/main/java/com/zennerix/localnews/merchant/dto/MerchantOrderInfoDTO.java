/*
 * Serializable order summary for a merchant view: goods id, image and name, order number, buyer
 * name and phone, time, quantity, order money, user payment, and the coupon amount with its
 * description. Here leftTime is a Long and coupon a BigDecimal, unlike the management DTO.
 */
package com.zennerix.localnews.merchant.dto;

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
public class MerchantOrderInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer state;

    private Long leftTime;

    private BigDecimal coupon;

    private Long goodsId;

    private String goodsImg;

    private String goodsName;

    private String orderNo;

    private String userName;

    private String userPhone;

    private Date dateTime;

    private Long num;

    private BigDecimal orderMoney;

    private BigDecimal userPayMoney;

    private String couponDesc;

}
