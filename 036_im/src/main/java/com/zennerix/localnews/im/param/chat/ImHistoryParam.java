/*
 * Declares no fields; @Data gives it only equals, hashCode and toString.
 */
package com.zennerix.localnews.im.param.chat;

import lombok.Data;

@Data
public class ImHistoryParam {
}
