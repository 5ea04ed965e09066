/*
 * Holds the extra inputs for creating a member-day goods item, on top of the fields inherited from
 * MemberDayGoodsSaveOrUpdateParam: owning merchant, source goods id, sale model, a required
 * sub-type and a phone-number flag. equals checks that the other side accepts this one, then
 * defers to the superclass comparison, then compares its five own fields. hashCode likewise seeds
 * from the superclass hash, while toString lists only the five own fields.
 */
package com.zennerix.localnews.merchant.param.goods.manage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

/**
 * 创建五折会员日商品入参
 */
@ApiModel(description = "创建5折会员日商品入参")
public class MemberDayGoodsCreateParam extends MemberDayGoodsSaveOrUpdateParam {

    /**
     * The field is marked required only in the API description, and no validation constraint in
     * this class enforces it.
     */
    @ApiModelProperty(value = "所属商家Id" , required = true)
    private Long merchantId;

    @ApiModelProperty("源商品的id(复制了哪个商品的信息)")
    private Long sourceGoodsId;

    /**
     * This is a raw Integer: nothing here limits it to the documented values or sets the default
     * the description names, so an absent value stays null.
     */
    @ApiModelProperty("销售模式, 0: 到店（默认）1: 邮寄")
    private Integer saleModel;

    /**
     * Unlike the same-named field in the query parameter, this one has no default, so a create
     * request without it fails once bean validation runs.
     */
    @ApiModelProperty("五折会员日商品子类型（对应tab）0：五折会员日商品，1：爆款年货，2：本地吃喝，3：干货生鲜")
    @NotNull(message = "五折会员日商品子类型不能为空")
    private Integer memberSubType;

    @ApiModelProperty("是否需要填写手机号, 0: 不需要填写 1: 需要填写")
    private Integer idNumFlag;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MemberDayGoodsCreateParam)) return false;
        final MemberDayGoodsCreateParam other = (MemberDayGoodsCreateParam) o;
        // Lets a further subclass refuse the comparison, since the instanceof test above already
        // excludes plain parent objects.
        if (!other.canEqual((Object) this)) return false;
        // Inherited fields must match according to the superclass equals before the fields of this
        // class are checked, and a false there ends the comparison.
        if (!super.equals(o)) return false;
        final Object this$merchantId = this.getMerchantId();
        final Object other$merchantId = other.getMerchantId();
        if (this$merchantId == null ? other$merchantId != null : !this$merchantId.equals(other$merchantId))
            return false;
        final Object this$sourceGoodsId = this.getSourceGoodsId();
        final Object other$sourceGoodsId = other.getSourceGoodsId();
        if (this$sourceGoodsId == null ? other$sourceGoodsId != null : !this$sourceGoodsId.equals(other$sourceGoodsId))
            return false;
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
    protected boolean canEqual(Object other) {
        return other instanceof MemberDayGoodsCreateParam;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Seeding with super.hashCode() brings inherited state into the hash, mirroring the
        // super.equals call. Each own field then multiplies by 59 and adds its hash, or 43 for
        // null. With a seed of 1 and all five fields null, the steps are 102, 6061, 357642,
        // 21100921 and 1244954382.
        int result = super.hashCode();
        final Object $merchantId = this.getMerchantId();
        result = result * PRIME + ($merchantId == null ? 43 : $merchantId.hashCode());
        final Object $sourceGoodsId = this.getSourceGoodsId();
        result = result * PRIME + ($sourceGoodsId == null ? 43 : $sourceGoodsId.hashCode());
        final Object $saleModel = this.getSaleModel();
        result = result * PRIME + ($saleModel == null ? 43 : $saleModel.hashCode());
        final Object $memberSubType = this.getMemberSubType();
        result = result * PRIME + ($memberSubType == null ? 43 : $memberSubType.hashCode());
        final Object $idNumFlag = this.getIdNumFlag();
        result = result * PRIME + ($idNumFlag == null ? 43 : $idNumFlag.hashCode());
        return result;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public Long getSourceGoodsId() {
        return sourceGoodsId;
    }

    public Integer getSaleModel() {
        return saleModel;
    }

    public Integer getMemberSubType() {
        return memberSubType;
    }

    public Integer getIdNumFlag() {
        return idNumFlag;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setSourceGoodsId(Long sourceGoodsId) {
        this.sourceGoodsId = sourceGoodsId;
    }

    public void setSaleModel(Integer saleModel) {
        this.saleModel = saleModel;
    }

    public void setMemberSubType(Integer memberSubType) {
        this.memberSubType = memberSubType;
    }

    public void setIdNumFlag(Integer idNumFlag) {
        this.idNumFlag = idNumFlag;
    }

    @Override
    public String toString() {
        // Inherited fields are not printed, so two objects that differ only there give the same
        // text.
        return "MemberDayGoodsCreateParam(merchantId=" + this.getMerchantId() + ", sourceGoodsId=" + this.getSourceGoodsId() + ", saleModel=" + this.getSaleModel() + ", memberSubType=" + this.getMemberSubType() + ", idNumFlag=" + this.getIdNumFlag() + ")";
    }
}
