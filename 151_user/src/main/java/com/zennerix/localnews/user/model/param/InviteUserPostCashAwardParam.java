package com.zennerix.localnews.user.model.param;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class InviteUserPostCashAwardParam {
    private Long userId;
    private Long postId;
}
