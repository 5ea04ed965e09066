/*
 * Entity with no fields, so @Data generates only equals, hashCode and toString.
 */
package com.zennerix.localnews.im.entity.manage;

import lombok.Data;

@Data
public class MsgSendFoodsLogEntity {
}
