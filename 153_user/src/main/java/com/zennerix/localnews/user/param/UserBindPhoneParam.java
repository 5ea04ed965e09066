/*
 * Binds a phone number to one user; it can be made with the builder or with either constructor.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.AllArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UserBindPhoneParam {
    private Long userId;
    private String phone;
}
