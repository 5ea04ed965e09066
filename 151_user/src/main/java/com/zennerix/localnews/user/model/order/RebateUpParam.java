package com.zennerix.localnews.user.model.order;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class RebateUpParam {
    private Long userId;
}
