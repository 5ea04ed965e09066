/*
 * Registration by device alone: device token, model, system, inviter code and address, with no
 * phone or password.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class SilentRegisterParam {
    private String deviceToken;
    private String phonemodel;
    private String operatingSystem;
    private Long inviteCode;
    private String registeredaddress;
}
