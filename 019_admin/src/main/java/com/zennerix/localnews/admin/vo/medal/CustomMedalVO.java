/*
 * Summarises one custom medal for admin listings. It holds the id, the name, a ready-to-show
 * validity range string, and the grant and expiry times. The two times are hidden only in the
 * Swagger documentation. Jackson still writes them, and with no JsonFormat on them they follow the
 * mapper's Date settings. equals, hashCode and toString read all five fields through the getters.
 */
package com.zennerix.localnews.admin.vo.medal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel("定制勋章信息VO")
public class CustomMedalVO {

    @ApiModelProperty("勋章id")
    private Long medalId;

    @ApiModelProperty("勋章名称")
    private String medalName;

    /**
     * This is independent text. Nothing here derives it from grantTime and expiredTime, and equals
     * compares all three. Two objects with the same times but a range formatted differently are
     * therefore unequal.
     */
    @ApiModelProperty("有效期范围，如：2021年12月10日 12:12:12-2021年12月12日 23:59:59 直接展示即可")
    private String effectiveRange;

    /**
     * hidden only removes the field from the generated API docs. It does not stop JSON output, so
     * clients still receive it.
     */
    @ApiModelProperty(value = "授予时间", hidden = true)
    private Date grantTime;

    @ApiModelProperty(value = "过期时间", hidden = true)
    private Date expiredTime;

    public Long getMedalId() {
        return medalId;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getEffectiveRange() {
        return effectiveRange;
    }

    public Date getGrantTime() {
        return grantTime;
    }

    /**
     * Returns the stored mutable Date itself, so changing it through the result changes this
     * object and its hashCode.
     */
    public Date getExpiredTime() {
        return expiredTime;
    }

    public void setMedalId(Long medalId) {
        this.medalId = medalId;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setEffectiveRange(String effectiveRange) {
        this.effectiveRange = effectiveRange;
    }

    public void setGrantTime(Date grantTime) {
        this.grantTime = grantTime;
    }

    public void setExpiredTime(Date expiredTime) {
        this.expiredTime = expiredTime;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CustomMedalVO)) return false;
        final CustomMedalVO other = (CustomMedalVO) o;
        // The reverse canEqual call keeps equals symmetric when a subclass overrides canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$medalId = this.getMedalId();
        final Object other$medalId = other.getMedalId();
        // Fields are checked in declaration order, null-safely, and the first difference returns
        // false.
        if (this$medalId == null ? other$medalId != null : !this$medalId.equals(other$medalId)) return false;
        final Object this$medalName = this.getMedalName();
        final Object other$medalName = other.getMedalName();
        if (this$medalName == null ? other$medalName != null : !this$medalName.equals(other$medalName)) return false;
        final Object this$effectiveRange = this.getEffectiveRange();
        final Object other$effectiveRange = other.getEffectiveRange();
        if (this$effectiveRange == null ? other$effectiveRange != null : !this$effectiveRange.equals(other$effectiveRange))
            return false;
        final Object this$grantTime = this.getGrantTime();
        final Object other$grantTime = other.getGrantTime();
        if (this$grantTime == null ? other$grantTime != null : !this$grantTime.equals(other$grantTime)) return false;
        final Object this$expiredTime = this.getExpiredTime();
        final Object other$expiredTime = other.getExpiredTime();
        if (this$expiredTime == null ? other$expiredTime != null : !this$expiredTime.equals(other$expiredTime))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CustomMedalVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $medalId = this.getMedalId();
        // Each field adds its hash, or 43 when null, after multiplying by 59. With all five fields
        // null the value runs 102, 6061, 357642, 21100921 and ends at 1244954382, which stays
        // below Integer.MAX_VALUE.
        result = result * PRIME + ($medalId == null ? 43 : $medalId.hashCode());
        final Object $medalName = this.getMedalName();
        result = result * PRIME + ($medalName == null ? 43 : $medalName.hashCode());
        final Object $effectiveRange = this.getEffectiveRange();
        result = result * PRIME + ($effectiveRange == null ? 43 : $effectiveRange.hashCode());
        final Object $grantTime = this.getGrantTime();
        result = result * PRIME + ($grantTime == null ? 43 : $grantTime.hashCode());
        final Object $expiredTime = this.getExpiredTime();
        result = result * PRIME + ($expiredTime == null ? 43 : $expiredTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Both times print in Date.toString form, next to the preformatted range, and null fields
        // print as null.
        return "CustomMedalVO(medalId=" + this.getMedalId() + ", medalName=" + this.getMedalName() + ", effectiveRange=" + this.getEffectiveRange() + ", grantTime=" + this.getGrantTime() + ", expiredTime=" + this.getExpiredTime() + ")";
    }
}
