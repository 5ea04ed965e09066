/*
 * Lombok data holder that mirrors AdvertMaterial field for field, so values can be copied across
 * by matching names.
 */
package com.zennerix.localnews.admin.dto;

import lombok.Data;

import java.util.Date;

/**
 * An advert material as the console shows it.
 */
@Data
public class AdvertMaterialDTO {
    private Long id;
    private String name;
    private String imgUrl;
    private String url;
    private Integer materialType;
    private Integer status;
    private Date createTime;
}
