/*
 * Holds a dictionary entry with a parent code link and a numeric type.
 */
package com.zennerix.localnews.common.dto;

import lombok.Data;

/**
 * Dictionary entry.
 */
@Data
public class DictDto {
    private String code;
    private String name;
    private String parentCode;
    private Integer type;
}
