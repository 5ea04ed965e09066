package com.zennerix.localnews.user.vo.warmlevel;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class WarmRuleDetail {
    private Integer maxGainValue;
    private Integer warmValue;
    private String type;
}
