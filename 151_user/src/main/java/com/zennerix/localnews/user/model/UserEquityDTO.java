/*
 * Lombok holder of a user's level, level image URL, display flags and equity type array.
 */
package com.zennerix.localnews.user.model;

import lombok.Data;

@Data
public class UserEquityDTO {
    private Boolean dazzling;
    private Integer level;
    private String levelUrl;
    private Boolean showLevel;
    private String[] equityType;
}
