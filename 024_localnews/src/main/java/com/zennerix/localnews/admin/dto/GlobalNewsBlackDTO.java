/*
 * Declares no fields, so any two instances are equal under Lombok's equals.
 */
package com.zennerix.localnews.admin.dto;

import lombok.Data;

@Data
public class GlobalNewsBlackDTO {
}
