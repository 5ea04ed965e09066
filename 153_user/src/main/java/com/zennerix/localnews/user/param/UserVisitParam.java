/*
 * Asks for one page of a user's visits; userId is typed as Object.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class UserVisitParam {
    private Integer pageNum;
    private Integer pageSize;
    private Object userId;
}
