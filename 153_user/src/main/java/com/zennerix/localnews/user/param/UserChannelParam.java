package com.zennerix.localnews.user.param;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class UserChannelParam {
    private String locationCode;
    private Long userId;
    private String curVer;
    private List<com.zennerix.localnews.user.param.UserChannelEditParam> userChannelEditParams;
}
