package com.zennerix.localnews.user.param;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class RecommendFollowUsersParam {
    private Long userId;
    private String areaCode;
    private Integer pageNum;
    private Integer pageSize;
}
