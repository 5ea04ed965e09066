/*
 * Query of native users by industry, action type and current area code.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class NativeParam {
    private String industryId;
    private Integer actionType;
    private String currentAreaCode;
}
