/*
 * Lombok @Data class with no fields, so it carries no values.
 */
package com.zennerix.localnews.admin.entry;

import lombok.Data;

@Data
public class UserAccountGrantFlow {
}
