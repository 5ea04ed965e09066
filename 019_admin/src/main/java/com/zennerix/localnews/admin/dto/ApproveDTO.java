/*
 * Lombok data holder of one item's id, type, target status and comment.
 */
package com.zennerix.localnews.admin.dto;

import lombok.Data;

/**
 * 批量审核中的单条内容
 */
@Data
public class ApproveDTO {

    private Long id;
    private Byte type;
    private Byte status;
    private String comment;
}
