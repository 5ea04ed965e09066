/*
 * Withdraw state inside UserAccountDayCashDTO. status is Object, so any type of value passes.
 */
package com.zennerix.localnews.user.dto;

import lombok.Data;

@Data
public class UserWithdrawDTO {
    private Object status;
}
