/*
 * Holds one user count; Lombok @Data supplies its accessors and equality.
 */
package com.zennerix.localnews.dto;

import lombok.Data;

@Data
public class RegisterUserCountDTO {
    private Long userCount;
}
