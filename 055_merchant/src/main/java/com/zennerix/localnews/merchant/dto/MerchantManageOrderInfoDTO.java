/*
 * Serializable order row for merchant management. It holds the order and parent order numbers,
 * goods, quantity and money, coupon text, and the buyer's name, phone and ID number. It also holds
 * the payment and order times, delivery status, company and number, the address and a numeric
 * verification code. Unlike MerchantOrderInfoDTO, leftTime here is a Date.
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
public class MerchantManageOrderInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer state;

    private Date leftTime;

    private String coupon;

    private String userPhone;

    private String userName;

    private Date payTime;

    private String orderParentNo;

    private String orderNo;

    private BigDecimal orderMoney;

    private Integer num;

    private String merchantName;

    private String idNum;

    private String goodsName;

    private Byte expressStatus;

    private String expressNum;

    private String expressCompany;

    private Date dateTime;

    private String address;

    private Long verificationCode;

}
