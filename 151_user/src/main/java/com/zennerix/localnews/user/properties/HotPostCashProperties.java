package com.zennerix.localnews.user.properties;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class HotPostCashProperties {
    private Long strategyPostId;
    private Long rankUserNum;
}
