/*
 * Carries one product specification's pricing and stock for the half-price member-day listing,
 * described for the API through Swagger annotations. The class only holds values: nothing here
 * computes the discount, VIP price or reduction from the prices, so whoever fills it must set them
 * consistently. equals, hashCode and toString all read the eleven fields through the getters in
 * the same declared order. A field added to the class has to be added to all three methods before
 * it affects equality, hashing or the printed form.
 */
package com.zennerix.localnews.merchant.dto.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel("五折会员日规格信息")
public class MemberDayGoodsSpecsDTO {
    @ApiModelProperty("规格id")
    private Long specsId;

    @ApiModelProperty("规格名称")
    private String specsName;

    @ApiModelProperty("原价")
    private BigDecimal originalPrice;

    @ApiModelProperty("现价")
    private BigDecimal price;

    /**
     * Stored already calculated; setting price or originalPrice afterwards does not update this
     * value, reducedPrice or vipPrice.
     */
    @ApiModelProperty("计算后的折扣")
    private BigDecimal discount;

    @ApiModelProperty("减免金额")
    private BigDecimal reducedPrice;

    @ApiModelProperty("计算后的vip折扣价格")
    private BigDecimal vipPrice;

    /**
     * Held as a plain Integer, and no setter or check limits it to the 0 and 1 the description
     * lists, so null or other numbers are accepted as given.
     */
    @ApiModelProperty("0关闭vip折扣1开启vip折扣")
    private Integer vipDiscount;

    @ApiModelProperty("立赚价格")
    private BigDecimal immediatelyPrice;

    @ApiModelProperty("商品已售数量")
    private Integer saleNum;

    @ApiModelProperty("商品剩余数量")
    private Integer num;

    public Long getSpecsId() {
        return specsId;
    }

