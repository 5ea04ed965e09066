package com.zennerix.localnews.user.model.entity.medal;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class UserMedalCounterInfoEntity {
    private Long viewPostCount;
    private Long likeCount;
    private Long publishCommentCount;
    private Long publishPostCount;
}
