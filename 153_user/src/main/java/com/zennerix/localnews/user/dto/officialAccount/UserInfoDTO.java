package com.zennerix.localnews.user.dto.officialAccount;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class UserInfoDTO {
    private String nickname;
    private String headImg;
    private String locationCode;
    private String locationName;
    private Integer isVip;
}
