/*
 * Carries a single location code; Lombok supplies accessors, equals and hashCode.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class UserLocationHistory {
    private String locationCode;
}
