/*
 * Request parameter that carries only the user id.
 */
package com.zennerix.localnews.user.model.order;

import lombok.Data;

@Data
public class RebateUpParam {
    private Long userId;
}
