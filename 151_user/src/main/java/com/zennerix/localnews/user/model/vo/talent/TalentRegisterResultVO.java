package com.zennerix.localnews.user.model.vo.talent;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class TalentRegisterResultVO {
    private Boolean hasFollow;
    private String headImg;
    private Long userId;
    private String username;
}
