/*
 * One row of the channel statistics: id, code and name identify the channel, and the query fills
 * in the count.
 */
package com.zennerix.localnews.admin.dto;

import lombok.Data;

/**
 * ChannelStatisDTO: one channel with the number of users registered through it (channel statistics).
 */
@Data
public class ChannelStatisDTO {
    private Long id;
    private String code;
    private String name;
    /** users whose channel_id is this channel */
    private Integer registerNum;
}
