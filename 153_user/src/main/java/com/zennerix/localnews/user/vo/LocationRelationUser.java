package com.zennerix.localnews.user.vo;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class LocationRelationUser {
    private Integer status;
    private String code;
    private Long userId;
    private Object locationChannelId;
    private Object sort;
}
