package com.zennerix.localnews.user.vo.warmlevel;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class UserWarmValueFlow {
    private Long userId;
    private Integer warmValue;
    private String type;
    private String remark;
    private Date createTime;
}
