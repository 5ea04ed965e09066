/*
 * Binds the two invite codes under user.tb-open-order, relation-invite-code and
 * special-invite-code. Unset values stay null.
 */
package com.zennerix.localnews.user.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties("user.tb-open-order")
public class TbOpenOrderProperties {
    private String relationInviteCode;
    private String specialInviteCode;
}
