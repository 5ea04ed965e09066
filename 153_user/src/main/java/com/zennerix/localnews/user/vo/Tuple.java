package com.zennerix.localnews.user.vo;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class Tuple {
    private String label;
    private Integer total;
    private String value;

    public Tuple() {
    }

    public Tuple(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
