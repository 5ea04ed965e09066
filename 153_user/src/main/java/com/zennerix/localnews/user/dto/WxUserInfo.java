/*
 * A user id and head image, with unionId and nickname both typed as Object.
 */
package com.zennerix.localnews.user.dto;

import lombok.Data;

@Data
public class WxUserInfo {
    private Long userId;
    private String headImg;
    private Object unionId;
    private Object nickname;
}
