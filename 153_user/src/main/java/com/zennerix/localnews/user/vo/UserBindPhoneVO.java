package com.zennerix.localnews.user.vo;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class UserBindPhoneVO {
    private Integer status;
    private String msg;
}
