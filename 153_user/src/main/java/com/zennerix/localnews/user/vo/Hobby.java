/*
 * A hobby's name with its sort number.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class Hobby {
    private String name;
    private Integer sortNo;
}
