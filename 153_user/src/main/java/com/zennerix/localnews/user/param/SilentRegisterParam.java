package com.zennerix.localnews.user.param;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class SilentRegisterParam {
    private String deviceToken;
    private String phonemodel;
    private String operatingSystem;
    private Long inviteCode;
    private String registeredaddress;
}
