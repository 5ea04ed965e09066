package com.zennerix.localnews.user.vo;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class UserVipHistory {
    private String operation;
    private Date createTime;
    private Long id;
    private Object vipId;
    private Long userId;
    private Object orderId;
}
