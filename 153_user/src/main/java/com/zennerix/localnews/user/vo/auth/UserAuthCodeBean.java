package com.zennerix.localnews.user.vo.auth;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class UserAuthCodeBean {
    private Date createTime;
    private String authCombineCode;
    private Long userId;
    private Date modifyTime;
    private Long id;
}
