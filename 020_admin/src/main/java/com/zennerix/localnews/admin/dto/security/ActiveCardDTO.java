/*
 * Lombok @Data class with no fields, so it carries no values.
 */
package com.zennerix.localnews.admin.dto.security;

import lombok.Data;

@Data
public class ActiveCardDTO {
}
