package com.zennerix.localnews.user.vo.warmlevel;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class WarmLevel {
    private Long id;
    private Integer level;
    private Integer minValue;
    private String levelUrl;
}
