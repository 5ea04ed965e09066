/*
 * Holds a user's id, nickname, head image and phone.
 */
package com.zennerix.localnews.sync.vo.business;

import lombok.Data;

/**
 * A user row (user).
 */
@Data
public class User {

    private Long id;
    private String nickname;
    private String headImg;
    private String phone;
}
