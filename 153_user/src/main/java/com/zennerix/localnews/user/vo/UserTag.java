/*
 * Holds a tag label with a byte delete flag; Lombok generates accessors.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class UserTag {
    private Byte deleteFlag;
    private String label;
}
