package com.zennerix.localnews.common.vo;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class IP {
    private String ip;
    private String country;
    private String province;
    private String city;
    private String isp;
}
