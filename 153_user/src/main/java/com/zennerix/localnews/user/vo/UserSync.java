/*
 * Pairs a user id with a nickname typed as Object; Lombok generates accessors.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class UserSync {
    private Long userId;
    private Object nickname;
}
