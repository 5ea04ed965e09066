package com.zennerix.localnews.user.param;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class PushParam {
    private String pushToken;
    private Long userId;
    private String pushPlatform;
}
