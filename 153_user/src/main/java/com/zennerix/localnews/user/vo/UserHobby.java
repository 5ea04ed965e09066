package com.zennerix.localnews.user.vo;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class UserHobby {
    private Long userId;
    private String name;
    private Byte isDefault;
    private Integer sortNo;
    private Long id;
}
