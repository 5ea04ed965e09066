/*
 * Row of UserMapper's phone look-ups: a user id and that user's phone.
 */
package com.zennerix.localnews.user.dto;

import lombok.Data;

@Data
public class UserPhoneDTO {
    private Long userId;

    private String phone;
}
