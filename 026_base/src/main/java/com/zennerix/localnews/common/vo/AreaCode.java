/*
 * Code and name of an area together with the code and name of its parent area.
 */
package com.zennerix.localnews.common.vo;

import lombok.Data;

/**
 * Area code found by area name.
 */
@Data
public class AreaCode {
    private String code;
    private String name;
    private String parentCode;
    private String parentName;
}
