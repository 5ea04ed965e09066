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
public class TbOpenBindRes {
    private String accessToken;
    private String errorMsg;
    private String sourceRes;
    private String relationId;
    private String specialId;
}
