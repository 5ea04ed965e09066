/*
 * Pairs a user and an auth code with one resource id.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class UserAuthResourceParam {
    private Integer authCode;
    private Long userId;
    private String resourceId;
}
