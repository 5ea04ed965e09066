package com.zennerix.localnews.user.param;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class VipActivationCodeParam {
    private String code;
    private Long userId;
    private Integer platform;
    private String chnl;
}
