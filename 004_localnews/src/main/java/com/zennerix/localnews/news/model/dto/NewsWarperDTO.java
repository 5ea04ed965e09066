/*
 * Lombok @Data news item for the admin page, flags kept as Byte codes. areaDetail is an array
 * here, while AdminCrawlingParam holds it as a single String. Lombok compares the array by content
 * in equals.
 */
package com.zennerix.localnews.news.model.dto;

import lombok.Data;

import java.util.Date;

/**
 * A news item of the admin news page as the search service returns it; areaDetail holds the area codes.
 */
@Data
public class NewsWarperDTO {

    private Long id;

    private String title;

    private Byte type;

    private Long kindId;

    private String author;

    private Byte status;

    private Byte reviewStatus;

    private Byte top;

    private Byte hot;

    private Byte kindTop;

    private Byte isRecommend;

    private Integer deliveryType;

    private String[] areaDetail;

    private Date addTime;

    private Date issueTime;

    private Date publishTime;
}
