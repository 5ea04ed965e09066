package com.zennerix.localnews.user.param;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class NativeParam {
    private String industryId;
    private Integer actionType;
    private String currentAreaCode;
}
