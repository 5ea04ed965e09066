package com.zennerix.localnews.user.param;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class AccountCashFlowPageParam {
    private Long userId;
    private Integer pageNum;
    private Integer pageSize;
    private Integer incomeType;
}
