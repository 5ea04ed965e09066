/*
 * One node of the area tree: its code, name and level, with parentCode pointing to the code of the
 * parent node.
 */
package com.zennerix.localnews.sync.vo.local;

import lombok.Data;

/**
 * An area division row (area_division).
 */
@Data
public class AreaDivision {

    private Long id;
    private String code;
    private String name;
    private String parentCode;
    private Byte level;
}
