/*
 * Empty Lombok data class with no fields, so it holds no values.
 */
package com.zennerix.localnews.admin.vo;

import lombok.Data;

@Data
public class HelpInfo {
}
