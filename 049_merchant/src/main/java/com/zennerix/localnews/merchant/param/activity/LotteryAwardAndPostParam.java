/*
 * Input for claiming a lottery prize and publishing a post in the same call. It names the winning
 * record, the activity phase, the poster image address and an area code. Fields are documented for
 * Swagger, none is marked required, and none is checked here. Equality and hashing are value-based
 * over these four fields and ignore anything inherited from BasicParam.
 */
package com.zennerix.localnews.merchant.param.activity;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description ="领奖并发帖入参")
public class LotteryAwardAndPostParam extends BasicParam {
    /**
     * A Long, so it can be null when the client omits it. Nothing in this class rejects that.
     */
    @ApiModelProperty("中奖记录ID")
    private Long winnerRecordId;
    @ApiModelProperty("活动期数ID")
    private Long phaseId;
    /**
     * Stored as the raw string sent by the client; no format check is made.
     */
    @ApiModelProperty("炫耀海报地址")
    private String posterUrl;
    @ApiModelProperty("区域编码")
    private String areaCode;

    public Long getWinnerRecordId() {
        return this.winnerRecordId;
    }

    public Long getPhaseId() {
        return this.phaseId;
    }

    public String getPosterUrl() {
        return this.posterUrl;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public void setWinnerRecordId(Long winnerRecordId) {
        this.winnerRecordId = winnerRecordId;
    }

    public void setPhaseId(Long phaseId) {
        this.phaseId = phaseId;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Matches on winnerRecordId, phaseId, posterUrl and areaCode in that order, returning false at
     * the first difference. Null equals only null.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LotteryAwardAndPostParam)) return false;
        LotteryAwardAndPostParam other = (LotteryAwardAndPostParam) o;
        // Using the other object's canEqual lets a subclass opt out, which keeps a.equals(b) and
        // b.equals(a) in agreement.
        if (!other.canEqual(this)) return false;
        Object this$winnerRecordId = getWinnerRecordId(), other$winnerRecordId = other.getWinnerRecordId();
        if ((this$winnerRecordId == null) ? (other$winnerRecordId != null) : !this$winnerRecordId.equals(other$winnerRecordId))
            return false;
        Object this$phaseId = getPhaseId(), other$phaseId = other.getPhaseId();
        if ((this$phaseId == null) ? (other$phaseId != null) : !this$phaseId.equals(other$phaseId)) return false;
        Object this$posterUrl = getPosterUrl(), other$posterUrl = other.getPosterUrl();
        if ((this$posterUrl == null) ? (other$posterUrl != null) : !this$posterUrl.equals(other$posterUrl))
            return false;
        Object this$areaCode = getAreaCode(), other$areaCode = other.getAreaCode();
        // Even posterUrl strings differing only in case or a trailing slash make two params
        // unequal, since String.equals is exact.
        return !((this$areaCode == null) ? (other$areaCode != null) : !this$areaCode.equals(other$areaCode));
    }

    protected boolean canEqual(Object other) {
        return other instanceof LotteryAwardAndPostParam;
    }

    /**
     * Builds result * 59 + hash per field, with 43 for null. All four null gives 1 → 102 → 6061 →
     * 357642 → 21100921. Real string hashes make the sum wrap in int arithmetic, which is harmless
     * for hashing.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $winnerRecordId = getWinnerRecordId();
        result = result * 59 + (($winnerRecordId == null) ? 43 : $winnerRecordId.hashCode());
        Object $phaseId = getPhaseId();
        result = result * 59 + (($phaseId == null) ? 43 : $phaseId.hashCode());
        Object $posterUrl = getPosterUrl();
        result = result * 59 + (($posterUrl == null) ? 43 : $posterUrl.hashCode());
        Object $areaCode = getAreaCode();
        return result * 59 + (($areaCode == null) ? 43 : $areaCode.hashCode());
    }

    /**
     * Prints every field, with nulls as "null"; the full poster address appears in the output.
     */
    public String toString() {
        return "LotteryAwardAndPostParam(winnerRecordId=" + getWinnerRecordId() + ", phaseId=" + getPhaseId() + ", posterUrl=" + getPosterUrl() + ", areaCode=" + getAreaCode() + ")";
    }
}
