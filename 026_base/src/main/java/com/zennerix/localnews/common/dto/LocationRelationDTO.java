/*
 * One speech entry with its area, type, text content and image url, as picked at random by
 * LocationRelationServiceImpl.
 */
package com.zennerix.localnews.common.dto;

import lombok.Data;

/**
 * Share speech (话术) of an area for one relation type.
 */
@Data
public class LocationRelationDTO {
    private Long id;
    private String areaCode;
    private Byte type;
    private String content;
    private String imgUrl;
}
