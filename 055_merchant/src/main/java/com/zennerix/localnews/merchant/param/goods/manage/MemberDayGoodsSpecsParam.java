/*
 * Carries one price and stock specification entry as a mutable bean that callers fill through the
 * setters and read back through the getters. Only the three commission fields carry Bean
 * Validation constraints, and they take effect only when a validator is run on the object; every
 * other field accepts null. equals, hashCode and toString are all computed from the same thirteen
 * fields through the getters, so equality, hashing and the printed form stay consistent with each
 * other.
 */
package com.zennerix.localnews.merchant.param.goods.manage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

@ApiModel("五折会员日规格信息")
public class MemberDayGoodsSpecsParam {

	/**
	 * No required flag and no constraint, so a null id is accepted.
	 */
	@ApiModelProperty("规格id")
	private Long specsId;

	/**
	 * required = true only changes the generated API documentation; with no constraint annotation,
	 * a null or empty name still passes validation.
	 */
	@ApiModelProperty(value = "规格简称", required = true)
	private String specsName;

	@ApiModelProperty(value = "原价", required = true)
	private BigDecimal originalPrice;

	@ApiModelProperty(value = "现价", required = true)
	private BigDecimal price;

	@ApiModelProperty(value = "分销金额", required = true)
	private BigDecimal distributionAmount;

	/**
	 * Stock is a nullable Integer with no lower bound, so null or negative counts are not rejected
	 * by this class.
	 */
	@ApiModelProperty(value = "库存", required = true)
	private Integer num;

	@ApiModelProperty(value = "基础出售量", required = true)
	private Integer baseSaleCount;

	@ApiModelProperty(value = "单个用户最大购买数量", required = true)
	private Integer maxSaleNum;

	@ApiModelProperty(value = "大达人佣金", required = true)
	@NotNull(message = "大达人佣金不能为空")
	@DecimalMin(value = "0.01", message = "大达人佣金需要>0")
	private BigDecimal bigTalentCommission;

	/**
	 * Same pair of checks as the commission above; a null value trips only the not-null message,
	 * because the minimum check skips null.
	 */
	@ApiModelProperty(value = "非大达人佣金", required = true)
	@NotNull(message = "非大达人佣金不能为空")
	@DecimalMin(value = "0.01", message = "非大达人佣金需要>0")
	private BigDecimal noBigTalentCommission;

	@ApiModelProperty(value = "团队佣金", required = true)
	@NotNull(message = "团队佣金不能为空")
	@DecimalMin(value = "0.01", message = "团队佣金需要>0")
	private BigDecimal teamCommission;

	@ApiModelProperty(value = "顺序", required = true)
	private Integer sort;

	/**
	 * Per its label, this is a change to be added to or subtracted from the existing stock, not a
	 * new total. Nothing in this class applies it to num, and negative values are not rejected
	 * here.
	 */
	@ApiModelProperty("修改的库存数 只能在原有基础上加减")
	private Integer addNum;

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

	public BigDecimal getDistributionAmount() {
		return distributionAmount;
	}

	public Integer getNum() {
		return num;
	}

	public Integer getBaseSaleCount() {
		return baseSaleCount;
	}

	public Integer getMaxSaleNum() {
		return maxSaleNum;
	}

	public BigDecimal getBigTalentCommission() {
		return bigTalentCommission;
	}

	public BigDecimal getNoBigTalentCommission() {
		return noBigTalentCommission;
	}

	public BigDecimal getTeamCommission() {
		return teamCommission;
	}

	public Integer getSort() {
		return sort;
	}

