/*
 * Activates VIP for a user with a code, on a platform and channel.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class VipActivationCodeParam {
    private String code;
    private Long userId;
    private Integer platform;
    private String chnl;
}