    public String getSpecsName() {
        return specsName;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public BigDecimal getReducedPrice() {
        return reducedPrice;
    }

    public BigDecimal getVipPrice() {
        return vipPrice;
    }

    public Integer getVipDiscount() {
        return vipDiscount;
    }

    public BigDecimal getImmediatelyPrice() {
        return immediatelyPrice;
    }

    public Integer getSaleNum() {
        return saleNum;
    }

    public Integer getNum() {
        return num;
    }

    public void setSpecsId(Long specsId) {
        this.specsId = specsId;
    }

    public void setSpecsName(String specsName) {
        this.specsName = specsName;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public void setReducedPrice(BigDecimal reducedPrice) {
        this.reducedPrice = reducedPrice;
    }

    public void setVipPrice(BigDecimal vipPrice) {
        this.vipPrice = vipPrice;
    }

    public void setVipDiscount(Integer vipDiscount) {
        this.vipDiscount = vipDiscount;
    }

    public void setImmediatelyPrice(BigDecimal immediatelyPrice) {
        this.immediatelyPrice = immediatelyPrice;
    }

    public void setSaleNum(Integer saleNum) {
        this.saleNum = saleNum;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    /**
     * Value equality over all eleven fields that returns false at the first mismatch; two nulls
     * count as equal, while null against a value does not. BigDecimal.equals also compares scale,
     * so a price of 10.0 in one object and 10.00 in the other makes them unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // The instanceof test also rejects null, so equals(null) returns false before any cast or
        // getter call.
        if (!(o instanceof MemberDayGoodsSpecsDTO)) return false;
        final MemberDayGoodsSpecsDTO other = (MemberDayGoodsSpecsDTO) o;
        // Asking the other object's canEqual, not this one's, lets a subclass that overrides
        // canEqual refuse to equal a plain instance of this class, which keeps equals symmetric in
        // both directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$specsId = this.getSpecsId();
        final Object other$specsId = other.getSpecsId();
        if (this$specsId == null ? other$specsId != null : !this$specsId.equals(other$specsId)) return false;
        final Object this$specsName = this.getSpecsName();
        final Object other$specsName = other.getSpecsName();
        if (this$specsName == null ? other$specsName != null : !this$specsName.equals(other$specsName)) return false;
        final Object this$originalPrice = this.getOriginalPrice();
        final Object other$originalPrice = other.getOriginalPrice();
        if (this$originalPrice == null ? other$originalPrice != null : !this$originalPrice.equals(other$originalPrice))
            return false;
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$discount = this.getDiscount();
        final Object other$discount = other.getDiscount();
        if (this$discount == null ? other$discount != null : !this$discount.equals(other$discount)) return false;
        final Object this$reducedPrice = this.getReducedPrice();
        final Object other$reducedPrice = other.getReducedPrice();
        if (this$reducedPrice == null ? other$reducedPrice != null : !this$reducedPrice.equals(other$reducedPrice))
            return false;
        final Object this$vipPrice = this.getVipPrice();
        final Object other$vipPrice = other.getVipPrice();
        if (this$vipPrice == null ? other$vipPrice != null : !this$vipPrice.equals(other$vipPrice)) return false;
        final Object this$vipDiscount = this.getVipDiscount();
        final Object other$vipDiscount = other.getVipDiscount();
        if (this$vipDiscount == null ? other$vipDiscount != null : !this$vipDiscount.equals(other$vipDiscount))
            return false;
        final Object this$immediatelyPrice = this.getImmediatelyPrice();
        final Object other$immediatelyPrice = other.getImmediatelyPrice();
        if (this$immediatelyPrice == null ? other$immediatelyPrice != null : !this$immediatelyPrice.equals(other$immediatelyPrice))
            return false;
        final Object this$saleNum = this.getSaleNum();
        final Object other$saleNum = other.getSaleNum();
        if (this$saleNum == null ? other$saleNum != null : !this$saleNum.equals(other$saleNum)) return false;
        final Object this$num = this.getNum();
        final Object other$num = other.getNum();
        if (this$num == null ? other$num != null : !this$num.equals(other$num)) return false;
        return true;
    }

    /**
     * A subclass that adds fields overrides this together with equals; returning true for any
     * instance of this type is what lets two base-class objects compare by their fields.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MemberDayGoodsSpecsDTO;
    }

    /**
     * Folds each field's hash into a running total with multiplier 59, using a fixed 43 for null,
     * field for field in the same order as equals so equal objects share a hash. With every field
     * null the first two steps give 1*59+43=102 and 102*59+43=6061, and later steps simply wrap on
     * int overflow. BigDecimal.hashCode depends on scale too, matching equals. Since the setters
     * change fields read here, an instance used as a HashMap key or HashSet element must not be
     * modified afterwards.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $specsId = this.getSpecsId();
        result = result * PRIME + ($specsId == null ? 43 : $specsId.hashCode());
        final Object $specsName = this.getSpecsName();
        result = result * PRIME + ($specsName == null ? 43 : $specsName.hashCode());
        final Object $originalPrice = this.getOriginalPrice();
        result = result * PRIME + ($originalPrice == null ? 43 : $originalPrice.hashCode());
        final Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $discount = this.getDiscount();
        result = result * PRIME + ($discount == null ? 43 : $discount.hashCode());
        final Object $reducedPrice = this.getReducedPrice();
        result = result * PRIME + ($reducedPrice == null ? 43 : $reducedPrice.hashCode());
        final Object $vipPrice = this.getVipPrice();
        result = result * PRIME + ($vipPrice == null ? 43 : $vipPrice.hashCode());
        final Object $vipDiscount = this.getVipDiscount();
        result = result * PRIME + ($vipDiscount == null ? 43 : $vipDiscount.hashCode());
        final Object $immediatelyPrice = this.getImmediatelyPrice();
        result = result * PRIME + ($immediatelyPrice == null ? 43 : $immediatelyPrice.hashCode());
        final Object $saleNum = this.getSaleNum();
        result = result * PRIME + ($saleNum == null ? 43 : $saleNum.hashCode());
        final Object $num = this.getNum();
        result = result * PRIME + ($num == null ? 43 : $num.hashCode());
        return result;
    }

    /**
     * Prints every field through its getter in declared order, with unset fields shown as the text
     * null.
     */
    @Override
    public String toString() {
        return "MemberDayGoodsSpecsDTO(specsId=" + this.getSpecsId() + ", specsName=" + this.getSpecsName() + ", originalPrice=" + this.getOriginalPrice() + ", price=" + this.getPrice() + ", discount=" + this.getDiscount() + ", reducedPrice=" + this.getReducedPrice() + ", vipPrice=" + this.getVipPrice() + ", vipDiscount=" + this.getVipDiscount() + ", immediatelyPrice=" + this.getImmediatelyPrice() + ", saleNum=" + this.getSaleNum() + ", num=" + this.getNum() + ")";
    }
}
