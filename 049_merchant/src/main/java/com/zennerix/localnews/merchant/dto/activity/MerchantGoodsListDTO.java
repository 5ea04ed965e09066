/*
 * Holds one merchant goods entry for the treasure-hunt page as a mutable bean, filled through
 * setters and read back through getters, with Swagger annotations describing each field in the
 * generated API docs. Equality, hashing and the string form all walk the same nine fields in
 * declaration order, so two instances match only when every field matches. Because hashCode reads
 * the current field values, an instance changed after being put in a hash-based set or map can no
 * longer be found there.
 */
package com.zennerix.localnews.merchant.dto.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel("夺宝页商家商品列表")
public class MerchantGoodsListDTO {

    @ApiModelProperty("商品展示图")
    private String img;

    @ApiModelProperty("商品名称")
    private String name;

    /**
     * BigDecimal equality includes scale, so 10.0 and 10.00 are not equal here and hash
     * differently; prices being compared need the same scale.
     */
    @ApiModelProperty("原价")
    private BigDecimal originalPrice;

    @ApiModelProperty("现价")
    private BigDecimal price;

    /**
     * Stored exactly as given: nothing in this class computes or rounds the discount, so any
     * one-decimal rounding happens before setDiscount is called.
     */
    @ApiModelProperty("单买价格和原价的折扣,四舍五入最多保留一位小数")
    private BigDecimal discount;

    @ApiModelProperty("商品id")
    private Long goodsId;

    /**
     * Kept separately from price and vipDiscount; nothing here derives it from them, so it can
     * disagree with them if only one is set.
     */
    @ApiModelProperty("计算后的vip折扣价格")
    private BigDecimal vipPrice;

    /**
     * Being an Integer, this can also be null, and the setter accepts any value without a range
     * check.
     */
    @ApiModelProperty("0:关闭vip折扣 | 1:开启vip折扣")
    private Integer vipDiscount;

    /**
     * Null and 0 are different values: equals tells them apart, and hashCode adds 43 for null but
     * 0 for zero.
     */
    @ApiModelProperty("关注的人数")
    private Integer gazePeopleNum;

    public String getImg(){
        return this.img;
    }

    public String getName(){
        return this.name;
    }

    public BigDecimal getOriginalPrice(){
        return this.originalPrice;
    }

    public BigDecimal getPrice(){
        return this.price;
    }

    public BigDecimal getDiscount(){
        return this.discount;
    }

    public Long getGoodsId(){
        return this.goodsId;
    }

    public BigDecimal getVipPrice(){
        return this.vipPrice;
    }

    public Integer getVipDiscount(){
        return this.vipDiscount;
    }

    public Integer getGazePeopleNum(){
        return this.gazePeopleNum;
    }

    public void setImg(String img){
        this.img=img;
    }

    public void setName(String name){
        this.name=name;
    }

    public void setOriginalPrice(BigDecimal originalPrice){
        this.originalPrice=originalPrice;
    }

    public void setPrice(BigDecimal price){
        this.price=price;
    }

    public void setDiscount(BigDecimal discount){
        this.discount=discount;
    }

    public void setGoodsId(Long goodsId){
        this.goodsId=goodsId;
    }

    public void setVipPrice(BigDecimal vipPrice){
        this.vipPrice=vipPrice;
    }

    public void setVipDiscount(Integer vipDiscount){
        this.vipDiscount=vipDiscount;
    }

    public void setGazePeopleNum(Integer gazePeopleNum){
        this.gazePeopleNum=gazePeopleNum;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MerchantGoodsListDTO)) return false;
        final MerchantGoodsListDTO other = (MerchantGoodsListDTO) o;
        // Asks the other object whether it accepts this type, so a subclass that overrides
        // canEqual can refuse to equal a plain instance, and a.equals(b) still agrees with
        // b.equals(a).
        if (!other.canEqual(this)) return false;
        final Object this$img = this.getImg();
        final Object other$img = other.getImg();
        // Both null counts as equal, and exactly one null fails. The first field that differs
        // returns false, so later fields are not read.
        if (this$img == null ? other$img != null : !this$img.equals(other$img)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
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
        final Object this$goodsId = this.getGoodsId();
        final Object other$goodsId = other.getGoodsId();
        if (this$goodsId == null ? other$goodsId != null : !this$goodsId.equals(other$goodsId)) return false;
        final Object this$vipPrice = this.getVipPrice();
        final Object other$vipPrice = other.getVipPrice();
        if (this$vipPrice == null ? other$vipPrice != null : !this$vipPrice.equals(other$vipPrice)) return false;
        final Object this$vipDiscount = this.getVipDiscount();
        final Object other$vipDiscount = other.getVipDiscount();
        if (this$vipDiscount == null ? other$vipDiscount != null : !this$vipDiscount.equals(other$vipDiscount))
            return false;
        final Object this$gazePeopleNum = this.getGazePeopleNum();
        final Object other$gazePeopleNum = other.getGazePeopleNum();
        if (this$gazePeopleNum == null ? other$gazePeopleNum != null : !this$gazePeopleNum.equals(other$gazePeopleNum))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MerchantGoodsListDTO;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 and adds the field's hash, or 43 for null.
        // With img null, the first step gives 1*59+43=102. Int overflow wraps silently, which only
        // scrambles the hash and never throws.
        final int PRIME = 59;
        int result = 1;
        final Object $img = this.getImg();
        result = result * PRIME + ($img == null ? 43 : $img.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $originalPrice = this.getOriginalPrice();
        result = result * PRIME + ($originalPrice == null ? 43 : $originalPrice.hashCode());
        final Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $discount = this.getDiscount();
        result = result * PRIME + ($discount == null ? 43 : $discount.hashCode());
        final Object $goodsId = this.getGoodsId();
        result = result * PRIME + ($goodsId == null ? 43 : $goodsId.hashCode());
        final Object $vipPrice = this.getVipPrice();
        result = result * PRIME + ($vipPrice == null ? 43 : $vipPrice.hashCode());
        final Object $vipDiscount = this.getVipDiscount();
        result = result * PRIME + ($vipDiscount == null ? 43 : $vipDiscount.hashCode());
        final Object $gazePeopleNum = this.getGazePeopleNum();
        result = result * PRIME + ($gazePeopleNum == null ? 43 : $gazePeopleNum.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and BigDecimals print with their own scale, so 10.00
        // shows as 10.00.
        return "MerchantGoodsListDTO(img=" + this.getImg() + ", name=" + this.getName() + ", originalPrice=" + this.getOriginalPrice() + ", price=" + this.getPrice() + ", discount=" + this.getDiscount() + ", goodsId=" + this.getGoodsId() + ", vipPrice=" + this.getVipPrice() + ", vipDiscount=" + this.getVipDiscount() + ", gazePeopleNum=" + this.getGazePeopleNum() + ")";
    }

}
