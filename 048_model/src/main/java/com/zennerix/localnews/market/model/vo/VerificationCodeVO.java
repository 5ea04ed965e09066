/*
 * Lombok data holder pairing a verification code and its integer state with a goods name, phone
 * and address.
 */
package com.zennerix.localnews.market.model.vo;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class VerificationCodeVO {
    private String verificationCode;
    private Integer state;
    private String goodsName;
    private String phone;
    private String address;
}
