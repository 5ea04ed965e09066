/*
 * Lombok data holder pairing a share position key with its display name.
 */
package com.zennerix.localnews.admin.dto;

import lombok.Data;

/**
 * 邀请分享的位置配置
 */
@Data
public class InviteSharePositionDTO {

    private String position;
    private String name;
}
