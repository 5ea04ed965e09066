/*
 * Pairs a warm level number with its minimum warm value and an image URL.
 */
package com.zennerix.localnews.user.vo.warmlevel;

import lombok.Data;

@Data
public class WarmLevel {
    private Long id;
    private Integer level;
    private Integer minValue;
    private String levelUrl;
}
