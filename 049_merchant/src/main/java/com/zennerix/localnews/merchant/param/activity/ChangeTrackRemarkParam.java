/*
 * Request body for changing a lead's remark: the lead id, the new text, and the operator id. The
 * operator id is hidden from the API docs, so it is set on the server rather than supplied by the
 * client. The class stands alone with no superclass, and equality and hashing cover all three
 * fields.
 */
package com.zennerix.localnews.merchant.param.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "变更线索中的备注信息")
public class ChangeTrackRemarkParam {
    @ApiModelProperty("线索ID")
    private Long trackId;
    @ApiModelProperty("备注信息")
    private String remark;
    /**
     * hidden = true leaves this out of the Swagger docs. Nothing here stops a JSON body from
     * setting it, so it has to be overwritten after binding.
     */
    @ApiModelProperty(value = "当前操作的运营ID", hidden = true)
    private Long currentUserId;

    public Long getTrackId() {
        return this.trackId;
    }

    public String getRemark() {
        return this.remark;
    }

    public Long getCurrentUserId() {
        return this.currentUserId;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCurrentUserId(Long currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Null-safe field-by-field comparison of trackId, remark and currentUserId. An empty remark
     * and a null remark are not equal.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChangeTrackRemarkParam)) return false;
        ChangeTrackRemarkParam other = (ChangeTrackRemarkParam) o;
        // Asking the other side's canEqual keeps equality symmetric if a subclass narrows it.
        if (!other.canEqual(this)) return false;
        Object this$trackId = getTrackId(), other$trackId = other.getTrackId();
        if ((this$trackId == null) ? (other$trackId != null) : !this$trackId.equals(other$trackId)) return false;
        Object this$remark = getRemark(), other$remark = other.getRemark();
        if ((this$remark == null) ? (other$remark != null) : !this$remark.equals(other$remark)) return false;
        Object this$currentUserId = getCurrentUserId(), other$currentUserId = other.getCurrentUserId();
        return !((this$currentUserId == null) ? (other$currentUserId != null) : !this$currentUserId.equals(other$currentUserId));
    }

    protected boolean canEqual(Object other) {
        return other instanceof ChangeTrackRemarkParam;
    }

    /**
     * With all three fields null, the result steps 1 → 102 → 6061 → 357642.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $trackId = getTrackId();
        result = result * 59 + (($trackId == null) ? 43 : $trackId.hashCode());
        Object $remark = getRemark();
        result = result * 59 + (($remark == null) ? 43 : $remark.hashCode());
        Object $currentUserId = getCurrentUserId();
        return result * 59 + (($currentUserId == null) ? 43 : $currentUserId.hashCode());
    }

    /**
     * The remark text is included verbatim, so long remarks yield long strings.
     */
    public String toString() {
        return "ChangeTrackRemarkParam(trackId=" + getTrackId() + ", remark=" + getRemark() + ", currentUserId=" + getCurrentUserId() + ")";
    }
}
