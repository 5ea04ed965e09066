package com.zennerix.localnews.user.vo.auth;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class UserRoleAuthBean {
    private Integer authCode;
}
