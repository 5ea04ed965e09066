/*
 * Extends the shared save-or-update parameter with the id of the goods to change and four more
 * fields, as a mutable bean filled and read through setters and getters. None of the five added
 * fields carries a validation constraint, so each may arrive null. equals and hashCode first defer
 * to the parent and then fold in the five local fields, while toString prints only those five.
 */
package com.zennerix.localnews.merchant.param.goods.manage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "更新5折会员日商品入参")
public class MemberDayGoodsUpdateParam extends MemberDayGoodsSaveOrUpdateParam{

    /**
     * No constraint is attached, so a null id passes any validation run on this object.
     */
    @ApiModelProperty(value = "当前商品的id")
    private Long goodsId;

    /**
     * Per its label, a delta to be added to or subtracted from the current stock rather than a new
     * total; negative values are not rejected here.
     */
    @ApiModelProperty("修改的库存数 只能在原有基础上加减")
    private Integer addNum;

    /**
     * The labelled codes are 0 for in-store and 1 for mail, but nothing checks them, and the field
     * starts as null, not 0, unless a caller sets it.
     */
    @ApiModelProperty("销售模式, 0: 到店（默认）1: 邮寄")
    private Integer saleModel;

    /**
     * Any integer is accepted; the label lists 0 to 3 as the tab codes.
     */
    @ApiModelProperty("五折会员日商品子类型（对应tab）0：五折会员日商品，1：爆款年货，2：本地吃喝，3：干货生鲜")
    private Integer memberSubType;

    /**
     * Labelled 0 for not required and 1 for required; other values pass unchecked.
     */
    @ApiModelProperty("是否需要填写手机号, 0: 不需要填写 1: 需要填写")
    private Integer idNumFlag;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MemberDayGoodsUpdateParam)) return false;
        MemberDayGoodsUpdateParam other = (MemberDayGoodsUpdateParam) o;
        // canEqual is checked before super.equals, and the parent comparison must then pass as
        // well before the five local fields are compared.
        if (!other.canEqual((Object) this)) return false;
        if (!super.equals(o)) return false;
        final Object this$goodsId = this.getGoodsId();
        final Object other$goodsId = other.getGoodsId();
        if (this$goodsId == null ? other$goodsId != null : !this$goodsId.equals(other$goodsId)) return false;
        final Object this$addNum = this.getAddNum();
        final Object other$addNum = other.getAddNum();
        if (this$addNum == null ? other$addNum != null : !this$addNum.equals(other$addNum)) return false;
        final Object this$saleModel = this.getSaleModel();
        final Object other$saleModel = other.getSaleModel();
        if (this$saleModel == null ? other$saleModel != null : !this$saleModel.equals(other$saleModel)) return false;
        final Object this$memberSubType = this.getMemberSubType();
        final Object other$memberSubType = other.getMemberSubType();
        if (this$memberSubType == null ? other$memberSubType != null : !this$memberSubType.equals(other$memberSubType))
            return false;
        final Object this$idNumFlag = this.getIdNumFlag();
        final Object other$idNumFlag = other.getIdNumFlag();
        if (this$idNumFlag == null ? other$idNumFlag != null : !this$idNumFlag.equals(other$idNumFlag)) return false;
        return true;
    }
    @Override
    protected boolean canEqual(Object other) {return other instanceof MemberDayGoodsUpdateParam;}
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Seeding with the parent's hashCode means equal parent state plus equal local fields
        // gives equal hashes. The same fold of result * 59 plus the field hash, or 43 for null,
        // then runs over the five local fields.
        int result = super.hashCode();
        final Object $goodsId = this.getGoodsId();
        result = result * PRIME + ($goodsId == null ? 43 : $goodsId.hashCode());
        final Object $addNum = this.getAddNum();
        result = result * PRIME + ($addNum == null ? 43 : $addNum.hashCode());
        final Object $saleModel = this.getSaleModel();
        result = result * PRIME + ($saleModel == null ? 43 : $saleModel.hashCode());
        final Object $memberSubType = this.getMemberSubType();
        result = result * PRIME + ($memberSubType == null ? 43 : $memberSubType.hashCode());
        final Object $idNumFlag = this.getIdNumFlag();
        result = result * PRIME + ($idNumFlag == null ? 43 : $idNumFlag.hashCode());
        return result;
    }

    public Long getGoodsId() {
        return this.goodsId;
    }

    public Integer getAddNum() {
        return this.addNum;
    }

    public Integer getSaleModel() {
        return this.saleModel;
    }

    public Integer getMemberSubType() {
        return this.memberSubType;
    }

    public Integer getIdNumFlag() {
        return this.idNumFlag;
    }

    public void setGoodsId(final Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setAddNum(final Integer addNum) {
        this.addNum = addNum;
    }

    public void setSaleModel(final Integer saleModel) {
        this.saleModel = saleModel;
    }

    public void setMemberSubType(final Integer memberSubType) {
        this.memberSubType = memberSubType;
    }

    public void setIdNumFlag(final Integer idNumFlag) {
        this.idNumFlag = idNumFlag;
    }

    @Override
    public String toString() {
        // Prints only the five fields declared here, not any inherited state, since
        // super.toString() is not called.
        return "MemberDayGoodsUpdateParam(goodsId=" + this.getGoodsId() + ", addNum=" + this.getAddNum() + ", saleModel=" + this.getSaleModel() + ", memberSubType=" + this.getMemberSubType() + ", idNumFlag=" + this.getIdNumFlag() + ")";
    }
}
