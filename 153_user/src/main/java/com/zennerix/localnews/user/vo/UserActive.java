package com.zennerix.localnews.user.vo;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class UserActive {
    private Long userId;
    private Date activeTime;

    public UserActive(Long userId, Date activeTime) {
        this.userId = userId;
        this.activeTime = activeTime;
    }

    public UserActive() {
    }
}
