/*
 * DTO with no fields, so @Data generates only equals, hashCode and toString.
 */
package com.zennerix.localnews.im.dto.chat;

import lombok.Data;

@Data
public class FoodsMsgListDTO {
}
