package com.zennerix.localnews.user.param;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
@lombok.EqualsAndHashCode(callSuper = false)
public class TransformParam extends com.zennerix.localnews.common.vo.BasicParam {
    private Integer num;
    private Long targetUserId;
    private Long userId;
    private String areaCode;
    private Date presentTime;
}
