package com.zennerix.localnews.user.properties;

import lombok.Data;

@Data
@org.springframework.stereotype.Component
@org.springframework.boot.context.properties.ConfigurationProperties("user.tb-open-order")
public class TbOpenOrderProperties {
    private String relationInviteCode;
    private String specialInviteCode;
}
