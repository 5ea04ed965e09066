package com.zennerix.localnews.user.param;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class VipPaymentCallbackParam {
    private Object orderId;
    private Integer platformEnum;
    private String channel;
    private Long userId;
    private String vipCardId;
}
