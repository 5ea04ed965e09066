package com.zennerix.localnews.admin.vo;

import lombok.Data;

/**
 * AdvertPositionRelation: admin table entity; fields as the admin services and controllers read and set them.
 */
@Data
public class AdvertPositionRelation {
    private Long id;
    private Long positionId;
    private Long materialId;
    private Integer materialOrder;
    private String preconditions;
}
