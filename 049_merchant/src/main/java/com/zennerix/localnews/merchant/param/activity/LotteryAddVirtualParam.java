/*
 * Plain bean naming a lottery phase, a count and a seconds value. Unlike its neighbours, it has no
 * Swagger annotations and no superclass. seconds starts at 5, so a freshly built instance is not
 * all-null, and that default shows up in equals, hashCode and toString.
 */
package com.zennerix.localnews.merchant.param.activity;

public class LotteryAddVirtualParam {
    private Long phaseId;
    private Integer num;
    /**
     * Defaults to 5 unless set. Deserializing a body without this field keeps the 5, while an
     * explicit null overwrites it.
     */
    private Integer seconds = 5;

    public Long getPhaseId() {
        return this.phaseId;
    }

    public Integer getNum() {
        return this.num;
    }

    public Integer getSeconds() {
        return this.seconds;
    }

    public void setPhaseId(Long phaseId) {
        this.phaseId = phaseId;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    /**
     * Accepts null and values of any sign; equals and hashCode tolerate the null.
     */
    public void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }

    /**
     * Two fresh instances compare equal because both carry seconds = 5 and nulls elsewhere.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LotteryAddVirtualParam)) return false;
        LotteryAddVirtualParam other = (LotteryAddVirtualParam) o;
        if (!other.canEqual(this)) return false;
        Object this$phaseId = getPhaseId(), other$phaseId = other.getPhaseId();
        if ((this$phaseId == null) ? (other$phaseId != null) : !this$phaseId.equals(other$phaseId)) return false;
        Object this$num = getNum(), other$num = other.getNum();
        if ((this$num == null) ? (other$num != null) : !this$num.equals(other$num)) return false;
        Object this$seconds = getSeconds(), other$seconds = other.getSeconds();
        return !((this$seconds == null) ? (other$seconds != null) : !this$seconds.equals(other$seconds));
    }

    protected boolean canEqual(Object other) {
        return other instanceof LotteryAddVirtualParam;
    }

    /**
     * For a fresh instance (null, null, 5): 1 → 102 → 6061 → 6061 * 59 + 5 = 357604.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $phaseId = getPhaseId();
        result = result * 59 + (($phaseId == null) ? 43 : $phaseId.hashCode());
        Object $num = getNum();
        result = result * 59 + (($num == null) ? 43 : $num.hashCode());
        Object $seconds = getSeconds();
        return result * 59 + (($seconds == null) ? 43 : $seconds.hashCode());
    }

    public String toString() {
        return "LotteryAddVirtualParam(phaseId=" + getPhaseId() + ", num=" + getNum() + ", seconds=" + getSeconds() + ")";
    }
}
