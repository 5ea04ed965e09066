/*
 * Lombok data holder of one command template's id, text and creation time.
 */
package com.zennerix.localnews.admin.dto;

import java.util.Date;

import lombok.Data;

/**
 * A red packet command (口令) template; as a list query, a content given filters by it.
 */
@Data
public class RedPacketContentDTO {
    private Long id;
    private String content;
    private Date createTime;
}
