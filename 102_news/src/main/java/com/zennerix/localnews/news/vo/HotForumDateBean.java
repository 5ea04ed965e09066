/*
 * Holds a day count and a BigDecimal offerst; Lombok @Data adds setters, equality and toString.
 */
package com.zennerix.localnews.news.vo;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class HotForumDateBean {
    private Integer days;
    private BigDecimal offerst;

    public Integer getDays() {
        return days;
    }

    public BigDecimal getOfferst() {
        return offerst;
    }

}
