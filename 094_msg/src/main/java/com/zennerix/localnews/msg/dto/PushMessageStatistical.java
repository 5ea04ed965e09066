/*
 * Accumulates delivery and open counts for one pushed message on one push platform, identified by
 * id and platform name. Counters start at zero and grow through the add methods, which take int
 * deltas and add them into Long totals. addUserTotal raises only userTotal, so recording successes
 * and failures in all three counters takes separate calls. The per-platform open counts and the
 * open rate have no add methods and change only through their setters, and nothing here derives
 * the rate from the counts. Equality and hashing cover all nine fields.
 */
package com.zennerix.localnews.msg.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "推送消息统计")
public class PushMessageStatistical {

    @ApiModelProperty("消息id")
    private Long id;

    @ApiModelProperty("推送平台")
    private String pushPlatform;

    /**
     * 推送人数
     */
    @ApiModelProperty("平台推送量")
    private Long userTotal = 0L;
    /**
     * 成功人数
     */
    @ApiModelProperty("推送成功人数")
    private Long pushSuccess = 0L;
    /**
     * 失败人数
     */
    @ApiModelProperty("推送失败人数")
    private Long pushFail = 0L;
    /**
     * 打开人数
     */
    @ApiModelProperty("打开人数")
    private Long openTotal = 0L;

    @ApiModelProperty("ios打开人数")
    private Long iosOpenNum = 0L;

    @ApiModelProperty("android打开人数")
    private Long androidOpenNum = 0L;

    @ApiModelProperty("打开率")
    private Double openRate = 0d;


    /**
     * Unboxes the Long, adds the int widened to long, and boxes the sum back. If a setter had
     * stored null, this throws NullPointerException, and a negative argument lowers the count.
     */
    public void addPushSuccess(int successNum) {
        this.pushSuccess += successNum;
    }


    /**
     * Adds to the overall open count only; iosOpenNum and androidOpenNum are left as they are, so
     * the total and the per-platform counts are kept separately.
     */
    public void addOpenTotal(int openTotal) {
        this.openTotal += openTotal;
    }

    public void addPushFail(int failNum) {
        this.pushFail += failNum;
    }


    /**
     * Adds both numbers to userTotal in two steps; for example, from 0 with successNum 8 and
     * failNum 2, the total becomes 10. pushSuccess and pushFail stay unchanged and need their own
     * add calls.
     */
    public void addUserTotal(int successNum, int failNum) {
        this.userTotal += successNum;
        this.userTotal += failNum;
    }

    public Long getId() {
        return id;
    }

    public String getPushPlatform() {
        return pushPlatform;
    }

    public Long getUserTotal() {
        return userTotal;
    }

    public Long getPushSuccess() {
        return pushSuccess;
    }

    public Long getPushFail() {
        return pushFail;
    }

    public Long getOpenTotal() {
        return openTotal;
    }

    public Long getIosOpenNum() {
        return iosOpenNum;
    }

    public Long getAndroidOpenNum() {
        return androidOpenNum;
    }

