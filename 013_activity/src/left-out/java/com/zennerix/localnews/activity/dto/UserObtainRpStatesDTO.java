/*
 * Carries the outcome of a participant's attempt to take a red packet: a status enum plus, where
 * one applies, the amount taken.
 */
package com.zennerix.localnews.activity.dto;

import com.zennerix.localnews.activity.common.constant.UserObtainRpStatesEnum;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

import java.math.BigDecimal;

/**
 *
 * 参与者领取红包的状态
 */
@Data
@AllArgsConstructor
@ToString
public class UserObtainRpStatesDTO {


    // 领取状态
    private UserObtainRpStatesEnum userObtainRpStatesEnum;

    // 领取金额
    private BigDecimal userObtainAmount;

    /**
     * Status-only form for outcomes with no amount; userObtainAmount stays null here.
     */
    public UserObtainRpStatesDTO(UserObtainRpStatesEnum userObtainRpStatesEnum) {
        this.userObtainRpStatesEnum = userObtainRpStatesEnum;
    }

}
