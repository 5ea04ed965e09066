/*
 * Wraps a single registered-user count, with accessors generated by Lombok.
 */
package com.zennerix.localnews.dto;

import lombok.Data;

@Data
public class RegisterUserCountDTO {

    private Long userCount;
}
