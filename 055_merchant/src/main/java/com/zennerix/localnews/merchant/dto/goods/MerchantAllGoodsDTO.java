/*
 * Lists one on-shelf product of a merchant by id, name, original price and carousel-image field,
 * described for the API through Swagger annotations. Equality, hashing and the text form all cover
 * the same four fields in the same order, read through their getters.
 */
package com.zennerix.localnews.merchant.dto.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(description = "商家下所有上架商品")
public class MerchantAllGoodsDTO {
    @ApiModelProperty("商品id")
    private Long goodsId;

    @ApiModelProperty("商品名称")
    private String goodsName;

    @ApiModelProperty("商品原价")
    private BigDecimal originalPrice;

    /**
     * A single String even though it holds the carousel images; the class neither splits nor
     * validates it, so its format is whatever the code filling it writes.
     */
    @ApiModelProperty("商品轮播图")
    private String headPics;

    public Long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public String getHeadPics() {
        return headPics;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setHeadPics(String headPics) {
        this.headPics = headPics;
    }

    /**
     * Equal only when all four fields match pairwise, with null matching only null; originalPrice
     * goes through BigDecimal.equals, so 5.0 and 5.00 count as different.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MerchantAllGoodsDTO)) return false;
        final MerchantAllGoodsDTO other = (MerchantAllGoodsDTO) o;
        // The reversed canEqual call keeps equality symmetric if a subclass narrows canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$goodsId = this.getGoodsId();
        final Object other$goodsId = other.getGoodsId();
        if (this$goodsId == null ? other$goodsId != null : !this$goodsId.equals(other$goodsId)) return false;
        final Object this$goodsName = this.getGoodsName();
        final Object other$goodsName = other.getGoodsName();
        if (this$goodsName == null ? other$goodsName != null : !this$goodsName.equals(other$goodsName)) return false;
        final Object this$originalPrice = this.getOriginalPrice();
        final Object other$originalPrice = other.getOriginalPrice();
        if (this$originalPrice == null ? other$originalPrice != null : !this$originalPrice.equals(other$originalPrice))
            return false;
        final Object this$headPics = this.getHeadPics();
        final Object other$headPics = other.getHeadPics();
        if (this$headPics == null ? other$headPics != null : !this$headPics.equals(other$headPics)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof MerchantAllGoodsDTO;
    }

    /**
     * Combines the four field hashes with multiplier 59, using 43 for null. With all fields null:
     * 1*59+43=102, 102*59+43=6061, 6061*59+43=357642, 357642*59+43=21100921. Any setter call
     * changes the hash, so an instance stored as a hash key must stay unchanged.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $goodsId = this.getGoodsId();
        result = result * PRIME + ($goodsId == null ? 43 : $goodsId.hashCode());
        final Object $goodsName = this.getGoodsName();
        result = result * PRIME + ($goodsName == null ? 43 : $goodsName.hashCode());
        final Object $originalPrice = this.getOriginalPrice();
        result = result * PRIME + ($originalPrice == null ? 43 : $originalPrice.hashCode());
        final Object $headPics = this.getHeadPics();
        result = result * PRIME + ($headPics == null ? 43 : $headPics.hashCode());
        return result;
    }

    /**
     * Prints the four fields in declared order, with unset ones shown as null.
     */
    @Override
    public String toString() {
        return "MerchantAllGoodsDTO(goodsId=" + this.getGoodsId() + ", goodsName=" + this.getGoodsName() + ", originalPrice=" + this.getOriginalPrice() + ", headPics=" + this.getHeadPics() + ")";
    }
}
