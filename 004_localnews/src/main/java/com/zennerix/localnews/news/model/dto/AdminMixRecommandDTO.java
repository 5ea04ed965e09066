/*
 * Lombok @Data row of the mixed recommend pool for the admin: text fields, several dates, a weight
 * and Byte or Integer codes. None of the code values are defined here, so their meaning lives with
 * whatever fills them. The boxed fields can be null when the source leaves them out.
 */
package com.zennerix.localnews.news.model.dto;

import lombok.Data;

import java.util.Date;

/**
 * An entry of the mixed recommend pool as the admin shows it.
 */
@Data
public class AdminMixRecommandDTO {

    private Long id;

    private String title;

    private String areaDetail;

    private Integer weight;

    private String origin;

    private Date issueTime;

    private Date addTime;

    private Date modifyTime;

    private Byte status;

    private Byte auto;

    private Date publishTime;

    private Byte optimizationNotice;

    private Date recommendTime;

    private String author;

    private Long userId;

    private Integer deliveryType;

    private Integer type;

    private String postType;

    private String linkUrl;

    private Integer isPreRecommend;
}
