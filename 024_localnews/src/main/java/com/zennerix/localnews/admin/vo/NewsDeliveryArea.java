/*
 * Lombok generates the accessors only. Each row pairs one businessId and relationType with a
 * single area, so a business delivered to several areas needs several rows.
 */
package com.zennerix.localnews.admin.vo;

import java.util.Date;

import lombok.Data;

/**
 * NewsDeliveryArea: admin table entity (news_delivery_area); an area a business (a marketing activity)
 * is delivered to.
 */
@Data
public class NewsDeliveryArea {
    private Long id;
    /** 业务ID */
    private Long businessId;
    /** 关联类型 */
    private Integer relationType;
    private String areaCode;
    private String areaName;
    private Date createTime;
}
