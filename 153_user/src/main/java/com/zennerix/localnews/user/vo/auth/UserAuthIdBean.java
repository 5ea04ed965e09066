package com.zennerix.localnews.user.vo.auth;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class UserAuthIdBean {
    private Integer authCode;
    private String authId;
    private Long userId;
    private Date createTime;
    private Long id;
}
