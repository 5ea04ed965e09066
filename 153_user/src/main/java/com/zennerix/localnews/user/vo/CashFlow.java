package com.zennerix.localnews.user.vo;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class CashFlow {
    private Date createTime;
    private Long userId;
    private BigDecimal amount;
    private Long relationId;
    private String type;
    private Object convertType;
    private String remark;
    private Long id;
}
