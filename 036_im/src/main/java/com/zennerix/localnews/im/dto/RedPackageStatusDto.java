/*
 * Can be filled by the Lombok builder or by setters. sender and senderImg describe who sent the
 * packet, and status is evaluated for the viewing user.
 */
package com.zennerix.localnews.im.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 红包状态：0 已抢完 1 可领取 2 已领取（按当前用户）
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RedPackageStatusDto {

    private Long id;

    private String sender;

    private String senderImg;

    private String content;

    private Byte status;
}
