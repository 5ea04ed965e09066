/*
 * Extends an advert material with the fields of its placement link: the material, the position,
 * the display order, a preconditions string and a pop flag. These are exposed through hand-written
 * getters and setters.
 */
package com.zennerix.localnews.admin.vo;

public class AdvertMaterialWithRelation extends AdvertMaterial {

    private Long materialId;
    private Long positionId;
    /**
     * This is boxed, so it stays null until it is set.
     */
    private Integer materialOrder;

    private String preconditions;
    /**
     * New instances start at 0, but the setter accepts null and can replace that default.
     */
    private Integer needPop = 0;

    public String getPreconditions() {
        return preconditions;
    }

    public void setPreconditions(String preconditions) {
        this.preconditions = preconditions;
    }

    public Integer getNeedPop() {
        return needPop;
    }

    public void setNeedPop(Integer needPop) {
        this.needPop = needPop;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Long materialId) {
        this.materialId = materialId;
    }

    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    public Integer getMaterialOrder() {
        return materialOrder;
    }

    public void setMaterialOrder(Integer materialOrder) {
        this.materialOrder = materialOrder;
    }
}
