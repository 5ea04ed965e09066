/*
 * Business object with no fields, so @Data generates only equals, hashCode and toString.
 */
package com.zennerix.localnews.im.bo;

import lombok.Data;

@Data
public class GroupInfoBO {
}
