/*
 * Carries only an id with Lombok accessors, for subclasses to extend.
 */
package com.zennerix.localnews.common.dto;

import lombok.Data;

/**
 * Base of area-scoped cached data; white and black lists filter on the id.
 */
@Data
public class BaseDTO {
    private Long id;
}
