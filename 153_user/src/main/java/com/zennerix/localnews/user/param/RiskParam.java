/*
 * Carries the device, IP, phone, source and system of one operation for a risk check.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class RiskParam {
    private Long id;
    private String deviceToken;
    private String ip;
    private String operateSource;
    private String phone;
    private String equiment;
    private String operateSystem;
}
