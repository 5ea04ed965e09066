package com.zennerix.localnews.user.dto;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class UserLocationInfoDTO {
    private String locationCode;
    private String locationShortName;
    private Long id;
    private String locationName;
}
