package com.zennerix.localnews.user.model.dto;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class UserTalentInfoDTO {
    private Long userId;
    private Integer talentLevel;

    public UserTalentInfoDTO(Long userId, Integer talentLevel) {
        this.userId = userId;
        this.talentLevel = talentLevel;
    }

    public UserTalentInfoDTO() {
    }
}
