package com.zennerix.localnews.user.model;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.AllArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UserWarmLevelDTO {
    private Boolean dazzling;
    private Integer level;
    private String levelUrl;
}
