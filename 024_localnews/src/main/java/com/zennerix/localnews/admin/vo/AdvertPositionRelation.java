/*
 * Lombok data holder linking one advert position to one material, with the material's order in
 * that position and its preconditions text.
 */
package com.zennerix.localnews.admin.vo;

import lombok.Data;

@Data
public class AdvertPositionRelation {
    private Long id;
    private Long positionId;
    private Long materialId;
    private Integer materialOrder;
    private String preconditions;
}
