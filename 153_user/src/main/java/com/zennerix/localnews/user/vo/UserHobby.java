/*
 * Holds one hobby of a user: owner, name, default flag, sort number and id.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class UserHobby {
    private Long userId;
    private String name;
    private Byte isDefault;
    private Integer sortNo;
    private Long id;
}
