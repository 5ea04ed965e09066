/*
 * Lombok @Data supplies the accessors, and success is a Boolean that may be null.
 */
package com.zennerix.localnews.dto;

import lombok.Data;

/**
 * Success flag and message of a facade call.
 */
@Data
public class ResultDTO {

    private Boolean success;

    private String message;
}
