/*
 * Pairs one user with one auth code.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class UserAuthCodeParam {
    private Integer authCode;
    private Long userId;
}
