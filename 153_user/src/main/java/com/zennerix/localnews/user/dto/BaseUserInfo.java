/*
 * Lombok data holder for a user's display name and head image, plus the merchant status, id and
 * name.
 */
package com.zennerix.localnews.user.dto;

import lombok.Data;

@Data
public class BaseUserInfo {
    private String nickname;
    private Integer merchantStatus;
    private Long merchantId;
    private String merchantName;
    private String headImg;
}
