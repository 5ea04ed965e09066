/*
 * Fieldless Lombok data class; its instances carry no data and all compare equal.
 */
package com.zennerix.localnews.market.model.entity;

import lombok.Data;

@Data
public class OrderInfo {
}
