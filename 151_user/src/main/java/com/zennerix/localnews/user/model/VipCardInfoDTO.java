package com.zennerix.localnews.user.model;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class VipCardInfoDTO {
    private String type;
    private String id;
}
