/*
 * Links userId to funsUserId and funsAreaCode; Lombok generates accessors and equality.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class UserFuns {
    private Long userId;
    private Long funsUserId;
    private String funsAreaCode;
}
