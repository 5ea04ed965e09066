/*
 * Export row mirroring MerchantManageOrderInfoDTO without leftTime, coupon and verificationCode.
 * Every column is a String, so state, payment time, money, quantity and delivery status are
 * formatted as text before the row is filled.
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
public class MerchantManageOrderInfoExcel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userPhone;

    private String userName;

    private String state;

    private String payTime;

    private String orderParentNo;

    private String orderNo;

    private String orderMoney;

    private String num;

    private String merchantName;

    private String idNum;

    private String goodsName;

    private String expressStatus;

    private String expressNum;

    private String expressCompany;

    private String dateTime;

    private String address;

}