    public Double getOpenRate() {
        return openRate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPushPlatform(String pushPlatform) {
        this.pushPlatform = pushPlatform;
    }

    public void setUserTotal(Long userTotal) {
        this.userTotal = userTotal;
    }

    public void setPushSuccess(Long pushSuccess) {
        this.pushSuccess = pushSuccess;
    }

    public void setPushFail(Long pushFail) {
        this.pushFail = pushFail;
    }

    public void setOpenTotal(Long openTotal) {
        this.openTotal = openTotal;
    }

    public void setIosOpenNum(Long iosOpenNum) {
        this.iosOpenNum = iosOpenNum;
    }

    public void setAndroidOpenNum(Long androidOpenNum) {
        this.androidOpenNum = androidOpenNum;
    }

    public void setOpenRate(Double openRate) {
        this.openRate = openRate;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PushMessageStatistical)) return false;
        final PushMessageStatistical other = (PushMessageStatistical) o;
        // Requires the other side's canEqual to accept this object, so a subclass that narrows
        // canEqual stays unequal to a base instance both ways.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$pushPlatform = this.getPushPlatform();
        final Object other$pushPlatform = other.getPushPlatform();
        if (this$pushPlatform == null ? other$pushPlatform != null : !this$pushPlatform.equals(other$pushPlatform))
            return false;
        final Object this$userTotal = this.getUserTotal();
        final Object other$userTotal = other.getUserTotal();
        if (this$userTotal == null ? other$userTotal != null : !this$userTotal.equals(other$userTotal)) return false;
        final Object this$pushSuccess = this.getPushSuccess();
        final Object other$pushSuccess = other.getPushSuccess();
        if (this$pushSuccess == null ? other$pushSuccess != null : !this$pushSuccess.equals(other$pushSuccess))
            return false;
        final Object this$pushFail = this.getPushFail();
        final Object other$pushFail = other.getPushFail();
        if (this$pushFail == null ? other$pushFail != null : !this$pushFail.equals(other$pushFail)) return false;
        final Object this$openTotal = this.getOpenTotal();
        final Object other$openTotal = other.getOpenTotal();
        if (this$openTotal == null ? other$openTotal != null : !this$openTotal.equals(other$openTotal)) return false;
        final Object this$iosOpenNum = this.getIosOpenNum();
        final Object other$iosOpenNum = other.getIosOpenNum();
        if (this$iosOpenNum == null ? other$iosOpenNum != null : !this$iosOpenNum.equals(other$iosOpenNum))
            return false;
        final Object this$androidOpenNum = this.getAndroidOpenNum();
        final Object other$androidOpenNum = other.getAndroidOpenNum();
        if (this$androidOpenNum == null ? other$androidOpenNum != null : !this$androidOpenNum.equals(other$androidOpenNum))
            return false;
        // Double.equals compares bit patterns, so rates of 0.0 and -0.0 are unequal here while two
        // NaN rates are equal.
        final Object this$openRate = this.getOpenRate();
        final Object other$openRate = other.getOpenRate();
        if (this$openRate == null ? other$openRate != null : !this$openRate.equals(other$openRate)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof PushMessageStatistical;
    }

    @Override
    public int hashCode() {
        // Folds fields in the same order as equals, as result * 59 + fieldHash with 43 for null. A
        // Long hashes to its value folded to 32 bits, so small counts contribute their own value.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $pushPlatform = this.getPushPlatform();
        result = result * PRIME + ($pushPlatform == null ? 43 : $pushPlatform.hashCode());
        final Object $userTotal = this.getUserTotal();
        result = result * PRIME + ($userTotal == null ? 43 : $userTotal.hashCode());
        final Object $pushSuccess = this.getPushSuccess();
        result = result * PRIME + ($pushSuccess == null ? 43 : $pushSuccess.hashCode());
        final Object $pushFail = this.getPushFail();
        result = result * PRIME + ($pushFail == null ? 43 : $pushFail.hashCode());
        final Object $openTotal = this.getOpenTotal();
        result = result * PRIME + ($openTotal == null ? 43 : $openTotal.hashCode());
        final Object $iosOpenNum = this.getIosOpenNum();
        result = result * PRIME + ($iosOpenNum == null ? 43 : $iosOpenNum.hashCode());
        final Object $androidOpenNum = this.getAndroidOpenNum();
        result = result * PRIME + ($androidOpenNum == null ? 43 : $androidOpenNum.hashCode());
        final Object $openRate = this.getOpenRate();
        result = result * PRIME + ($openRate == null ? 43 : $openRate.hashCode());
        return result;
    }

    /**
     * Prints every field, including counters still at their default of 0 and a null id or
     * platform.
     */
    public String toString() {
        return "PushMessageStatistical(id=" + this.getId() + ", pushPlatform=" + this.getPushPlatform() + ", userTotal=" + this.getUserTotal() + ", pushSuccess=" + this.getPushSuccess() + ", pushFail=" + this.getPushFail() + ", openTotal=" + this.getOpenTotal() + ", iosOpenNum=" + this.getIosOpenNum() + ", androidOpenNum=" + this.getAndroidOpenNum() + ", openRate=" + this.getOpenRate() + ")";
    }
}
