/*
 * Pairs an area code with its display name, both plain strings.
 */
package com.zennerix.localnews.im.dto;

import lombok.Data;

/**
 * 地区信息
 */
@Data
public class LocationDTO {

    private String code;

    private String name;
}
