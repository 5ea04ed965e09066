/*
 * Holds the pair of ids for a merchant's latest lottery phase, set and read through plain
 * accessors. equals and hashCode both use lotteryId and then phaseId, so two instances are equal
 * only when both ids match, with null matching null.
 */
package com.zennerix.localnews.merchant.dto.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 夺宝活动数据
 */
@ApiModel("商户最新一期夺宝活动信息")
public class MerchantLastPhaseDTO {

    @ApiModelProperty("活动id")
    private Long lotteryId;

    @ApiModelProperty("期数id")
    private Long phaseId;


    public Long getLotteryId(){
        return this.lotteryId;
    }

    public Long getPhaseId(){
        return this.phaseId;
    }

    public void setLotteryId(Long lotteryId){
        this.lotteryId=lotteryId;
    }

    public void setPhaseId(Long phaseId){
        this.phaseId=phaseId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MerchantLastPhaseDTO)) return false;
        final MerchantLastPhaseDTO other = (MerchantLastPhaseDTO) o;
        // This check lets a subclass that overrides canEqual decline equality, which keeps equals
        // symmetric across the two types.
        if (!other.canEqual(this)) return false;
        final Object this$lotteryId = this.getLotteryId();
        final Object other$lotteryId = other.getLotteryId();
        if (this$lotteryId == null ? other$lotteryId != null : !this$lotteryId.equals(other$lotteryId)) return false;
        final Object this$phaseId = this.getPhaseId();
        final Object other$phaseId = other.getPhaseId();
        if (this$phaseId == null ? other$phaseId != null : !this$phaseId.equals(other$phaseId)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MerchantLastPhaseDTO;
    }

    @Override
    public int hashCode() {
        // For lotteryId 1 and phaseId 2 this gives 1*59+1=60, then 60*59+2=3542. With both ids
        // null it gives (1*59+43)*59+43=6061.
        final int PRIME = 59;
        int result = 1;
        final Object $lotteryId = this.getLotteryId();
        result = result * PRIME + ($lotteryId == null ? 43 : $lotteryId.hashCode());
        final Object $phaseId = this.getPhaseId();
        result = result * PRIME + ($phaseId == null ? 43 : $phaseId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // A missing id prints as null, for example MerchantLastPhaseDTO(lotteryId=null,
        // phaseId=2).
        return "MerchantLastPhaseDTO(lotteryId=" + this.getLotteryId() + ", phaseId=" + this.getPhaseId() + ")";
    }

}
