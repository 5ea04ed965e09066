/*
 * Holds one division node; parentCode links it to the node above and is what a walk up the tree
 * follows.
 */
package com.zennerix.localnews.common.dto;

import lombok.Data;

/**
 * One node of the administrative division tree (province, city, county, town).
 */
@Data
public class AreaDivisionDTO {
    private String code;
    private String name;
    private String parentCode;
    private Integer level;
}
