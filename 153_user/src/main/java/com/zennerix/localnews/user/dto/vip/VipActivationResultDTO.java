package com.zennerix.localnews.user.dto.vip;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class VipActivationResultDTO {
    private Integer result;
    private String msg;
}
