/*
 * Lombok @Data request for one crawled item. It carries its own id and a separate newsId, area
 * data as two Strings and Byte status codes.
 */
package com.zennerix.localnews.news.model.param;

import lombok.Data;

import java.util.Date;

/**
 * A crawled news item being reviewed or published from the admin.
 */
@Data
public class AdminCrawlingParam {

    private Long id;

    private Long newsId;

    private String title;

    private String author;

    private String areaDetail;

    private String areaCodes;

    private Integer deliveryType;

    private Date issueTime;

    private Date publishTime;

    private Date startTime;

    private Byte status;

    private Byte reviewStatus;

    private Byte top;

    private Integer showLevel;

    private String showLevelDetail;
}
