/*
 * Wraps a single registered-user count; Lombok @Data generates its accessors.
 */
package com.zennerix.localnews.user.model.dto;

import lombok.Data;

@Data
public class RegisterUserCountDTO {
    private Long userCount;
}
