package com.zennerix.localnews.user.model.dto;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class UserInviteRankDTO {
    private String locationCode;
    private Integer inviteNum;
    private Long userId;
}
