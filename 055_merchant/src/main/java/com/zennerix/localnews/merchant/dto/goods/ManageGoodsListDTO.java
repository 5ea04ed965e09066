/*
 * Carries one goods row for a management list: identity, qualification review status, names, three
 * money amounts, stock, sales and shelf state. Each field is set through a setter and read back
 * through a getter. equals, canEqual and hashCode all walk the same eleven fields in the same
 * order. Two instances are therefore equal exactly when every field is null on both sides, or
 * equal by that field's own equals. toString prints every field through its getter, with nulls
 * shown as the text null.
 */
package com.zennerix.localnews.merchant.dto.goods;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class ManageGoodsListDTO {

    @ApiModelProperty("商品id")
    private Long goodsId;

    /**
     * Kept as a nullable Integer. The annotation lists 0, 1 and 2, but nothing here restricts the
     * value, so callers must handle other numbers and null.
     */
    @ApiModelProperty("0:待审核 1: 资质审核通过 2: 资质审核拒绝")
    private Integer qualificationStatus;

    @ApiModelProperty("商品名称")
    private String name;

    @ApiModelProperty("店铺名称")
    private String merchantName;

    @ApiModelProperty("商户行业分类")
    private String	catName;

    /**
     * originalPrice, price and distributionAmount are BigDecimal, so equals below is
     * scale-sensitive. For example, 10.0 and 10.00 make two otherwise identical rows unequal, and
     * their hash codes differ as well.
     */
    @ApiModelProperty("原价")
    private BigDecimal originalPrice;

    @ApiModelProperty("现价")
    private BigDecimal price;

    @ApiModelProperty("单笔分销金额")
    private BigDecimal distributionAmount;

    /**
     * num and saleNum are independent counters; no method here relates them or keeps either one
     * non-negative.
     */
    @ApiModelProperty("库存")
    private Integer num;

    @ApiModelProperty("已售")
    private Integer saleNum;

    /**
     * Uses the same nullable-Integer convention as qualificationStatus: 0 and 1 are the documented
     * states, and any other value passes through unchanged.
     */
    @ApiModelProperty("上下架状态 0：下架 1：上架")
    private Integer shelfType;

    public Long getGoodsId() {
        return goodsId;
    }

    public Integer getQualificationStatus() {
        return qualificationStatus;
    }

    public String getName() {
        return name;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getCatName() {
        return catName;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getDistributionAmount() {
        return distributionAmount;
    }

    public Integer getNum() {
        return num;
    }

    public Integer getSaleNum() {
        return saleNum;
    }

    public Integer getShelfType() {
        return shelfType;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setQualificationStatus(Integer qualificationStatus) {
        this.qualificationStatus = qualificationStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setDistributionAmount(BigDecimal distributionAmount) {
        this.distributionAmount = distributionAmount;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setSaleNum(Integer saleNum) {
        this.saleNum = saleNum;
    }

    public void setShelfType(Integer shelfType) {
        this.shelfType = shelfType;
    }

    /**
     * Checks identity first, then type, then calls the other object's canEqual. This lets a
     * subclass that overrides canEqual refuse comparison with this base type, which keeps equals
     * symmetric. Fields are then compared in declaration order with a null-safe pattern: null
     * equals only null, otherwise the field's own equals decides, and the first mismatch returns
     * false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ManageGoodsListDTO)) return false;
        final ManageGoodsListDTO other = (ManageGoodsListDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$goodsId = this.getGoodsId();
        final Object other$goodsId = other.getGoodsId();
        if (this$goodsId == null ? other$goodsId != null : !this$goodsId.equals(other$goodsId)) return false;
        final Object this$qualificationStatus = this.getQualificationStatus();
        final Object other$qualificationStatus = other.getQualificationStatus();
        if (this$qualificationStatus == null ? other$qualificationStatus != null : !this$qualificationStatus.equals(other$qualificationStatus))
            return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$merchantName = this.getMerchantName();
        final Object other$merchantName = other.getMerchantName();
        if (this$merchantName == null ? other$merchantName != null : !this$merchantName.equals(other$merchantName))
            return false;
        final Object this$catName = this.getCatName();
        final Object other$catName = other.getCatName();
        if (this$catName == null ? other$catName != null : !this$catName.equals(other$catName)) return false;
        final Object this$originalPrice = this.getOriginalPrice();
        final Object other$originalPrice = other.getOriginalPrice();
        if (this$originalPrice == null ? other$originalPrice != null : !this$originalPrice.equals(other$originalPrice))
            return false;
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$distributionAmount = this.getDistributionAmount();
        final Object other$distributionAmount = other.getDistributionAmount();
        if (this$distributionAmount == null ? other$distributionAmount != null : !this$distributionAmount.equals(other$distributionAmount))
            return false;
        final Object this$num = this.getNum();
        final Object other$num = other.getNum();
        if (this$num == null ? other$num != null : !this$num.equals(other$num)) return false;
        final Object this$saleNum = this.getSaleNum();
        final Object other$saleNum = other.getSaleNum();
        if (this$saleNum == null ? other$saleNum != null : !this$saleNum.equals(other$saleNum)) return false;
        final Object this$shelfType = this.getShelfType();
        final Object other$shelfType = other.getShelfType();
        if (this$shelfType == null ? other$shelfType != null : !this$shelfType.equals(other$shelfType)) return false;
        return true;
    }

    /**
     * Hook for the symmetry check in equals. A subclass that adds fields should override both this
     * and equals, so that a base instance never reports equality with it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ManageGoodsListDTO;
    }

    /**
     * Folds each field into result as result * 59 + fieldHash, using 43 for a null field. With
     * every field null, the first step gives 1*59+43 = 102 and the second gives 102*59+43 = 6061;
     * later steps wrap silently on int overflow. It reads the same fields that equals compares, so
     * equal objects get equal codes. Any setter call changes the code, so an instance must not be
     * mutated while it sits in a HashSet or serves as a HashMap key.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $goodsId = this.getGoodsId();
        result = result * PRIME + ($goodsId == null ? 43 : $goodsId.hashCode());
        final Object $qualificationStatus = this.getQualificationStatus();
        result = result * PRIME + ($qualificationStatus == null ? 43 : $qualificationStatus.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $merchantName = this.getMerchantName();
        result = result * PRIME + ($merchantName == null ? 43 : $merchantName.hashCode());
        final Object $catName = this.getCatName();
        result = result * PRIME + ($catName == null ? 43 : $catName.hashCode());
        final Object $originalPrice = this.getOriginalPrice();
        result = result * PRIME + ($originalPrice == null ? 43 : $originalPrice.hashCode());
        final Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $distributionAmount = this.getDistributionAmount();
        result = result * PRIME + ($distributionAmount == null ? 43 : $distributionAmount.hashCode());
        final Object $num = this.getNum();
        result = result * PRIME + ($num == null ? 43 : $num.hashCode());
        final Object $saleNum = this.getSaleNum();
        result = result * PRIME + ($saleNum == null ? 43 : $saleNum.hashCode());
        final Object $shelfType = this.getShelfType();
        result = result * PRIME + ($shelfType == null ? 43 : $shelfType.hashCode());
        return result;
    }

    /**
     * Each getter result is concatenated through String.valueOf, so null fields print as null and
     * BigDecimal amounts keep their scale, such as 9.90.
     */
    public String toString() {
        return "ManageGoodsListDTO(goodsId=" + this.getGoodsId() + ", qualificationStatus=" + this.getQualificationStatus() + ", name=" + this.getName() + ", merchantName=" + this.getMerchantName() + ", catName=" + this.getCatName() + ", originalPrice=" + this.getOriginalPrice() + ", price=" + this.getPrice() + ", distributionAmount=" + this.getDistributionAmount() + ", num=" + this.getNum() + ", saleNum=" + this.getSaleNum() + ", shelfType=" + this.getShelfType() + ")";
    }
}
