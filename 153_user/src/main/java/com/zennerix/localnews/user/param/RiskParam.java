package com.zennerix.localnews.user.param;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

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
