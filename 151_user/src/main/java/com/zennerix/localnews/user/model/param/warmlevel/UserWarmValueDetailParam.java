/*
 * Request parameter that holds only the user id.
 */
package com.zennerix.localnews.user.model.param.warmlevel;

import lombok.Data;

@Data
public class UserWarmValueDetailParam {
    private Long userId;
}
