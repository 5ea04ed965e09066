/*
 * Pairs a user id with a BigDecimal share-cash amount, with accessors generated by Lombok.
 */
package com.zennerix.localnews.news.model.dto.hotpost;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class HotPostShareCashDTO {
    private Long userId;
    private BigDecimal postShareCash;
}
