/*
 * Removes the listed auth code indexes from one user, together with an expiry time.
 */
package com.zennerix.localnews.user.param;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class RemoveAuthCodeParam {
    private Long userId;
    private List<Integer> authCodeIndex;
    private Date expireTime;
}
