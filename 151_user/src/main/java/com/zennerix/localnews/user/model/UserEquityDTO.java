package com.zennerix.localnews.user.model;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class UserEquityDTO {
    private Boolean dazzling;
    private Integer level;
    private String levelUrl;
    private Boolean showLevel;
    private String[] equityType;
}
