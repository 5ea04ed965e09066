/*
 * Declares no fields, so Lombok's generated equals treats any two instances as equal.
 */
package com.zennerix.localnews.merchant.dto.goods;

import lombok.Data;

@Data
public class BarrageMiddleDTO {
}