	public Integer getAddNum() {
		return addNum;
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

	public void setDistributionAmount(BigDecimal distributionAmount) {
		this.distributionAmount = distributionAmount;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public void setBaseSaleCount(Integer baseSaleCount) {
		this.baseSaleCount = baseSaleCount;
	}

	public void setMaxSaleNum(Integer maxSaleNum) {
		this.maxSaleNum = maxSaleNum;
	}

	public void setBigTalentCommission(BigDecimal bigTalentCommission) {
		this.bigTalentCommission = bigTalentCommission;
	}

	public void setNoBigTalentCommission(BigDecimal noBigTalentCommission) {
		this.noBigTalentCommission = noBigTalentCommission;
	}

	public void setTeamCommission(BigDecimal teamCommission) {
		this.teamCommission = teamCommission;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public void setAddNum(Integer addNum) {
		this.addNum = addNum;
	}

	/**
	 * Two instances are equal only when each side's canEqual accepts the other and every one of
	 * the thirteen fields matches, with two nulls counting as a match.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this){
			return true;
		}
		if (!(o instanceof MemberDayGoodsSpecsParam)){
			return false;
		}
		MemberDayGoodsSpecsParam other = (MemberDayGoodsSpecsParam) o;
		// Asking the other object keeps equality symmetric with subclasses that override canEqual:
		// a subclass instance rejects a plain instance here even though the instanceof test
		// passed.
		if (!other.canEqual(this)){
			return false;
		}
		Object this$specsId = getSpecsId();
		Object other$specsId = other.getSpecsId();
		if (this$specsId == null ? other$specsId != null : !this$specsId.equals(other$specsId)){
			return false;
		}
		Object this$specsName = getSpecsName();
		Object other$specsName = other.getSpecsName();
		if (this$specsName == null ? other$specsName != null : !this$specsName.equals(other$specsName)){
			return false;
		}
		// BigDecimal.equals compares scale as well as value, so an originalPrice of 10.0 against
		// 10.00 makes the two objects unequal; the same holds for every amount field below.
		Object this$originalPrice = getOriginalPrice();
		Object other$originalPrice = other.getOriginalPrice();
		if (this$originalPrice == null ? other$originalPrice != null : !this$originalPrice.equals(other$originalPrice)){
			return false;
		}
		Object this$price = getPrice();
		Object other$price = other.getPrice();
		if (this$price == null ? other$price != null : !this$price.equals(other$price)){
			return false;
		}
		Object this$distributionAmount = getDistributionAmount();
		Object other$distributionAmount = other.getDistributionAmount();
		if (this$distributionAmount == null ? other$distributionAmount != null
				: !this$distributionAmount.equals(other$distributionAmount)){
			return false;
		}
		Object this$num = getNum();
		Object other$num = other.getNum();
		if (this$num == null ? other$num != null : !this$num.equals(other$num)){
			return false;
		}
		Object this$baseSaleCount = getBaseSaleCount();
		Object other$baseSaleCount = other.getBaseSaleCount();
		if (this$baseSaleCount == null ? other$baseSaleCount != null : !this$baseSaleCount.equals(other$baseSaleCount)){
			return false;
		}
		Object this$maxSaleNum = getMaxSaleNum();
		Object other$maxSaleNum = other.getMaxSaleNum();
		if (this$maxSaleNum == null ? other$maxSaleNum != null : !this$maxSaleNum.equals(other$maxSaleNum)){
			return false;
		}
		Object this$bigTalentCommission = getBigTalentCommission();
		Object other$bigTalentCommission = other.getBigTalentCommission();
		if (this$bigTalentCommission == null ? other$bigTalentCommission != null
				: !this$bigTalentCommission.equals(other$bigTalentCommission)){
			return false;
		}
		Object this$noBigTalentCommission = getNoBigTalentCommission();
		Object other$noBigTalentCommission = other.getNoBigTalentCommission();
		if (this$noBigTalentCommission == null ? other$noBigTalentCommission != null
				: !this$noBigTalentCommission.equals(other$noBigTalentCommission)){
			return false;
		}
		Object this$teamCommission = getTeamCommission();
		Object other$teamCommission = other.getTeamCommission();
		if (this$teamCommission == null ? other$teamCommission != null
				: !this$teamCommission.equals(other$teamCommission)){
			return false;
		}
		Object this$sort = getSort();
		Object other$sort = other.getSort();
		if (this$sort == null ? other$sort != null : !this$sort.equals(other$sort)){
			return false;
		}
		Object this$addNum = getAddNum();
		Object other$addNum = other.getAddNum();
		if (this$addNum == null ? other$addNum != null : !this$addNum.equals(other$addNum)){
			return false;
		}
		return true;
	}

	/**
	 * A subclass that adds fields should override this to accept only its own type, because equals
	 * above calls it on the other object.
	 */
	protected boolean canEqual(Object other){
		return other instanceof MemberDayGoodsSpecsParam;
	}

	@Override
	public int hashCode(){
		int PRIME = 59;
		// Fields are folded in the same order as in equals: result = result * 59 + field hash,
		// with 43 used for a null field, in int arithmetic that wraps silently on overflow. With
		// every field null, the first two steps give 1 * 59 + 43 = 102 and 102 * 59 + 43 = 6061.
		int result = 1;
		Object $specsId = getSpecsId();
		result = result * 59 + ($specsId == null ? 43 : $specsId.hashCode());
		Object $specsName = getSpecsName();
		result = result * 59 + ($specsName == null ? 43 : $specsName.hashCode());
		// BigDecimal.hashCode is consistent with its scale-sensitive equals, so two prices equal
		// in this class always give equal contributions here.
		Object $originalPrice = getOriginalPrice();
		result = result * 59 + ($originalPrice == null ? 43 : $originalPrice.hashCode());
		Object $price = getPrice();
		result = result * 59 + ($price == null ? 43 : $price.hashCode());
		Object $distributionAmount = getDistributionAmount();
		result = result * 59 + ($distributionAmount == null ? 43 : $distributionAmount.hashCode());
		Object $num = getNum();
		result = result * 59 + ($num == null ? 43 : $num.hashCode());
		Object $baseSaleCount = getBaseSaleCount();
		result = result * 59 + ($baseSaleCount == null ? 43 : $baseSaleCount.hashCode());
		Object $maxSaleNum = getMaxSaleNum();
		result = result * 59 + ($maxSaleNum == null ? 43 : $maxSaleNum.hashCode());
		Object $bigTalentCommission = getBigTalentCommission();
		result = result * 59 + ($bigTalentCommission == null ? 43 : $bigTalentCommission.hashCode());
		Object $noBigTalentCommission = getNoBigTalentCommission();
		result = result * 59 + ($noBigTalentCommission == null ? 43 : $noBigTalentCommission.hashCode());
		Object $teamCommission = getTeamCommission();
		result = result * 59 + ($teamCommission == null ? 43 : $teamCommission.hashCode());
		Object $sort = getSort();
		result = result * 59 + ($sort == null ? 43 : $sort.hashCode());
		Object $addNum = getAddNum();
		result = result * 59 + ($addNum == null ? 43 : $addNum.hashCode());
		return result;
	}

	@Override
	public String toString(){
		// Lists all thirteen fields in declaration order. Null fields print as the text null, and
		// BigDecimal values print with their own scale, for example 9.90.
		return "MemberDayGoodsSpecsParam(specsId=" + getSpecsId() + ", specsName=" + getSpecsName() + ", originalPrice="
				+ getOriginalPrice() + ", price=" + getPrice() + ", distributionAmount=" + getDistributionAmount()
				+ ", num=" + getNum() + ", baseSaleCount=" + getBaseSaleCount() + ", maxSaleNum=" + getMaxSaleNum()
				+ ", bigTalentCommission=" + getBigTalentCommission() + ", noBigTalentCommission="
				+ getNoBigTalentCommission() + ", teamCommission=" + getTeamCommission() + ", sort=" + getSort()
				+ ", addNum=" + getAddNum() + ")";
	}
}
