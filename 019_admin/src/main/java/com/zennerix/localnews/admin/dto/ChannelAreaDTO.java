/*
 * Lombok data holder tying a String channel id to one area, with a sort order.
 */
package com.zennerix.localnews.admin.dto;

import lombok.Data;

/**
 * 频道投放地区
 */
@Data
public class ChannelAreaDTO {

    private Long id;
    private String channelId;
    private String areaCode;
    private String areaName;
    private Integer sort;
}
