/*
 * Carries a list of store protocol strings for one user.
 */
package com.zennerix.localnews.user.param;

import java.util.List;

import lombok.Data;

@Data
public class UserClipboardParam {
    private List<String> storeProtocals;
    private Long userId;
}
