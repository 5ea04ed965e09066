/*
 * Groups the specification details of one member-day goods item: a multi-specification flag, the
 * list of specification entries and a store count. equals, hashCode and toString treat these three
 * fields as the object's value.
 */
package com.zennerix.localnews.merchant.dto.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * @Description 五折会员日商品的详情
 */
@ApiModel("五折会员日信息详情")
public class MemberDayGoodsDetailsDTO {
    /**
     * Boxed Boolean, so it can be null as well as true or false. Unboxing it in a condition while
     * it is unset throws NullPointerException.
     */
    @ApiModelProperty("是否开启多规格信息 true 开启")
    private Boolean muchSpecs;
    /**
     * No link between this list and muchSpecs is kept here; the list may be null, empty or hold
     * any number of entries whatever the flag says.
     */
    @ApiModelProperty("规格信息")
    private List<MemberDayGoodsSpecsDTO> specsList;
    @ApiModelProperty("门店数")
    private Integer storeNum;

    public Boolean getMuchSpecs() {
        return muchSpecs;
    }

    public List<MemberDayGoodsSpecsDTO> getSpecsList() {
        return specsList;
    }

    public Integer getStoreNum() {
        return storeNum;
    }

    public void setMuchSpecs(Boolean muchSpecs) {
        this.muchSpecs = muchSpecs;
    }

    public void setSpecsList(List<MemberDayGoodsSpecsDTO> specsList) {
        this.specsList = specsList;
    }

    public void setStoreNum(Integer storeNum) {
        this.storeNum = storeNum;
    }

    /**
     * The list is compared with List.equals, which is order-sensitive and delegates to each
     * entry's equals. The same entries in a different order therefore make two instances unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MemberDayGoodsDetailsDTO)) return false;
        final MemberDayGoodsDetailsDTO other = (MemberDayGoodsDetailsDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$muchSpecs = this.getMuchSpecs();
        final Object other$muchSpecs = other.getMuchSpecs();
        if (this$muchSpecs == null ? other$muchSpecs != null : !this$muchSpecs.equals(other$muchSpecs)) return false;
        final Object this$specsList = this.getSpecsList();
        final Object other$specsList = other.getSpecsList();
        if (this$specsList == null ? other$specsList != null : !this$specsList.equals(other$specsList)) return false;
        final Object this$storeNum = this.getStoreNum();
        final Object other$storeNum = other.getStoreNum();
        if (this$storeNum == null ? other$storeNum != null : !this$storeNum.equals(other$storeNum)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MemberDayGoodsDetailsDTO;
    }

    /**
     * With all three fields null, the code runs 1, 102, 6061, 357642. A non-null muchSpecs
     * contributes Boolean's hash: 1231 for true and 1237 for false.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $muchSpecs = this.getMuchSpecs();
        result = result * PRIME + ($muchSpecs == null ? 43 : $muchSpecs.hashCode());
        final Object $specsList = this.getSpecsList();
        result = result * PRIME + ($specsList == null ? 43 : $specsList.hashCode());
        final Object $storeNum = this.getStoreNum();
        result = result * PRIME + ($storeNum == null ? 43 : $storeNum.hashCode());
        return result;
    }

    public String toString() {
        return "MemberDayGoodsDetailsDTO(muchSpecs=" + this.getMuchSpecs() + ", specsList=" + this.getSpecsList() + ", storeNum=" + this.getStoreNum() + ")";
    }
}
