/*
 * One login method of a user: its type, identifier and credential.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class UserAuth {
    private Long userId;
    private Object identifier;
    private Object credential;
    private Byte type;
    private Long id;
}
