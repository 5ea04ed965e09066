/*
 * Answers a city switch check with the needSwitch flag plus the target city's code and name and
 * the text and image fields that go with it.
 */
package com.zennerix.localnews.common.dto;

import lombok.Data;

/**
 * Whether the client should switch to another city, and the city to switch to.
 */
@Data
public class LocationSwitchDTO {

    /** 是否需要切换 */
    private Boolean needSwitch;
    private String code;
    private String name;
    private String content;
    private String contentDesc;
    private String imgUrl;
}
