/*
 * Carries a user id and a number of times to add.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class AddTimesParam {
    private Long userId;
    private Integer times;
}
