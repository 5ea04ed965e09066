/*
 * A slim list item that holds only the id, the title and an area detail text.
 */
package com.zennerix.localnews.news.vo;

import lombok.Data;

/**
 * A news item as listed.
 */
@Data
public class NewsVO {

    private Long id;

    private String title;

    private String areaDetail;
}
