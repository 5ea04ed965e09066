/*
 * Request model that reports which notes or dynamic posts a user has read on another user's page:
 * who is reading, whose content, which content ids and which kind of content. Equality and hashing
 * compare all four fields through their getters, so a subclass overriding a getter changes the
 * result.
 */
package com.zennerix.localnews.im.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * @Description 上报已读小纸条参数模型 or 动态信息
 */
@ApiModel(description = "上报已阅读小纸条 or 动态信息参数")
public class ReportReadParam {

    @ApiModelProperty(value = "发起聊天的用户id")
    private Long userId;

    @ApiModelProperty(value = "目标用户id")
    private Long targetUserId;

    @ApiModelProperty(value = "本次查看的目标用户的小纸条 or 动态id", example = "[1, 2, 3]")
    private List<Long> contentIds;

    /**
     * Held as a Byte, so 1 compares equal only to another Byte 1; values other than the two listed
     * ones are not rejected here.
     */
    @ApiModelProperty(value = "上报类型 1: 上报动态已读 2: 上报小纸条已读 eg: 1", example = "1")
    private Byte reportType;

    public Long getUserId() {
        return userId;
    }

    public Long getTargetUserId() {
        return targetUserId;
    }

    public List<Long> getContentIds() {
        return contentIds;
    }

    public Byte getReportType() {
        return reportType;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setTargetUserId(Long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setContentIds(List<Long> contentIds) {
        this.contentIds = contentIds;
    }

    public void setReportType(Byte reportType) {
        this.reportType = reportType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReportReadParam)) return false;
        final ReportReadParam other = (ReportReadParam) o;
        // Asking the other object whether it accepts this one lets a subclass that narrows
        // canEqual refuse equality in both directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$targetUserId = this.getTargetUserId();
        final Object other$targetUserId = other.getTargetUserId();
        if (this$targetUserId == null ? other$targetUserId != null : !this$targetUserId.equals(other$targetUserId))
            return false;
        // The list's own equals decides, so order counts: [1, 2] and [2, 1] are different reports,
        // and an empty list differs from null.
        final Object this$contentIds = this.getContentIds();
        final Object other$contentIds = other.getContentIds();
        if (this$contentIds == null ? other$contentIds != null : !this$contentIds.equals(other$contentIds))
            return false;
        final Object this$reportType = this.getReportType();
        final Object other$reportType = other.getReportType();
        if (this$reportType == null ? other$reportType != null : !this$reportType.equals(other$reportType))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {return other instanceof ReportReadParam;}

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        // Each field folds in as result*59 plus its hash, with 43 standing for null, starting from
        // 1.
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $targetUserId = this.getTargetUserId();
        result = result * PRIME + ($targetUserId == null ? 43 : $targetUserId.hashCode());
        final Object $contentIds = this.getContentIds();
        result = result * PRIME + ($contentIds == null ? 43 : $contentIds.hashCode());
        final Object $reportType = this.getReportType();
        result = result * PRIME + ($reportType == null ? 43 : $reportType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The id list prints with its elements, so a log line shows exactly which ids were
        // reported.
        return "ReportReadParam(userId=" + this.getUserId() + ", targetUserId=" + this.getTargetUserId() + ", contentIds=" + this.getContentIds() + ", reportType=" + this.getReportType() + ")";
    }

}
