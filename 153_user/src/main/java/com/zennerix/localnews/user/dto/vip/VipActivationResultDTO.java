/*
 * Result of a VIP activation: a numeric result code and a message.
 */
package com.zennerix.localnews.user.dto.vip;

import lombok.Data;

@Data
public class VipActivationResultDTO {
    private Integer result;
    private String msg;
}
