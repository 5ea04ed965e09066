/*
 * One imported row, with the user's real name and the phone number used for activation.
 */
package com.zennerix.localnews.admin.param.security;

import lombok.Data;

/**
 * A row of the Excel file of users whose VIP is activated by hand.
 */
@Data
public class MuanalActiveVipParam {
    private String realName;
    private String phoneNo;
}
