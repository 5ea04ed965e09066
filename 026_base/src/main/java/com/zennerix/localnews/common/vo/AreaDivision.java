/*
 * One area division: its code, name, parent code and integer level.
 */
package com.zennerix.localnews.common.vo;

import lombok.Data;

/**
 * Row of area_division.
 */
@Data
public class AreaDivision {
    private String code;
    private String name;
    private String parentCode;
    private Integer level;
}
