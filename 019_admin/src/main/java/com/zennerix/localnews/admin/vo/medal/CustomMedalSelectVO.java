/*
 * Describes one entry in a custom medal drop-down for the admin API. Each entry holds the medal
 * id, a display text, and an expiry time that Jackson writes with a date-and-time pattern. equals
 * and hashCode compare all three fields, so two entries with the same id but a different text or
 * expiry are treated as distinct.
 */
package com.zennerix.localnews.admin.vo.medal;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel("定制勋章信息下拉选择VO")
public class CustomMedalSelectVO {

    @ApiModelProperty("定制勋章id")
    private Long medalId;

    /**
     * The text is stored as given. Nothing in this class builds it from the name and id, so it can
     * disagree with medalId.
     */
    @ApiModelProperty(value = "定制勋章描述:勋章名称+id")
    private String medalDesc;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("有效期")
    private Date expiredTime;

    public Long getMedalId() {
        return medalId;
    }

    public String getMedalDesc() {
        return medalDesc;
    }

    public Date getExpiredTime() {
        return expiredTime;
    }

    public void setMedalId(Long medalId) {
        this.medalId = medalId;
    }

    public void setMedalDesc(String medalDesc) {
        this.medalDesc = medalDesc;
    }

    public void setExpiredTime(Date expiredTime) {
        this.expiredTime = expiredTime;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CustomMedalSelectVO)) return false;
        final CustomMedalSelectVO other = (CustomMedalSelectVO) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass narrows
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$medalId = this.getMedalId();
        final Object other$medalId = other.getMedalId();
        if (this$medalId == null ? other$medalId != null : !this$medalId.equals(other$medalId)) return false;
        final Object this$medalDesc = this.getMedalDesc();
        final Object other$medalDesc = other.getMedalDesc();
        // Each comparison is null-safe: two nulls match, and one null against a value does not.
        if (this$medalDesc == null ? other$medalDesc != null : !this$medalDesc.equals(other$medalDesc)) return false;
        final Object this$expiredTime = this.getExpiredTime();
        final Object other$expiredTime = other.getExpiredTime();
        if (this$expiredTime == null ? other$expiredTime != null : !this$expiredTime.equals(other$expiredTime))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CustomMedalSelectVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $medalId = this.getMedalId();
        // Folds the fields with a factor of 59, using 43 for a null field. With all three fields
        // null the value runs 102, 6061 and ends at 357642.
        result = result * PRIME + ($medalId == null ? 43 : $medalId.hashCode());
        final Object $medalDesc = this.getMedalDesc();
        result = result * PRIME + ($medalDesc == null ? 43 : $medalDesc.hashCode());
        final Object $expiredTime = this.getExpiredTime();
        result = result * PRIME + ($expiredTime == null ? 43 : $expiredTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The expiry prints in Date.toString form here rather than the JSON pattern, and null
        // fields print as null.
        return "CustomMedalSelectVO(medalId=" + this.getMedalId() + ", medalDesc=" + this.getMedalDesc() + ", expiredTime=" + this.getExpiredTime() + ")";
    }
}
