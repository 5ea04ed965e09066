package com.zennerix.localnews.user.dto;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class WxUserInfo {
    private Long userId;
    private String headImg;
    private Object unionId;
    private Object nickname;
}
