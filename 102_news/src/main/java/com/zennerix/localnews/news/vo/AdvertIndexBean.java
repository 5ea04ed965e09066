/*
 * Pairs an index with an advert type; Lombok supplies setters, equality and toString.
 */
package com.zennerix.localnews.news.vo;

import lombok.Data;

@Data
public class AdvertIndexBean {
    private Integer index;

    private String advertType;

    public Integer getIndex() {
        return index;
    }

    public String getAdvertType() {
        return advertType;
    }

}
