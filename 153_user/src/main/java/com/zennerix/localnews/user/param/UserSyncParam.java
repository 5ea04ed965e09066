/*
 * Profile fields to sync for one user id; the chained setters return this, so several calls can be
 * strung together.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UserSyncParam {
    private Long id;
    private String nickname;
    private String headImg;
    private Byte sex;
}
