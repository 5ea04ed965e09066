package com.zennerix.localnews.user.dto;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class RelationInfoRspDTO {
    private Boolean ok;
    private String desc;
    private String relationId;
}
