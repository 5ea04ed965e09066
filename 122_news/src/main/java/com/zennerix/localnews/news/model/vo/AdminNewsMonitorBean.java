/*
 * Describes one news monitoring condition with the monitor areas it relates to, a status flag and
 * a failure message, extending BaseNewsMonitorCondition fields. Getters and setters expose the
 * three fields. equals and hashCode work from these three fields alone.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 新闻监控条件类
 */
@ApiModel(description = "新闻监控条件实体对象")
public class AdminNewsMonitorBean extends BaseNewsMonitorConditionBean {
    @ApiModelProperty("监控条件关联的监控区域信息")
    private List<AdminNewsMonitorAreaInfoBean> relationAreaInfos;
    /**
     * A primitive, so a fresh bean starts at 0, which the Swagger text describes as normal.
     */
    @ApiModelProperty("指标状态，0：正常，1：异常")
    private int status;
    @ApiModelProperty("指标出现异常原因")
    private String message;

    public List<AdminNewsMonitorAreaInfoBean> getRelationAreaInfos() {
        return relationAreaInfos;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setRelationAreaInfos(List<AdminNewsMonitorAreaInfoBean> relationAreaInfos) {
        this.relationAreaInfos = relationAreaInfos;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The list is compared with its own equals, so for ordinary lists both the element order and
     * each element's equals matter. The status is compared by value, and the message is compared
     * null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AdminNewsMonitorBean)) return false;
        final AdminNewsMonitorBean other = (AdminNewsMonitorBean) o;
        // Lets a subclass that narrows canEqual refuse equality with a plain AdminNewsMonitorBean,
        // keeping equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$relationAreaInfos = this.getRelationAreaInfos();
        final Object other$relationAreaInfos = other.getRelationAreaInfos();
        if (this$relationAreaInfos == null ? other$relationAreaInfos != null : !this$relationAreaInfos.equals(other$relationAreaInfos))
            return false;
        if (this.getStatus() != other.getStatus()) return false;
        final Object this$message = this.getMessage();
        final Object other$message = other.getMessage();
        if (this$message == null ? other$message != null : !this$message.equals(other$message)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof AdminNewsMonitorBean;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $relationAreaInfos = this.getRelationAreaInfos();
        result = result * PRIME + ($relationAreaInfos == null ? 43 : $relationAreaInfos.hashCode());
        // The int status is added directly, with no null case. For a null list, status 1 and a
        // null message the result is ((1*59+43)*59+1)*59+43 = 355142.
        result = result * PRIME + this.getStatus();
        final Object $message = this.getMessage();
        result = result * PRIME + ($message == null ? 43 : $message.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AdminNewsMonitorBean(relationAreaInfos=" + this.getRelationAreaInfos() + ", status=" + this.getStatus() + ", message=" + this.getMessage() + ")";
    }
}
